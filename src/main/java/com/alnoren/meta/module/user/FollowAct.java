/*
 * Shows a paged list of the accounts the user follows, loaded from the user API's attention call
 * and shown through AttentionAdapter, with no click handling. afterCreate sets the title, sets up
 * the refresh helper with a page size of 20 and starts the first refresh. getListRequest sends
 * pageNum and pageSize, shows a loading dialog during the call, and passes the returned list to
 * mRefreshHelper.
 */
package com.alnoren.meta.module.user;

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
import com.alnoren.meta.module.user.adapter.AttentionAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.AttentionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 关注
 */
public class FollowAct extends AbsRefreshListActivity {

    /**
     * Returns without doing anything when context is null.
     */
    public static void open(final Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, FollowAct.class));
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List data) {
        return new AttentionAdapter(data);
    }

    @Override
    public void getListRequest(final int pageIndex, int limit, boolean isRefresh) {
        Map map = new HashMap();
        // Both paging values are turned into strings and serialized into the single string
        // argument of the attention call.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", limit + "");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<AttentionBean>>> call = RetrofitUtils.createApi(UserApiServer.class).attention(StringUtils.getJsonToString(map));
        // The call is registered with the activity through addCall before it is enqueued.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<AttentionBean>>(FollowAct.this) {
            @Override
            protected void onSuccess(ResponseInListModel<AttentionBean> data, String s) {
                // The std_none text and none_data image go to the helper for the empty-list case.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Closes the loading dialog shown before the request.
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("关注");
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

}
