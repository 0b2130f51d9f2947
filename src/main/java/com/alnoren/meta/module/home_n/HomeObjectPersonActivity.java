/*
 * Shows the profile page of the creator or institution whose id arrives in the launching Intent,
 * above a paged list of that author's items filtered by category tabs. onCreate wires the views
 * and then starts two requests: one for the profile, which fills both header copies and the follow
 * button, and one for the categories, which builds the tabs and selects the first. Selecting a tab
 * stores its category and asks RefreshHelper to reload, and RefreshHelper calls back into
 * getListRequest and getListAdapter for each page. The fields userId and category are shared by
 * every request, so a list request carries whatever category the last selected tab set. Following
 * re-fetches the profile rather than changing the button locally, and the adapter's timers are
 * cancelled before it is replaced and when the activity is destroyed.
 */
package com.alnoren.meta.module.home_n;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.interfaces.BaseRefreshCallBack;
import com.lw.baselibrary.interfaces.RefreshHelper;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeObjectPersonBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.adapter.HomeWaresAdapter;
import com.alnoren.meta.module.home_n.bean.HomeCategoryBean;
import com.alnoren.meta.module.home_n.bean.HomeObjectPersonBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 创作者用户详情、机构详情
 */
public class HomeObjectPersonActivity extends BaseActivity {

    private ActHomeObjectPersonBinding mBinding;
    private String userId;//创作者id、机构id
    private RefreshHelper mRefreshHelper;
    private HomeWaresAdapter mAdapter;
    /**
     * Latest profile from getData; setFollow reads it, so it must be assigned before setData runs.
     */
    private HomeObjectPersonBean mBean;
    /**
     * Tag of the selected tab, which getCategoryList sets to the category id; it is sent with
     * every list request and stays null until a tab is selected.
     */
    private String category;

    /**
     * Does nothing for a null context; the id travels under the "dataSign" extra that init reads
     * back.
     */
    public static void open(Context context, String userId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeObjectPersonActivity.class);
        intent.putExtra("dataSign", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_home_object_person);
        // init must run first because it reads userId, which every request uses, and
        // initRefreshHelper must come before getCategoryList because selecting a tab calls
        // mRefreshHelper.
        init();
        initListener();
        initRefreshHelper();
        getData();
        getCategoryList();
    }

    @Override
    public void onDestroy() {
        // Stops the list adapter's timers before the activity goes away, so they do not keep
        // running after the screen is closed.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        super.onDestroy();
    }

    private void init() {
        ViewGroup.LayoutParams layoutParams = mBinding.vStatusBar.getLayoutParams();
        // The spacer is at least 25dp tall. For example, a 24dp status bar gives 25dp, and a 28dp
        // status bar gives 28dp. Both spacers share this same LayoutParams object.
        layoutParams.height = Math.max(DisplayHelper.getStatusBarHeight(this), DisplayHelper.dp2px(this, 25));
        mBinding.vStatusBar.setLayoutParams(layoutParams);
        mBinding.vStatusBar2.setLayoutParams(layoutParams);
        userId = getIntent().getStringExtra("dataSign");
        // Hides the follow button when the viewer opens their own profile.
        if (userId.equals(SPUtilHelper.getUserId())) {
            mBinding.llFollow.setVisibility(View.GONE);
        } else {
            mBinding.llFollow.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());

        mBinding.llFollow.setOnClickListener(v -> {
            //关注人
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            follow();
        });

        mBinding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Holds the last offset seen, so repeated callbacks with an unchanged offset are
            // skipped.
            private int oldVerticalOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (oldVerticalOffset == verticalOffset) {
                    return;
                }
                oldVerticalOffset = verticalOffset;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Alpha goes from 0 when fully expanded to 1 when fully collapsed. For example, an
                // offset of -150 with a range of 300 gives 0.5, so the toolbar shows at half
                // opacity while llScroll fades to 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f) / totalScrollRange;
                // At zero alpha the toolbar is made GONE instead of merely transparent, so it
                // takes no space or touches while the header is expanded.
                if (alpha <= 0) {
                    mBinding.toolbar.setVisibility(View.GONE);
                } else {
                    mBinding.toolbar.setVisibility(View.VISIBLE);
                }
                mBinding.toolbar.setAlpha(alpha);
                mBinding.llScroll.setAlpha(1 - alpha);
            }
        });

        //TabLayout
        mBinding.tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the selected tab gets this bold 18sp white custom view. onTabUnselected
                // clears it, so that tab returns to its default look.
                TextView textView = new TextView(HomeObjectPersonActivity.this);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
                // Reads back the category id stored in the tab tag by getCategoryList, then asks
                // the refresh helper to reload the list for it.
                category = (String) tab.getTag();
                mRefreshHelper.onDefaultMRefresh(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initRefreshHelper() {
        // Tells RefreshHelper which refresh layout and RecyclerView to drive, and routes its
        // adapter and page requests to getListAdapter and getListRequest.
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
            public RecyclerView.Adapter getAdapter(List datas) {
                return getListAdapter(datas);
            }

            @Override
            public void getListDataRequest(int page, int pagesize, boolean showLoading) {
                getListRequest(page, pagesize, showLoading);
            }
        });
        mRefreshHelper.init(20);
    }

    //列表
    public void getListRequest(int page, int pagesize, boolean showLoading) {
        // The page, size, author and current category go into a map that is sent as a single JSON
        // string.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", page);
        hashMap.put("pageSize", pagesize);
        hashMap.put("authorId", userId);
        hashMap.put("category", category);
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class)
                .getPeriodPage(StringUtils.getJsonToString(hashMap))
                .enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomePeriodBean>>(this) {
                    @Override
                    protected void onSuccess(ResponseInListModel<HomePeriodBean> data, String SucMessage) {
                        // A null response leaves the list as it is. Otherwise the helper gets the
                        // items together with the empty-state text and image to show when there
                        // are none.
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
     * RefreshHelper calls this to get a fresh adapter. The previous adapter's timers are cancelled
     * first, so a replaced adapter does not leave them running.
     */
    public RecyclerView.Adapter getListAdapter(List datas) {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        mAdapter = new HomeWaresAdapter(datas);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomePeriodBean itemBean = mAdapter.getItem(position);
            // Any category other than "0", including null, opens HomeObjectIpAct.
            if ("0".equals(itemBean.getCategory())) {  //0：原创
                HomeObjectCrAct.open(this, itemBean.getId());
            } else {
                HomeObjectIpAct.open(this, itemBean.getId());
            }
        });
        return mAdapter;
    }


    /**
     * 关注/取消关注
     */
    private void follow() {
        // The same request is sent whether or not the user is already followed; the resulting
        // state is read from the profile that getData fetches again.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("toUser", userId);
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class)
                .doFollowPerson(StringUtils.getJsonToString(hashMap))
                .enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {

                    @Override
                    protected void onSuccess(IsSuccessModes data, String SucMessage) {
                        //刷新用户信息
                        getData();
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }


    /**
     * 获取数据
     */
    private void getData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The id is passed both as a direct argument and inside the JSON body.
        hashMap.put("id", userId);
        Call<BaseResponseModel<HomeObjectPersonBean>> call = RetrofitUtils.createApi(HomeApiServer.class)
                .getObjectPerson(userId, StringUtils.getJsonToString(hashMap));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<HomeObjectPersonBean>(this) {

            @Override
            protected void onSuccess(HomeObjectPersonBean data, String SucMessage) {
                // Stored before setData because setFollow reads mBean, not its argument.
                mBean = data;
                setData(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    private void setData(HomeObjectPersonBean data) {
        mBinding.tvName.setText(data.getName());
        ImgUtils.loadLogo(this, data.getPic(), mBinding.ivAvatar);

        mBinding.tvName2.setText(data.getName());
        ImgUtils.loadLogo(this, data.getPic(), mBinding.ivAvatar2);

        // Any value other than "1", including null, is shown as an institution.
        if ("1".equals(data.getType())) { //0：机构、1：个人
            mBinding.tvType.setText("个人");
            mBinding.tvType2.setText("个人");
        } else {
            mBinding.tvType.setText("机构");
            mBinding.tvType2.setText("机构");
        }

        // Appending an empty string turns each count into text before it is shown.
        mBinding.tvAttentionQuantity.setText(data.getAttentionQuantity() + ""); //关注人数量
        mBinding.tvCollectionQuantity.setText(data.getCollectionQuantity() + ""); //藏品数量
        mBinding.tvIntroduce.setText(data.getIntroduce());

        setFollow();
    }


    /**
     * 设置关注状态
     */
    private void setFollow() {
        // Once the user is followed, the plus icon is hidden and the label offers to unfollow.
        if ("1".equals(mBean.getMyAttentionFlag())) {//1：已关注
            mBinding.ivFollow.setVisibility(View.GONE);
            mBinding.tvFollow.setText("取消关注");
        } else {
            mBinding.ivFollow.setVisibility(View.VISIBLE);
            mBinding.tvFollow.setText("关注");
        }
    }


    /**
     * 分类列表
     */
    private void getCategoryList() {
        Map<String, Object> hashMap = new HashMap<>();
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class)
                .getCategoryList(StringUtils.getJsonToString(hashMap))
                .enqueue(new BaseResponseListCallBack<HomeCategoryBean>(this) {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> data, String SucMessage) {
                        // An empty or null category list leaves the existing tabs untouched.
                        if (CollectionUtil.isEmpty(data)) {
                            return;
                        }
                        // Existing tabs are cleared first, so a repeated call does not duplicate
                        // them.
                        mBinding.tl.removeAllTabs();
                        for (HomeCategoryBean bean : data) {
                            TabLayout.Tab tab = mBinding.tl.newTab();
                            tab.setText(bean.getName());
                            // The tag carries the category id that onTabSelected copies into
                            // category.
                            tab.setTag(bean.getId());
                            mBinding.tl.addTab(tab);
                        }

                        // Selecting the first tab loads the list for the first category.
                        mBinding.tl.getTabAt(0).select();
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }


}
