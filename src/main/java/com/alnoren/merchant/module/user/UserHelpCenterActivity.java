/*
 * Shows help-center categories, each with the articles that belong to it. The location and title
 * come from the intent extras set by open. afterCreate sets up the refresh helper and starts a
 * refresh. Each refresh runs two chained requests: getArticleType fills mTypeList, and only a
 * non-empty result leads getArticle to fetch articles with status 1 and attach them to their type
 * by matching id. The grouped mTypeList then goes to the refresh helper, which renders it through
 * UserHelpCenterTypeAdapter. An EventBus event tagged "user_help_center_detail" opens a web view
 * with the event's two values.
 */
package com.alnoren.merchant.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.ArticleBean;
import com.alnoren.merchant.bean.ArticleTypeBean;
import com.alnoren.merchant.databinding.ActUserHrlpCenterBinding;
import com.alnoren.merchant.module.user.adapter.UserHelpCenterTypeAdapter;
import com.alnoren.merchant.module.user.bean.UserHelpCenterTypeBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserHelpCenterActivity extends AbsBaseLoadActivity {

    private ActUserHrlpCenterBinding mBinding;
    private String location;
    private String name;
    private RefreshHelper mRefreshHelper;
    /**
     * Shared by both request callbacks: getArticleType clears and refills it on every refresh, and
     * getArticle then sets each entry's article list in place.
     */
    private List<UserHelpCenterTypeBean> mTypeList;

    /**
     * The two extras are read back in init under the same keys. A null context makes this a no-op.
     */
    public static void open(Context context,String location,String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserHelpCenterActivity.class);
        intent.putExtra("dataSign",location);
        intent.putExtra("dataSign2",name);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIStatusBarHelper.setStatusBarDarkMode(this);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_hrlp_center, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run before the refresh below, because getArticleType reads location and adds
        // to mTypeList.
        init();
        initListener();
        initRefreshHelper();
        mRefreshHelper.onDefaultMRefresh(true);
    }

    private void init(){
        location = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        setActTitle(name);
        mTypeList = new ArrayList<>();
    }

    private void initListener(){
        mBinding.llBack.setOnClickListener(view -> finish());
    }

    private void initRefreshHelper(){
        this.mRefreshHelper = new RefreshHelper(this,new BaseRefreshCallBack(this) {

            @Override
            public View getRefreshLayout() {
                // Load-more is off because each request returns every category at once.
                mBinding.refreshLayout.setEnableLoadmore(false);
                return mBinding.refreshLayout;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return mBinding.rv;
            }

            @Override
            public RecyclerView.Adapter getAdapter(List listData) {
                return new UserHelpCenterTypeAdapter(listData);
            }

            @Override
            public void getListDataRequest(int pageIndex, int pageSize, boolean isReflash) {
                // pageIndex, pageSize and isReflash are ignored, so each refresh fetches all types
                // and then all articles again.
                getArticleType();
            }
        });
        this.mRefreshHelper.init(30);
    }

    @Subscribe
    public void onEvent(EventBean event){
        if(event.getTag().equals("user_help_center_detail")){
            CdRouteHelper.openWebViewActivityForContent(event.getValue1(),event.getValue2());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络请求相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取文章分类
     */
    private void getArticleType(){
        final Map map = new HashMap();
        map.put("location",location);
        map.put("status","1");
        // The map is sent as a single JSON string argument.
        Call<BaseResponseListModel<ArticleTypeBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleTypeList(StringUtils.getJsonToString(map));
        // Paired with disMissLoading in onFinish. getArticle shows the dialog again for the second
        // request.
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleTypeBean>(this) {
            @Override
            protected void onSuccess(List<ArticleTypeBean> listData, String SucMessage) {
                // Cleared before the emptiness check, so a refresh that returns no types does not
                // keep the previous categories.
                mTypeList.clear();
                // An empty type list shows the empty view, and no article request is made.
                if(CollectionUtil.isEmpty(listData)){
                    mRefreshHelper.setData(mTypeList,getString(R.string.std_none),R.mipmap.none_data);
                    return;
                }
                UserHelpCenterTypeBean temp;
                // Copies id, icon, name and location into the list item. The article list is
                // attached later in getArticle.
                for(ArticleTypeBean bean : listData){
                    temp = new UserHelpCenterTypeBean();
                    temp.setId(bean.getId());
                    temp.setIcon(bean.getIcon());
                    temp.setTypeName(bean.getName());
                    temp.setLocation(bean.getLocation());
                    mTypeList.add(temp);
                }
                // The article request starts only after mTypeList is filled, because the grouping
                // loop iterates it.
                getArticle();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void getArticle(){
        final Map map = new HashMap();
        // No location or type filter is sent here. All matching articles come back and are sorted
        // into types on the client.
        map.put("status","1");
        Call<BaseResponseListModel<ArticleBean>> call = RetrofitUtils.createApi(AppApiServer.class).getArticleList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ArticleBean>(this) {
            @Override
            protected void onSuccess(List<ArticleBean> listData, String SucMessage) {
                // An empty article list shows the empty view instead of the types loaded just
                // before.
                if(CollectionUtil.isEmpty(listData)){
                    mRefreshHelper.setData(new ArrayList<>(),getString(R.string.std_none),R.mipmap.none_data);
                    return;
                }
                List<ArticleBean> tmp;
                // For every type, scans all articles and keeps those whose typeId equals the type
                // id. For example, types A (id 1) and B (id 2) with articles of typeId 1, 2, 1
                // give A two articles and B one. An article whose typeId matches no type is
                // dropped, and a type with no articles gets an empty list, not null.
                for(UserHelpCenterTypeBean typeBean : mTypeList){
                    tmp = new ArrayList<>();
                    for(ArticleBean articleBean : listData){
                        if(typeBean.getId().equals(articleBean.getTypeId())){
                            tmp.add(articleBean);
                        }
                    }
                    typeBean.setArticleList(tmp);
                }

                // Passes the same mTypeList instance that getArticleType built, now with its
                // article lists set.
                mRefreshHelper.setData(mTypeList,getString(R.string.std_none),R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

}
