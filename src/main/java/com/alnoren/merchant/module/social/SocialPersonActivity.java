/*
 * Shows a social profile for the user id passed in the launching intent, with a paged list of that
 * user's posts below it. The profile is fetched on every resume and on every list page request. It
 * uses a self or other-user endpoint depending on whether the id equals the stored current user
 * id, and the result fills the counters, intro, unread dot and follow buttons. List pages are
 * requested through RefreshHelper's getListDataRequest callback, while likes, deletes and follow
 * toggles send one request and then patch the held beans and adapter in place. Comment dialogs are
 * opened from event bus events handled by refresh, and a global layout listener closes the comment
 * dialog once the visible window area grows back above 80 percent of the window height.
 */
package com.alnoren.merchant.module.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActSocialPersonBinding;
import com.alnoren.merchant.module.social.adapter.SocialAdapter;
import com.alnoren.merchant.module.social.api.SocialApiServer;
import com.alnoren.merchant.module.social.bean.SocialDetailBean;
import com.alnoren.merchant.module.social.bean.SocialPersonBean;
import com.alnoren.merchant.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.merchant.module.social.dialog.SocialCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * Profile screen whose header and list behaviour switch on whether userId is the logged-in user.
 */
public class SocialPersonActivity extends BaseActivity {

    /**
     * Set in onCreate before init runs; every view access in this class goes through it.
     */
    private ActSocialPersonBinding mBinding;

    /**
     * Read from the "dataSign" extra in init and compared with SPUtilHelper.getUserId() in several
     * places to choose between own-profile and other-profile behaviour.
     */
    private String userId;
    /**
     * Last profile returned by getPerson; null until the first successful response, which is why
     * follow falls back to refetching.
     */
    private SocialPersonBean mBean;
    private RefreshHelper mRefreshHelper;
    /**
     * Only created when RefreshHelper asks the callback for an adapter, so like, delete, comment
     * refresh and keyboard handling all depend on that having happened.
     */
    private SocialAdapter mAdapter;

    /**
     * Kept in a field so handleWindowChange can close it when the keyboard hides; each new comment
     * replaces it.
     */
    private SocialCommentDialog commentDialog;

    /**
     * Does nothing on a null context; the id is stored under the same "dataSign" key that init
     * reads back.
     */
    public static void open(Context mContext, String id) {
        if (mContext == null) { return; }
        Intent intent = new Intent(mContext, SocialPersonActivity.class);
        intent.putExtra("dataSign", id);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_person);

        // init must run first because it reads userId, which the listeners and the refresh
        // callback all use.
        init();
        initListener();
        initRefreshHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here updates counts and follow state whenever the screen becomes visible
        // again.
        getPerson();
    }

    private void init() {
        userId = getIntent().getStringExtra("dataSign");

        // The own profile shows the message entry and hides both follow controls; any other
        // profile shows the follow controls and hides messages.
        if (userId.equals(SPUtilHelper.getUserId())) {
            mBinding.llMessage.setVisibility(View.VISIBLE);
            mBinding.llAttention.setVisibility(View.GONE);
            mBinding.tvAttention2.setVisibility(View.GONE);
        } else {
            mBinding.llMessage.setVisibility(View.GONE);
            mBinding.llAttention.setVisibility(View.VISIBLE);
            mBinding.tvAttention2.setVisibility(View.VISIBLE);
        }

        mBinding.sl.setFadingView(mBinding.vBg);
        mBinding.sl.setFadingView2(mBinding.llAttention);
        mBinding.sl.setFadingHeightView(mBinding.flTitle);
        //软键盘弹窗监听
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> handleWindowChange());
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(v -> finish());

        mBinding.llMessage.setOnClickListener(v -> {
        });

        mBinding.ivAvatar.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
            }
        });

        mBinding.llFollow.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
            }
        });

        mBinding.llFans.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {
            }
        });

        // Both follow controls share one handler, which toggles based on the current relation
        // flag.
        mBinding.llAttention.setOnClickListener(v -> follow());
        mBinding.tvAttention2.setOnClickListener(v -> follow());
    }

    private void initRefreshHelper() {
        // The callback gives RefreshHelper the refresh layout, the RecyclerView, the adapter
        // factory and the page request to run.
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
            public RecyclerView.Adapter getAdapter(List mList) {
                mAdapter = new SocialAdapter(mList, "person");

                // A tap on a row opens the detail screen for that post; a null item is ignored.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    SocialDetailBean bean = mAdapter.getItem(position);
                    if (bean == null) { return; }
                    SocialDetailActivity.open(SocialPersonActivity.this, bean.getId());
                });

                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                    SocialDetailBean bean = mAdapter.getItem(position);
                    if (bean == null) { return; }

                    // Child clicks are dispatched by view id: the like row toggles the like, and
                    // the delete text opens a confirmation dialog.
                    switch (view.getId()) {

                        case R.id.ll_like:
                            like(bean, position);
                            break;

                        case R.id.tv_delete:
                            showDeleteDialog(bean.getId(), position);
                            break;
                    }
                });

                return mAdapter;
            }

            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isPullDown) {
                // Each page request also reloads the profile, so a pull to refresh updates the
                // header counts together with the list.
                getPerson();
                getListRequest(pageNum, pageSize);
            }
        });
        mRefreshHelper.init(10);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    //个人信息
    private void getPerson() {
        // The request body is this map turned into a JSON string by StringUtils.
        Map map = new HashMap();
        map.put("id", userId);
        Call<BaseResponseModel<SocialPersonBean>> call;

        // The own profile and other profiles are loaded from different endpoints with the same
        // body.
        if (userId.equals(SPUtilHelper.getUserId())) {
            //自己
            call = RetrofitUtils.createApi(SocialApiServer.class).getSocialSelf(StringUtils.getJsonToString(map));
        } else {
            //他人
            call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPerson(StringUtils.getJsonToString(map));
        }

        // The loading dialog shown here is hidden in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<SocialPersonBean>(this) {
            @Override
            protected void onSuccess(SocialPersonBean data, String SucMessage) {
                // Null data leaves the previous mBean and the views unchanged.
                if (data == null) { return; }
                mBean = data;
                setView();
                // setView runs before setRelationFlag, and both read the mBean just stored.
                setRelationFlag();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //个人信息刷新
    private void setView() {
        // Appending "" turns each count into display text before it is set.
        mBinding.tvPoint.setText(mBean.getLikeCount() + "");
        mBinding.tvFollow.setText(mBean.getAttentionCount() + "");
        mBinding.tvFans.setText(mBean.getFansCount() + "");

        ImgUtils.loadLogo(this, mBean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(mBean.getUser().getNickname());
        mBinding.tvId.setText("ID:" + mBean.getForumId());

        // A null or empty intro shows the placeholder sentence instead.
        if (TextUtils.isEmpty(mBean.getIntroduce())) {
            mBinding.tvIntro.setText("这个人很懒，什么也没留下...");
        } else {
            mBinding.tvIntro.setText(mBean.getIntroduce());
        }

        //自己 是否有新消息
        if (userId.equals(SPUtilHelper.getUserId())) {
            // The unread dot is only touched on the own profile; on other profiles it keeps its
            // layout state.
            mBinding.vUnRead.setVisibility(mBean.getUnreadTotalCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    //刷新关注
    private void setRelationFlag() {
        // An empty flag leaves both follow controls exactly as they were.
        if (TextUtils.isEmpty(mBean.getRelationFlag())) { return; }

        // "0" shows the unfollowed text on a solid background with white text; any other value
        // shows the followed text on an outlined background in the accent colour.
        if (mBean.getRelationFlag().equals("0")) {
            mBinding.tvAttention.setText("关注");
            //动态关注
            mBinding.tvAttention2.setText("关注");
            mBinding.tvAttention2.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBinding.tvAttention2.setBackgroundResource(R.drawable.shape_social_btn_solid);
        } else {
            mBinding.tvAttention.setText("已关注");
            //动态关注
            mBinding.tvAttention2.setText("已关注");
            mBinding.tvAttention2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            mBinding.tvAttention2.setBackgroundResource(R.drawable.shape_social_btn_strok);
        }

    }

    //动态列表
    public void getListRequest(int pageNum, int pageSize) {
        Map map = new HashMap();
        // The body holds the page number, the page size and the id of the user whose posts are
        // listed.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", userId);//发贴属主
        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(map));
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SucMessage) {
                // Null data skips setData, so the list is left as it was.
                if (data == null) { return; }

                // The helper receives the page items together with the empty-state text and image.
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //点赞
    private void like(SocialDetailBean bean, int position) {

        Map map = new HashMap();
        map.put("postId", bean.getId());
        // One endpoint serves both like and unlike; after success the local state is flipped
        // according to pointFlag.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                //点赞
                if (bean.getPointFlag().equals("0")) {
                    // For example, a post with pointFlag "0" and count 4 becomes "1" and 5, and
                    // the current user is appended to its point list, which is created if it was
                    // null. A second successful tap returns it to "0" and 4.
                    bean.setPointFlag("1");
                    bean.setPointCount(bean.getPointCount() + 1);

                    SocialDetailBean.SocialUserInfoBean info = new SocialDetailBean.SocialUserInfoBean();
                    info.setUserId(SPUtilHelper.getUserId());
                    info.setUserName(SPUtilHelper.getUserName());

                    if (bean.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> list1 = new ArrayList<>();
                        list1.add(info);
                        bean.setPointList(list1);
                    } else {
                        bean.getPointList().add(info);
                    }

                } else {
                    //取消点赞
                    bean.setPointFlag("0");
                    bean.setPointCount(bean.getPointCount() - 1);

                    // A null point list gives an empty iterator, so the loop ends at once;
                    // otherwise every entry with the current user's id is removed.
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = bean.getPointList() == null
                            ? new ArrayList<SocialDetailBean.SocialUserInfoBean>().iterator()
                            : bean.getPointList().iterator();
                    while (iterator.hasNext()) {
                        SocialDetailBean.SocialUserInfoBean userInfoBean = iterator.next();
                        if (userInfoBean.getUserId().equals(SPUtilHelper.getUserId())) {
                            //把自己点赞删除
                            iterator.remove();
                        }
                    }
                }

                // Only the clicked row is redrawn, using the position captured at click time.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //关注
    private void follow() {
        Map map = new HashMap();
        map.put("toUser", userId);//被关注人
        // One endpoint toggles following; the target user is sent as toUser.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Without a known relation, the profile is refetched to learn the new state.
                if (mBean == null || TextUtils.isEmpty(mBean.getRelationFlag())) {
                    getPerson();
                    return;
                }
                //关注
                if (mBean.getRelationFlag().equals("0")) {
                    // A "0" flag becomes "1" and shows a success toast; any other value becomes
                    // "0" with no toast. The button text is then redrawn from the new flag.
                    mBean.setRelationFlag("1");
                    ToastUtil.show(SocialPersonActivity.this, "关注成功");
                } else {//取消关注
                    mBean.setRelationFlag("0");
                }
                setRelationFlag();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //删除动态  二次确认
    private void showDeleteDialog(String id, int position) {
        // The confirmation dialog uses a custom layout: confirm deletes and then dismisses, and
        // cancel only dismisses.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            delete(id, position);
            dialog.dismiss();
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // The window is sized to fill the screen so the layout controls where its content appears.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    //删除动态
    private void delete(String id, int position) {
        Map map = new HashMap();
        map.put("id", id);
        // The post id is sent both as its own argument and inside the JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(map));
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Removes the post whose id matches the deleted one, since the list may have
                // changed after the dialog opened.
                Iterator<SocialDetailBean> it = mAdapter.getData().iterator();
                while (it.hasNext()) {
                    if (id.equals(it.next().getId())) {
                        it.remove();
                        break;
                    }
                }
                // The whole list is redrawn because a row was removed.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //评论删除
    private void showCommentDeleteDialog(String postId, String replyId) {

        // The dialog runs the delete request itself; this activity only shows and hides loading
        // and swaps in the post returned on success.
        SocialCommentDeleteDialog dialog = new SocialCommentDeleteDialog(this);
        dialog.show(postId, replyId, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {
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

    //评论
    private void showCommentDialog(String postId, String replyID, String hint, View view, int position) {

        // A new dialog is built for every comment, and it replaces the one held in commentDialog.
        commentDialog = new SocialCommentDialog(this, postId, replyID, hint, new SocialCommentDialog.SocialCommentInterface() {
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
        commentDialog.show(mAdapter, mBinding.sl, view, position);
    }

    //评论 刷新元素
    private void refreshComment(SocialDetailBean bean) {
        // The returned post is matched by id against the adapter data. The first match is replaced
        // and only that row is redrawn; with no match nothing changes.
        int index = 0;
        for (SocialDetailBean item : mAdapter.getData()) {
            if (item.getId().equals(bean.getId())) {
                //自己替换自己
                mAdapter.getData().set(index, bean);
                mAdapter.notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    //软键盘弹窗监听
    private void handleWindowChange() {
        // Fills r with the currently visible part of the window, which shrinks while the soft
        // keyboard is open.
        Rect r = new Rect();

        //获取当前界面可视部分
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);

        //屏幕高度
        int screenHeight = getWindow().getDecorView().getHeight();
        // For example, a decor height of 2000 with a visible height of 1200 gives 0.6, meaning the
        // keyboard is up and nothing happens. A visible height of 1900 gives 0.95, so an open
        // comment dialog is closed.
        float radio = (float) (r.bottom - r.top) / screenHeight;

        // The listener fires on every layout pass, so this check only acts while a comment dialog
        // is showing.
        if (radio > 0.80) {
            //软键盘收起
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();
                //去掉底部空的View
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).isBottomEmptyView()) {
                    // Only the last item is checked, and it is removed only when it is flagged
                    // isBottomEmptyView.
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Events are routed by tag: one tag opens the comment dialog, another opens the comment delete
     * dialog, and any other tag is ignored.
     */
    @Subscribe
    public void refresh(EventBean mEventBean) {
        //评论
        if (mEventBean.getTag().equals("social_comment_listperson")) {
            String postId = mEventBean.getValue1();
            String replyId = mEventBean.getValue2();
            String hintStr;
            String nickname = mEventBean.getValue3();

            // An empty reply id means commenting on the post itself with the generic hint;
            // otherwise the hint is the reply prefix, then the nickname and a colon.
            if (TextUtils.isEmpty(replyId)) {
                hintStr = getString(R.string.social_detail_comment_hint);
            } else {
                hintStr = getString(R.string.social_comment_re) + nickname + ":";
            }
            View view = mEventBean.getView();
            // The integer value carries the list position, which is passed on to the comment
            // dialog with the clicked view.
            int position = mEventBean.getValueInt();
            showCommentDialog(postId, replyId, hintStr, view, position);
        }
        //评论删除
        else if (mEventBean.getTag().equals("social_comment_delete_listperson")) {
            String postId = mEventBean.getValue1();
            String replyId = mEventBean.getValue2();
            showCommentDeleteDialog(postId, replyId);
        }
    }

}
