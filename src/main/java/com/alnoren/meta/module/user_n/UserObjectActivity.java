/*
 * Shows the detail screen for one owned collection item, whose id arrives in the launching Intent
 * under "dataSign". Every onResume refetches the detail. The first successful response that has
 * files builds the banner, author, chain and tab-content fragments once. Every successful response
 * refreshes the name tags, premium price, purchase figures, lock block and share button. The
 * latest response is kept in the bean field, which getContent and the share request read, so both
 * rely on an earlier detail response having arrived. Permission results are passed on to the
 * banner fragment so it can act on them.
 */
package com.alnoren.meta.module.user_n;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActUserObjectBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectBannerFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserObjectBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserObjectActivity extends BaseActivity {
    private ActUserObjectBinding mBinding;
    private String id;
    /**
     * Starts true and turns false only after setBanner commits its fragments, so later refreshes
     * from onResume update the views without rebuilding the fragments. If a response has no files,
     * setBanner returns before clearing it, and the fragments are built by the first later
     * response that does have files.
     */
    private boolean isInit = true;
    /**
     * Kept only so that onRequestPermissionsResult can forward results to the banner fragment.
     */
    private HomeObjectBannerFrg bannerFragment;
    /**
     * Latest non-null detail response; it stays null until the first successful load and keeps its
     * old value when a response carries no data.
     */
    private UserObjectBean bean;
    /**
     * Controls whether the price block is shown; it is read from the "dataSign2" extra and
     * defaults to true.
     */
    private boolean isShowPrice;

    /**
     * Leaves out the "dataSign2" extra, so the screen falls back to showing the price block. A
     * null activity opens nothing.
     */
    public static void open(Activity activity, String dataSign) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserObjectActivity.class);
        intent.putExtra("dataSign", dataSign);
        activity.startActivity(intent);
    }
    public static void open(Activity activity, String dataSign, boolean isShowPrice) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, UserObjectActivity.class);
        intent.putExtra("dataSign", dataSign);
        intent.putExtra("dataSign2", isShowPrice);
        activity.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because init sets the price block's visibility
        // straight away.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_user_object);
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched here rather than in onCreate, so it loads on first launch and
        // again each time the screen comes back to the foreground.
        getDetail();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
        // The default of true covers launches through the one-argument open.
        isShowPrice = getIntent().getBooleanExtra("dataSign2",true);
        mBinding.llPrice.setVisibility(isShowPrice ? View.VISIBLE:View.GONE);
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(view -> finish());
        mBinding.flShare.setOnClickListener(view -> geShareUrlRequest());
    }

    /**
     * Sends the id both as a separate argument and inside a JSON body of the form {"id": id}. The
     * loading dialog shown before enqueue is dismissed in onFinish.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponseModel<UserObjectBean>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectDetail(id,
                StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserObjectBean>(this) {
            @Override
            protected void onSuccess(UserObjectBean data, String SucMsg) {
                if (data == null) {
                    return;
                }
                // bean has to be assigned before setBanner, because setBanner calls getContent,
                // which reads this.bean.
                bean = data;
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

    private void setBanner(UserObjectBean data) {
        // With no files, nothing is committed and isInit stays true, so the author, chain and
        // content fragments are also left out until a response with files arrives.
        if (data == null || CollectionUtil.isEmpty(data.getFileList())) {
            return;
        }

        List<MomentBannerUrlBean> list = new ArrayList<>();
        for (UserObjectBean.FileListBean bean : data.getFileList()) {
            // Entries of type "0" get an empty third value. All other types also carry their
            // first-address value.
            if ("0".equals(bean.getType())) {
                list.add(new MomentBannerUrlBean("0", bean.getAddress(), ""));
            } else {
                list.add(new MomentBannerUrlBean(bean.getType(), bean.getAddress(), bean.getFirstAddress()));
            }
        }
        MomentBannerBean bannerBean = new MomentBannerBean();
        bannerBean.setFileType(data.getFileType());
        bannerBean.setCollectionId(data.getCollectionId());
        bannerBean.setList(list);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The inline assignment keeps the new banner fragment so that permission results can still
        // reach it.
        ft.replace(R.id.fl_banner, bannerFragment = HomeObjectBannerFrg.getInstance(bannerBean, true));
        ft.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(data.getAuthorId(), data.getAuthor(), data.getAuthorPic()));
        ft.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(data.getContractToken()));
        ft.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(getContent()));
        // commitAllowingStateLoss is used because this can run inside a network callback after the
        // activity has saved its state, and a plain commit would throw at that point.
        ft.commitAllowingStateLoss();
        isInit = false;
    }

    /**
     * Builds the tab data for the content fragment. The story tab is always added, and the rights
     * tab only when the right content is not empty. For example, a right content of "" gives a
     * single tab.
     */
    private HomeObjectTabContentBean getContent() {
        HomeObjectTabContentBean bean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();

        HomeObjectTabContentBean.ContentBean chatBean = new HomeObjectTabContentBean.ContentBean();
        chatBean.setType("content");
        chatBean.setName("作品故事");
        chatBean.setContent(this.bean.getContent());
        chatBean.setContentType(this.bean.getContentType());
        list.add(chatBean);

        if (!TextUtils.isEmpty(this.bean.getRightContent())) {
            HomeObjectTabContentBean.ContentBean bean2 = new HomeObjectTabContentBean.ContentBean();
            bean2.setType("rights");
            bean2.setName("权益说明");
            bean2.setContent(this.bean.getRightContent());
            bean2.setContentType(this.bean.getRightType());
            list.add(bean2);
        }

        bean.setList(list);
        return bean;
    }

    private void setView(UserObjectBean data) {
        mBinding.llNameTag.tvCollectionName.setText(data.getName());
        List<HomeWaresTagBean> dataList = new ArrayList<>();
        // The quantity tag's text joins the total quantity and its unit. For example, 100 with
        // unit "X" gives "100X".
        dataList.add(new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "限量"));
        if (!CollectionUtil.isEmpty(data.getTagList())) {
            int index = 0;
            for (String item : data.getTagList()) {
                // The first tag is inserted ahead of the quantity tag, and the rest follow it. For
                // example, tags [A, B, C] give the order font A, quantity, back B, back C.
                if (index == 0) {
                    dataList.add(0, new HomeWaresTagBean("font", item));
                } else {
                    dataList.add(new HomeWaresTagBean("back", item));
                }
                index++;
            }
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(dataList);
        mBinding.llNameTag.rvTag.setAdapter(tagAdapter);
        // Vertical scrolling is turned off so the flexbox list sits inside the page's own layout
        // instead of scrolling by itself.
        mBinding.llNameTag.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The tip row appears only for a positive count. For example, 3 shows "赋能次数:3次", and 0
        // hides the row.
        if (data.getChallengeNumber() > 0) {
            mBinding.llNameTag.tvTip.setText("赋能次数:" + data.getChallengeNumber() + "次");
            mBinding.llNameTag.llTip.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNameTag.llTip.setVisibility(View.GONE);
        }
        // A price that already contains "-" is shown as it is, in the first colour. Any other
        // price gets a "+" prefix and the second colour. For example, "-2" stays "-2", and "5"
        // becomes "+5".
        if (data.getPremiumPrice().contains("-")) {
            mBinding.tvPremiumPrice.setText(data.getPremiumPrice());
            mBinding.tvPremiumPrice.setTextColor(Color.parseColor("#FF04AC8E"));
        } else {
            mBinding.tvPremiumPrice.setText("+" + data.getPremiumPrice());
            mBinding.tvPremiumPrice.setTextColor(Color.parseColor("#FFFF4F4F"));
        }

        mBinding.tvTime.setText("购买时间：" + DateUtil.formatLongData(data.getBuyDatetime(), "yyyy/MM/dd"));
        mBinding.tvBuyPrice.setText(data.getBuyPrice());
        mBinding.tvLastTradePrice.setText(data.getLastTradePrice());
        // Appending "" turns each count into text before it is passed to setText.
        mBinding.tvOfferCount.setText(data.getOfferCount() + "");
        mBinding.tvCollectCount.setText(data.getCollectCount() + "");

        // Status "5" shows the lock block. A lock time of -1 shows the fixed "不可流转" text. Any
        // other value, or an empty lock time, shows the remaining days and hours. The check reads
        // bean, which onSuccess has just set to this same response.
        if ("5".equals(data.getStatus())) {
            mBinding.llLock.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getLockTime())) {
                if (Integer.parseInt(bean.getLockTime()) == -1) {
                    mBinding.llLockTime.setVisibility(View.GONE);
                    mBinding.tvLockTime.setVisibility(View.VISIBLE);
                    mBinding.tvLockTime.setText("不可流转");
                } else {
                    mBinding.tvLockTime.setVisibility(View.GONE);
                    mBinding.llLockTime.setVisibility(View.VISIBLE);
                    mBinding.tvLockRemainDay.setText(data.getLockRemainDay() + "天");
                    mBinding.tvLockRemainHour.setText(data.getLockRemainHour() + "时");
                }
            } else {
                mBinding.tvLockTime.setVisibility(View.GONE);
                mBinding.llLockTime.setVisibility(View.VISIBLE);
                mBinding.tvLockRemainDay.setText(data.getLockRemainDay() + "天");
                mBinding.tvLockRemainHour.setText(data.getLockRemainHour() + "时");
            }
        } else {
            mBinding.llLock.setVisibility(View.GONE);
        }
        // The share button is visible only for status "0".
        if ("0".equals(data.getStatus())) {
            mBinding.flShare.setVisibility(View.VISIBLE);
        } else {
            mBinding.flShare.setVisibility(View.GONE);
        }
    }
    /**
     * Loads the config entry "collection_detail_invite_url" and uses the value of the first entry
     * as the base link. It then appends the user's invite code and the item id. For example, a
     * value "B", code "C" and id "7" give "B?inviteCode=C&id=7". An empty or null list opens no
     * dialog.
     */
    public void geShareUrlRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("key", "collection_detail_invite_url");

        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        //发起网络请求
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                if (data == null || data.isEmpty()) {
                    return;
                }
                String url = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode()+"&id=" + bean.getId();
                WxShareDialog shareDialog = new WxShareDialog(UserObjectActivity.this, R.style.TipsDialog,
                        url,
                        bean.getName(), bean.getIntroduce());
                shareDialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // bannerFragment is null until setBanner has run, so before that, results go only to the
        // superclass.
        if (bannerFragment != null) {
            bannerFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
