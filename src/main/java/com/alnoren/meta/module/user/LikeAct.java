/*
 * Shows a paged, refreshable list of LikeBean items fetched from the user API. afterCreate sets
 * the title, sets up the refresh helper with the value 20 and forces a first refresh.
 * getListRequest fetches one page at a time. Each successful page is handed to the refresh helper
 * together with the empty-state text and image, and getListAdapter wraps the rows in a
 * LikeAdapter.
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
import com.alnoren.meta.module.user.adapter.LikeAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.LikeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LikeAct extends AbsRefreshListActivity {

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LikeAct.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        return new LikeAdapter(list);
    }

    @Override
    public void getListRequest(int pageIndex, int pageSize, boolean isRefresh) {

        // Both paging values are turned into strings before being serialized to JSON, so page 1 of
        // size 20 is sent as pageNum "1" and pageSize "20".
        Map map = new HashMap();
        map.put("pageNum", "" + pageIndex);
        map.put("pageSize", "" + pageSize);

        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<LikeBean>>> bannerHomeAct = RetrofitUtils.createApi(UserApiServer.class).like(StringUtils.getJsonToString(map));
        addCall(bannerHomeAct);
        bannerHomeAct.enqueue(new BaseResponseModelCallBack<ResponseInListModel<LikeBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<LikeBean> data, String msg) {
                // The helper gets the rows plus the empty-state text and image, so an empty page
                // still reaches it.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Closes the loading dialog that was opened just before this request was enqueued.
                disMissLoading();
            }

        });

    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("点赞");
        initRefreshHelper(20);
        // This comes after initRefreshHelper, so the helper that is refreshed here has already
        // been set up.
        mRefreshHelper.onDefaultMRefresh(true);
    }

}
