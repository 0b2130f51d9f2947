/*
 * Shows a list of recommended users, with a search shortcut in the title bar. The base
 * refresh-list activity drives loading: afterCreate sets up the refresh helper and starts a
 * refresh, getListRequest fetches the recommend list and passes it to mRefreshHelper, and
 * getListAdapter builds the rows. Tapping a row opens that user's page. Tapping a child view in a
 * row follows the user when logged in, then refreshes the list.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialUserListAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SocialUserListActivity extends AbsRefreshListActivity {
    /**
     * Starts this screen; a null context is ignored, so callers need not check for it.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SocialUserListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        SocialUserListAdapter adapter = new SocialUserListAdapter(list);
        // Row taps pass the tapped user's id to SocialKolActivity; a null item at that position is
        // skipped.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            UserInfoBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            SocialKolActivity.open(SocialUserListActivity.this, item.getId());
        });
        // Taps on a child view within a row follow that user, but only after the login check
        // passes; when not logged in the tap does nothing.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            UserInfoBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }

            boolean isLogin = SPUtilHelper.isLogin(false);
            if (!isLogin) {
                return;
            }
            follow(item.getId());
        });
        return adapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isShowLoadDialog) {
        Map map = new HashMap();
        Call<BaseResponseListModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserRecommendList(StringUtils.getJsonToString(map));
        addCall(call);
        // The loading dialog shown here is closed again in onFinish of the same callback.
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserInfoBean>(this) {
            @Override
            protected void onSuccess(List<UserInfoBean> data, String SuccessTip) {
                mRefreshHelper.setData(data, getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("用户列表");
        setActRightImg(R.mipmap.serch);
        // initRefreshHelper must run before mRefreshHelper is used on the next line.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
        // Load-more stays off because the recommend request carries no page number to advance.
        mRefreshBinding.refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void topTitleViewRightClick() {
        // This handles taps on the right-hand title image set in afterCreate.
        SocialUserSearchActivity.open(this);
    }

    /**
     * 关注用户
     *
     * @param toUser 用户
     */
    private void follow(String toUser) {
        // The target user's id is sent as JSON under the key toUser.
        Map<String, Object> map = new HashMap<>();
        map.put("toUser", toUser);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessTip) {
                // After a successful follow the whole list is fetched again rather than the tapped
                // row being updated in place.
                mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
