/*
 * Mints a collectible avatar in one of two modes, chosen by which launch extra is present. In
 * change mode, built from a ChangeIntentBean, it fetches a fee breakdown, uploads the local image
 * through OSSHelper and hands a JSON order to MarketPayActivity. In box mode, built from a
 * MarketMomentBean, it posts the entered name and intro directly through getBox. Both modes take a
 * name and an intro through a shared input dialog before confirm is accepted. The screen closes
 * after box creation succeeds or when an event tagged "avatar_pay_suc" is received.
 */
package com.alnoren.merchant.module.user.applet;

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

import androidx.databinding.DataBindingUtil;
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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActUserChangeCreateBinding;
import com.alnoren.merchant.databinding.DialogUserChangeCreateContentBinding;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.applet.adapter.UserCreateListAdapter;
import com.alnoren.merchant.module.user.applet.bean.ChangeIntentBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.merchant.module.user.applet.bean.UserChangePriceInfo;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserCreateActivity extends AbsBaseLoadActivity {
    private ActUserChangeCreateBinding mBinding;
    /**
     * Set only by a successful getPriceInfo response; while it is null, confirm in change mode
     * does nothing.
     */
    private UserChangePriceInfo changePriceInfo;

    /**
     * init treats a null changeBean as box mode and then dereferences boxBean, so a launch is
     * expected to supply one of the two extras through an open overload.
     */
    private ChangeIntentBean changeBean;
    private MarketMomentBean boxBean;

    /**
     * The bean travels as the parcelable extra "dataSign" and is read back with getParcelableExtra
     * in init; a null context makes the call a no-op.
     */
    public static void open(Context context, ChangeIntentBean changeBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCreateActivity.class);
        intent.putExtra("dataSign", changeBean);
        context.startActivity(intent);
    }

    /**
     * The bean travels as the serializable extra "dataSign2", which init casts back to
     * MarketMomentBean.
     */
    public static void open(Context context, MarketMomentBean boxBean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserCreateActivity.class);
        intent.putExtra("dataSign2", boxBean);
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

        // init reads the extras first, because the getConfig response later chooses its note text
        // by whether changeBean is set.
        init();

        initListener();

        getConfig();
    }


    private void init() {
        changeBean = getIntent().getParcelableExtra("dataSign");

        boxBean = (MarketMomentBean) getIntent().getSerializableExtra("dataSign2");

        // Change mode shows the bean's bitmap and price, reveals the fee panel and starts the
        // price request that confirm depends on.
        if (changeBean != null) {
            mBinding.iv.setImageBitmap(changeBean.getBitmap());

            mBinding.tvPrice.setText(changeBean.getPrice());

            mBinding.llInfo.setVisibility(View.VISIBLE);

            getPriceInfo();

            mBinding.tvConfirm.setText("确认支付并生成数字藏品头像");
        } else {
            // Box mode loads the cover from its URL, prefixes the amount with "¥" and hides the
            // fee panel, which has no data in this mode.
            ImgUtils.loadImg(this, boxBean.getCoverFileUrl(), mBinding.iv);

            mBinding.tvPrice.setText("¥" + boxBean.getAmount());

            mBinding.llInfo.setVisibility(View.GONE);

            mBinding.tvConfirm.setText("确认生成数字藏品头像");
        }
    }


    private void initListener() {
        mBinding.llName.setOnClickListener(v -> {
            showContentDialog("name");
        });
        mBinding.llIntro.setOnClickListener(v -> {
            showContentDialog("intro");
        });
        mBinding.tvList.setOnClickListener(v -> {
            showListDialog();
        });
        mBinding.tvConfirm.setOnClickListener(v -> {
            // An empty field shows its own hint as the toast, so each hint doubles as the
            // validation message.
            if (TextUtils.isEmpty(mBinding.tvTitle.getText())) {
                ToastUtil.show(this, mBinding.tvTitle.getHint().toString());
                return;
            }
            if (TextUtils.isEmpty(mBinding.tvIntro.getText())) {
                ToastUtil.show(this, mBinding.tvIntro.getHint().toString());
                return;
            }

            // In change mode confirm is ignored until the price has arrived, because the order
            // built after upload needs getTotalAmount.
            if (changeBean != null) {
                if (changePriceInfo != null) {
                    upLoad();
                }
            } else {
                getBox();
            }
        });
    }


    /**
     * Any type other than "name" is handled as the intro, so the two inputs differ only in labels
     * and length limit: 20 characters for the name, 120 for the intro.
     */
    private void showContentDialog(String type) {


        DialogUserChangeCreateContentBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_user_change_create_content, null, false);
        Dialog dialog = new Dialog(UserCreateActivity.this, R.style.TipsDialog);
        dialog.setContentView(binding.getRoot());

        if (type.equals("name")) {
            binding.tvTitle.setText("创作名称");
            binding.tvTitle2.setText("请输入您的数字藏品的名称");
            binding.tvConfirm.setText("确认名称");
            binding.edt.setMaxEms(20);
            binding.edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            binding.tvTitle.setText("创作简介");
            binding.tvTitle2.setText("请输入您的数字藏品的简介");
            binding.tvConfirm.setText("确认简介");
            binding.edt.setMaxEms(120);
            binding.edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        }

        binding.tvConfirm.setOnClickListener(v -> {
            if (type.equals("name")) {
                // The text is copied into the activity's display fields, which are what confirm
                // validates and what the requests send.
                mBinding.tvTitle.setText(binding.edt.getText());
            } else {
                mBinding.tvIntro.setText(binding.edt.getText());
            }
            dialog.dismiss();
        });

        binding.tvCancel.setOnClickListener(v -> dialog.dismiss());

        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    private void showListDialog() {
        View root = LayoutInflater.from(this).inflate(R.layout.dialog_user_change_create_list, null);
        Dialog dialog = new Dialog(UserCreateActivity.this, R.style.TipsDialog);
        dialog.setContentView(root);


        // The list comes from changeBean, so this dialog shows change-mode data.
        UserCreateListAdapter adapter = new UserCreateListAdapter(changeBean.getChangeModuleList());
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * Uploads the single local image. onChange appends each returned URL to list, and only the
     * first entry is used once the upload succeeds.
     */
    private void upLoad() {
        List<String> list = new ArrayList<>();
        List<String> photoList = new ArrayList<>();
        photoList.add(changeBean.getLocalFileUrl());
        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(this);
        ossHelper.upLoadListPic(photoList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String s) {
                list.add(s);
            }

            @Override
            public void onSuccess() {
                //在主线程执行
                new Handler(Looper.getMainLooper()).post(() -> {
                    upLoad(list.get(0));
                    disMissLoading();
                });
            }

            @Override
            public void onError(String error) {
                // A failed upload only hides the loading dialog; no order is built and the screen
                // stays open.
                disMissLoading();
            }
        });
    }


    /**
     * Builds the order JSON from name, content, the uploaded cover URL and every module id under
     * "moduleIdList", then opens payment as type "avatar" with the total amount. This screen stays
     * open until the payment-success event arrives.
     */
    private void upLoad(String localFileUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", mBinding.tvTitle.getText().toString());
        map.put("content", mBinding.tvIntro.getText().toString());
        map.put("coverFileUrl", localFileUrl);
        List<String> idList = new ArrayList<>();
        for (ChangeRecommendBean.ChangeModuleListBean bean : changeBean.getChangeModuleList()) {
            idList.add(bean.getId());
        }
        map.put("moduleIdList", idList);
        MarketPayActivity.open(this, "avatar", changePriceInfo.getTotalAmount(), StringUtils.getJsonToString(map));
    }


    /**
     * Sends the box id with the entered name and intro; success shows a toast and closes, and the
     * loading dialog is hidden in onFinish whatever the outcome.
     */
    private void getBox() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", boxBean.getId());
        map.put("name", mBinding.tvTitle.getText().toString());
        map.put("content", mBinding.tvIntro.getText().toString());
        Call<BaseResponseModel<ChangeRecommendBean>> call = RetrofitUtils.createApi(UserApiServer.class).getBox(StringUtils.getJsonToString(map));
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
     * 获取铸造金额
     */
    private void getPriceInfo() {
        Map<String, Object> map = new HashMap<>();
        List<String> idList = new ArrayList<>();
        // Module ids are sent under "idList" here, while the order in upLoad sends the same ids
        // under "moduleIdList".
        for (ChangeRecommendBean.ChangeModuleListBean bean : changeBean.getChangeModuleList()) {
            idList.add(bean.getId());
        }

        map.put("idList", idList);
        Call<BaseResponseModel<UserChangePriceInfo>> call = RetrofitUtils.createApi(UserApiServer.class).changePriceInfo(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserChangePriceInfo>(this) {
            @Override
            protected void onSuccess(UserChangePriceInfo data, String msg) {
                // Storing the response is what makes confirm active in change mode.
                changePriceInfo = data;

                mBinding.tvAmount.setText("新道具解锁费用：" + data.getAmount());
                mBinding.tvChainAmount.setText("数字藏品上链费用：" + data.getChainAmount());
                mBinding.tvCouponAmount.setText("平台优惠：" + data.getCouponAmount());
                mBinding.tvTotalAmount.setText("¥" + data.getTotalAmount());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    private void getConfig() {

        // The request body is the JSON of an empty map; only the response matters.
        Map<String, Object> map = new HashMap<>();

        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> liveCall = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(liveCall);
        liveCall.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String msg) {
                // A null payload leaves the note unchanged.
                if (data == null) return;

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


    @Subscribe
    public void event(EventBean eventBean) {
        // Only this tag closes the screen; all other events are ignored.
        if (eventBean.equalsTag("avatar_pay_suc")) {
            finish();
        }
    }
}
