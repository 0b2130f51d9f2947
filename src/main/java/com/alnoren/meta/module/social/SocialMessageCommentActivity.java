/*
 * Shows a list of comment messages, one page at a time, and opens the related post when a row is
 * tapped. afterCreate sets the title, sets up mRefreshHelper and starts a refresh. getListRequest
 * builds the page request and sends it with SocialApiServer.getSocialMessagePage. On success the
 * page list goes to mRefreshHelper.setData, which fills the adapter built in getListAdapter. The
 * loading dialog appears only when showDialog is true and is dismissed in onFinish.
 */
package com.alnoren.meta.module.social;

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
import com.alnoren.meta.module.social.adapter.SocialMessageCommentAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialMessageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SocialMessageCommentActivity extends AbsRefreshListActivity {

    /**
     * A null context makes this return without doing anything, so callers need no null check of
     * their own.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, com.alnoren.meta.module.social.SocialMessageCommentActivity.class);

        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List data) {
        SocialMessageCommentAdapter adapter
                = new SocialMessageCommentAdapter(data);

        // The row position is looked up in the adapter, and a null item is skipped before its post
        // id is read.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            SocialMessageBean bean = adapter.getItem(i);
            if (bean == null) {
                return;
            }

            // The detail screen gets only the post id, so the bean must carry a post id for the
            // tap to lead anywhere.
            SocialDetailActivity.open(this, bean.getPostId());

        });


        return adapter;
    }

    @Override
    public void getListRequest(int page, int size, boolean showDialog) {

        // Both values are sent as strings, for example page 2 with size 20 gives pageNum "2" and
        // pageSize "20". The map is serialized into one JSON string for the request.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", size + "");
        Call<BaseResponseModel<ResponseInListModel<SocialMessageBean>>> call =
                RetrofitUtils.createApi(SocialApiServer.class).getSocialMessagePage(StringUtils.getJsonToString(params));
        // The call is handed to the base class before it is enqueued.
        addCall(call);
        if (showDialog) {
            showLoadingDialog();
        }
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialMessageBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<SocialMessageBean> data, String SucMessage) {

                // The page's list is passed along with the empty-state text and image.
                mRefreshHelper.setData(data.getList(),
                        SocialMessageCommentActivity.this.getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                // This runs whether or not the dialog was shown, so it must not depend on
                // showDialog.
                disMissLoading();

            }
        });

    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle(getString(R.string.social_message_comment_title));

        // Page size 20; the first page loads on opening, as in the follow and point lists.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }
}
