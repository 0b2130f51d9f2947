/*
 * Shows a paged list of one user's social posts and lets the viewer like, delete and comment on
 * them. getInstance puts the user id in the arguments, and afterCreate reads it back, posts the
 * root view over EventBus and starts the first load through mRefreshHelper, which leads to
 * getListRequest. Taps on a row's like or delete child go to like or showDeleteDialog. Comment
 * actions arrive as EventBus events in refresh, which opens comment dialogs whose updated post
 * comes back through refreshComment. The adapter field is built in getListAdapter, and every
 * click, like, delete and comment path reads it.
 */
package com.alnoren.merchant.module.user;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.social.SocialDetailActivity;
import com.alnoren.merchant.module.social.adapter.SocialAdapter;
import com.alnoren.merchant.module.social.api.SocialApiServer;
import com.alnoren.merchant.module.social.bean.SocialDetailBean;
import com.alnoren.merchant.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.merchant.module.social.dialog.SocialCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserKolSocialFragment extends AbsRefreshListFragment {
    /**
     * Created in getListAdapter; the click listeners, request callbacks and refreshComment all
     * read and mutate its data list.
     */
    private SocialAdapter mAdapter;
    /**
     * Keeps the most recent comment dialog so handleWindowChange can close it when the keyboard
     * goes away.
     */
    private SocialCommentDialog commentDialog;

    /**
     * Read from the arguments in afterCreate and sent with every page request as the list filter.
     */
    private String userId;

    //userId
    public static UserKolSocialFragment getInstance(String userId) {
        UserKolSocialFragment fragment = new UserKolSocialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Hands the fragment's root view to any EventBus subscriber under tag "fragment_init" with
        // int 2, before any data is requested.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mRefreshBinding.getRoot()).setValueInt(2));

        // getArguments() is dereferenced directly, so the fragment must be created through
        // getInstance.
        userId = getArguments().getString("dataSign");

        initRefreshHelper(500);

        // Pull-down refresh and the list's own nested scrolling are both switched off, leaving
        // scrolling to the host view.
        mRefreshBinding.refreshLayout.setEnableRefresh(false);
        mRefreshBinding.rv.setNestedScrollingEnabled(false);

        // Starts the first page load; later pages follow through the refresh helper.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new SocialAdapter(list, "person");
        // A row tap opens the post's detail screen by id; a null item is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            SocialDetailActivity.open(mActivity, bean.getId());
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.ll_like) {//点赞
                // If SPUtilHelper.isLogin(false) reports no login, the like tap is dropped and no
                // request is made.
                if (!SPUtilHelper.isLogin(false)) {
                    return;
                }
                like(bean, position);
            } else if (viewId == R.id.tv_delete) {
                // Deleting always goes through a confirmation dialog first.
                showDeleteDialog(bean.getId(), position);
            }
        });

        return mAdapter;
    }

    @Override
    public void getListRequest(int newPageNo, int newPageSize, boolean isShowDialog) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", newPageNo);
        map.put("pageSize", newPageSize);
        map.put("userId", userId);

        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SucMessage) {
                // A null payload skips setData, so the list shown stays as it was.
                if (data == null) {
                    return;
                }
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * One endpoint serves both like and unlike and receives only the post id; after success the
     * local bean is flipped according to its pointFlag before the call. Example: flag "0", count 4
     * becomes flag "1", count 5, with the current user appended to pointList; flag "1", count 5
     * becomes "0", count 4, with every entry holding the current user's id removed.
     */
    private void like(SocialDetailBean bean, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", bean.getId());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                if(bean.getPointFlag().equals("0")){//点赞
                    bean.setPointFlag("1");
                    bean.setPointCount(bean.getPointCount()+1);
                    SocialDetailBean.SocialUserInfoBean mBean = new SocialDetailBean.SocialUserInfoBean();
                    mBean.setUserId(SPUtilHelper.getUserId());
                    mBean.setUserName(SPUtilHelper.getUserName());
                    // The liker list is created on demand when the post had none.
                    if (bean.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> pointList = new ArrayList<>();
                        pointList.add(mBean);
                        bean.setPointList(pointList);
                    } else {
                        bean.getPointList().add(mBean);
                    }
                }else {//取消点赞
                    bean.setPointFlag("0");
                    bean.setPointCount(bean.getPointCount()-1);

                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the list.
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = bean.getPointList().iterator();
                    while (iterator.hasNext()) {
                        SocialDetailBean.SocialUserInfoBean pointBean = iterator.next();
                        if (pointBean.getUserId().equals(SPUtilHelper.getUserId())){
                            iterator.remove();
                        }
                    }
                }

                // Only the tapped row is redrawn, at the position captured when it was tapped.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 显示删除对话框
     *
     * @param postId
     * @param position
     */
    private void showDeleteDialog(String postId, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_delete, null);
        Dialog storeCancelDialog = new Dialog(mActivity, R.style.TipsDialog);//dialog样式
        storeCancelDialog.setContentView(view);
        View tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            delete(postId, position);
            storeCancelDialog.dismiss();
        });
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> storeCancelDialog.dismiss());
        // The dialog window is stretched to the full screen with its content centered.
        storeCancelDialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT
                , ViewGroup.LayoutParams.FILL_PARENT);
        storeCancelDialog.getWindow().setGravity(Gravity.CENTER);
        storeCancelDialog.show();
    }

    /**
     * 删除
     *
     * @param postId
     * @param position
     */
    private void delete(String postId, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", postId);

        // The post id goes both as a direct argument and as "id" in the JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(postId, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Removes the row at the position captured when the dialog was opened, then
                // redraws the whole list.
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The dialog performs the removal itself; this fragment only shows and hides the loading
     * indicator and swaps in the updated post it returns.
     */
    private void showCommentDeleteDialog(String postId, String commentId) {
        SocialCommentDeleteDialog socialCommentDeleteDialog = new SocialCommentDeleteDialog(mActivity);
        socialCommentDeleteDialog.show(postId, commentId, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean bean) {
                refreshComment(bean);
            }
        });
    }

    /**
     * The dialog is kept in commentDialog and is given the adapter, the list and the tapped view
     * and position, so it can work against the visible row.
     */
    private void showCommentDialog(String postId, String commentId, String hintStr, View view, int position) {
        commentDialog = new SocialCommentDialog(mActivity, postId, commentId, hintStr, new SocialCommentDialog.SocialCommentInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean bean) {
                refreshComment(bean);
            }
        });
        commentDialog.show(mAdapter, mRefreshBinding.rv, view, position);
    }

    /**
     * Scans the list for the post whose id matches the returned bean, replaces it in place and
     * redraws only that row, stopping at the first match. For example, a match at index 2 triggers
     * set(2, bean) and notifyItemChanged(2); with no match nothing changes.
     */
    private void refreshComment(SocialDetailBean bean) {
        int index = 0;
        for (SocialDetailBean detailBean : mAdapter.getData()) {
            if (detailBean.getId().equals(bean.getId())) {
                mAdapter.getData().set(index, bean);
                mAdapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    // 软键盘收起时关闭评论框，并移除底部占位项
    private void handleWindowChange() {
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Log.i("display  ", "top = " + rect.top);

        Log.i("display  ", "bottom = " + rect.bottom);

        // Fraction of the window still visible. For example, 1800 of 2000 pixels gives 0.9, above
        // 0.8, so the keyboard counts as closed; 1100 of 2000 gives 0.55 and nothing happens.
        float per = (float) (rect.bottom - rect.top) / mActivity.getWindow().getDecorView().getHeight();

        if (per > 0.8) {
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();

                // This lookup relies on the list holding at least one item while the dialog is
                // showing.
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).isBottomEmptyView()) {
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reacts to only two tags, both ending in "listperson"; all other tags are ignored.
     */
    @Subscribe
    public void refresh(EventBean event) {
        if (event.getTag().equals("social_comment_listperson")) {
            String postId = event.getValue1();
            String commentId = event.getValue2();
            String hintStr;
            // An empty commentId means a top-level comment with the default hint. Otherwise the
            // hint is the reply prefix, then value3, then ":". For example, value3 "abc" gives the
            // prefix followed by "abc:".
            if (TextUtils.isEmpty(commentId)) {
                hintStr = getString(R.string.social_detail_comment_hint);
            } else {
                hintStr = getString(R.string.social_comment_re) + event.getValue3() + ":";
            }
            showCommentDialog(postId, commentId, hintStr, event.getView(), event.getValueInt());
        } else if (event.getTag().equals("social_comment_delete_listperson")) {
            showCommentDeleteDialog(event.getValue1(), event.getValue2());
        }
    }
}
