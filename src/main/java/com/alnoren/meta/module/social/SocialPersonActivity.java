/*
 * Shows one user's social profile (counts, avatar, name, intro, follow state) above a paged list
 * of that user's posts, for the user id passed by open() under "dataSign". onCreate binds the
 * layout, init decides between own-profile and other-profile controls, and initRefreshHelper
 * builds the adapter and the paging callback. The profile is fetched again on every onResume and
 * on every page request; getPerson picks the self or the other-user endpoint by comparing userId
 * with the logged-in id. Like, follow, delete and comment results patch mBean or the adapter's
 * beans in place rather than reloading the list. Comment and comment-delete dialogs open from
 * EventBus events, and a window layout listener closes the comment dialog once the visible frame
 * grows back past 80% of the window.
 */
package com.alnoren.meta.module.social;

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

import androidx.annotation.Nullable;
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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialPersonBinding;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialPersonBean;
import com.alnoren.meta.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.meta.module.social.dialog.SocialCommentDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class SocialPersonActivity extends BaseActivity {

    private ActSocialPersonBinding mBinding;
    /**
     * Created inside the getAdapter callback, not in onCreate, so like, delete and the comment
     * handlers depend on initRefreshHelper having already built it.
     */
    private SocialAdapter mAdapter;
    /**
     * Read from the "dataSign" extra in init and compared with SPUtilHelper.getUserId() in many
     * places to choose between own-profile and other-profile behaviour.
     */
    private String userId;
    /**
     * Latest profile from getPerson; stays null until the first successful response, and follow()
     * flips its relation flag locally.
     */
    private SocialPersonBean mBean;
    private RefreshHelper mRefreshHelper;

    /**
     * A null context is ignored; the id travels under the "dataSign" key, which init reads back.
     */
    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, SocialPersonActivity.class)
                .putExtra("dataSign", id));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_person);
        // init must run before initRefreshHelper because the first list request reads userId,
        // which init sets.
        init();
        initListener();
        initRefreshHelper();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the profile each time the screen comes back to the front, so counts and the
        // follow state show changes made on other screens.
        getPerson();

    }

    private void init() {
        userId = getIntent().getStringExtra("dataSign");
        // On the user's own profile the message entry is shown and both follow controls are
        // hidden; on anyone else's profile it is the reverse.
        if (SPUtilHelper.getUserId().equals(userId)) {
            mBinding.llMessage.setVisibility(View.VISIBLE);
            mBinding.llAttention.setVisibility(View.GONE);
            mBinding.tvAttention2.setVisibility(View.GONE);
        } else {
            mBinding.llMessage.setVisibility(View.GONE);
            mBinding.llAttention.setVisibility(View.VISIBLE);
            mBinding.tvAttention2.setVisibility(View.VISIBLE);
        }
        // The scroll container is given the background, the follow bar and the title bar, which it
        // uses while the content scrolls.
        mBinding.sl.setFadingView(mBinding.vBg);
        mBinding.sl.setFadingView2(mBinding.llAttention);
        mBinding.sl.setFadingHeightView(mBinding.flTitle);

        // A global layout listener runs on every layout pass of the window, including when the
        // soft keyboard opens or closes, and handleWindowChange reacts to that size change.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> handleWindowChange());
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(v -> finish());
        mBinding.llMessage.setOnClickListener(v -> {

        });
        mBinding.ivAvatar.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {

            } else {

            }
        });
        mBinding.llFollow.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {

            } else {

            }
        });
        mBinding.llFans.setOnClickListener(v -> {
            if (userId.equals(SPUtilHelper.getUserId())) {

            } else {

            }
        });
        // Both follow controls send the same request; follow() works out from mBean whether it
        // counts as a follow or an unfollow.
        mBinding.llAttention.setOnClickListener(v -> {
            follow();
        });

        mBinding.tvAttention2.setOnClickListener(v -> {
            follow();
        });

    }

    private void initRefreshHelper() {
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
            public RecyclerView.Adapter getAdapter(List dataList) {
                // The adapter is built in "person" mode over the list the helper supplies, and it
                // is stored in the field for the handlers below.
                mAdapter = new SocialAdapter(dataList, "person");
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    SocialDetailBean bean = mAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    SocialDetailActivity.open(SocialPersonActivity.this, bean.getId());
                });
                // Child clicks are routed by view id: the like area toggles the like, and the
                // delete text asks for confirmation first.
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    SocialDetailBean bean = mAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.ll_like:
                            like(bean, position);
                            break;
                        case R.id.tv_delete:
                            showDeleteDialog(bean.getId(), position);
                            break;
                        default:
                            break;
                    }
                });

                return mAdapter;
            }


            @Override
            public void getListDataRequest(int pageNum, int pageSize, boolean isShowLoading) {
                // Every page request made through the helper refreshes the profile as well as
                // fetching the page.
                getPerson();
                getListRequest(pageNum, pageSize);
            }
        });
        mRefreshHelper.init(10);
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void getPerson() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", userId);
        // Both endpoints take the same JSON body with the user id; only the service method differs
        // for the logged-in user.
        Call<BaseResponseModel<SocialPersonBean>> call = userId.equals(SPUtilHelper.getUserId()) ?
                RetrofitUtils.createApi(SocialApiServer.class).getSocialSelf(StringUtils.getJsonToString(map)) :
                RetrofitUtils.createApi(SocialApiServer.class).getSocialPerson(StringUtils.getJsonToString(map));

        // The loading dialog shown here is hidden in onFinish.
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<SocialPersonBean>(this) {
            @Override
            protected void onSuccess(SocialPersonBean data, String SucMessage) {
                // A null payload leaves the views showing the previous profile.
                if (data == null) {
                    return;
                }
                mBean = data;
                setView();
                setRelationFlag();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView() {
        // Numeric counts are turned into text by appending an empty string.
        mBinding.tvPoint.setText(mBean.getLikeCount() + "");
        mBinding.tvFollow.setText(mBean.getAttentionCount() + "");
        mBinding.tvFans.setText(mBean.getFansCount() + "");
        ImgUtils.loadLogo(this, mBean.getUser().getPhoto(), mBinding.ivAvatar);
        mBinding.tvName.setText(mBean.getUser().getNickname());
        mBinding.tvId.setText("ID:" + mBean.getForumId());
        // A null or empty introduction is replaced by a fixed placeholder text.
        if (TextUtils.isEmpty(mBean.getIntroduce())) {
            mBinding.tvIntro.setText("这个人很懒，什么也没留下...");
        } else {
            mBinding.tvIntro.setText(mBean.getIntroduce());
        }
        // The unread dot is only set on the user's own profile; on another user's profile it is
        // left as the layout defines it.
        if (userId.equals(SPUtilHelper.getUserId())) {
            mBinding.vUnRead.setVisibility(mBean.getUnreadTotalCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }


    private void setRelationFlag() {
        // An empty flag leaves both buttons untouched; "0" shows the follow label in the solid
        // style, and any other value, for example "1", shows the followed label in the outlined
        // style.
        if (TextUtils.isEmpty(mBean.getRelationFlag())) {

        } else if ("0".equals(mBean.getRelationFlag())) {
            mBinding.tvAttention.setText("关注");
            mBinding.tvAttention2.setText("关注");
            mBinding.tvAttention2.setTextColor(ContextCompat.getColor(this, R.color.white));
            mBinding.tvAttention2.setBackgroundResource(R.drawable.shape_social_btn_solid);
        } else {
            mBinding.tvAttention.setText("已关注");
            mBinding.tvAttention2.setText("已关注");
            mBinding.tvAttention2.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            mBinding.tvAttention2.setBackgroundResource(R.drawable.shape_social_btn_strok);
        }
    }

    /**
     * The request body carries pageNum, pageSize and userId, and the returned list goes to the
     * RefreshHelper along with the empty-state text and image.
     */
    public void getListRequest(int pageNum, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("userId", userId);
        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call =
                RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String SucMessage) {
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
     * Toggles the like only after the server confirms, then mirrors the result in the item instead
     * of reloading. Example: flag "0" with count 4 becomes flag "1" with count 5, and the current
     * user is appended to pointList, which is created if it is null. Any other flag becomes "0"
     * and the count drops by one.
     */
    private void like(SocialDetailBean item, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("postId", item.getId());
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                if ("0".equals(item.getPointFlag())) {
                    item.setPointFlag("1");
                    item.setPointCount(item.getPointCount() + 1);

                    SocialDetailBean.SocialUserInfoBean sub = new SocialDetailBean.SocialUserInfoBean();
                    sub.setUserId(SPUtilHelper.getUserId());
                    sub.setUserName(SPUtilHelper.getUserName());
                    if (item.getPointList() == null) {
                        List<SocialDetailBean.SocialUserInfoBean> pointList = new ArrayList<>();
                        pointList.add(sub);
                        item.setPointList(pointList);
                    } else {
                        item.getPointList().add(sub);
                    }

                } else {
                    item.setPointFlag("0");
                    item.setPointCount(item.getPointCount() - 1);

                    // A null pointList is replaced by an empty iterator, so the removal loop
                    // simply does nothing.
                    Iterator<SocialDetailBean.SocialUserInfoBean> iterator = item.getPointList() == null
                            ? new ArrayList<SocialDetailBean.SocialUserInfoBean>().iterator()
                            : item.getPointList().iterator();
                    while (iterator.hasNext()) {
                        SocialDetailBean.SocialUserInfoBean sub = iterator.next();
                        // Every entry carrying the current user's id is removed, not just the
                        // first one.
                        if (sub.getUserId().equals(SPUtilHelper.getUserId())) {
                            iterator.remove();
                        }
                    }
                }
                // Only the affected row is redrawn.
                mAdapter.notifyItemChanged(position);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The same request is used for following and unfollowing; onSuccess decides locally which of
     * the two happened.
     */
    private void follow() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUser", userId);
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class)
                .doSocialFollow(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Without a known relation, the profile is refetched to learn the new state.
                if (mBean == null || TextUtils.isEmpty(mBean.getRelationFlag())) {
                    getPerson();
                    return;
                }
                // "0" becomes "1" and a success toast is shown; any other flag becomes "0" with no
                // toast, and setRelationFlag then redraws both buttons.
                if ("0".equals(mBean.getRelationFlag())) {
                    mBean.setRelationFlag("1");
                    ToastUtil.show(SocialPersonActivity.this, "关注成功");
                } else {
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

    /**
     * The confirmation dialog fills the screen and is centered; confirm starts the delete and
     * closes the dialog without waiting for the response.
     */
    private void showDeleteDialog(String id, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_delete, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            delete(id, position);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void delete(String id, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The post id is sent both as a separate argument and inside the JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // Removes the post whose id matches the deleted one, then redraws the whole
                // list.
                Iterator<SocialDetailBean> it = mAdapter.getData().iterator();
                // The loop stops at the first post with a matching id, so at most one entry is
                // removed per delete.
                while (it.hasNext()) {
                    if (id.equals(it.next().getId())) {
                        it.remove();
                        break;
                    }
                }
                // The whole list is redrawn, because the removed row's position is not tracked.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * The dialog performs the request itself; these callbacks only toggle the loading dialog and
     * swap in the updated post on success.
     */
    private void showCommentDeleteDialog(String postId, String commendId) {
        SocialCommentDeleteDialog dialog = new SocialCommentDeleteDialog(SocialPersonActivity.this);
        dialog.show(postId, commendId, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean item) {
                refreshComment(item);
            }
        });
    }

    /**
     * Kept in a field so handleWindowChange can close it when the keyboard goes away.
     */
    private SocialCommentDialog commentDialog;

    private void showCommentDialog(String postId, String parentId, String recommendId, View view, int position) {
        commentDialog = new SocialCommentDialog(SocialPersonActivity.this,
                postId, parentId, recommendId, new SocialCommentDialog.SocialCommentInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean item) {
                refreshComment(item);
            }
        });
        // The dialog is given the adapter, the scroll container, the tapped view and the row
        // position.
        commentDialog.show(mAdapter, mBinding.sl, view, position);
    }

    /**
     * Searches the adapter data by post id and replaces the first match with the server's updated
     * bean. Example: a match at index 2 leads to set(2, item) and a redraw of row 2. If nothing
     * matches, nothing changes.
     */
    private void refreshComment(SocialDetailBean item) {
        int position = 0;
        for (SocialDetailBean x : mAdapter.getData()) {
            if (x.getId().equals(item.getId())) {
                mAdapter.getData().set(position, item);
                mAdapter.notifyItemChanged(position);
                return;
            }
            position++;
        }
    }

    private void handleWindowChange() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);
        // Ratio of the visible frame height to the full window height. Example: with the keyboard
        // open, 1100 / 2000 = 0.55 and nothing happens; once it closes, 1900 / 2000 = 0.95 passes
        // the 0.8 threshold.
        float s = ((float) ((r.bottom - r.top)) / getWindow().getDecorView().getHeight());
        if (s > 0.8) {
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();
                // 移除底部空白占位
                if (mAdapter.getData().get(mAdapter.getData().size() - 1).isBottomEmptyView()) {
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Handles each posted EventBean and acts only on the two tags meant for this list.
     */
    @Subscribe
    public void refresh(EventBean eventBean) {
        if (eventBean.getTag().equals("social_comment_listperson")) {
            String postId = eventBean.getValue1();
            String parentId = eventBean.getValue2();
            // With no parent id the generic comment hint is used; otherwise the hint is the reply
            // prefix followed by value3 and a colon, e.g. prefix + "X" + ":".
            String recommendId = TextUtils.isEmpty(parentId) ?
                    getString(R.string.social_detail_comment_hint) :
                    getString(R.string.social_comment_re) + eventBean.getValue3() + ":";
            // valueInt is passed on as the row position of the post being commented on.
            showCommentDialog(postId, parentId, recommendId, eventBean.getView(), eventBean.getValueInt());
        } else if (eventBean.getTag().equals("social_comment_delete_listperson")) {
            String postId = eventBean.getValue1();
            String commendId = eventBean.getValue2();
            // value1 is used as the post id and value2 as the comment id that the dialog deletes.
            showCommentDeleteDialog(postId, commendId);
        }
    }
}
