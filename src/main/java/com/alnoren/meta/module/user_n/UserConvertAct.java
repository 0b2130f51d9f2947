/*
 * Lets the user redeem an airdrop code and view past redemptions. The layout holds two panels, an
 * input panel and a result panel. A successful convert request hides the input panel and shows the
 * result panel, and the continue and fail links switch back while clearing the code. Both requests
 * are registered with addCall, show a loading dialog and close it in onFinish. The record link
 * fetches a single page of up to 500 entries and shows them in a full-screen dialog, or a toast
 * when there are none.
 */
package com.alnoren.meta.module.user_n;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserConvertBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user_n.adapter.UserConvertAdapter;
import com.alnoren.meta.module.user_n.bean.UserConvertBean;
import com.alnoren.meta.module.user_n.bean.UserConvertResultBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 兑换空投
 */
public class UserConvertAct extends AbsBaseLoadActivity {

    /**
     * Holds the views of act_user_convert; it is null until addMainView runs, and every listener
     * and callback reads it.
     */
    private ActUserConvertBinding mBinding;

    /**
     * A null context returns without starting anything.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserConvertAct.class);
        context.startActivity(intent);
    }


    @Override
    public View addMainView() {
        // Inflated with no parent and not attached, so the root returned here is the view the
        // caller must place.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_convert, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("兑换空投");
        // Listeners are wired after the title because they need mBinding, which addMainView has
        // already filled.
        initListener();
    }


    private void initListener() {
        // 兑换
        mBinding.btnConvert.setOnClickListener(v -> {
            // An empty code stops the request and shows the hint label's own text as the toast, so
            // the message always matches the hint the layout displays.
            if (TextUtils.isEmpty(mBinding.edtCode.getText())) {
                ToastUtil.show(this, mBinding.tvCodeHint.getText().toString());
                return;
            }
            convert();
        });

        // 查看
        mBinding.tvCheck.setOnClickListener(v -> {
            // The event carries the tag main_set_current_item with MODULE_MINE as its value, and
            // it is posted before MainActivity is opened and this screen finishes.
            EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
            MainActivity.open(this);
            finish();
        });

        // The go-on and fail links do the same reset: they clear the code, hide the result panel
        // and show the input panel again, which restores the state from before convert.
        mBinding.tvGoOn.setOnClickListener(v -> {
            mBinding.edtCode.setText(null);
            mBinding.llResult.setVisibility(View.GONE);
            mBinding.llConvert.setVisibility(View.VISIBLE);
        });

        mBinding.tvFail.setOnClickListener(v -> {
            mBinding.edtCode.setText(null);
            mBinding.llResult.setVisibility(View.GONE);
            mBinding.llConvert.setVisibility(View.VISIBLE);
        });

        mBinding.tvRecord.setOnClickListener(v -> getRecord());
    }


    private void convert() {
        Map<String, String> params = new HashMap<>();
        // The code is trimmed before it is sent as exchangeNo inside a JSON string, so "  AB12 "
        // goes out as "AB12".
        params.put("exchangeNo", mBinding.edtCode.getText().toString().trim());
        String jsonToString = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<UserConvertResultBean>> call = RetrofitUtils.createApi(UserApiServer.class).doUserConvert(jsonToString);
        // The call is registered with the base activity before the loading dialog appears and
        // before it is enqueued.
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserConvertResultBean>(this) {
            @Override
            protected void onSuccess(UserConvertResultBean data, String SucMsg) {
                // A null result leaves the input panel in place; only onFinish runs to close the
                // loading dialog.
                if (data == null) {
                    return;
                }
                mBinding.llConvert.setVisibility(View.GONE);
                mBinding.llResult.setVisibility(View.VISIBLE);
                // Only the string "1" counts as success. Any other successFlag, including null,
                // takes the failure branch, and the server's reason becomes the hint text.
                if ("1".equals(data.getSuccessFlag())) {
                    mBinding.ivResult.setBackgroundResource(R.mipmap.charge_suc);
                    mBinding.tvResult.setText("兑换成功！");
                    mBinding.tvHint.setText("请在「我的」-「我的藏品」中查看");
                    // The success row and the fail link are toggled opposite each other, so
                    // exactly one of them is visible for each result.
                    mBinding.llSuc.setVisibility(View.VISIBLE);
                    mBinding.tvFail.setVisibility(View.GONE);
                } else {
                    mBinding.ivResult.setBackgroundResource(R.mipmap.charge_fail);
                    mBinding.tvResult.setText("兑换失败！");
                    mBinding.tvHint.setText(data.getReason());
                    mBinding.llSuc.setVisibility(View.GONE);
                    mBinding.tvFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFinish() {
                // Closes the loading dialog that was opened just before enqueue.
                disMissLoading();
            }
        });
    }

    private void getRecord() {
        Map<String, String> params = new HashMap<>();
        // Always requests page 1 with 500 entries, so no more than 500 records are ever shown and
        // later pages are never loaded.
        params.put("pageNum", "1");
        params.put("pageSize", "500");
        String jsonToString = StringUtils.getJsonToString(params);
        Call<BaseResponseModel<ResponseInListModel<UserConvertBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getUserConvertRecordPage(jsonToString);
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserConvertBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserConvertBean> data, String SucMsg) {
                // An empty list gives a toast instead of an empty dialog.
                if (CollectionUtil.isEmpty(data.getList())) {
                    ToastUtil.show(UserConvertAct.this, "您未曾兑换过空投");
                    return;
                }
                showRecordDialog(data.getList());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showRecordDialog(List<UserConvertBean> list) {
        // The dialog layout is inflated with no root and becomes the content of a
        // TipsDialog-styled dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_convert, null);
        Dialog tipsDialog = new Dialog(this, R.style.TipsDialog);
        tipsDialog.setContentView(inflate);
        RecyclerView rv = inflate.findViewById(R.id.rv);
        UserConvertAdapter adapter = new UserConvertAdapter(list);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> tipsDialog.dismiss());
        // The window is sized after setContentView and before show, so the dialog fills the screen
        // both ways.
        tipsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tipsDialog.getWindow().setGravity(Gravity.CENTER);
        tipsDialog.show();
    }
}
