/*
 * Shows one row for each payment type (TYPE_ZFB, TYPE_WX, TYPE_YHK), each filled from
 * getPayWayList and formatted by UserPayWayUtil. Tapping a row opens UserPayWaySetActivity for
 * that type with the code last returned for it. The list is fetched in onResume, so returning from
 * the set screen refreshes both the rows and the codes.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActDealPayWayBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserPayWayBean;
import com.alnoren.meta.module.user.setting.util.UserPayWayUtil;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserPayWayActivity extends AbsBaseLoadActivity {
    private ActDealPayWayBinding mBinding;

    /**
     * Takes a plain Context and passes no extras.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserPayWayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPayWayList();
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_deal_pay_way, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        mBaseBinding.titleView.setMidTitle(R.string.otc_pay_way_title);
        initListener();
    }

    private void initListener() {
        // The lambdas read the code fields at click time, so they pass whatever the latest fetch
        // stored. Before any matching entry arrives, that value is null.
        mBinding.llWx.setOnClickListener(view -> UserPayWaySetActivity.open(this, codeWX, TYPE_WX));
        mBinding.llZfb.setOnClickListener(view -> UserPayWaySetActivity.open(this, codeZfb, TYPE_ZFB));
        mBinding.llBc.setOnClickListener(view -> UserPayWaySetActivity.open(this, codeYhk, TYPE_YHK));
    }

    private void getPayWayList() {

        Map<String, Object> objectMap = new HashMap<>();
        Call<BaseResponseListModel<UserPayWayBean>> callBack = RetrofitUtils.createApi(UserApiServer.class).getPayWayList(StringUtils.getJsonToString(objectMap));
        // Registers the call with the base activity before enqueueing it.
        addCall(callBack);
        showLoadingDialog();

        callBack.enqueue(new BaseResponseListCallBack<UserPayWayBean>(this) {
            @Override
            protected void onSuccess(List<UserPayWayBean> data, String SuccessMsg) {
                // A null or empty list leaves the rows and codes as they were.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                // Each entry updates the row of its own type, and types that match no constant are
                // ignored. If several entries share a type, the last one sets both the text and
                // the code.
                for (UserPayWayBean bean : data) {
                    if (TYPE_ZFB.equals(bean.getType())) {
                        codeZfb = bean.getCode();
                        mBinding.tvZfb.setText(UserPayWayUtil.formatPayWay(bean));
                    } else if (TYPE_WX.equals(bean.getType())) {
                        codeWX = bean.getCode();
                        mBinding.tvWx.setText(UserPayWayUtil.formatPayWay(bean));
                    } else if (TYPE_YHK.equals(bean.getType())) {
                        codeYhk = bean.getCode();
                        mBinding.tvBc.setText(UserPayWayUtil.formatPayWay(bean));
                    }
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Type strings compared against bean.getType() and passed to the set screen. Matching uses
     * exact string equality, so "0" and 0 are different.
     */
    public static final String TYPE_ZFB = "0";
    public static final String TYPE_WX = "1";
    public static final String TYPE_YHK = "2";
    /**
     * One code per type, filled only by getPayWayList.
     */
    private String codeZfb;
    private String codeWX;
    private String codeYhk;
}
