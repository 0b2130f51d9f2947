/*
 * Lets the user edit their nickname. The current name arrives as the "dataSign" extra and fills
 * the field, and the clear button empties it. Confirm sends the new name to the server, and the
 * screen closes only after that request succeeds.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserNickBinding;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * description: 修改昵称
 */
public class UserNickActivity extends AbsBaseLoadActivity {
    private ActUserNickBinding mBinding;
    /**
     * The starting nickname passed to open; the value that gets sent is read from the field, not
     * from here.
     */
    private String nick;

    /**
     * 打开页面
     */
    public static void open(Context context, String nick) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserNickActivity.class);
        intent.putExtra("dataSign", nick);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_nick, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("昵称");

        init();
        initListener();
    }

    private void init() {
        nick = getIntent().getStringExtra("dataSign");
        mBinding.edtNickname.setText(nick);
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(view -> {
            // Blocks empty input before any request is made. Text made only of spaces passes this
            // check and is sent as typed.
            if (TextUtils.isEmpty(mBinding.edtNickname.getText())) {
                ToastUtil.show(this, "请填写昵称");
                return;
            }
            modify(mBinding.edtNickname.getText().toString());
        });

        mBinding.flUpNick.setOnClickListener(view -> {
            // Only clears the field; nothing is sent until confirm is pressed.
            mBinding.edtNickname.setText("");
        });
    }

    /**
     * 修改
     */
    private void modify(String value) {
        Map<String, Object> model = new HashMap<>();
        // Only the nickname key is sent; for example, "abc" becomes a JSON object with nickname
        // abc.
        model.put("nickname", value);

        String json = StringUtils.getJsonToString(model);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).userEdit(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // The activity closes only on success. The loading dialog is hidden in onFinish.
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
