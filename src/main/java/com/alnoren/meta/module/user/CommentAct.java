/*
 * Shows a paged list of the user's comments, loaded from the user API, where tapping a row or one
 * of its child views opens the detail page of the commented post. afterCreate sets the title, sets
 * up the refresh helper with a page size of 20 and starts the first refresh. getListRequest sends
 * pageNum and pageSize, shows a loading dialog while the call runs, and passes the returned list
 * to mRefreshHelper.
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
import com.alnoren.meta.module.social.SocialDetailActivity;
import com.alnoren.meta.module.user.adapter.CommentAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.CommentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 评论
 */
public class CommentAct extends AbsRefreshListActivity {

    /**
     * Returns without doing anything when context is null, so callers need no null check.
     */
    public static void open(final Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, CommentAct.class));
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List data) {
        final CommentAdapter adapter = new CommentAdapter(data);
        // Row taps and child-view taps do the same thing: open the post detail for the clicked
        // item's post id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SocialDetailActivity.open(CommentAct.this, adapter.getItem(position).getPostId());
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            SocialDetailActivity.open(CommentAct.this, adapter.getItem(position).getPostId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(final int pageIndex, int limit, boolean isRefresh) {
        Map map = new HashMap();
        // pageNum and pageSize go in as strings, and the whole map is serialized by
        // StringUtils.getJsonToString into the one argument of the comment call.
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", limit + "");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<CommentBean>>> call = RetrofitUtils.createApi(UserApiServer.class).comment(StringUtils.getJsonToString(map));
        // The call is handed to the activity through addCall before it is enqueued.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<CommentBean>>(CommentAct.this) {
            @Override
            protected void onSuccess(ResponseInListModel<CommentBean> data, String s) {
                // The list is passed with the std_none text and none_data image for the helper to
                // show when there are no rows.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // Closes the loading dialog opened just before the request.
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("评论");
        // The page size of 20 set here is the helper's setting for paging.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

}
