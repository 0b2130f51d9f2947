/*
 * Shows the detail of one held item whose id arrives in the Intent extra "dataSign". afterCreate
 * reads the id, wires the click rows, and then starts three independent requests. The detail
 * request fills bean, adds the banner once and fills the views. The read request sends the id and
 * ignores the reply. The config request for "put_on" sets showFlag and the visibility of the chain
 * row. The replies can come back in any order, so the click handlers check bean and showFlag,
 * which hold their defaults until the replies land.
 */
package com.alnoren.meta.module.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentHoldBinding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentModelBean;
import com.alnoren.meta.module.market.MarketMomentBannerFragment;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.social.SocialKolActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LibraryMomentHoldActivity extends AbsBaseLoadActivity {


    private ActLibraryMomentHoldBinding mBinding;
    private String id;
    /**
     * Stays null until getDetail succeeds with data; until then the gather and user rows ignore
     * clicks.
     */
    private LibraryMomentModelBean bean;
    /**
     * setBanner clears this only after it has added the banner fragment; while it is false, later
     * detail replies refresh the text without adding a second banner.
     */
    private boolean isInit = true;
    /**
     * The default "1" leaves the chain row clickable and visible before the config reply arrives.
     * The click is blocked only on exactly "0", while the icon and text show only on exactly "1".
     */
    private String showFlag = "1";

    /**
     * A null activity makes this return without doing anything.
     */
    public static void open(Activity mActivity, String id) {
        if (mActivity == null) return;
        Intent intent = new Intent(mActivity, LibraryMomentHoldActivity.class);
        intent.putExtra("dataSign", id);
        mActivity.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_hold, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init has to come first because all three requests after it read id.
        init();
        initListener();
        getDetail();
        doRead();
        checkMenu();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.llGather.setOnClickListener(v -> {
            if (bean == null) return;
            // setView hides this row whenever the category id is empty, so a visible row always
            // has a category id to open.
            LibraryGatherDetailActivity.open(this, bean.getCollectionDetailRes().getCategoryId());
        });
        mBinding.llUser.setOnClickListener(v -> {
            if (bean == null) return;
            SocialKolActivity.open(this, bean.getUserId());
        });
        mBinding.llChain.setOnClickListener(v -> {
            if ("0".equals(showFlag)) return;
            LibraryMomentChainActivity.open(this, id);
        });
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The id is passed both as the first argument and inside the JSON body.
        Call<BaseResponseModel<LibraryMomentModelBean>> call = RetrofitUtils.createApi(LibraryApiServer.class)
                .getLibraryMomentModelDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<LibraryMomentModelBean>(this) {
            @Override
            protected void onSuccess(LibraryMomentModelBean data, String SucMessage) {
                // A null reply leaves bean null and the screen unfilled.
                if (data == null) return;
                bean = data;
                if (isInit)
                    setBanner(data);
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setBanner(LibraryMomentModelBean bean) {
        // An empty file list leaves the banner frame empty and isInit true.
        if (bean == null || CollectionUtil.isEmpty(bean.getCollectionDetailRes().getFileList())) return;
        List<MomentBannerUrlBean> list = new ArrayList<>();
        for (MarketMomentBean.FileListBean fileBean : bean.getCollectionDetailRes().getFileList()) {
            // Files of type "0" get an empty third value; every other type also carries its first
            // address, so type "1" with address A and first address F becomes ("1", A, F).
            if ("0".equals(fileBean.getType())) {
                MomentBannerUrlBean item = new MomentBannerUrlBean("0", fileBean.getAddress(), "");
                list.add(item);
            } else {
                MomentBannerUrlBean item = new MomentBannerUrlBean(fileBean.getType(), fileBean.getAddress(), fileBean.getFirstAddress());
                list.add(item);
            }
        }
        MomentBannerBean bannerBean = new MomentBannerBean();
        bannerBean.setList(list);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.add(R.id.fl_banner, MarketMomentBannerFragment.getInstance(bannerBean));
        // commitAllowingStateLoss lets the banner be added even if the reply arrives after the
        // activity state was saved; such a commit can be lost on restore.
        beginTransaction.commitAllowingStateLoss();
        isInit = false;
    }

    private void setView(LibraryMomentModelBean bean) {
        setActTitle(bean.getCollectionDetailRes().getName());
        // The collect count is shown as a plain number, and the read count is followed by the " 次"
        // unit.
        mBinding.tvCollectCount.setText(bean.getCollectionDetailRes().getCollectCount() + "");
        mBinding.tvReadCount.setText(bean.getCollectionDetailRes().getReadCount() + " 次");
        // The raw level code is turned into display text through the "collection.leveltype"
        // dictionary.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", bean.getCollectionDetailRes().getLevelType()));

        // The gather row and its divider line appear only when the item has a category id.
        if (TextUtils.isEmpty(bean.getCollectionDetailRes().getCategoryId())) {
            mBinding.llGather.setVisibility(View.GONE);
            mBinding.vLine.setVisibility(View.GONE);
        } else {
            mBinding.llGather.setVisibility(View.VISIBLE);
            mBinding.vLine.setVisibility(View.VISIBLE);
            mBinding.tvSkj.setText(bean.getCollectionDetailRes().getCategoryName());
        }

        mBinding.tvNickname.setText(bean.getOwnerUser().getNickname());
        ImgUtils.loadLogo(this, bean.getOwnerUser().getPhoto(), mBinding.ivAvatar);

        mBinding.tvContent.setText(bean.getCollectionDetailRes().getContent());
    }

    private void doRead() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Nothing from this reply is used; the call only records the read on the server.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(LibraryApiServer.class).doMomentModelRead(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
            }

            @Override
            protected void onFinish() {
                // This dismisses the same loading dialog that getDetail shows, once the detail has arrived.
                if (bean != null) disMissLoading();
            }
        });
    }

    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        // Unlike getDetail, this call is registered with addCall; only put_on_show_flag is read
        // from the reply.
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null) return;
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Visibility is set in onFinish from whatever showFlag holds then, so the default
                // "1" still shows the row when onSuccess never replaced it.
                mBinding.ivChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
                mBinding.tvChain.setVisibility("1".equals(showFlag) ? View.VISIBLE : View.GONE);
            }
        });
    }

}
