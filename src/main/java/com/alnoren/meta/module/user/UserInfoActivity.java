/*
 * Runs the edit-profile screen that shows the avatar, nickname and the last six characters of the
 * user id. The profile is fetched again on every resume, so changes made in the nickname and intro
 * screens appear on return. A new avatar goes through a chain of steps: ImageSelectActivity
 * returns a file under request code 100, uploadPic sends it through OSSHelper, modify saves the
 * returned URL as the user's photo, and a fresh getUser_2 redraws the screen. The loading dialog
 * opened in uploadPic stays up until modify finishes or the upload reports an error.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.activitys.ImageSelectActivity;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserInfoBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 编辑资料
 */
public class UserInfoActivity extends AbsBaseLoadActivity {
    private ActUserInfoBinding mBinding;
    /**
     * Null until the first profile response; until then the nickname and intro rows ignore taps.
     */
    private UserInfoBean mBean;

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_info, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle bundle) {
        setActTitle("我");
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUser_2();
    }

    private void initListener() {
        //头像
        mBinding.llAvatar.setOnClickListener(v -> ImageSelectActivity.launch(this, 100));
        //昵称
        mBinding.llNickName.setOnClickListener(v -> {
            if (mBean != null) {
                // The current nickname is passed to the nickname screen.
                UserNickActivity.open(this, mBean.getNickname());
            }
        });
        //简介
        mBinding.llInfo.setOnClickListener(v -> {
            if (mBean != null) {
                // The current introduction is passed to the intro screen.
                UserIntroActivity.open(this, mBean.getIntroduce());
            }
        });
    }

    //获取个人信息
    private void getUser_2() {
        // The map is empty, yet it is still serialized and sent as the request body.
        Map<String, Object> map = new HashMap<>();
        Call<BaseResponseModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserInfo(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserInfoBean>(this) {
            @Override
            protected void onSuccess(UserInfoBean data, String msg) {
                if (data == null) {
                    return;
                }
                // mBean is kept so the nickname and intro rows can pass its current values on.
                mBean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(UserInfoBean data) {
        ImgUtils.loadLogo(this, data.getPhoto(), mBinding.ivAvatar);
        mBinding.tvNickname.setText(data.getNickname());
        // Only the last six characters of the id are shown; for example "1234567890" displays as
        // "567890".
        mBinding.tvId.setText(data.getId().substring(data.getId().length() - 6));
    }


    //上传图片
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection or a missing result intent ends here with no upload.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 100) {
            // The picker returns the chosen file under the "imgSelect" extra.
            String fileName = data.getStringExtra("imgSelect");
            uploadPic(fileName);
        }
    }

    //上传图片
    private void uploadPic(String fileName) {
        List<String> list = new ArrayList<>();
        list.add(fileName);
        // onChange collects the uploaded URLs; only one file is sent, so onSuccess uses the first
        // entry.
        List<String> allUrl = new ArrayList<>();
        showLoadingDialog();
        new OSSHelper(this).upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int position, String url) {
                allUrl.add(url);
            }

            @Override
            public void onSuccess() {
                modify(allUrl.get(0));
            }

            @Override
            public void onError(String error) {
                // On upload failure the dialog closes and the profile is left unchanged.
                disMissLoading();
            }
        });
    }

    //修改头像
    private void modify(String imgUrl) {
        Map<String, Object> map = new HashMap<>();
        // The stored user id identifies the account, and only the photo field is sent for change.
        map.put("id", SPUtilHelper.getUserId());
        map.put("photo", imgUrl);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).userEdit(StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String msg) {
                // The profile is reloaded after a successful edit so the new avatar is shown; the
                // dialog from uploadPic is closed in onFinish.
                getUser_2();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }



}
