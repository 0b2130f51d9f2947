package com.alnoren.merchant.module.user;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgMainUserBinding;
import com.alnoren.merchant.module.library.LibraryMomentExportActivity;
import com.alnoren.merchant.module.library.LibraryMomentSendActivity;
import com.alnoren.merchant.module.market_n.MarketDetailAuctionActivity;
import com.alnoren.merchant.module.market_n.MarketDetailOnceActivity;
import com.alnoren.merchant.module.user.account.UserAccountActivity;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserInfoBean;
import com.alnoren.merchant.module.user.bean.UserObjectBean;
import com.alnoren.merchant.module.user.message.MessageAct;
import com.alnoren.merchant.module.user.message.bean.NoticeCountBean;
import com.alnoren.merchant.module.user.message.kit.ConversationManagerKit;
import com.alnoren.merchant.module.user.setting.UserMerchantApplyActivity;
import com.alnoren.merchant.module.user.setting.UserMerchantResultActivity;
import com.alnoren.merchant.module.user_n.UserExportDetailActivity;
import com.alnoren.merchant.module.user_n.UserObjectActivity;
import com.alnoren.merchant.module.user_n.adapter.UserObjectAdapter;
import com.alnoren.merchant.util.ChatHelper;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AMainUserFragment2 extends BaseLazyFragment {
    private FrgMainUserBinding mBinding;
    private UserInfoBean userInfoBean;
    private UserLevelHelper levelHelper;

    private UserObjectAdapter mAdapter;
    private List<UserObjectBean> list;

    private boolean isLinearLayoutManager = false;

    public static AMainUserFragment2 getInstance(){
        return new AMainUserFragment2();
    }

    @Override
    public void onStart() {
        super.onStart();
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
            if (SPUtilHelper.isLogin()) {
                getUnreadCount(count);
            } else {
                setUnread(count);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationManagerKit.getInstance().loadConversation();
        getUser();
        getListRequest();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        getUser();
        getListRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_main_user, null, false);

        init();
        initAdapter();
        initListener();
        return mBinding.getRoot();
    }

    private void init(){
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(mActivity), DisplayHelper.dp2px(mActivity, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        levelHelper = new UserLevelHelper(mActivity);
        list = new ArrayList<>();
    }

    private void initAdapter(){
        mAdapter = new UserObjectAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserObjectBean item = mAdapter.getItem(position);
            if("1".equals(item.getStatus()) || "4".equals(item.getStatus())){
                //导出
                UserExportDetailActivity.open(mActivity, item.getId());
            }else if("2".equals(item.getStatus())){
                MarketDetailOnceActivity.open(mActivity, item.getSellId(), item.getFileType());
            }else if("9".equals(item.getStatus())){
                //竞拍
                MarketDetailAuctionActivity.open(mActivity, item.getSellId(), item.getFileType());
            }else {
                //普通
                UserObjectActivity.open(mActivity, item.getId(), item.getFileType());
            }
        });

        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
    }


    private void initListener(){
        mBinding.flSet.setOnClickListener(view -> UserSettingActivity.open(mActivity));

        mBinding.ivAvatar.setOnClickListener(view -> UserInfoActivity.open(mActivity));
        mBinding.llInfo.setOnClickListener(view -> UserInfoActivity.open(mActivity));

        mBinding.llLevel.setOnClickListener(view -> {
            if(userInfoBean != null){
                UserLevelActivity.open(mActivity, userInfoBean.getMemberLevel());
            }
        });

        mBinding.llInvite.setOnClickListener(view -> UserInviteActivity.open(mActivity));
        mBinding.llAccountDiamond.setOnClickListener(view -> UserAccountActivity.open(mActivity, "diamond"));
        mBinding.llAccountPoint.setOnClickListener(view -> UserAccountActivity.open(mActivity, "CNY"));
        mBinding.llMessage.setOnClickListener(view -> MessageAct.open(mActivity));


        mBinding.llIden.setOnClickListener(v -> {
            if(userInfoBean == null) return;

            if(TextUtils.equals(userInfoBean.getIdentifyStatus(), "0")){
                UserMerchantApplyActivity.open(mActivity,userInfoBean.getIdentifyStatus());
            }else if(TextUtils.equals(userInfoBean.getIdentifyStatus(), "1")){
                UserMerchantResultActivity.open(mActivity,userInfoBean.getIdentifyStatus());
            }else if(TextUtils.equals(userInfoBean.getIdentifyStatus(), "2")){
                UserMerchantResultActivity.open(mActivity,userInfoBean.getIdentifyStatus());
            }else if(TextUtils.equals(userInfoBean.getIdentifyStatus(), "3")){
                UserMerchantApplyActivity.open(mActivity,userInfoBean.getIdentifyStatus());
            }
        });

        mBinding.tvManage.setOnClickListener(view -> showManageDialog());
    }


    private void loginTIM(){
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
            public void failed(String errorMsg, String moduleCode) {
                ToastUtil.show(mActivity, moduleCode);
                disMissLoading();
            }

            @Override
            public void finish() {
                disMissLoading();
            }
        });

    }

    /**
     * 消息未读
     */
    private void getUnreadCount(int imCount){
        if(!SPUtilHelper.isLogin()) return;

        Map<String, Object> map = new HashMap<>();

        Call<BaseResponseModel<NoticeCountBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUnreadCount(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<NoticeCountBean>(mActivity) {
            @Override
            protected void onSuccess(NoticeCountBean data, String SucMsg) {

                int unreadCount = (data == null) ? imCount : (data.getMyUnreadCount() + imCount);
                setUnread(unreadCount);

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void setUnread(int count){
        mBinding.ivMessage.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * 个人用户信息
     */
    private void getUser(){
        if(!SPUtilHelper.isLogin()) return;

        Map<String, Object> map = new HashMap<>();

        showLoadingDialog();
        Call<BaseResponseModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserInfo(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(mActivity) {
            @Override
            protected void onSuccess(UserInfoBean data, String SucMsg) {
                userInfoBean = data;
                if(data == null) return;

                SPUtilHelper.saveUserPhoto(data.getPhoto());
                SPUtilHelper.saveUserLoginName(data.getLoginName());
                SPUtilHelper.saveUserName(data.getNickname());
                SPUtilHelper.saveUserNickName(data.getNickname());
                SPUtilHelper.saveUserInviteCode(data.getInviteCode());
                SPUtilHelper.saveisTradepwdFlag(data.getTradePwdFlag().equals("1"));
                SPUtilHelper.saveIdentifyStatus(data.getIdentifyStatus());

                setSelfInfo(data);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setSelfInfo(UserInfoBean data){
        ImgUtils.loadLogo(mActivity, data.getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(data.getNickname());
        mBinding.tvLevel.setText(data.getMemberName());
        if (data.getMemberLevel().equals("0")){
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_1);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCABD7FF"));
        }else if (data.getMemberLevel().equals("1")){
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_2);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCF2C792"));
        }else if (data.getMemberLevel().equals("2")){
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_3);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCC4CAF3"));
        }else if (data.getMemberLevel().equals("3")){
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_4);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFE7FD"));
        }
        if (data.getMemberLevel().equals("9")){
            mBinding.ivLevel.setImageResource(R.mipmap.user_level_o);
            mBinding.tvLevel.setTextColor(Color.parseColor("#CCFFFFFF"));
        }

        if(TextUtils.equals(data.getIdentifyStatus(), "0")){
            mBinding.tvBlockAddress.setText("未认证");
            mBinding.tvBlockAddress.setTextColor(Color.parseColor("#FF4F4F"));
        }else  if(TextUtils.equals(data.getIdentifyStatus(), "1")){
            mBinding.tvBlockAddress.setText(data.getBlockAddress());
            mBinding.tvBlockAddress.setTextColor(Color.parseColor("#B3ffffff"));
        }else  if(TextUtils.equals(data.getIdentifyStatus(), "2")){
            mBinding.tvBlockAddress.setText("认证中");
            mBinding.tvBlockAddress.setTextColor(Color.parseColor("#FF4F4F"));
        }else  if(TextUtils.equals(data.getIdentifyStatus(), "3")){
            mBinding.tvBlockAddress.setText("认证失败，请重试");
            mBinding.tvBlockAddress.setTextColor(Color.parseColor("#FF4F4F"));
        }


    }


    private void showManageDialog() {
        View viewRoot = LayoutInflater.from(mActivity).inflate(R.layout.dialog_user_manage, null, false);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(viewRoot);
        viewRoot.findViewById(R.id.ll_export).setOnClickListener(view -> {
            if(TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "0")){
                UserMerchantApplyActivity.open(mActivity,"0");
            }else {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_12);
            }
        });

        viewRoot.findViewById(R.id.ll_send).setOnClickListener(view -> {
            if(TextUtils.equals(SPUtilHelper.getIdentifyStatus(), "0")){
                UserMerchantApplyActivity.open(mActivity,"0");
            }else {
                doLevelCheck(UserLevelHelper.LEVEL_RIGHT_17);
            }
        });
        viewRoot.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void doLevelCheck(String rightId){

        levelHelper.check(rightId, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if(UserLevelHelper.LEVEL_RIGHT_12.equals(rightId)){
                    // 导出
                    LibraryMomentExportActivity.open(mActivity);
                }else if(UserLevelHelper.LEVEL_RIGHT_17.equals(rightId)){
                    //转赠
                    LibraryMomentSendActivity.open(mActivity);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                UITipDialog.showFail(mActivity, errorMsg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }


    public void getListRequest(){
        if(!SPUtilHelper.isLogin()) return;

        Map<String, Object> map = new HashMap<>();

        Call<BaseResponseListModel<UserObjectBean>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectList(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserObjectBean>(mActivity) {
            @Override
            protected void onSuccess(List<UserObjectBean> data, String SucMsg) {

                if (CollectionUtil.isEmpty(data)) {
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                    mBinding.rv.setVisibility(View.GONE);
                    mBinding.tvCount.setText("我的藏品");

                }else {
                    mBinding.llEmpty.setVisibility(View.GONE);
                    mBinding.rv.setVisibility(View.VISIBLE);
                    mBinding.tvCount.setText("我的藏品" + "(" + data.size() + ")");
                }

                list.clear();
                list.addAll(data);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
