/*
 * Shows a notice text for a work, using the note passed in its arguments or, when that is absent,
 * a value fetched from the server's system parameters. onCreateView inflates the binding, runs
 * init to read the note, then either sets it directly or calls getConfig. getConfig shows a
 * loading dialog, sends an asynchronous request, and fills the same text view on success.
 */
package com.alnoren.meta.module.home_n.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.FrgHomeObjectNoteBinding;

import java.util.HashMap;

import retrofit2.Call;

/**
 * @description HomeObjectNoteFrg 作品须知frg
 */
public class HomeObjectNoteFrg extends BaseLazyFragment {

    private FrgHomeObjectNoteBinding mBinding;
    private String note;

    public static HomeObjectNoteFrg getInstance(String note) {
        HomeObjectNoteFrg homeObjectNoteFrg = new HomeObjectNoteFrg();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", note);
        homeObjectNoteFrg.setArguments(bundle);
        return homeObjectNoteFrg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(this.mActivity.getLayoutInflater(), R.layout.frg_home_object_note, null, false);
        init();
        // TextUtils.isEmpty treats both a missing argument (null) and an empty string as absent,
        // so either one triggers the remote fetch.
        if (TextUtils.isEmpty(note)) {
            getConfig();
        } else {
            mBinding.tvNote.setText(note);
        }
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    // 构建所需的数据
    private void init() {
        note = getArguments().getString("dataSign");
    }

    // 远程获取系统变量
    private void getConfig() {
        // The request carries no fields; the empty map is turned into a string by
        // StringUtils.getJsonToString.
        HashMap<String, String> baseMap = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(baseMap));
        // The loading dialog opened above is closed in onFinish, not in onSuccess, so the early
        // return on null data does not skip that step.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMsg) {
                // A null payload leaves the note view as inflated instead of calling a getter on
                // null.
                if (data == null) {
                    return;
                }
                // Of the returned configuration, only getCollection_period_buy_note is used.
                mBinding.tvNote.setText(data.getCollection_period_buy_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
