/*
 * Shows the detail page of one fixed-price market listing. Each onResume fetches the listing and
 * caches it in mBean. In manage mode (the "dataSign2" extra) the fetch uses the object-detail
 * endpoint, otherwise the moment-detail endpoint. The banner, author, chain and content fragments
 * are built only on the first load that carries files, while the name, tags, price and buttons are
 * refreshed on every load. Follow, share, buy and stop-sale act on mBean or the intent id, and
 * buying must first pass a user-level check before the bid screen opens.
 */
package com.alnoren.meta.module.market_n;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActMarketDetailOnceBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectBannerFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MarketMomentOnePriceBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;
import com.alnoren.meta.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketDetailOnceActivity extends BaseActivity {

    private ActMarketDetailOnceBinding mBinding;

    private HomeObjectBannerFrg bannerFragment;

    private String id;
    /**
     * Stays true until setBanner has committed the fragments once, so later onResume reloads don't
     * replace them; if the first detail has no files it stays true and the next load tries again.
     */
    private boolean isInit = true;
    /**
     * Read from "dataSign2" with default false; it picks the detail endpoint, makes the price show
     * a single value and is required before the stop button can appear.
     */
    private boolean isManage;

    /**
     * Latest detail from getDetail; null until the first successful response, and doFollow and
     * geShareUrlRequest do nothing while it is null.
     */
    private MarketMomentOnePriceBean mBean;

    /**
     * A null context makes this a no-op; since no "dataSign2" extra is set, the page opens in
     * non-manage mode.
     */
    public static void open(Context mContext, String id) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketDetailOnceActivity.class);
        intent.putExtra("dataSign", id);
        mContext.startActivity(intent);
    }

    /**
     * Same as the other open, but also stores the manage flag that init reads back as isManage.
     */
    public static void open(Activity mContext, String id, boolean isApplyCollection) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketDetailOnceActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", isApplyCollection);
        mContext.startActivity(intent);
    }

    private UserLevelHelper levelHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_detail_once);

        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes prices, counts and the follow state after returning
        // from the bid or pay screens.
        getDetail();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);

        id = getIntent().getStringExtra("dataSign");
        isManage = getIntent().getBooleanExtra("dataSign2", false);

        mBinding.llNameTag.llTip.setVisibility(View.GONE);
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());

        mBinding.flShare.setOnClickListener(v -> {
            geShareUrlRequest();
        });

        mBinding.llFollow.setOnClickListener(v -> {
            // When isLogin(false) returns false the click is ignored.
            if (!SPUtilHelper.isLogin(false)) return;
            doFollow();
        });

        mBinding.llBuy.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;

            doLevelCheck();
        });

        mBinding.tvStop.setOnClickListener(v -> {
            doOffMoment();
        });

    }

    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The loading dialog shown here is dismissed in onFinish. Both endpoints receive the id
        // twice: as an argument and inside the JSON body.
        showLoadingDialog();
        (isManage ? RetrofitUtils.createApi(MarketApiServer.class).getMarketObjectDetail(id, StringUtils.getJsonToString(params)) :
                RetrofitUtils.createApi(MarketApiServer.class).getMarketMomentDetail(id, StringUtils.getJsonToString(params)))
                .enqueue(new BaseResponseModelCallBack<MarketMomentOnePriceBean>(this) {
                    @Override
                    protected void onSuccess(MarketMomentOnePriceBean data, String msg) {
                        // A null body leaves mBean and the views as they were.
                        if (data == null) return;
                        mBean = data;
                        // mBean is assigned first because setBanner calls getContent, which reads
                        // mBean rather than its parameter.
                        if (isInit) {
                            setBanner(data);
                        }
                        setView(data);
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void setBanner(MarketMomentOnePriceBean data) {
        // Returning here skips the line that clears isInit, so the fragments are built on a later
        // load that has files.
        if (data.getCollectionDetailRes() == null || CollectionUtil.isEmpty(data.getCollectionDetailRes().getFileList())) {
            return;
        }
        List<MomentBannerUrlBean> urlList = new ArrayList<>();
        for (MarketMomentBean.FileListBean fileListBean : data.getCollectionDetailRes().getFileList()) {
            // Entries of type "0" get an empty third argument; every other type also passes its
            // firstAddress.
            if ("0".equals(fileListBean.getType())) {
                urlList.add(new MomentBannerUrlBean("0", fileListBean.getAddress(), ""));
            } else {
                urlList.add(new MomentBannerUrlBean(fileListBean.getType(), fileListBean.getAddress(), fileListBean.getFirstAddress()));
            }
        }

        MomentBannerBean bannerBean = new MomentBannerBean();
        bannerBean.setFileType(data.getCollectionDetailRes().getFileType());
        bannerBean.setCollectionId(data.getCollectionId());
        bannerBean.setList(urlList);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        // Kept in a field so onRequestPermissionsResult can forward permission results to it.
        bannerFragment = HomeObjectBannerFrg.getInstance(bannerBean);
        fragmentTransaction.replace(R.id.fl_banner, bannerFragment);

        HomeObjectAuthorFrg homeObjectAuthorFrg = HomeObjectAuthorFrg.getInstance(data.getCollectionDetailRes().getAuthorId(), data.getCollectionDetailRes().getAuthor(), data.getCollectionDetailRes().getAuthorPic());
        fragmentTransaction.replace(R.id.fl_author, homeObjectAuthorFrg);

        HomeObjectChainFrg homeObjectChainFrg = HomeObjectChainFrg.getInstance(data.getCollectionDetailRes().getContractToken(), false);
        fragmentTransaction.replace(R.id.fl_chainInfo, homeObjectChainFrg);

        HomeObjectTabContentFrg homeObjectTabContentFrg = HomeObjectTabContentFrg.getInstance(getContent());
        fragmentTransaction.replace(R.id.fl_content, homeObjectTabContentFrg);

        // The response can arrive after the activity state has been saved, when a plain commit
        // would throw IllegalStateException; this commit goes ahead anyway.
        fragmentTransaction.commitAllowingStateLoss();

        isInit = false;
    }

    /**
     * Builds the content tabs from mBean. The intro entry is always added; the rights entry is
     * added only when rightContent is non-empty, so a listing without rights text gets a one-entry
     * list.
     */
    private HomeObjectTabContentBean getContent() {
        HomeObjectTabContentBean contentBean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();

        HomeObjectTabContentBean.ContentBean contentBean1 = new HomeObjectTabContentBean.ContentBean();
        contentBean1.setType("content");
        contentBean1.setName("藏品简介");
        contentBean1.setContent(mBean.getCollectionDetailRes().getContent());
        contentBean1.setContentType(mBean.getCollectionDetailRes().getContentType());
        list.add(contentBean1);

        if (!TextUtils.isEmpty(mBean.getCollectionDetailRes().getRightContent())) {
            HomeObjectTabContentBean.ContentBean contentBean2 = new HomeObjectTabContentBean.ContentBean();
            contentBean2.setType("rights");
            contentBean2.setName("权益说明");
            contentBean2.setContent(mBean.getCollectionDetailRes().getRightContent());
            contentBean2.setContentType(mBean.getCollectionDetailRes().getRightType());
            list.add(contentBean2);
        }

        contentBean.setList(list);
        return contentBean;
    }


    /**
     * 设置名称、标签、价格及按钮状态
     */
    private void setView(MarketMomentOnePriceBean data) {
        mBinding.llNameTag.tvCollectionName.setText(data.getCollectionDetailRes().getName());

        //标签
        List<HomeWaresTagBean> tagBeans = new ArrayList<>();
        // The quantity tag comes first, with the quantity followed by its unit and the label "限量".
        tagBeans.add(new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        if (!CollectionUtil.isEmpty(data.getCollectionDetailRes().getTagList())) {
            // The first server tag is inserted at index 0, ahead of the quantity, and the rest are
            // appended. Example: tags A, B, C give A(font), quantity, B(back), C(back).
            int i = 0;
            for (String tag : data.getCollectionDetailRes().getTagList()) {
                if (i == 0) {
                    tagBeans.add(0, new HomeWaresTagBean("font", tag));
                } else {
                    tagBeans.add(new HomeWaresTagBean("back", tag));
                }
                i++;
            }
        }
        HomeWaresTagAdapter wareTagAdapter = new HomeWaresTagAdapter(tagBeans);
        mBinding.llNameTag.rvTag.setAdapter(wareTagAdapter);
        // Flexbox wraps the tags onto new lines, and turning off vertical scrolling keeps the tag
        // list from scrolling inside the page.
        mBinding.llNameTag.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        //   价格
        if (isManage) {
            // Manage mode shows only the price. Otherwise equal prices show one value and
            // different ones show a range, e.g. price 10 with maxPrice 25 displays "10-25".
            mBinding.tvPrice.setText(data.getPrice());
        } else {
            if (data.getPrice().equals(data.getMaxPrice())) {
                mBinding.tvPrice.setText(data.getPrice());
            } else {
                mBinding.tvPrice.setText(data.getPrice() + "-" + data.getMaxPrice());
            }
        }

        //报价、收藏数
        mBinding.tvOfferCount.setText(data.getCollectionDetailRes().getOfferCount() + "");
        mBinding.tvCollectCount.setText(data.getCollectionDetailRes().getCollectCount() + "");

        //关注
        if ("1".equals(data.getIsCollection())) {
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("已关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }

        //自己发布的只显示停止按钮
        if (isManage && data.getUserId().equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
            mBinding.llBuy.setVisibility(View.GONE);
            mBinding.tvStop.setVisibility(View.VISIBLE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
            mBinding.llBuy.setVisibility(View.VISIBLE);
            mBinding.tvStop.setVisibility(View.GONE);
        }

    }

    /**
     * 读取藏品详情
     */
    private void doReadMoment() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        RetrofitUtils.createApi(MarketApiServer.class).doMomentRead(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Requires LEVEL_RIGHT_4. On success the bid screen opens for the same id, on failure the
     * message is shown in a tip dialog, and the loading dialog spans onStart to onFinish.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                MarketDetailOnceBidAct.open(MarketDetailOnceActivity.this, id);
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(MarketDetailOnceActivity.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * 收藏藏品
     */
    private void doFollow() {
        // Sends the collectionId with an empty JSON body. On success the local "1"/"0" flag is
        // flipped and the follow views are updated as in setView, without fetching the detail
        // again.
        if (mBean == null) return;
        HashMap<String, Object> params = new HashMap<>();

        RetrofitUtils.createApi(MarketApiServer.class).doOnceFollow(mBean.getCollectionId(), StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                mBean.setIsCollection(mBean.getIsCollection().equals("1") ? "0" : "1");
                if ("1".equals(mBean.getIsCollection())) {
                    mBinding.ivFollow.setVisibility(View.GONE);
                    mBinding.tvFollow.setText("已关注");
                } else {
                    mBinding.ivFollow.setVisibility(View.VISIBLE);
                    mBinding.tvFollow.setText("关注");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 停止发售，下架
     */
    private void doOffMoment() {
        // On success this shows a toast and closes the page, so the stopped listing is not
        // reloaded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        showLoadingDialog();
        RetrofitUtils.createApi(MarketApiServer.class).doMomentOff(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                ToastUtil.show(MarketDetailOnceActivity.this, "停止成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 分享
     */
    public void geShareUrlRequest() {
        // Reads the "buyout_invite_url" config and builds the share link from the first value. A
        // value B gives B?inviteCode=<user invite code>&id=<mBean id>, which is shown in a share
        // dialog with the collection name and introduction.
        if (mBean == null) return;
        HashMap params = new HashMap();
        params.put("key", "buyout_invite_url");

        Call<BaseResponseListModel<SystemParameterModel>> configList = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        configList.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String msg) {
                // If the config list is empty, no dialog is shown.
                if (data == null || data.isEmpty()) return;
                String shareUrl = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + mBean.getId();
                new WxShareDialog(MarketDetailOnceActivity.this, R.style.TipsDialog, shareUrl,
                        mBean.getCollectionDetailRes().getName(), mBean.getCollectionDetailRes().getIntroduce()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean bean) {
        // The bid screen reacts to the same tag, so after a successful payment both pages close.
        if ("market_moment_pay_suc".equals(bean.getTag())) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // bannerFragment stays null until setBanner has run, so results that arrive before that
        // are not forwarded.
        if (bannerFragment != null) {
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
