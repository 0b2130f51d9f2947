package com.alnoren.meta.module.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgMainUser3Binding;
import com.alnoren.meta.module.library.LibraryMomentSendActivity;
import com.alnoren.meta.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.meta.module.market_n.MarketDetailOnceActivity;
import com.alnoren.meta.module.user.account.UserAccountActivity;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.module.user.bean.UserObjectBean;
import com.alnoren.meta.module.user.bean.UserObjectCountBean;
import com.alnoren.meta.module.user.message.MessageAct;
import com.alnoren.meta.module.user.message.bean.NoticeCountBean;
import com.alnoren.meta.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.meta.module.user.setting.UserMerchantResultActivity;
import com.alnoren.meta.module.user_n.UserConvertAct;
import com.alnoren.meta.module.user_n.UserObjectActivity;
import com.alnoren.meta.module.user_n.UserObjectExportActivity;
import com.alnoren.meta.module.user_n.UserObjectExportRecordDetailAct;
import com.alnoren.meta.module.user_n.adapter.UserObjectAdapter;
import com.alnoren.meta.util.ChatHelper;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 用戶中心
 */
public class AMainUserFragment2 extends BaseLazyFragment {

    private FrgMainUser3Binding mBinding;

    private UserLevelHelper levelHelper;

    private int oldVerticalOffset = 0;

    private UserInfoBean userInfoBean;

    private UserObjectAdapter mAdapter;

    private List<UserObjectBean> list;

    private RefreshHelper mRefreshHelper;

    //-------------------------------------------------------------------------------------------------------------//

    public static AMainUserFragment2 getInstance() {
        AMainUserFragment2 fragment = new AMainUserFragment2();
        return fragment;
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users trigger no request, so whatever the views last showed stays on screen.
        if (SPUtilHelper.isLogin()) {
            getUser();
            getUnreadCount(0);
            if (mRefreshHelper != null) {
                // Null until onCreateView has built the helper; guards a resume that arrives
                // before the view exists.
                mRefreshHelper.onDefaultMRefresh(true);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Same refresh as onResume: profile, unread dot and first page of the collection.
        if (SPUtilHelper.isLogin()) {
            getUser();
            getUnreadCount(0);
            if (mRefreshHelper != null) {
                mRefreshHelper.onDefaultMRefresh(true);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_user3, null, false);

        // Order matters: every step reads mBinding, and initRefreshHelper runs last so its layout
        // manager replaces the one set in initAdapter.
        init();
        initAdapter();
        initListener();
        initRefreshHelper();

        return mBinding.getRoot();
    }

    //-------------------------------------------------------------------------------------------------------------//

    private void init() {
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // Spacer height is the status bar height but never less than 25dp.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        // Both status-bar spacers share one LayoutParams instance, so they always get the same
        // height.
        mBinding.vStatusBar2.setLayoutParams(layoutParams);
        levelHelper = new UserLevelHelper(mActivity);

        list = new ArrayList<>();
    }

    private void initAdapter() {
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setNestedScrollingEnabled(false);
        // Vertical scrolling is off so the grid does not scroll on its own inside the collapsing
        // app bar layout.
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.flSet.setOnClickListener(view -> UserSettingActivity.open(mActivity));
        mBinding.flSet2.setOnClickListener(view -> UserSettingActivity.open(mActivity));
        mBinding.ivAvatar.setOnClickListener(view -> UserInfoActivity.open(mActivity));
        mBinding.ivAvatar2.setOnClickListener(view -> UserInfoActivity.open(mActivity));
        mBinding.llInfo.setOnClickListener(view -> UserInfoActivity.open(mActivity));
        mBinding.tvName2.setOnClickListener(view -> UserInfoActivity.open(mActivity));
        mBinding.llLevel.setOnClickListener(view -> {
            // Does nothing until a profile load has succeeded.
            if (userInfoBean != null) {
                UserLevelActivity.open(mActivity, userInfoBean.getMemberLevel());
            }
        });
        mBinding.llInvite.setOnClickListener(view -> UserInviteActivity.open(mActivity));
        // The account screen is opened with the account type: "diamond" here, "CNY" below.
        mBinding.llAccountDiamond.setOnClickListener(view -> UserAccountActivity.open(mActivity, "diamond"));
        mBinding.llAccountPoint.setOnClickListener(view -> UserAccountActivity.open(mActivity, "CNY"));
        mBinding.llMessage.setOnClickListener(v -> MessageAct.open(mActivity));
        mBinding.llConvert.setOnClickListener(v -> UserConvertAct.open(mActivity));
        mBinding.tvManage.setOnClickListener(view -> {
            showManageDialog();
        });
        mBinding.appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Repeated callbacks with an unchanged offset are ignored.
            if (oldVerticalOffset == verticalOffset) {
                return;
            }
            oldVerticalOffset = verticalOffset;
            int max = appBarLayout.getTotalScrollRange();
            // Offset runs from 0 (expanded) down to -max (collapsed). Example: max 300, offset
            // -150 gives alpha 0.5, so the toolbar and the scrolling header are each half
            // transparent.
            float alpha = (Math.abs(verticalOffset * 1.0f)) / max;
            // When fully expanded the compact toolbar is removed instead of being left at zero
            // alpha.
            if (alpha <= 0) {
                mBinding.toolbar.setVisibility(View.GONE);
            } else {
                mBinding.toolbar.setVisibility(View.VISIBLE);
            }
            mBinding.toolbar.setAlpha(alpha);
            mBinding.llScroll.setAlpha(1.0f - alpha);
        });
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper<>(mActivity, new BaseRefreshCallBack(mActivity) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                // Nested scrolling stays off whenever the helper fetches the list.
                mBinding.rv.setNestedScrollingEnabled(false);
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List data) {
                mAdapter = new UserObjectAdapter(data);
                mAdapter.setOnItemClickListener((adapter1, view, i) -> {
                    UserObjectBean item = mAdapter.getItem(i);
                    // Status picks the target: "1"/"4" open the export record, "2" the fixed-price
                    // detail, "9" the auction detail, all by sellId; any other status opens the
                    // item itself by id.
                    if ("1".equals(item.getStatus()) || "4".equals(item.getStatus())) {
                        UserObjectExportRecordDetailAct.open(mActivity, item.getSellId());
                    } else if ("2".equals(item.getStatus())) {
                        MarketDetailOnceActivity.open(mActivity, item.getSellId(), true);
                    } else if ("9".equals(item.getStatus())) {
                        MarketDetailAuctionActivity.open(mActivity, item.getSellId());
                    } else {
                        UserObjectActivity.open(mActivity, item.getId());
                    }
                });
                return mAdapter;
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isRefresh) {
                // Only a first-page load (refresh) also reloads the count shown in the header.
                if (pageIndex == 1) {
                    getObjectCount();
                }
                getListRequest(pageIndex, pageSize);
            }
        });

        // Page size 20; this two-column grid replaces the non-scrolling one from initAdapter.
        mRefreshHelper.init(20, new GridLayoutManager(mActivity, 2));
    }

    public void getListRequest(int pageIndex, int pageSize) {
        // Without login no page is requested and the list is not updated.
        if (!SPUtilHelper.isLogin()) {
            return;
        }
        Map map = new HashMap();
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<UserObjectBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserObjectBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<UserObjectBean> data, String s) {
                // An empty first page is shown as a single-column list
                if (pageIndex == 1 && CollectionUtil.isEmpty(data.getList())) {
                    mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
                } else {
                    // Any non-empty page, and every page after the first, uses the two-column
                    // grid.
                    mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
                }

                mRefreshHelper.setData(data.getList(), "您还没有藏品哦", R.mipmap.user_empty);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    public void getObjectCount() {
        Map map = new HashMap();
        Call<BaseResponseModel<UserObjectCountBean>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectCount(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserObjectCountBean>(mActivity) {
            @Override
            protected void onSuccess(UserObjectCountBean data, String s) {
                // Zero shows the bare title; a count of 5 shows "我的藏品(5)".
                if (data.getTotalCount() == 0) {
                    mBinding.tvCount.setText("我的藏品");
                } else {
                    mBinding.tvCount.setText("我的藏品" + "(" + data.getTotalCount() + ")");
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Opens the message screen only after chat login succeeds; the loading dialog is dismissed on
     * success, failure and finish.
     */
    private void loginTIM() {
        ChatHelper.login(new ChatHelper.ChatPrepareCallBack() {
            @Override
            public void start() {
                showLoadingDialog();
            }

            @Override
            public void success() {
                MessageAct.open(mActivity);
                disMissLoading();
            }

            @Override
            public void failed(String s, String s1) {
                ToastUtil.show(mActivity, s1);
                disMissLoading();
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });
    }

    /**
     * imCount is added to the server's unread total; callers here pass 0.
     */
    private void getUnreadCount(int imCount) {
        if (!SPUtilHelper.isLogin()) {
            return;
        }

        Map map = new HashMap();
        RetrofitUtils.createApi(UserApiServer.class).getUnreadCount(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<NoticeCountBean>(mActivity) {
            @Override
            protected void onSuccess(NoticeCountBean data, String s) {
                // A null body falls back to imCount alone. Example: server count 3 plus imCount 2
                // gives 5, and the dot shows.
                int noticeCount = data == null ? imCount : data.getMyUnreadCount() + imCount;
                setUnread(noticeCount);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void setUnread(int count) {
        // Only a dot is shown, never the number.
        mBinding.ivMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    private void getUser() {
        if (!SPUtilHelper.isLogin()) {
            return;
        }

        Map map = new HashMap();
        showLoadingDialog();
        RetrofitUtils.createApi(UserApiServer.class).getUserInfo(StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<UserInfoBean>(mActivity) {
                    @Override
                    protected void onSuccess(UserInfoBean bean, String s) {
                        // Stored before the null check, so a null body also clears the cached
                        // profile.
                        userInfoBean = bean;
                        if (bean == null) {
                            return;
                        }
                        // Saved to preferences so other screens can read the latest profile;
                        // showManageDialog reads the identify status from here.
                        SPUtilHelper.saveUserPhoto(bean.getPhoto());
                        SPUtilHelper.saveUserLoginName(bean.getLoginName());
                        SPUtilHelper.saveUserName(bean.getNickname());
                        SPUtilHelper.saveUserNickName(bean.getNickname());
                        SPUtilHelper.saveUserInviteCode(bean.getInviteCode());
                        // Stored as true only when the flag is exactly "1".
                        SPUtilHelper.saveisTradepwdFlag("1".equals(bean.getTradePwdFlag()));
                        SPUtilHelper.saveIdentifyStatus(bean.getIdentifyStatus());
                        setSelfInfo(bean);
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void setSelfInfo(UserInfoBean bean) {
        ImgUtils.loadLogo(mActivity, bean.getPhoto(), mBinding.ivAvatar);
        ImgUtils.loadLogo(mActivity, bean.getPhoto(), mBinding.ivAvatar2);
        mBinding.tvName.setText(bean.getNickname());
        mBinding.tvName2.setText(bean.getNickname());
        mBinding.tvLevel.setText(bean.getMemberName());
        // Levels "0"–"3" and "9" each get an icon and a text color at CC alpha; any other level
        // clears the icon but keeps the previous text color.
        if ("0".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_1);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCABD7FF"));
        } else if ("1".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_2);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCF2C792"));
        } else if ("2".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_3);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCC4CAF3"));
        } else if ("3".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_4);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFE7FD"));
        } else if ("9".equals(bean.getMemberLevel())) {
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_o);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFFFFF"));
        } else {
            mBinding.ivLevel.setImageResource(0);
        }
    }

    private void showManageDialog() {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_user_manage, null);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(dialogView);
        dialogView.findViewById(R.id.ll_export).setOnClickListener(view -> {
            dialog.dismiss();
            // Identify status "1" goes to the level check, "2" to the merchant result page, and
            // anything else, including a missing value, to the merchant application.
            if (TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "1")) {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_12);
            } else if (TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "2")) {
                UserMerchantResultActivity.open(mActivity);
            } else {
                UserMerchantApplyActivity.open(mActivity, "0");
            }

        });
        dialogView.findViewById(R.id.ll_send).setOnClickListener(view -> {
            dialog.dismiss();
            if (TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "1")) {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_17);
            } else if (TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "2")) {
                UserMerchantResultActivity.open(mActivity);
            } else {
                UserMerchantApplyActivity.open(mActivity, "0");
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());

        // -1 is MATCH_PARENT, so the dialog window fills the screen and the layout centers its
        // content.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Only rights 12 (export) and 17 (publish) lead anywhere on success; another right id passes
     * the check and does nothing.
     */
    private void doLevelCheck(String rightId) {
        levelHelper.check(rightId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (UserLevelHelper.LEVEL_RIGHT_12.equals(rightId)) {
                    UserObjectExportActivity.open(mActivity);
                }
                //发布作品
                else if (UserLevelHelper.LEVEL_RIGHT_17.equals(rightId)) {
                    LibraryMomentSendActivity.open(mActivity);
                }
            }

            @Override
            public void onFailed(String error) {
                // A failed check shows the error text in a tip dialog and does not navigate.
                UITipDialog.showFail(mActivity, error);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

}
