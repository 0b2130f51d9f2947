/*
 * Shows the post feed in a mode chosen by openFlag: all posts, quoted posts (type "1" is added to
 * the request) or posts from followed users (a separate endpoint). When isShowHeader is set, a
 * header with a banner, a grid of hot users and a topic grid becomes the adapter's header row and
 * is refetched with each list request. headerNum converts data indexes to adapter positions. Like,
 * follow and delete call the server and then patch the loaded list in place. EventBus events
 * reload the list, replace one post, or open the comment dialogs.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsRefreshListFragment;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.FrgSoicalBinding;
import com.alnoren.meta.loader.BannerImageLoader;
import com.alnoren.meta.module.home.bean.HomeKolBean;
import com.alnoren.meta.module.social.adapter.SocialAdapter;
import com.alnoren.meta.module.social.adapter.SocialKolAdapter;
import com.alnoren.meta.module.social.adapter.SocialTopicAdapter;
import com.alnoren.meta.module.social.api.SocialApiServer;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialTopicBean;
import com.alnoren.meta.module.social.dialog.SocialCommentDeleteDialog;
import com.alnoren.meta.module.social.dialog.SocialCommentDialog;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.util.CollectionUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 风采列表
 */
public class SocialFragment extends AbsRefreshListFragment {


    /**
     * Binding of the header layout. It is only inflated when isShowHeader is true, and every
     * header request writes into it.
     */
    private FrgSoicalBinding mSocialHeader;
    /**
     * Kept in a field so handleWindowChange can close the comment dialog that is open.
     */
    private SocialCommentDialog commentDialog;
    /**
     * One list instance is shared by the banner click listener and getBanner. getBanner refills it
     * with clear/addAll instead of replacing it, so clicks always index the latest banners.
     */
    private List<BannerBean> bannerData;
    private BannerClickPresenter bannerPresenter;
    private String openFlag;//空-全部风采；quote-引用风采；attention-关注风采
    private boolean isShowHeader;

    private SocialAdapter mAdapter;
    /**
     * 1 when the adapter has a header row, otherwise 0. It is added to data indexes before single
     * items are redrawn, so data index 2 becomes adapter position 3 with the header.
     */
    private int headerNum = 0;

    /**
     * Arguments use "dataSign" for the mode flag and "dataSign2" for the header switch, the same
     * keys init() reads.
     */
    public static SocialFragment getInstance(String openFlag, boolean isShowHeader) {
        SocialFragment socialFragment = new SocialFragment();
        Bundle el = new Bundle();
        el.putString("dataSign", openFlag);
        el.putBoolean("dataSign2", isShowHeader);
        socialFragment.setArguments(el);
        return socialFragment;
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
        if (mRefreshHelper != null) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRefreshHelper != null && getUserVisibleHint()) {
            mRefreshHelper.onDefaultMRefresh(true);
        }
    }

    @Override
    protected void afterCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. init() sets isShowHeader, initHeader() needs it, and getListAdapter
        // attaches mSocialHeader's root, so the header must exist before the adapter is built.
        init();
        initHeader();
        initRefreshHelper(20);
        mRefreshBinding.rv.setHasFixedSize(true);
    }

    private void init() {
        bannerData = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(mActivity);
        openFlag = getArguments().getString("dataSign");
        isShowHeader = getArguments().getBoolean("dataSign2");
    }

    /**
     * 初始化Header
     */
    private void initHeader() {
        // Without a header, mSocialHeader stays null, and the banner, hot-user and topic requests
        // are never made.
        if (!isShowHeader) return;
        mSocialHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.frg_soical, null, false);
        initBanner(mSocialHeader.banner, bannerData);
        initHeaderListener();
    }

    /**
     * 初始化Banner属性
     *
     * @param builder
     */
    private void initBanner(Banner builder, List<BannerBean> datas) {
        builder.setBannerStyle(6);
        builder.setImageLoader(new BannerImageLoader());
        builder.isAutoPlay(true);
        // With auto-play on, the banner advances every 3500 ms.
        builder.setDelayTime(3500);
        builder.setIndicatorGravity(6);
        builder.setOnBannerListener(position -> {
            // The listener indexes the shared banner list, and an empty list makes the tap a
            // no-op.
            if (CollectionUtil.isEmpty(datas)) return;
            BannerBean bannerBean = datas.get(position);
            bannerPresenter.doAction(bannerBean);
        });
    }

    /**
     * 初始化Header点击事件
     */
    private void initHeaderListener() {
        mSocialHeader.llMoreKol.setOnClickListener((View view) -> SocialUserListActivity.open(mActivity));
    }


    private void getPageHot() {
        Map<String, String> params = new HashMap<>();
        // Requests the first page of five hot users, matching the five-column grid set below, so
        // they take at most one row.
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        showLoadingDialog();
        Call<BaseResponseModel<ResponseInListModel<HomeKolBean>>> call = RetrofitUtils.createApi(AppApiServer.class).getPageHot(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeKolBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeKolBean> data, String sussMsg) {
                // Each successful fetch creates a new adapter and layout manager, replacing the
                // previous ones. Nested scrolling is turned off for the inner grid.
                SocialKolAdapter adapter = new SocialKolAdapter(data.getList());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    HomeKolBean bean = adapter.getItem(position);
                    SocialKolActivity.open(mActivity, bean.getUserId());
                });
                mSocialHeader.rvKol.setAdapter(adapter);
                mSocialHeader.rvKol.setNestedScrollingEnabled(false);
                mSocialHeader.rvKol.setLayoutManager(new GridLayoutManager(mActivity, 5));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取话题列表
     */
    private void getTopic() {
        // The topic request sends an empty JSON object as its body.
        HashMap<String, String> params = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseListModel<SocialTopicBean>> call = RetrofitUtils.createApi(SocialApiServer.class).getSocialTopicList(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<SocialTopicBean>(mActivity) {
            @Override
            protected void onSuccess(List<SocialTopicBean> list, String sussMsg) {
                // A null list leaves the topic grid unchanged.
                if (list == null) return;
                SocialTopicAdapter adapter = new SocialTopicAdapter(list);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    SocialTopicBean bean = adapter.getItem(position);
                    if (bean == null) return;
                    // Opening a topic passes its type and subject title to SocialQuoteActivity.
                    SocialQuoteActivity.open(mActivity, bean.getType(), bean.getSubjectTitle());
                });
                mSocialHeader.rv.setAdapter(adapter);
                mSocialHeader.rv.setNestedScrollingEnabled(false);
                mSocialHeader.rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取轮播图列表
     */
    private void getBanner(boolean showDialog) {
        Map<String, String> params = new HashMap<>();
        // The banner set is selected by the "app_banner" type and a location code, both sent as
        // strings.
        params.put("type", "app_banner");
        params.put("location", "2");
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(params));
        addCall(call);
        // The loading dialog is shown only on request, but onFinish always calls disMissLoading.
        if (showDialog) showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<BannerBean>(mActivity) {
            @Override
            protected void onSuccess(List<BannerBean> data, String sussMsg) {
                bannerData.clear();
                bannerData.addAll(data);
                // An empty result hides the banner, which is still given the empty image list and
                // started.
                mSocialHeader.banner.setVisibility(CollectionUtil.isEmpty(bannerData) ? View.GONE : View.VISIBLE);
                mSocialHeader.banner.setImages(bannerData);
                mSocialHeader.banner.start();
                mSocialHeader.banner.startAutoPlay();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List mData) {
        mAdapter = new SocialAdapter(mData, openFlag);
        if (isShowHeader) {
            headerNum = 1;
            // With a header, setHeaderAndEmpty(true) keeps the header on screen alongside the
            // empty view when no posts load.
            mAdapter.setHeaderAndEmpty(true);
            mAdapter.setHeaderView(mSocialHeader.getRoot());
        }
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            // The listener's position is an index into the adapter data, read through getItem.
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            SocialDetailActivity.open(mActivity, bean.getId());
        });
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            SocialDetailBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            switch (view.getId()) {
                case R.id.ll_follow:
                    // Follow and like first check login with isLogin(false) and do nothing if it
                    // fails. Delete is not gated here.
                    if (!SPUtilHelper.isLogin(false)) return;
                    follow(bean, position);
                    break;
                case R.id.ll_like:
                    if (!SPUtilHelper.isLogin(false)) return;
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
    public void getListRequest(int mPageNum, int mPageSize, boolean showDialog) {
        // The paging values go in as numbers here, unlike the string values in the other requests.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", mPageNum);
        params.put("pageSize", mPageSize);
        // "quote" adds type "1" to the body. "attention" switches to the attention endpoint. Any
        // other value, including an unset flag, loads the general page.
        if ("quote".equals(openFlag)) {
            params.put("type", "1");
        }
        Call<BaseResponseModel<ResponseInListModel<SocialDetailBean>>> call = "attention".equals(openFlag) ? RetrofitUtils.createApi(SocialApiServer.class).getSocialAttentionPage(StringUtils.getJsonToString(params))
                : RetrofitUtils.createApi(SocialApiServer.class).getSocialPage(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();

        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<SocialDetailBean>>(mActivity) {
            @Override
            protected void onSuccess(ResponseInListModel<SocialDetailBean> data, String sussMsg) {
                // A null page body is ignored, and the current list stays as it is.
                if (data == null) return;
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

        // The header requests run with every list request, whatever the page number, and each
        // opens its own loading dialog.
        if (!isShowHeader) {
            return;
        }
        getPageHot();
        getTopic();
        getBanner(true);
    }

    /**
     * 点赞
     */
    private void like(SocialDetailBean bean, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("postId", bean.getId());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialLike(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String sussMsg) {
                // The flag is toggled locally once the server accepts. Flag "0" becomes "1" and
                // the count goes up by one, e.g. 4 to 5. Any other flag becomes "0" and the count
                // goes down by one.
                if ("0".equals(bean.getPointFlag())) {//未点赞
                    bean.setPointFlag("1");
                    bean.setPointCount(bean.getPointCount() + 1);
                } else {
                    bean.setPointFlag("0");
                    bean.setPointCount(bean.getPointCount() - 1);
                }
                // The header row shifts the item's adapter position by headerNum.
                mAdapter.notifyItemChanged(position + headerNum);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 关注、取消关注
     */
    private void follow(SocialDetailBean bean, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("toUser", bean.getUserId());
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialFollow(StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String sussMsg) {
                // Following is per author, so each loaded post by the same user has its relation
                // flag flipped, and then the whole list is redrawn.
                for (SocialDetailBean bean1 : mAdapter.getData()) {
                    if (bean1.getUserId().equals(bean.getUserId())) {
                        if ("0".equals(bean1.getRelationFlag())) {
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
     * 显示删除dialog
     *
     * @param id
     * @param position
     */
    private void showDeleteDialog(final String id, int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_social_delete, null);
        final Dialog dialog = new Dialog(mActivity, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener((View vv) -> {
            delete(id, position);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener((View vv) -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 删除风采
     */
    private void delete(String id, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The post id is passed both as the call's first argument and inside the JSON body.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(SocialApiServer.class).doSocialDelete(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(mActivity) {
            @Override
            protected void onSuccess(IsSuccessModes data, String sussMsg) {
                // The row is looked up by its post id, since the list may have changed after the
                // delete button was tapped.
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

    @Subscribe
    public void refresh(EventBean eventBean) {
        // The first two tags are shared by all instances. The comment tags carry openFlag as a
        // suffix, so only a fragment in the matching mode reacts to them.
        if ("social_pub_refresh".equals(eventBean.getTag())) {//刷新列表
            mRefreshHelper.onDefaultMRefresh(true);
        } else if ("social_detail_comment_refresh".equals(eventBean.getTag())) {//刷新某一条风采
            // The event carries a full updated post, which replaces the loaded copy with the same
            // id and redraws that row at its index plus headerNum.
            SocialDetailBean socialDetailBean = (SocialDetailBean) eventBean.getValue();

            int position = 0;
            for (SocialDetailBean bean : mAdapter.getData()) {
                if (bean.getId().equals(socialDetailBean.getId())) {
                    mAdapter.getData().set(position, socialDetailBean);
                    mAdapter.notifyItemChanged(position + headerNum);
                    break;
                }
                position++;
            }
        } else if (eventBean.getTag().equals("social_comment_list" + openFlag)) {//展示评论dialog
            String mFid = eventBean.getValue1();
            String mTo = eventBean.getValue2();
            // With no reply target the generic comment hint is used. Otherwise the hint is the
            // reply prefix, the name from value3 and a colon.
            String hint = TextUtils.isEmpty(mTo) ? getString(R.string.social_detail_comment_hint) : getString(R.string.social_comment_re) + eventBean.getValue3() + ":";
            showCommentDialog(mFid, mTo, hint, eventBean.getView(), eventBean.getValueInt());
        } else if (eventBean.getTag().equals("social_comment_delete_list" + openFlag)) {//删除评论
            showCommentDeleteDialog(eventBean.getValue1(), eventBean.getValue2());
        }
    }

    /**
     * 删除评论
     *
     * @param fid
     * @param id
     */
    private void showCommentDeleteDialog(String fid, String id) {
        // The dialog's start and finish drive this fragment's loading dialog, and its success
        // result replaces the loaded post through refreshComment.
        SocialCommentDeleteDialog dialog = new SocialCommentDeleteDialog(mActivity);
        dialog.show(fid, id, new SocialCommentDeleteDialog.SocialCommentDeleteInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean data) {
                refreshComment(data);
            }
        });
    }


    private void showCommentDialog(String mPostId, String mTo, String hint, View scrollView, int position) {
        // The dialog is kept in commentDialog. On success, the returned post replaces its loaded
        // copy.
        commentDialog = new SocialCommentDialog(mActivity, mPostId, mTo, hint, new SocialCommentDialog.SocialCommentInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }

            @Override
            public void onSuccess(SocialDetailBean data) {
                refreshComment(data);
            }
        });
        // The dialog receives the adapter, the list view, the view from the event and the item
        // position from the event.
        commentDialog.show(mAdapter, mRefreshBinding.rv, scrollView, position);

    }

    /**
     * Finds the loaded post with the same id, replaces it, and redraws only that row at its data
     * index plus headerNum. A post that is not loaded is ignored.
     */
    private void refreshComment(SocialDetailBean data) {
        int position = 0;
        for (SocialDetailBean bean : mAdapter.getData()) {
            if (bean.getId().equals(data.getId())) {
                mAdapter.getData().set(position, data);
                mAdapter.notifyItemChanged(position + headerNum);
                break;
            }
            position++;
        }
    }

    /**
     * 监听软键盘
     */
    private void handleWindowChange() {
        // Compares the visible window height with the full decor height. Above 0.8 the keyboard
        // counts as closed; for example, 1800 visible of 2000 gives 0.9.
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        Log.i("display  ", "top = " + r.top);
        Log.i("display  ", "bottom = " + r.bottom);
        float ratio = (float) (r.bottom - r.top) / mActivity.getWindow().getDecorView().getHeight();
        if (ratio > 0.8) {
            if (commentDialog != null && commentDialog.isShowing()) {
                commentDialog.dissmiss();
                // When the comment dialog is closed, a trailing item marked as a bottom empty view
                // is removed and the list is redrawn.
                SocialDetailBean bean = mAdapter.getData().get(mAdapter.getData().size() - 1);
                if (bean.isBottomEmptyView()) {
                    mAdapter.getData().remove(mAdapter.getData().size() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            // Stops the adapter's timers when the fragment is destroyed.
            mAdapter.cancelAllTimers();
        }
    }
}
