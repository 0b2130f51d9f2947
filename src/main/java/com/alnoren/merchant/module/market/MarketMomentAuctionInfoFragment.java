/*
 * Shows the detail panel of one auctioned item: its level, its category, the owner's name and
 * avatar, and its description. Its rows open the chain record, the category and the owner's
 * profile. onCreateView reads the item id, wires the click listeners and asks for the "put_on"
 * system parameter, whose put_on_show_flag controls the chain row. The item detail itself is
 * fetched only when event receives an EventBus event tagged "market_auction_detail". The fetched
 * detail is kept in bean, which every click listener checks first, so taps before the first
 * successful response do nothing. Like the bid list, it posts its root view under "fragment_init",
 * here with value 0.
 */
package com.alnoren.merchant.module.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.FrgMarketAuctionInfoBinding;
import com.alnoren.merchant.module.library.LibraryGatherDetailActivity;
import com.alnoren.merchant.module.library.LibraryMomentChainActivity;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentAuctionBean;
import com.alnoren.merchant.module.social.SocialKolActivity;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentAuctionInfoFragment extends BaseLazyFragment {

    private FrgMarketAuctionInfoBinding mBinding;
    /**
     * Item id from the "dataSign" argument. It is used both as the separate argument and as the
     * "id" field of the detail request.
     */
    private String id;
    /**
     * Last detail returned by getDetail. It stays null until a response with data arrives, and a
     * later response with null data keeps the previous value.
     */
    private MarketMomentAuctionBean bean;
    /**
     * Starts as "1", so the chain row counts as shown until checkMenu's response says otherwise.
     * Only the exact value "0" blocks the chain click.
     */
    private String showFlag = "1";

    public static MarketMomentAuctionInfoFragment getInstance(String id) {
        MarketMomentAuctionInfoFragment fragment = new MarketMomentAuctionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_market_auction_info, null, false);
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mBinding.getRoot()).setValueInt(0));
        init();
        initListener();
        checkMenu();
        return mBinding.getRoot();
    }

    private void init() {
        id = getArguments().getString("dataSign");
    }

    private void initListener() {
        mBinding.llChain.setOnClickListener(v->{
            // Opening the chain record needs both a loaded detail and a flag other than "0".
            if("0".equals(showFlag) || bean == null){
                return;
            }
            LibraryMomentChainActivity.open(mActivity, bean.getCollectionDetailId());
        });
        mBinding.llGather.setOnClickListener(v -> {
            if (bean == null) {
                return;
            }
            // setView hides this row when the category id is empty, so once a detail is loaded
            // this click is reachable only when a category exists.
            LibraryGatherDetailActivity.open(mActivity, bean.getCollectionDetailRes().getCategoryId());
        });
        mBinding.llUser.setOnClickListener(v-> {
            if (bean == null) {
                return;
            }
            SocialKolActivity.open(mActivity, bean.getUserId());
        });
    }

    private void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        // The id goes into the JSON body and is also passed on its own as the first argument of
        // getMarketMomentAuctionDetail.
        map.put("id", id);
        Call<BaseResponseModel<MarketMomentAuctionBean>> call = RetrofitUtils.createApi(MarketApiServer.class).
                getMarketMomentAuctionDetail(id, StringUtils.getJsonToString(map));
        addCall(call);
        // The dialog is dismissed in onFinish rather than onSuccess, so the early return on null
        // data does not leave it open.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<MarketMomentAuctionBean>(mActivity) {
            @Override
            protected void onSuccess(MarketMomentAuctionBean data, String SucMessage) {
                if (data == null) {
                    return;
                }
                bean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(MarketMomentAuctionBean bean) {
        //藏品等级
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getCollectionDetailRes().getLevelType()));
        // With no category id, both the gather row and its divider vLine are hidden. Otherwise
        // both are shown and the category name is filled in.
        if(TextUtils.isEmpty(bean.getCollectionDetailRes().getCategoryId())){
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        }else{
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(bean.getCollectionDetailRes().getCategoryName());
        }
        // Relies on the detail carrying both a user and a collection detail object, because these
        // lines read them without a null check.
        mBinding.tvName.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(mActivity, bean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvNote.setText(bean.getCollectionDetailRes().getContent());
    }

    @Subscribe
    public void event(EventBean event) {
        // Each matching event refetches the detail and shows the loading dialog again.
        if (event.getTag().equals("market_auction_detail")) {
            getDetail();
        }
    }

    private void checkMenu() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if(data == null){
                    return;
                }
                // Replaces the default "1" with the server value; when the response has no data,
                // the default stays.
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Uses whatever showFlag holds when the call finishes. With no data it is still
                // "1", so the chain icon and text are shown; with "0" both are hidden.
                mBinding.ivChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
