/*
 * Lets the user search for other users by nickname and follow them from the results. onCreate
 * binds the layout, wires the back, search and cancel controls, then builds a RefreshHelper whose
 * callback supplies the refresh layout, RecyclerView, adapter and data request. Each request goes
 * through getListRequest, which sends pageNum, pageSize and the current nickname. The nickname
 * field is shared state: the search action sets it and cancel clears it. Follow actions call the
 * follow endpoint and then refresh the results.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialUserSearchBinding;
import com.alnoren.meta.module.social.adapter.SocialUserListAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SocialUserSearchActivity extends BaseActivity {
    private ActSocialUserSearchBinding mBinding;
    private RefreshHelper mRefreshHelper;
    //搜索内容
    private String nickname;


    /**
     * Starts this screen; a null context is ignored, so callers need not check for it.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, SocialUserSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initListener and initRefreshHelper run, because both read
        // views from mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_user_search);
        initListener();
        initRefreshHelper();
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        // Pressing the keyboard's search action with an empty box only shows a toast; otherwise
        // the typed text becomes nickname and the list refreshes.
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mBinding.editSearch.getText())) {
                    ToastUtil.show(this,getString(R.string.social_detail_comment_input_hint));
                }else {
                    //搜索数据
                    nickname = mBinding.editSearch.getText().toString();
                    mRefreshHelper.onDefaultMRefresh(true);
                }
            }
            // Returning false leaves the editor action unconsumed, so the system's default
            // handling for it still runs.
            return false;
        });

        // Cancel clears both nickname and the text box before refreshing, so the next request goes
        // out with a null nickname.
        mBinding.tvCancel.setOnClickListener(v->{
            nickname = null;
            mBinding.editSearch.setText(nickname);
            mRefreshHelper.onDefaultMRefresh(true);
        });
    }


    /**
     * 初始刷新数据
     */
    private void initRefreshHelper() {
        // The anonymous callback gives the helper this screen's refresh layout, RecyclerView and
        // adapter, and routes its data requests to getListRequest.
        mRefreshHelper = new RefreshHelper(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List data) {
                SocialUserListAdapter adapter = new SocialUserListAdapter(data);
                // Row taps pass the tapped user's id to SocialKolActivity; a null item at that
                // position is skipped.
                adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                    UserInfoBean item = adapter.getItem(position);
                    if (item == null) {
                        return;
                    }

                    SocialKolActivity.open(SocialUserSearchActivity.this, item.getId());

                });
                // Taps on a child view within a row follow that user, but only after the login
                // check passes; when not logged in the tap does nothing.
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
            public void getListDataRequest(int pageNum, int pageSize, boolean isShowLoadDialog) {
                getListRequest(pageNum, pageSize, isShowLoadDialog);
            }
        });
        mRefreshHelper.init(10);
    }

    /**
     * Builds the query from the paging values the helper passes in, sent as strings: page 2 with
     * size 10 gives pageNum "2" and pageSize "10", plus the current nickname.
     */
    public void getListRequest(int pageNum, int pageSize, boolean isShowLoadDialog) {

        Map<String, Object> map = new HashMap();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        // nickname is null before the first search and after cancel, and it goes into the map as
        // it is.
        map.put("nickname", nickname);
        showLoadingDialog();
        // The loading dialog is opened before the call is built, and onFinish below closes it.
        Call<BaseResponseModel<ResponseInListModel<UserInfoBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getUserSearchPage(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserInfoBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserInfoBean> data, String SuccessTip) {
                // This endpoint wraps the users in a page object, so only data.getList() is passed
                // to the helper.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 关注用户
     *
     * @param toUser 用户
     */
    private void follow(String toUser) {
        Map<String, Object> map = new HashMap<>();
        // The target user's id is sent as JSON under the key toUser.
        map.put("toUser", toUser);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessTip) {
                // The refresh after a follow re-runs the current search, because nickname keeps
                // its value.
                mRefreshHelper.onDefaultMRefresh(true);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
