/*
 * Shows a list of follow messages, but no list request is ever made, so the list always shows the
 * empty state. Tapping a child view inside a row sends a follow request for that row's userId
 * through SocialApiServer.doSocialFollow. A loading dialog covers the request. On success the
 * activity starts a new refresh, which again produces an empty list.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialMessageFollowAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialMessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SocialMessageFollowActivity extends AbsRefreshListActivity {


    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, com.alnoren.meta.module.social.SocialMessageFollowActivity.class);

        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List data) {
        SocialMessageFollowAdapter adapter
                = new SocialMessageFollowAdapter(data);

        // This is a child-click listener, so only child views inside the row send a follow
        // request, and a tap on the row itself does nothing here.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {

            SocialMessageBean bean = adapter.getItem(i);
            if (bean == null) {
                return;
            }
            // The row's userId is passed as is, with no check that it is present.
            follow(bean.getUserId());

        });


        return adapter;
    }

    /**
     * page, size and showDialog are all ignored, so paging and the loading dialog never apply to
     * this list.
     */
    @Override
    public void getListRequest(int page, int size, boolean showDialog) {

        // No request is made; the list always shows the empty state
        mRefreshHelper.setData(new ArrayList<>(),
                SocialMessageFollowActivity.this.getString(R.string.std_none), R.mipmap.none_data);


    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle(getString(R.string.social_message_follow_title));

        // The page size is 20, although getListRequest does not use it.
        initRefreshHelper(20);

        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * The request sends the target user under the key toUser, serialized as a JSON string. Unlike
     * the list request, the loading dialog is always shown here.
     */
    private void follow(String userId){

        HashMap<String, Object> params = new HashMap<>();
        params.put("toUser", userId);
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {

                // The refresh calls getListRequest again, which only sets an empty list, so a
                // successful follow does not change what is shown.
                mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            protected void onFinish() {
                disMissLoading();

            }
        });
    }

}
