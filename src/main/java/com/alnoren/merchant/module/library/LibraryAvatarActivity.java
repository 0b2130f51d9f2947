/*
 * Shows one avatar collection item and lets the user give it to another account. The item arrives
 * as a serializable extra and is read in init before setData fills the views. Confirming opens a
 * dialog for the receiver's login name, then runs a trade password check and password entry. After
 * that, the request goes to MarketPayActivity as a JSON string with the type "avatar_send".
 */
package com.alnoren.merchant.module.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActLibraryAvatarBinding;
import com.alnoren.merchant.databinding.DialogLibraryAvatarSendBinding;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.market.MarketPayActivity;
import com.alnoren.merchant.util.TradePwdHelper;
import com.alnoren.merchant.util.TradePwdPresenter;

import java.util.HashMap;
import java.util.Map;

public class LibraryAvatarActivity extends AbsBaseLoadActivity {
    private ActLibraryAvatarBinding mBinding;
    private LibraryMomentBean mBean;

    public static void open(Context context, LibraryMomentBean bean) {
        // A null context opens nothing.
        if (context == null) return;
        Intent intent = new Intent(context, LibraryAvatarActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_avatar, null,
                false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
        setData();
    }

    private void init() {
        // Reads the item that open stored under "dataSign". Both setData and send use it, so this
        // must run first.
        mBean = (LibraryMomentBean) getIntent().getSerializableExtra("dataSign");
    }

    private void initListener() {
        mBinding.llConfirm.setOnClickListener(v -> showContentDialog());
    }

    private void showContentDialog() {
        DialogLibraryAvatarSendBinding cBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_library_avatar_send, null, false);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(cBinding.getRoot());
        cBinding.tvConfirm.setOnClickListener(v -> {
            // The dialog closes before the input is checked, so an empty name closes it and shows
            // the field's hint as a toast.
            dialog.dismiss();
            if (TextUtils.isEmpty(cBinding.edt.getText())) {
                ToastUtil.show(this, cBinding.edt.getHint().toString());
                return;
            }
            TradePwdPresenter presenter = new TradePwdPresenter(this);
            // The password dialog appears only after the presenter's check calls back; the typed
            // password and the name are then passed to send.
            presenter.check(() -> {
                //检查交易密码后弹出输入密码窗口
                new TradePwdHelper(this).showPwdDialog(s -> {
                    send(s, cBinding.edt.getText().toString());
                });
            });
        });
        cBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        // Makes the dialog window full screen with its content centered.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //我的头像->赠送
    private void send(String pwd, String loginName) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pwd", pwd);
        paramMap.put("loginName", loginName);
        // Identifies the item by the collection detail ID from the bean loaded in init.
        paramMap.put("collectionDetailId", mBean.getCollectionDetailId());
        MarketPayActivity.open(this, "avatar_send", "", StringUtils.getJsonToString(paramMap));
    }

    private void setData() {
        ImgUtils.loadImg(this, mBean.getCoverFileUrl(), mBinding.iv);
        mBinding.tvName.setText(mBean.getName());
        // Shows the amount with a ¥ prefix, exactly as the bean returns it.
        mBinding.tvAmount.setText("¥" + mBean.getPayAmount());
        // Hides the description row when the content is null or empty.
        if (TextUtils.isEmpty(mBean.getContent())) {
            mBinding.llContent.setVisibility(View.GONE);
        } else {
            mBinding.llContent.setVisibility(View.VISIBLE);
        }
        mBinding.tvContent.setText(mBean.getContent());
    }
}
