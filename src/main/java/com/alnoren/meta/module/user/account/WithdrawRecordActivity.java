/*
 * Shows the user's withdrawal history as a paged list. getListRequest fetches one page by number
 * and size and passes its rows to mRefreshHelper together with an empty-state text and image.
 * getListAdapter wraps a given list in a WithdrawRecordAdapter, and afterCreate sets the title,
 * sets up the helper with 20 and starts the first refresh.
 */
package com.alnoren.meta.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.account.adapter.WithdrawRecordAdapter;
import com.alnoren.meta.module.user.account.bean.WithdrawRecordBean;
import com.alnoren.meta.module.user.api.UserApiServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WithdrawRecordActivity extends AbsRefreshListActivity {
    public static void open(Context mContext) {
        if (null == mContext)
            return;
        Intent intent = new Intent(mContext, WithdrawRecordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        return new WithdrawRecordAdapter(list);
    }

    /**
     * Page number and size are sent as strings in the JSON body, and each call shows the loading
     * dialog until it finishes.
     */
    @Override
    public void getListRequest(int pageNum, int pageSize, boolean canShowProgress) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNum", pageNum + "");
        requestParams.put("pageSize", pageSize + "");
        Call<BaseResponseModel<ResponseInListModel<WithdrawRecordBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getWithdrawRecord(StringUtils.getJsonToString(requestParams));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<WithdrawRecordBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<WithdrawRecordBean> data, String SucMsg) {
                // Passes this page's rows along with the text and image to show when there are
                // none.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("提现记录");
        // The helper has to be set up here before mRefreshHelper is used on the next line.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }
}
