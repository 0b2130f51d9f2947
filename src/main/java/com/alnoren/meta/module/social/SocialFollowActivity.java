/*
 * Shows a paged, pull-to-refresh list of the users one user follows, and lets the viewer act on an
 * entry. open() passes the user id as the "dataSign" extra, init() reads it into userId before the
 * first load, and getListRequest() sends it with every page request. Tapping a row opens
 * SocialKolActivity for that entry. Tapping a child view goes through a confirmation dialog to the
 * follow call, and a successful follow reloads the whole list.
 */
package com.alnoren.meta.module.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialFollowAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialFollowBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 关注的用户列表
 */
public class SocialFollowActivity extends AbsRefreshListActivity {

    /**
     * Id of the user whose follow list is shown. It is set once in init() from the launch intent
     * and sent as the "userId" parameter of each page request.
     */
    private String userId;

    /**
     * Does nothing when no context is given. The extra key "dataSign" must match the one read in
     * init().
     */
    public static void open(Context mContext, String userId) {
        if (mContext == null) return;
        Intent intent = new Intent(mContext, SocialFollowActivity.class);
        intent.putExtra("dataSign", userId);
        mContext.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List mData) {
        SocialFollowAdapter adapter = new SocialFollowAdapter(mData);
        // Row taps open the profile with the id from the nested user info. Child-view taps below
        // use the bean's toUser value as the target of the follow call.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SocialFollowBean bean = adapter.getItem(position);
            // A position with no item makes the tap a no-op.
            if (bean == null) return;
            SocialKolActivity.open(SocialFollowActivity.this, bean.getToUserInfo().getId());
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            SocialFollowBean bean = adapter.getItem(position);
            if (bean == null) return;
            showFollowDialog(bean.getToUser());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int mPageNum, int mPageSize, boolean showDialog) {
        // The paging values are sent as strings inside one JSON body built from this map.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", mPageNum + "");
        params.put("pageSize", mPageSize + "");
        params.put("userId", userId);
        Call<BaseResponseModel<ResponseInListModel<SocialFollowBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialFollowPage(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialFollowBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialFollowBean> data, String sussMsg) {
                // The page's list is handed to the refresh helper along with the text and image to
                // show when there is nothing to list.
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
        // init() must run first, because the load started by onDefaultMRefresh reads userId. The
        // helper is created with a page size of 20 before it is used.
        init();
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        userId = getIntent().getStringExtra("dataSign");
        // The title depends on whose list this is. The own-list title is used when the id matches
        // the logged-in user's stored id, and a third-person title otherwise.
        if (SPUtilHelper.getUserId().equals(userId)) {
            setActTitle(getString(R.string.social_follow_title));
        } else {
            setActTitle("Ta的关注");
        }
    }


    /**
     * Builds a full-window confirmation dialog. Only the confirm button starts the follow call,
     * and both buttons dismiss the dialog.
     */
    private void showFollowDialog(final String fridenId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_relation_follow, null);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener((View vv) -> {
            follow(fridenId);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener((View vv) -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sends the chosen entry's toUser value as "toUser" to the same endpoint the feed screen uses
     * for follow and unfollow.
     */
    private void follow(String toUser) {
        HashMap<String, String> params = new HashMap<>();
        params.put("toUser", toUser);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String sussMsg) {
                // On success the list is reloaded, not patched, so each row's state comes from the
                // server.
                mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
