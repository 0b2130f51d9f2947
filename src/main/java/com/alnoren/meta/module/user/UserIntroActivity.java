/*
 * Lets the user edit a short profile introduction and send it to the server. The caller passes the
 * current text as the "dataSign" extra. afterCreate reads that extra, wires the listeners and then
 * fills the edit box, which also updates the length counter. Confirm sends the non-empty text as a
 * JSON map through the user-modify API, and a successful reply closes the screen.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.alnoren.meta.databinding.ActUserIntroBinding;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 个人简介
 */
public class UserIntroActivity extends AbsBaseLoadActivity {

    private ActUserIntroBinding mBinding;
    /**
     * Holds the text read from the "dataSign" extra, or null when the caller passed none.
     */
    private String  nick;    //简介内容

    /**
     * 打开当前页
     * @param context
     */
    public static void open(Context context ,String nick){
        // A null context starts nothing; the text travels under the same "dataSign" key that init
        // reads back.
        if(context == null){
            return;
        }
        Intent intent = new Intent(context ,UserIntroActivity.class);
        intent.putExtra("dataSign" ,nick);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater() ,R.layout.act_user_intro ,null ,false );
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("个人简介");
        // init must run before the setText below so that nick holds the extra. initListener must
        // also run before it, so the counter reflects the preset text; for example, a 12-character
        // intro shows "12/30".
        init();
        initListener();

        mBinding.edtContent.setText(nick);
    }

    private void init() {
        nick = getIntent().getStringExtra("dataSign");
    }

    private  void initListener(){
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is rebuilt from the current Editable length after every change and
                // shown against the fixed figure 30.
                mBinding.tvLimit.setText(s.length() + "/30");
            }
        });

        mBinding.btnConfirm.setOnClickListener(view->{
            // TextUtils.isEmpty checks only the length, so text made of spaces passes and is sent
            // as it is.
            if(TextUtils.isEmpty(mBinding.edtContent.getText())){
                ToastUtil.show(this ,"请填写简介");
                return;
            }

            modify(mBinding.edtContent.getText().toString());
        });
    }

    /**
     * 用户修改（只用更改修改参数即可）
     * @param BrifyIntroduceStr
     */
    private void modify(String BrifyIntroduceStr){
        Map<String, Object> map = new HashMap<>();
        // Only the introduce key is sent, so the request changes this one profile field; the map
        // is serialised to a JSON string for userModify.
        map.put("introduce", BrifyIntroduceStr);
        Call<BaseResponseModel<IsSuccessModes>> call= RetrofitUtils.createApi(UserApiServer.class).userModify(StringUtils.getJsonToString(map));
        // The dialog shown here is hidden again in the callback's onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ToastUtil.show(UserIntroActivity.this ,"保存成功");
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


}
