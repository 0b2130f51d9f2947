/*
 * Shows one user's social posts as a paged list and lets the viewer open a post, toggle a like,
 * delete a post, and write or delete comments. afterCreate reads the user id from the arguments
 * and starts loading. getListRequest fetches each page, and getListAdapter builds the
 * SocialAdapter that holds the rows. Likes and deletes change the adapter's list in place once the
 * server answers, without reloading the page. Comment actions arrive as EventBus events in
 * refresh, which opens a comment or comment-delete dialog; on success the updated post is swapped
 * into the list by refreshComment.
 */
package com.alnoren.meta.module.user;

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
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.SocialDetailActivity;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.meta.module.social.dialog.SocialCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 用户社区 Fragment
 */
public class UserKolSocialFragment extends AbsRefreshListFragment {
    /**
     * Created in getListAdapter. like, delete, refreshComment and handleWindowChange all change
     * its data list directly, so they depend on getListAdapter having run first.
     */
    private SocialAdapter mAdapter;//社区 Adapter
    /**
     * Kept as a field so handleWindowChange can dismiss the open comment dialog; each
     * showCommentDialog call replaces it.
     */
    private SocialCommentDialog commentDialog;//评论弹窗
    /**
     * Read from the "dataSign" argument in afterCreate and sent as the userId filter on every page
     * request.
     */
    private String userId;

    /**
     * 获取实例
     */
    public static UserKolSocialFragment getInstance(String uid) {
        // The user id is stored under "dataSign", which afterCreate reads back. The fragment must
        // be built here, because afterCreate calls getString on getArguments() directly.
        UserKolSocialFragment fragment = new UserKolSocialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posts this page's root view, tagged "fragment_init" and carrying the value 2, to
        // EventBus subscribers before the list is set up.
        EventBus.getDefault().post(new EventBean().setTag("fragment_init").setView(mRefreshBinding.getRoot()).setValueInt(2));
        userId = getArguments().getString("dataSign");
        initRefreshHelper(500);
        // Pull-to-refresh is turned off and nested scrolling is disabled on the RecyclerView.
        mRefreshBinding.refreshLayout.setEnableRefresh(false);
        mRefreshBinding.rv.setNestedScrollingEnabled(false);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List listData) {
        // Builds the adapter over the helper's list and attaches both click handlers. The instance
        // is also kept in mAdapter for later in-place updates.
        mAdapter = new SocialAdapter(listData, "person");

        //点击详情
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialDetailBean info = mAdapter.getItem(position);
            // A null item means there is nothing to open, so the tap is ignored.
            if (info == null) {
                return;
            }
            SocialDetailActivity.open(mActivity, info.getId());
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialDetailBean info = mAdapter.getItem(position);
            if (info == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.ll_like:
                    // Only a logged-in user can toggle a like; otherwise the tap does nothing
                    // here.
                    if (!SPUtilHelper.isLogin(false)) {
                        return;
                    }
                    like(info, position);
                    break;
                // Deleting asks for confirmation first. The position captured now is the one used
                // when the server answers.
                case R.id.tv_delete:
                    showDeleteDialog(info.getId(), position);
                    break;
            }
        });

        return mAdapter;
    }

    @Override
    public void getListRequest(int pageNumber, int pageSize, boolean isRefresh) {
        // Request body: for example, page 1 of size 10 for user id u1 becomes a JSON object with
        // pageNum 1, pageSize 10 and userId u1.
        Map<String, Object> model = new HashMap<>();
        model.put("pageNum", pageNumber);
        model.put("pageSize", pageSize);
        model.put("userId", userId);

        String json = StringUtils.getJsonToString(model);
        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SucMsg) {
                // An empty body leaves the list unchanged. Otherwise the helper gets the page
                // together with the empty-state text and image.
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
     * 点赞/取消点赞
     */
    private void like(SocialDetailBean info, int position) {
        Map<String, Object> model = new HashMap<>();
        model.put("postId", info.getId());

        String json = StringUtils.getJsonToString(model);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // pointFlag "0" means the current user has not liked the post, so success marks it
                // as liked. For example, flag "0" with count 4 becomes "1" with count 5, and the
                // current user is added to the liker list.
                if ("0".equals(info.getPointFlag())) {//点赞
                    info.setPointFlag("1");
                    info.setPointCount(info.getPointCount() + 1);

                    SocialDetailBean.SocialUserInfoBean userInfoBean = new SocialDetailBean.SocialUserInfoBean();
                    userInfoBean.setUserId(SPUtilHelper.getUserId());
                    userInfoBean.setUserName(SPUtilHelper.getUserName());

                    // The liker list can be missing, so a new one is created that holds only this
                    // user.
                    if (info.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> pointList = new ArrayList<>();
                        pointList.add(userInfoBean);
                        info.setPointList(pointList);
                    } else {
                        info.getPointList().add(userInfoBean);
                    }
                } else {
                    // Any other flag value counts as liked, so success removes the like. For
                    // example, count 5 becomes 4, and every entry with the current user id is
                    // removed.
                    info.setPointFlag("0");
                    info.setPointCount(info.getPointCount() - 1);

                    // A null liker list becomes an empty iterator, so the loop does nothing. An
                    // Iterator is used so that entries can be removed while the list is being
                    // walked.
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = info.getPointList() == null ? new ArrayList<SocialDetailBean.SocialUserInfoBean>().iterator() : info.getPointList().iterator();
                    while (iterator.hasNext()) {
                        SocialDetailBean.SocialUserInfoBean userInfoBean = iterator.next();
                        if (userInfoBean.getUserId().equals(SPUtilHelper.getUserId())) {
                            iterator.remove();
                        }
                    }
                }

                // Only this row is redrawn, because the item object was changed in place.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 删除讨论
     */
    private void showDeleteDialog(String id, int position) {
        // Builds the confirmation dialog from the delete layout. Confirm runs delete with the
        // captured id and position; cancel only closes the dialog.
        View deleteView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_delete, null);
        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(deleteView);

        deleteView.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            delete(id, position);
            dialog.dismiss();
        });

        deleteView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Size and gravity are set on the window before show, so the dialog fills the screen and
        // its content is centred.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 删除讨论
     */
    private void delete(String id, int position) {
        Map<String, Object> model = new HashMap<>();
        // The id is sent twice: once as the direct argument of doSocialDelete and once inside the
        // JSON body.
        model.put("id", id);

        String json = StringUtils.getJsonToString(model);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, json);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                // Removes the row at the position captured when the dialog opened. The whole list
                // is then redrawn, since every later row moves up by one.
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
     * Called from a comment-delete event with the parent comment id and the comment id. The dialog
     * shows and hides loading through this callback, and on success it passes the updated post to
     * refreshComment.
     */
    private void showCommentDeleteDialog(String parentCommentId, String commentId) {
        SocialCommentDeleteDialog deleteDialog = new SocialCommentDeleteDialog(mActivity);
        deleteDialog.show(parentCommentId, commentId, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {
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
     * 显示评论输入框
     */
    private void showCommentDialog(String postId, String parentId, String defaultText, View rootView, int position) {
        // The dialog receives the post id, the id of the comment being answered and the prefilled
        // text from refresh. Loading is shown and hidden through its callbacks, and on success the
        // returned post replaces the old one in the list.
        commentDialog = new SocialCommentDialog(mActivity, postId, parentId, defaultText, new SocialCommentDialog.SocialCommentInterface() {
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
        // The adapter, the RecyclerView, the view that raised the event and the row position are
        // passed to the dialog when it is shown.
        commentDialog.show(mAdapter, mRefreshBinding.rv, rootView, position);
    }

    /**
     * Scans the list for the post with the same id, swaps in the new bean and redraws only that
     * row. Only the first match is replaced; if no row matches, nothing changes.
     */
    private void refreshComment(SocialDetailBean info) {
        int position = 0;
        for (SocialDetailBean bean : mAdapter.getData()) {
            if (bean.getId().equals(info.getId())) {
                mAdapter.getData().set(position, info);
                mAdapter.notifyItemChanged(position);
                break;
            }
            position++;
        }
    }

    /**
     * 监听键盘高度变化的方法
     */
    private void handleWindowChange() {
        // The visible frame is the part of the window not covered by the keyboard or system bars.
        // Its height divided by the decor view height gives the visible share; for example, 1900
        // of 2000 pixels is 0.95.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + (r.top));
        Log.i("display  ", "bottom = " + r.bottom);

        float rate = (float) (r.bottom - r.top) / mActivity.getWindow().getDecorView().getHeight();

        // A share above 0.8 is taken to mean the keyboard is hidden, so any comment dialog still
        // showing is closed.
        if (rate > 0.8) {//键盘隐藏
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();

                // If the last list item is a bottom spacer entry, it is removed after the dialog
                // closes and the list is redrawn. This reads the last element, so the list must
                // not be empty at this point.
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).isBottomEmptyView()) {
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 处理评论相关事件
     */
    @Subscribe
    public void refresh(EventBean event) {
        // Handles two tags and ignores every other event. A reply event carries the post id, the
        // id of the comment being answered, a user name, the source view and the row position.
        if (event.getTag().equals("social_comment_listperson")) {
            String postId = event.getValue1();//想要回复的讨论ID
            String parentId = event.getValue2();//想要回复的评论ID
            String reName = event.getValue3();//想要回复的用户名

            // With no parent comment, the hint is the general comment prompt. Otherwise it is the
            // reply prefix, then reName, then a colon.
            String defaultText = TextUtils.isEmpty(parentId) ? getString(R.string.social_detail_comment_hint) : getString(R.string.social_comment_re) + reName + ":";
            showCommentDialog(postId, parentId, defaultText, event.getView(), event.getValueInt());
        } else if (event.getTag().equals("social_comment_delete_listperson")) {
            // For comment deletes, value1 is passed as the parent comment id and value2 as the
            // comment id.
            showCommentDeleteDialog(event.getValue1(), event.getValue2());
        }
    }

    /**
     * Both lifecycle hooks are empty; loading starts from afterCreate instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
