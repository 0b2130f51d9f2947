/*
 * Shows one market collection under a title passed in the intent, split into fixed-price, auction
 * and package tabs for that id. afterCreate reads the extras, then requests the put_on system
 * parameter. The tabs and pager are only built when that request finishes, so whether the auction
 * tab appears follows the server flag. Tabs and fragments come from the same list in the same
 * order, keeping tab position equal to pager index, and a "market_moment_pay_suc" event closes the
 * screen.
 */
package com.alnoren.merchant.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.adapter.TabAdapter;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.bean.TabBean;
import com.alnoren.merchant.databinding.ActMarketMonmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/*市场中藏品详情页*/
public class MarketMomentActivity extends AbsBaseLoadActivity {
    private ActMarketMonmentBinding mBinding;
    private List<TabBean> list;
    private List<Fragment> fragments;
    private String id, name;
    /**
     * Index of the tab to open on; initTab resets it to 0 when it is past the last tab.
     */
    private int location;
    /**
     * When true, a package tab is added last; only the boolean open overload sets it.
     */
    private boolean isAP;
    /**
     * Starts as "1", so the auction tab is shown unless a non-null response replaces the value.
     */
    private String showFlag = "1";

    /**
     * Opens on the first tab, without the package tab.
     */
    public static void open(Context context,String id, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", name);
        intent.putExtra("dataSign3", 0);
        context.startActivity(intent);
    }

    public static void open(Context context, String id, String name, boolean isAP) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", name);
        intent.putExtra("dataSign3", 0);
        intent.putExtra("dataSign4", isAP);
        context.startActivity(intent);
    }

    /**
     * location is the tab index to select. If it is not below the tab count, 1 to 3 depending on
     * showFlag and isAP, the first tab is selected.
     */
    public static void open(Context context, String id, String name, int location) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", name);
        intent.putExtra("dataSign3", location);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_market_monment, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        // Builds nothing itself; the tabs and pager wait for checkMenu's request to end.
        checkMenu();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        // These keys must match the ones the open methods write. Missing extras fall back to null,
        // 0 and false.
        id = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        location = getIntent().getIntExtra("dataSign3", 0);
        isAP = getIntent().getBooleanExtra("dataSign4", false);

        setActTitle(name);
    }

    private void initTab() {
        // The fixed-price tab is always added first, so index 0 always exists for the reset below.
        list.add(new TabBean().setKey("o").setName("一口价"));
        if("1".equals(showFlag))
            list.add(new TabBean().setKey("a").setName("竞拍"));
        if(isAP) list.add(new TabBean().setKey("p").setName("藏品包"));
        // For example, showFlag "0" and isAP false leave one tab, so location 1 falls back to
        // the first tab.
        if (location >= list.size()) location = 0;
        list.get(location).setSelect(true);

        TabAdapter tabAdapter = new TabAdapter(list);
        // Clears every tab's flag, selects the tapped tab and moves the pager to the same
        // position.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean bean = tabAdapter.getItem(position);
            for (TabBean tabBean : tabAdapter.getData()) {
                tabBean.setSelect(false);
            }
            bean.setSelect(true);
            tabAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
        });
        mBinding.rv.setAdapter(tabAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initViewPager() {
        for (TabBean bean : list) {
            // Keys map to fragments: "a" to auction, "o" to fixed price, and anything else, here
            // only "p", to the package list. Each fragment gets the collection id.
            if(bean.getKey().equals("a")){
                fragments.add(MarketMomentAuctionFragment.getInstance(id));
            }else if(bean.getKey().equals("o")){
                fragments.add(MarketMomentPageFragment.getInstance(id));
            }else{
                fragments.add(MarketMomentPackageFragment.getInstance(id));
            }
        }

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the page count keeps all two or three pages alive once
        // created.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
        // location was already reset to a valid index in initTab, so it always names an existing
        // page here.
        mBinding.vp.setCurrentItem(location, true);
    }

    @Subscribe
    public void event(EventBean event) {
        if (event.getTag().equals("market_moment_pay_suc")) {
            finish();
        }
    }

    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");

        Call<BaseResponseModel<SystemConfigListModel>> systemParameter = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(systemParameter);
        systemParameter.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                // A null payload keeps the default flag "1".
                if (data == null) {
                    return;
                }
                // If the server sends a null flag, "1".equals returns false and the auction tab is
                // left out.
                showFlag = data.getPut_on_show_flag();
            }

            // tabs depend on showFlag, so they are built once the request ends
            @Override
            protected void onFinish() {
                // initTab must run before initViewPager, because the pager reads the tab list and
                // the already-adjusted location.
                initTab();
                initViewPager();
            }
        });
    }
}
