/*
 * Builds a help center screen with a banner strip above a list of article types, each carrying its
 * own articles. The location and title arrive through open as intent extras. Each refresh runs a
 * chain of requests: page 1 also loads the banner; every refresh loads the types for this location
 * with status "1", copies them into mTypeList, then loads the articles and groups them by type id
 * onto those entries before handing mTypeList to the refresh helper. Taps on articles arrive as
 * EventBus events tagged "user_help_center_detail" and open a web view showing the content.
 */
package com.alnoren.meta.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.UIStatusBarHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.ArticleBean;
import com.alnoren.meta.bean.ArticleTypeBean;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.ActUserHrlpCenterBinding;
import com.alnoren.meta.loader.BannerImageLoader;
import com.alnoren.meta.module.user.adapter.UserHelpCenterTypeAdapter;
import com.alnoren.meta.module.user.bean.UserHelpCenterTypeBean;
import com.alnoren.meta.presenter.BannerClickPresenter;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 帮助中心
 */
public class UserHelpCenterActivity extends AbsBaseLoadActivity {
    private ActUserHrlpCenterBinding mBinding;
    private RefreshHelper mRefreshHelper;
    /**
     * Read from the "dataSign" extra and sent as "location" in the type request only; the banner
     * request uses its own fixed location.
     */
    private String location;
    private BannerClickPresenter bannerPresenter;
    /**
     * Reused across refreshes: it is cleared on each type response, refilled, given articles by
     * getArticle, and then passed to setData.
     */
    private List<UserHelpCenterTypeBean> mTypeList;
    /**
     * Cleared and refilled in place, so the click listener indexes the same list the banner is
     * showing.
     */
    private List<BannerBean> bannerData;
    private String name;

    /**
     * The location is stored under "dataSign" and the screen title under "dataSign2"; init reads
     * both back.
     */
    public static void open(Context context, String location,String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHelpCenterActivity.class);
        intent.putExtra("dataSign", location);
        intent.putExtra("dataSign2", name);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dark status bar style is reapplied on every resume, not only when the screen is
        // first created.
        UIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_hrlp_center, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle bundle) {
        // init must run first because the banner listener and the refresh callbacks use the lists
        // and the presenter it creates.
        init();
        initBanner();
        initListener();
        initRefreshHelper();
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init() {
        location = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        setActTitle(name);
        mTypeList = new ArrayList<>();
        bannerData = new ArrayList<>();
        bannerPresenter = new BannerClickPresenter(this);
    }

    private void initBanner() {
        mBinding.banner.setBannerStyle(6);
        mBinding.banner.setImageLoader(new BannerImageLoader());
        mBinding.banner.isAutoPlay(true);
        mBinding.banner.setDelayTime(3500);
        mBinding.banner.setIndicatorGravity(6);
        // The click position indexes bannerData. Clicks do nothing when the list is empty, the
        // item is null or its URL is empty; otherwise the presenter handles the banner.
        mBinding.banner.setOnBannerListener(position -> {
            if (CollectionUtil.isEmpty(bannerData)) {
                return;
            }
            BannerBean bean = bannerData.get(position);
            if (bean == null) {
                return;
            }
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            bannerPresenter.doAction(bean);
        });
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(v -> finish());
    }

    private void initRefreshHelper() {
        mRefreshHelper = new RefreshHelper<>(this, new BaseRefreshCallBack(this) {
            @Override
            public View getRefreshLayout() {
                // Load-more is switched off, so the types and articles come back as whole lists;
                // the requests below send no page number.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List listData) {
                UserHelpCenterTypeAdapter mAdapter = new UserHelpCenterTypeAdapter(listData);
                return mAdapter;
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isFresh) {
                // The banner is fetched only on page 1, while types, and then articles, are
                // fetched on every call.
                if (pageIndex == 1) {
                    getBanner();
                }
                getArticleType();
            }
        });
        mRefreshHelper.init(30);
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
        // Events with other tags are ignored; value1 and value2 are passed on as they are to the
        // web view route.
        if ("user_help_center_detail".equals(eventBean.getTag())) {
            CdRouteHelper.openWebViewActivityForContent(eventBean.getValue1(), eventBean.getValue2());
        }
    }

    //获取banner
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "app_banner");
        // The banner location is the fixed value "2", whatever location this screen was opened
        // with.
        map.put("location", "2");
        // Each request shows the loading dialog and its onFinish dismisses it, so the banner and
        // type requests can overlap.
        showLoadingDialog();
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String msg) {
                bannerData.clear();
                bannerData.addAll(data);
                // The banner frame is hidden when the response has no banners.
                mBinding.flBanner.setVisibility(bannerData == null || bannerData.size() == 0 ? View.GONE : View.VISIBLE);
                mBinding.banner.setImages(bannerData);
                mBinding.banner.start();
                mBinding.banner.startAutoPlay();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //获取知识类型
    private void getArticleType() {
        Map<String, Object> map = new HashMap<>();
        map.put("location", this.location);
        map.put("status", "1");
        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(this) {
            @Override
            protected void onSuccess(List<ArticleTypeBean> data, String msg) {
                mTypeList.clear();
                // An empty type response shows the empty view, and no article request follows.
                if (CollectionUtil.isEmpty(data)) {
                    mRefreshHelper.setData(mTypeList, getString(R.string.std_none), R.mipmap.none_data);
                    return;
                }
                // Each type's id, icon, name and location are copied across, with the name stored
                // as typeName.
                for (ArticleTypeBean bean : data) {
                    UserHelpCenterTypeBean typeBean = new UserHelpCenterTypeBean();
                    typeBean.setId(bean.getId());
                    typeBean.setIcon(bean.getIcon());
                    typeBean.setTypeName(bean.getName());
                    typeBean.setLocation(bean.getLocation());
                    mTypeList.add(typeBean);
                }
                // Articles are requested only after the types are in mTypeList, because the
                // grouping below loops over those types.
                getArticle();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    //获取知识库文章
    private void getArticle() {
        Map<String, Object> map = new HashMap<>();
        // The article request sends only status "1", with no type or location, so the matching to
        // types happens on the client.
        map.put("status", "1");
        Call<BaseResponseListModel<ArticleBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleList(StringUtils.getJsonToString(map));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleBean>(this) {
            @Override
            protected void onSuccess(List<ArticleBean> data, String msg) {
                // An empty article response still shows the loaded types, each with no articles.
                if (CollectionUtil.isEmpty(data)) {
                    data = new ArrayList<>();
                }
                // Example: with loaded types A and B and articles whose typeId is A, A and C, A
                // gets two articles, B gets an empty list, and the C article appears nowhere.
                for (UserHelpCenterTypeBean centerTypeBean : mTypeList) {
                    List<ArticleBean> articleList = new ArrayList<>();
                    for (ArticleBean articleBean : data) {
                        if (centerTypeBean.getId().equals(articleBean.getTypeId())) {
                            articleList.add(articleBean);
                        }
                    }
                    centerTypeBean.setArticleList(articleList);
                }
                // The whole type list is set in one call, after every type has its article list.
                mRefreshHelper.setData(mTypeList, getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
