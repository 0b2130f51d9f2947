/*
 * Shows the seller, collection category and note of one auction, fetched by id from the auction
 * detail endpoint. On view creation it posts a "fragment_init" event with its root view and value
 * 0, reads the id, wires three click handlers and asks the system parameter endpoint for the
 * "put_on" show flag. The chain icon and label are shown only when that flag is "1", and the chain
 * row ignores taps when it is "0". The detail loads only when a "market_auction_detail" event
 * arrives; until then bean is null and every click handler returns early.
 */
package com.alnoren.meta.module.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.FrgMarketAuctionInfoBinding;
import com.alnoren.meta.module.library.LibraryGatherDetailActivity;
import com.alnoren.meta.module.library.LibraryMomentChainActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionInfoFragment extends BaseLazyFragment {


    /**
     * Most recent auction detail, null until the first successful fetch; the click handlers read
     * it at tap time.
     */
    private MarketMomentAuctionBean bean;
    private FrgMarketAuctionInfoBinding mBinding;

    private String id;
    /**
     * Defaults to "1", so the chain icon stays visible and clickable unless the config response
     * sets another value.
     */
    private  String showFlag="1";

    public static MarketMomentAuctionInfoFragment getInstance(String id) {
        MarketMomentAuctionInfoFragment frg = new MarketMomentAuctionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", id);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_info, null, false);
        // Receivers of "fragment_init" get this root view with value 0; the intro and rights
        // fragments post their own index instead.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(0));

        // init must run before any detail fetch because getDetail sends the id it reads.
        init();
        initListener();
        checkMenu();

        return mBinding.getRoot();
    }


    private void init() {
        id = getArguments().getString("dataSign");
    }

    private void initListener() {
        mBinding.llChain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chain screen only once a detail is loaded and the show flag is not
                // "0", using the detail's collectionDetailId.
                if("0".equals(showFlag) || bean == null){
                    return;
                }
                LibraryMomentChainActivity.open(mActivity, bean.getCollectionDetailId());
            }
        });

        mBinding.llGather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) return;
                // The category id comes from the nested collection detail, the same value setView
                // uses to show or hide this row.
                LibraryGatherDetailActivity.open(mActivity, bean.getCollectionDetailRes().getCategoryId());
            }
        });
        mBinding.llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean == null) return;
                // Opens the profile of the auction's user by user id.
                SocialKolActivity.open(mActivity, bean.getUserId());
            }
        });

    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        // The loading dialog is dismissed in onFinish, whether the request succeeds or fails.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SuccessMsg) {
                if(data==null){
                    return;
                }
                // Stored in the field as well, so the click handlers act on the newest detail.
                bean = data;
                setView(bean);
            }


            @Override
            protected void onFinish() {
                disMissLoading();

            }


        });
    }

    private void setView(MarketMomentAuctionBean bean) {
        // The level type code is shown as its text from the "collection.leveltype" dictionary.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getCollectionDetailRes().getLevelType()));

        // An empty category id hides the gather row and its divider, so that row cannot be tapped;
        // otherwise the category name is shown.
        if (TextUtils.isEmpty(bean.getCollectionDetailRes().getCategoryId())) {
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        } else {
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(bean.getCollectionDetailRes().getCategoryName());

        }


        // The seller's nickname and avatar come from the nested user object.
        mBinding.tvName.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(mActivity, bean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvNote.setText(bean.getCollectionDetailRes().getContent());

    }

    @Subscribe
    public void event(EventBean bean) {
        // Each matching event starts a new detail request, so repeated events refetch.
        if ("market_auction_detail".equals(bean.getTag())) {
            getDetail();
        }
    }

    private void checkMenu(){
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SuccessMsg) {
                // A null config leaves the current flag as it is.
                if (data == null) return;
                showFlag=data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Runs in onFinish, so the visibility is applied after failure too, using whatever
                // flag is current (the default "1" if nothing arrived).
                mBinding.ivChain.setVisibility("1".equals(showFlag)?View.VISIBLE:View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag)?View.VISIBLE:View.GONE);

            }
        });
    }

}
