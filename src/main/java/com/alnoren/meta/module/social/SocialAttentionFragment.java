/*
 * Shows a paged feed of social posts to a signed-in user, or a sign-in prompt otherwise, with the
 * feed source chosen by the flag passed to getInstance. When the page becomes visible, setSignView
 * checks login and calls getPageHot. If that returns no items, the feed is hidden and recommended
 * users from getUserList are shown. Otherwise RefreshHelper reloads the feed through
 * getListRequest. Like, follow and delete requests change the adapter's list in place once the
 * server answers, while events received by refresh reload the feed, replace an edited post, or
 * open the comment and comment-delete dialogs.
 */
package com.alnoren.meta.module.social;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgSocialAttentionBinding;
import com.alnoren.meta.module.home.adapter.HomeAttentionUserAdapter;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.meta.module.social.dialog.SocialCommentDialog;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserInfoBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialAttentionFragment extends BaseLazyFragment {

    private FrgSocialAttentionBinding mBinding;
    private SocialAdapter mAdapter;
    private RefreshHelper mRefreshHelper;
    /**
     * Feed mode read from the "dataSign" argument: "attention" selects the followed-feed endpoint,
     * "quote" adds type "1" to the general feed request, and the value also suffixes the comment
     * event tags so each instance reacts only to its own events.
     */
    private String openFlag;
    /**
     * Last comment dialog opened, kept so handleWindowChange can close it.
     */
    private SocialCommentDialog commentDialog;


    @Override
    protected void onInvisible() {

    }

    @Override
    protected void lazyLoad() {
        // mBinding is only assigned in onCreateView, so this guards calls that arrive before the
        // view exists.
        if (mBinding == null) {
            return;
        }
        setSignView();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding == null) {
            return;
        }
        // On resume, only the page the user can see re-checks login and reloads.
        if (getUserVisibleHint()) {
            setSignView();
        }
    }

    /**
     * The flag is stored under "dataSign" and read back by init; any value other than "attention"
     * uses the general feed endpoint.
     */
    public static SocialAttentionFragment getInstance(String openFlag) {

        SocialAttentionFragment fragment = new SocialAttentionFragment();

        Bundle bundle = new Bundle();

        bundle.putString("dataSign", openFlag);


        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, since the fragment returns the root itself.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_social_attention, null, false);



        // init must run first because openFlag is passed to the feed adapter and read by every
        // feed request.
        init();

        initAdapter();

        initListener();

        // Pages hold 20 items, and the helper's page callback is routed to getListRequest.
        initRefreshHelper(20);

        mBinding.rv.setHasFixedSize(true);

        return mBinding.getRoot();
    }

    private void init() {
        openFlag = getArguments().getString("dataSign");
    }

    /**
     * Builds only the recommended-user list; the feed adapter is created later through
     * getListAdapter. userList is the list handed to userAdapter, and getUserList refills it in
     * place.
     */
    private void initAdapter() {
        userList = new ArrayList();
        userAdapter = new HomeAttentionUserAdapter((ArrayList<UserInfoBean>) userList);

        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfoBean item = userAdapter.getItem(position);
            SocialKolActivity.open(mActivity, item.getId());
        });
        // A child click follows that user, but only when SPUtilHelper reports a login; otherwise
        // nothing is sent.
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserInfoBean item = userAdapter.getItem(position);
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            follow(item.getId());
        });
        mBinding.rvUser.setAdapter(userAdapter);
        // The layout manager refuses vertical scrolling, so this list never scrolls by itself.
        mBinding.rvUser.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    private void initListener() {
        mBinding.layoutSign.btnConfirm.setOnClickListener(view -> {

            if (!SPUtilHelper.isLogin(true)) {
                return;
            }

        });
    }


    /**
     * Connects the refresh layout and the feed RecyclerView to RefreshHelper. Its adapter callback
     * builds the feed adapter through getListAdapter, and its data callback forwards paging to
     * getListRequest.
     */
    private void initRefreshHelper(int defaultMPageSize) {
        mRefreshHelper = new RefreshHelper(mActivity, new BaseRefreshCallBack(mActivity) {


            @Override
            public View getRefreshLayout() {
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }


            @Override
            public RecyclerView.Adapter getAdapter(List list) {

                return getListAdapter(list);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isMRefresh) {


                getListRequest(pageIndex, pageSize, isMRefresh);

            }


        });
        mRefreshHelper.init(defaultMPageSize);


    }

    /**
     * Creates a new SocialAdapter over the given list and stores it in mAdapter, which like,
     * follow, delete and the event handlers all read; a null item from getItem is ignored.
     */
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new SocialAdapter(list, openFlag);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            SocialDetailBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            SocialDetailActivity.open(mActivity, item.getId());
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialDetailBean item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            // The clicked child view's id decides whether the row is deleted, liked or its author
            // followed.
            switch (view.getId()) {
                case R.id.tv_delete:
                    showDeleteDialog(item.getId(), position);
                    break;
                case R.id.ll_like:
                    if (!SPUtilHelper.isLogin(false)) {
                        return;
                    }
                    like(item, position);
                    break;
                case R.id.ll_follow:

                    follow(item, position);
                    break;
            }
        });


        return mAdapter;
    }


    /**
     * Example: with openFlag "quote" and page 2, the JSON body carries pageNum 2, pageSize 20 and
     * type "1" and goes to getSocialPage; with "attention" it carries only the paging values and
     * goes to getSocialAttentionPage.
     */
    public void getListRequest(int pageIndex, int pageSize, boolean isMRefresh) {

        Map map = new HashMap();
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);

        if ("quote".equals(openFlag)) {
            map.put("type", "1");
        }

        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call;

        if ("attention".equals(openFlag)) {
            call = RetrofitUtils.createApi(SocialApiServer.class).getSocialAttentionPage(StringUtils.getJsonToString(map));
        } else {
            call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(map));
        }
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(mActivity) {

            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SuccessMsg) {


                // A null payload leaves the helper's current data untouched.
                if (data == null) {
                    return;
                }

                // The page is handed to RefreshHelper together with the text and image used when
                // there is nothing to show.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);


            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void like(SocialDetailBean item, int position) {

        Map map = new HashMap();
        map.put("postId", item.getId());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));

        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {


            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {

                // The like state is changed only after the server accepts. A pointFlag of "0"
                // becomes "1" and the count rises by one, so 4 becomes 5. Any other value becomes
                // "0" and the count drops by one.
                if ("0".equals(item.getPointFlag())) {
                    item.setPointFlag("1");
                    item.setPointCount(item.getPointCount() + 1);
                } else {
                    item.setPointFlag("0");
                    item.setPointCount(item.getPointCount() - 1);
                }
                // Only the tapped row is redrawn, using the position captured when it was tapped.
                mAdapter.notifyItemChanged(position);


            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Sends the post author's id as toUser, then flips the relation flag locally on success.
     */
    private void follow(SocialDetailBean item, int position) {

        Map map = new HashMap();
        map.put("toUser", item.getUserId());

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {
                // Toggle the follow state on every post by the same author
                for (SocialDetailBean socialDetailBean : mAdapter.getData()) {
                    // Every row's getUserId is read, so each row needs a non-null user id.
                    if (socialDetailBean.getUserId().equals(item.getUserId())) {
                        if ("0".equals(socialDetailBean.getRelationFlag())) {
                            socialDetailBean.setRelationFlag("1");
                        } else {
                            socialDetailBean.setRelationFlag("0");
                        }
                    }
                }

                // Several rows by the same author may change, so the whole list is redrawn.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * Confirm starts delete and dismisses the dialog at once, without waiting for the request to
     * finish; cancel only dismisses.
     */
    private void showDeleteDialog(String id, int position) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_delete, null);

        Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);

        dialog.setContentView(view);

        view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> {

            delete(id, position);

            dialog.dismiss();

        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
        });


        // The window is sized to fill the screen and centred after the content is set and before
        // show.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        dialog.show();
    }

    private void delete(String id, int position) {

        Map map = new HashMap();
        map.put("id", id);

        // The post id is passed both as a separate argument and inside the JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {

            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {

                // The row is looked up by its post id, since the list may have changed after the
                // delete button was tapped.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (id.equals(mAdapter.getData().get(i).getId())) {
                        // Breaking right after remove stops the loop from reading the shifted
                        // indices.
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

    /**
     * Dispatches on the event tag; each branch handles one tag and ignores the rest.
     */
    @Subscribe()
    public void refresh(EventBean eventBean) {
        if ("social_pub_refresh".equals(eventBean.getTag())) {
            // A new post reloads the feed through the refresh helper.
            mRefreshHelper.onDefaultMRefresh(true);
            return;
        }
        if ("social_detail_comment_refresh".equals(eventBean.getTag())) {

            // The event value must be a SocialDetailBean. The row with the same id is replaced by
            // that object and redrawn, and if no row matches, the list stays unchanged.
            SocialDetailBean bean = (SocialDetailBean) eventBean.getValue();

            int index = 0;

            for (SocialDetailBean socialDetailBean : mAdapter.getData()) {
                if (socialDetailBean.getId().equals(bean.getId())) {
                    mAdapter.getData().set(index, bean);
                    mAdapter.notifyItemChanged(index);
                    break;
                }
                index++;
            }


            return;
        }

        // With openFlag "attention" the tag to match is "social_comment_listattention", so a
        // fragment with another flag ignores the event.
        if (eventBean.getTag().equals("social_comment_list" + openFlag)) {
            String id = eventBean.getValue1();
            String replyId = eventBean.getValue2();

            String hint;

            // An empty replyId means a top-level comment with the default hint. Otherwise the hint
            // is the reply text followed by value3 and a colon, so value3 "X" gives the reply text
            // plus "X:".
            if (TextUtils.isEmpty(replyId)) {
                hint = getString(R.string.social_detail_comment_hint);
            } else {
                hint = getString(R.string.social_comment_re) + eventBean.getValue3() + ":";
            }


            showCommentDialog(id, replyId, hint, eventBean.getView(), eventBean.getValueInt());

        } else if (eventBean.getTag().equals("social_comment_delete_list" + openFlag)) {
            String id = eventBean.getValue1();
            String replyId = eventBean.getValue2();

            showCommentDeleteDialog(id, replyId);

        }
    }

    /**
     * The dialog performs the delete, and on success the updated post replaces its row through
     * refreshComment.
     */
    private void showCommentDeleteDialog(String id, String replyId) {
        new SocialCommentDeleteDialog(mActivity).show(id, replyId, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean socialDetailBean) {
                refreshComment(socialDetailBean);


            }
        });
    }

    /**
     * The new dialog replaces commentDialog and receives the feed adapter, the feed RecyclerView,
     * the tapped view and the row index.
     */
    private void showCommentDialog(String id, String replyId, String hint, View view, int index) {
        commentDialog = new SocialCommentDialog(mActivity, id, replyId, hint, new SocialCommentDialog.SocialCommentInterface() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean socialDetailBean) {
                refreshComment(socialDetailBean);
            }
        });

        commentDialog.show(mAdapter, mBinding.rv, view, index);
    }

    /**
     * Finds the row by post id, swaps in the updated post and redraws only that row; with no match
     * nothing changes.
     */
    private void refreshComment(SocialDetailBean socialDetailBean) {
        int index = 0;
        for (SocialDetailBean socialBean : mAdapter.getData()) {
            if (socialBean.getId().equals(socialDetailBean.getId())) {
                mAdapter.getData().set(index, socialDetailBean);
                mAdapter.notifyItemChanged(index);
                break;
            }
            index++;

        }
    }

    // Closes the comment dialog once the visible area is mostly unobstructed (keyboard hidden)
    private void handleWindowChange() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);


        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);


        // Example: a visible frame from 80 to 2000 on a 2200-pixel decor view gives 1920 / 2200 ≈
        // 0.87, which closes the dialog; a frame from 80 to 1200 gives about 0.51 and leaves it
        // open.
        float ratio = (float) (r.bottom - r.top) / (float) mActivity.getWindow().getDecorView().getHeight();

        if (ratio > 0.8) {
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();
                // The list must hold at least one row here, since get(size - 1) is read
                // unconditionally. A trailing bottom-spacer row is removed together with the
                // dialog.
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).isBottomEmptyView()) {
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A logged-in user gets the feed area and a getPageHot request. Otherwise only the sign-in
     * prompt is shown and no request is sent.
     */
    private void setSignView() {
        if (SPUtilHelper.isLogin()) {
            mBinding.llRoot.setVisibility(View.VISIBLE);
            mBinding.layoutSign.getRoot().setVisibility(View.GONE);
            getPageHot();
        } else {
            mBinding.llRoot.setVisibility(View.GONE);
            mBinding.layoutSign.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests page 1 of size 10 from getAttentionPageHot only to decide what to show. An empty
     * list shows llNone and loads recommended users, while a non-empty list hides llNone and
     * reloads the feed, so the returned items are never displayed.
     */
    private void getPageHot() {

        Map map = new HashMap();
        map.put("pageNum", "1");
        map.put("pageSize", "10");


        showLoadingDialog();

        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(UserApiServer.class).getAttentionPageHot(StringUtils.getJsonToString(map));

        addCall(call);

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {


            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String SuccessMsg) {

                if (CollectionUtil.isEmpty(data.getList())) {
                    mBinding.llNone.setVisibility(View.VISIBLE);
                    mBinding.llRoot.setVisibility(View.GONE);
                    getUserList();
                } else {
                    mBinding.llNone.setVisibility(View.GONE);

                    mBinding.llRoot.setVisibility(View.VISIBLE);

                    // The refresh helper is only created in onCreateView, hence the null check.
                    if (mRefreshHelper != null) {
                        mRefreshHelper.onDefaultMRefresh(true);
                    }

                }

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    private void getUserList() {
        Map map = new HashMap();

        // The request body is an empty JSON map.
        Call<BaseResponseListModel<UserInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).getUserRecommendPostList(StringUtils.getJsonToString(map));

        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserInfoBean>(mActivity) {


            @Override
            protected void onSuccess(List<UserInfoBean> data, String SuccessMsg) {
                // The list is cleared and refilled in place because userAdapter was built over
                // this same list.
                userList.clear();
                userList.addAll(data);
                userAdapter.notifyDataSetChanged();


            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });


    }

    private List<UserInfoBean> userList;
    private HomeAttentionUserAdapter userAdapter;

    /**
     * On success getPageHot runs again, so following the first recommended user can switch the
     * screen from recommendations to the feed.
     */
    private void follow(String userId) {
        Map map = new HashMap();
        map.put("toUser", userId);

        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SuccessMsg) {
                getPageHot();

            }

            @Override
            protected void onFinish() {
                disMissLoading();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The feed adapter exists only after the refresh helper has built it, so its timers are
        // cancelled only when it is non-null.
        if (mAdapter != null){
            mAdapter.cancelAllTimers();
        }
    }
}
