/*
 * Shows a paged list of posts filtered by a reference type passed in the dataSign extra, under a
 * title passed in dataSign2. The base refresh-list activity drives paging: afterCreate reads both
 * extras, sets up the helper with 20 as its argument and starts the first refresh, and each page
 * is requested through getListRequest. Tapping a post opens its detail screen; the like, follow
 * and delete buttons in a row call the server and, on success, update the loaded beans in place
 * and redraw the list.
 */
package com.alnoren.merchant.module.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.social.adapter.SocialAdapter;
import com.alnoren.merchant.module.social.api.SocialApiServer;
import com.alnoren.merchant.module.social.bean.SocialDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

/**
 * 社区-引用页面（引用藏品/引用藏品包/引用挑战）
 */
public class SocialQuoteActivity extends AbsRefreshListActivity {

    /**
     * Reference type sent as refType with every page request; it is set in afterCreate before the
     * first refresh.
     */
    private String type;
    private String name;
    /**
     * Replaced whenever the base class asks for a new adapter; like, follow and delete all read
     * and redraw the rows through it.
     */
    private SocialAdapter mAdapter;

    /**
     * Puts the type under dataSign and the page title under dataSign2; a null context does
     * nothing.
     */
    public static void open(Context context, String type, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SocialQuoteActivity.class);
        intent.putExtra("dataSign", type);
        intent.putExtra("dataSign2", name);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List dataList) {
        mAdapter = new SocialAdapter(dataList, "social_quote");
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            // A position with no bean is ignored.
            if (bean == null) return;
            SocialDetailActivity.open(this, bean.getId());
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            // Dispatches on the id of the tapped child view; taps on other child views do nothing.
            int id = view.getId();
            if (id == R.id.ll_like) {
                like(bean, position);
            } else if (id == R.id.ll_follow) {
                follow(bean, position);
            } else if (id == R.id.tv_delete) {
                showDeleteDialog(bean.getId(), position);
            }
        });
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        // Only refType and the page numbers are sent; no user or keyword filter is included.
        map.put("refType", type);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).
                getSocialPage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SuccessMsg) {

                if (data == null) return;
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
        type = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        setActTitle(name);
        // The helper must be initialized before onDefaultMRefresh, which starts loading the first
        // page.
        initRefreshHelper(20);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    /**
     * Toggles the current user's like on a post, and on success mirrors the toggle in the local
     * bean.
     */
    private void like(SocialDetailBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("postId", bean.getId());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {

                // Example: flag "0" with count 5 becomes flag "1" with count 6, and the current
                // user is appended to the liker list, which is created if null; flag "1" with
                // count 6 goes back to "0" with count 5, and every liker entry with the current
                // user id is removed.
                if (bean.getPointFlag().equals("0")) {
                    bean.setPointFlag("1");
                    bean.setPointCount(bean.getPointCount() + 1);
                    SocialDetailBean.SocialUserInfoBean userInfoBean = new SocialDetailBean.SocialUserInfoBean();
                    userInfoBean.setUserId(SPUtilHelper.getUserId());
                    userInfoBean.setUserName(SPUtilHelper.getUserName());
                    if (bean.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> list = new ArrayList<>();
                        list.add(userInfoBean);
                        bean.setPointList(list);
                    } else {
                        bean.getPointList().add(userInfoBean);
                    }
                } else {
                    bean.setPointFlag("0");
                    bean.setPointCount(bean.getPointCount() - 1);
                    // A null liker list is replaced by an empty iterator, so the removal loop runs
                    // zero times.
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = bean.getPointList() == null ? new ArrayList<SocialDetailBean.SocialUserInfoBean>().iterator() : bean.getPointList().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getUserId().equals(SPUtilHelper.getUserId())) {
                            iterator.remove();
                        }
                    }
                }
                // Only this row changes, so only its position is redrawn.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Toggles following the author of the tapped post; the server result is used only as a success
     * signal.
     */
    private void follow(SocialDetailBean bean, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("toUser", bean.getUserId());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {

                // Every loaded post by the same author has its relation flag flipped, so all of
                // that author's rows agree; because several rows can change, the whole list is
                // redrawn.
                for (SocialDetailBean bean1 : mAdapter.getData()) {
                    if (bean1.getUserId().equals(bean.getUserId())) {
                        if (bean1.getRelationFlag().equals("0")) {
                            bean1.setRelationFlag("1");
                        } else {
                            bean1.setRelationFlag("0");
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows a confirmation dialog filling the window; confirm starts the delete and closes the
     * dialog, cancel only closes it.
     */
    private void showDeleteDialog(String id, int position) {
        View dialog_delete = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        final Dialog tips_dialog = new Dialog(this, R.style.TipsDialog);
        tips_dialog.setContentView(dialog_delete);
        dialog_delete.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            delete(id, position);
            tips_dialog.dismiss();
        });
        dialog_delete.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            tips_dialog.dismiss();
        });
        tips_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        tips_dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tips_dialog.show();
    }

    /**
     * Deletes the post on the server. The row whose id matches is removed only after success.
     */
    private void delete(String id, int position) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {
                // Looks the row up by id rather than by the tapped position, so the matching post
                // is removed even if rows shifted while the request ran; the loop stops at the
                // first match.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (id.equals(mAdapter.getData().get(i).getId())) {
                        mAdapter.getData().remove(i);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
