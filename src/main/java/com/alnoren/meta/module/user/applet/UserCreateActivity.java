/*
 * Screen for minting a digital collectible avatar, started with either a parcelable change bean
 * (the paid path) or a serializable box bean (the direct creation path). afterCreate reads the
 * extras, asks for price info only on the paid path, embeds a content fragment and loads a prompt
 * note chosen by which bean arrived. On confirm, the paid path uploads the local image and then
 * opens the payment screen with a JSON order. The box path posts the box id and name, and finishes
 * on success. An event tagged "avatar_pay_suc" also closes the screen.
 */
package com.alnoren.meta.module.user.applet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActUserChangeCreateBinding;
import com.alnoren.meta.databinding.DialogUserChangeCreateContentBinding;
import com.alnoren.meta.module.home_n.component.HomeObjectContentFrg;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.applet.adapter.UserCreateListAdapter;
import com.alnoren.meta.module.user.applet.bean.ChangeIntentBean;
import com.alnoren.meta.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.meta.module.user.applet.bean.UserChangePriceInfo;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 数字藏品创建
 */
public class UserCreateActivity extends AbsBaseLoadActivity {
    private ActUserChangeCreateBinding mBinding;

    /**
     * Set only in getPriceInfo's success callback. While it is null, confirm on the paid path does
     * nothing, so a failed or pending price request blocks payment.
     */
    private UserChangePriceInfo changePriceInfo;

    /**
     * init takes the paid path when changeBean is present; otherwise it requires boxBean to be
     * non-null.
     */
    private ChangeIntentBean changeBean;
    private MarketMomentBean boxBean;


    /**
     * Passed unchanged, together with introType, to HomeObjectContentFrg.getInstance in
     * setComponent.
     */
    private String intro;
    private String introType;

    /**
     * Starts the paid path. The bean goes under "dataSign" and is read back with
     * getParcelableExtra, so it must be Parcelable. A null context returns without starting
     * anything.
     */
    public static void open(Context context, ChangeIntentBean changeBean, String intro, String introType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCreateActivity.class);
        intent.putExtra("dataSign", changeBean);
        intent.putExtra("dataSign3", intro);
        intent.putExtra("dataSign4", introType);


        context.startActivity(intent);
    }

    /**
     * Starts the box path. No "dataSign" extra is written, so init finds changeBean null and takes
     * its else branch. "dataSign2" is read back with getSerializableExtra.
     */
    public static void open(Context context, MarketMomentBean boxBean, String intro, String introType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCreateActivity.class);
        intent.putExtra("dataSign2", boxBean);
        intent.putExtra("dataSign3", intro);
        intent.putExtra("dataSign4", introType);


        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_change_create, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("铸造数字藏品头像");

        // init must run first, because it fills changeBean and boxBean, and the confirm handler,
        // getPriceInfo and getConfig's callback all branch on them.
        init();
        initListener();
        setComponent();
        getConfig();

    }

    private void init() {

        // These keys must match the ones written by the two open overloads.
        changeBean = getIntent().getParcelableExtra("dataSign");
        boxBean = (MarketMomentBean) getIntent().getSerializableExtra("dataSign2");
        intro = getIntent().getStringExtra("dataSign3");
        introType = getIntent().getStringExtra("dataSign4");

        if (changeBean != null) {

            ImgUtils.loadLocalImage(this, changeBean.getLocalFileUrl(), mBinding.iv);

            mBinding.tvPrice.setText(changeBean.getPrice());
            mBinding.llInfo.setVisibility(View.VISIBLE);
            // Only the paid path asks the server for fees. The box path hides the fee rows and
            // shows its amount with a "¥" prefix.
            getPriceInfo();
            mBinding.tvConfirm.setText("确认支付并生成数字藏品头像");
        } else {
            ImgUtils.loadImg(this, boxBean.getCoverFileUrl(), mBinding.iv);

            mBinding.tvPrice.setText("¥" + boxBean.getAmount());
            mBinding.llInfo.setVisibility(View.GONE);
            mBinding.tvConfirm.setText("确认生成数字藏品头像");
        }

    }

    private void initListener() {
        mBinding.llName.setOnClickListener(view -> showContentDialog("name"));
        mBinding.tvList.setOnClickListener(view -> showListDialog());
        //提交
        mBinding.tvConfirm.setOnClickListener(view -> {
            // The title view is filled only by the name dialog. When it is empty, its hint text is
            // shown as the toast and the tap stops here.
            if (TextUtils.isEmpty(mBinding.tvTitle.getText())) {
                ToastUtil.show(this, mBinding.tvTitle.getHint().toString());
                return;
            }

            if (changeBean != null) {
                // If price info has not arrived or failed, the tap is ignored without any message.
                if (changePriceInfo != null) {
                    upLoad();//先上传
                }
            } else {
                getBox();
            }
        });
    }


    /**
     * The local mBinding shadows the activity field, so the activity's title is reached through
     * UserCreateActivity.this.mBinding. Any type other than "name" shows the intro variant, but
     * its confirm only dismisses the dialog, so only a name is ever written back.
     */
    private void showContentDialog(String type) {

        DialogUserChangeCreateContentBinding mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_user_change_create_content, null, false);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(mBinding.getRoot());
        if ("name".equals(type)) {
            mBinding.tvTitle.setText("创作名称");
            mBinding.tvTitle2.setText("请输入您的数字藏品的名称");
            mBinding.tvConfirm.setText("确认名称");
            // The LengthFilter caps input at 20 characters. setMaxEms only limits the field's
            // width in ems.
            mBinding.edt.setMaxEms(20);
            mBinding.edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            mBinding.tvTitle.setText("创作简介");
            mBinding.tvTitle2.setText("请输入您的数字藏品的简介");
            mBinding.tvConfirm.setText("确认简介");
            // Here only the width is limited. No InputFilter is added, so the text length is not
            // capped.
            mBinding.edt.setMaxEms(120);

        }

        //点击确认
        mBinding.tvConfirm.setOnClickListener(view -> {
            if ("name".equals(type)) {
                UserCreateActivity.this.mBinding.tvTitle.setText(mBinding.edt.getText());
            }

            dialog.dismiss();
        });
        //取消
        mBinding.tvCancel.setOnClickListener(view -> dialog.dismiss());


        // The dialog window fills the screen and centres its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();


    }

    /**
     * Shows changeBean's module list in a read-only RecyclerView, so it relies on the paid path's
     * bean.
     */
    private void showListDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_change_create_list, null);

        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);


        UserCreateListAdapter adapter = new UserCreateListAdapter(changeBean.getChangeModuleList());
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        //取消
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();


    }


    /**
     * Uploads the one local image through OSSHelper. onChange collects each returned URL, and
     * onSuccess and onError post to the main looper so their UI work runs on the main thread.
     */
    private void upLoad() {
        final List<String> uploadList = new ArrayList<>();
        List<String> localList = new ArrayList<>();
        localList.add(changeBean.getLocalFileUrl());

        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(localList, new OSSHelper.upLoadListImageListener() {

            @Override
            public void onChange(int index, String url) {
                uploadList.add(url);
            }

            @Override
            public void onSuccess() {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                mainHandler.post(() -> {
                    // With a single local file, uploadList holds at most one URL, and index 0 is
                    // the uploaded cover.
                    upLoad(uploadList.get(0));
                    disMissLoading();
                });
            }

            @Override
            public void onError(String localPath) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    disMissLoading();
                    ToastUtil.show(UserCreateActivity.this, "图片上传失败，请重试");
                });
            }
        });
    }

    /**
     * Builds the order {name, coverFileUrl, moduleIdList} and passes it as JSON, with
     * changePriceInfo's total, to MarketPayActivity under the type "avatar". This screen sends no
     * request itself and stays open until the pay-success event.
     */
    private void upLoad(String urlPath) {

        //上传头像
        Map<String, Object> map = new HashMap<>();
        map.put("name", mBinding.tvTitle.getText().toString());
        map.put("coverFileUrl", urlPath);

        List<Object> moduleIdList = new ArrayList<>();
        // Every module in the bean contributes its id, in list order, matching the ids used for
        // pricing.
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : changeBean.getChangeModuleList()) {
            moduleIdList.add(changeModuleListBean.getId());
        }

        map.put("moduleIdList", moduleIdList);


        MarketPayActivity.open(this, "avatar", changePriceInfo.getTotalAmount(), StringUtils.getJsonToString(map));


    }

    /**
     * Box path: creates the item directly from the box id and the chosen name, with no payment
     * step. Success shows a toast and finishes, and onFinish dismisses the loading dialog in every
     * outcome.
     */
    private void getBox() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", boxBean.getId());
        map.put("name", mBinding.tvTitle.getText().toString());
        Call call = RetrofitUtils.createApi(UserApiServer.class).getBox(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ChangeRecommendBean>(this) {
            @Override
            protected void onSuccess(ChangeRecommendBean data, String msg) {
                ToastUtil.show(UserCreateActivity.this, "创建成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Sends every module id as {"idList": [...]} and fills the four fee labels from the reply. The
     * stored result later supplies the total passed to payment.
     */
    private void getPriceInfo() {
        Map<String, Object> map = new HashMap<>();
        List<Object> idList = new ArrayList<>();
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : changeBean.getChangeModuleList()) {
            idList.add(changeModuleListBean.getId());
        }
        map.put("idList", idList);

        Call<BaseResponseModel<UserChangePriceInfo>> call = RetrofitUtils.createApi(UserApiServer.class).changePriceInfo(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserChangePriceInfo>(this) {
            @Override
            protected void onSuccess(UserChangePriceInfo data, String msg) {
                changePriceInfo = data;
                mBinding.tvAmount.setText("新道具解锁费用：" + data.getAmount());
                mBinding.tvChainAmount.setText("数字藏品上链费用：" + data.getChainAmount());
                mBinding.tvCouponAmount.setText("平台优惠：" + data.getCouponAmount());
                // Only the total carries the "¥" prefix, for example "¥" followed by the total
                // amount. The other fees are shown after their text labels.
                mBinding.tvTotalAmount.setText("¥" + data.getTotalAmount());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Replaces whatever is in fl_content with the content fragment. commitAllowingStateLoss lets
     * the commit go ahead even after the activity's state has been saved.
     */
    private void setComponent() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction
                .replace(R.id.fl_content, HomeObjectContentFrg.getInstance(intro, introType));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends an empty JSON object. The reply holds both prompt notes, and the current path picks
     * which one to show. Null data leaves the note unchanged.
     */
    private void getConfig() {

        HashMap<String, Object> map = new HashMap<>();

        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                if (data == null) {
                    return;
                }

                if (changeBean != null) {
                    mBinding.tvNote.setText(data.getChange_prompt_note());
                } else {
                    mBinding.tvNote.setText(data.getBlind_box_prompt_note());

                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Finishes the screen when an event tagged "avatar_pay_suc" arrives. Other tags are ignored.
     */
    @Subscribe
    public void event(EventBean event) {
        if (event.equalsTag("avatar_pay_suc")) {
            finish();
        }
    }


}
