/*
 * Shows one collection item passed in by intent and lets the user send it to another account. open
 * stores the bean under "dataSign" and init reads it back, so setData and send depend on it being
 * present. The confirm button opens a dialog for the receiver's login name, then a trade-password
 * check and entry. The password, the name and the item's detail id are then handed to
 * MarketPayActivity as JSON under "avatar_send".
 */
package com.alnoren.meta.module.library;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryAvatarBinding;
import com.alnoren.meta.databinding.DialogLibraryAvatarSendBinding;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.util.TradePwdHelper;
import com.alnoren.meta.util.TradePwdPresenter;

import java.util.HashMap;
import java.util.Map;

public class LibraryAvatarActivity extends AbsBaseLoadActivity {

    private ActLibraryAvatarBinding mBinding;
    private LibraryMomentBean mBean;

    public static void open(Context context, LibraryMomentBean bean) {
        // A null context is ignored, but the bean must be non-null because setData dereferences
        // it.
        if (context == null) return;

        Intent intent = new Intent(context, LibraryAvatarActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_avatar, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must come before setData, which reads mBean.
        init();
        initListener();
        setData();
    }

    private void init() {
        mBean = (LibraryMomentBean) getIntent().getSerializableExtra("dataSign");
    }

    private void initListener() {
        mBinding.llConfirm.setOnClickListener(v -> showContentDialog());
    }

    private void showContentDialog() {
        DialogLibraryAvatarSendBinding dialogBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_library_avatar_send, null, false);

        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogBinding.getRoot());
        // The dialog is dismissed before the check, so empty input closes it and shows the field's
        // hint as a toast, and the user must reopen it.
        dialogBinding.tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();

            if (TextUtils.isEmpty(dialogBinding.edt.getText())) {
                ToastUtil.show(this, dialogBinding.edt.getHint().toString());
                return;
            }

            // After the presenter's check passes, the password dialog opens. The login name is
            // read from the dismissed dialog's field only when a password is entered.
            new TradePwdPresenter(this).check(() -> {
                new TradePwdHelper(this).showPwdDialog(pwd -> {
                    send(pwd, dialogBinding.edt.getText().toString());
                });
            });
        });

        dialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());

        // The dialog window fills the screen and its content is centred.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        dialog.show();
    }

    /**
     * Keys pwd, loginName and collectionDetailId are serialised into one JSON string, and the
     * third argument is passed empty.
     */
    private void send(String pwd, String loginName) {
        Map<String, Object> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("loginName", loginName);
        map.put("collectionDetailId", mBean.getCollectionDetailId());
        MarketPayActivity.open(this, "avatar_send", "", StringUtils.getJsonToString(map));
    }

    private void setData() {
        ImgUtils.loadImg(this, mBean.getCoverFileUrl(), mBinding.iv);
        mBinding.tvName.setText(mBean.getName());
        // The amount is prefixed with "¥"; a null amount would print as "¥null" through string
        // concatenation.
        mBinding.tvAmount.setText("¥" + mBean.getPayAmount());
        // The content row is hidden when the text is null or empty, and the text is set either
        // way.
        if (TextUtils.isEmpty(mBean.getContent())) {
            mBinding.llContent.setVisibility(View.GONE);
        } else {
            mBinding.llContent.setVisibility(View.VISIBLE);
        }
        mBinding.tvContent.setText(mBean.getContent());
    }
}
