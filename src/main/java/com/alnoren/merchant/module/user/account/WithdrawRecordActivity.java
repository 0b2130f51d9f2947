/*
 * Shows the user's withdrawal records as a paged, refreshable list driven by the
 * AbsRefreshListActivity base. afterCreate sets the title and a page size of 20, then starts a
 * refresh. The base calls getListRequest with a page number and limit, and each response goes to
 * mRefreshHelper. WithdrawRecordAdapter renders the rows.
 */
package com.alnoren.merchant.module.user.account;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.user.account.adapter.WithdrawRecordAdapter;
import com.alnoren.merchant.module.user.account.bean.WithdrawRecordBean;
import com.alnoren.merchant.module.user.api.UserApiServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class WithdrawRecordActivity extends AbsRefreshListActivity {

    public static void open(Context context) {
        if (context == null) return;
        Intent starter = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        return new WithdrawRecordAdapter(list);
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("提现记录");
        initRefreshHelper(20);
        // Starts the first load; rows then arrive through getListRequest.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public void getListRequest(int start, int limit, boolean isRefreshOrLoadMore) {
        Map<String, Object> objectMap = new HashMap<>();
        // Page number and size go into the JSON body as strings, not numbers.
        objectMap.put("pageNum", start+"");
        objectMap.put("pageSize", limit+"");

        Call<BaseResponseModel<ResponseInListModel<WithdrawRecordBean>>> call = RetrofitUtils.createApi(UserApiServer.class)
                .getWithdrawRecord(StringUtils.getJsonToString(objectMap));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<WithdrawRecordBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<WithdrawRecordBean> data, String SucMsg) {
                // Each page is handed over together with the empty-state text and image the helper
                // is given to use.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
