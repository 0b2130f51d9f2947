/*
 * Market screen for one item, opened with an id and a title, that shows fixed-price, auction and
 * package pages behind a tab bar. open stores the extras, and afterCreate reads them and then asks
 * the server for the "put_on" system parameter; tabs and pages are built only in that request's
 * onFinish, after showFlag may have been updated. The tab list decides both the tab bar and the
 * page order, and location picks the tab and page shown first. A "market_moment_pay_suc" event
 * closes the screen.
 */
package com.alnoren.meta.module.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActMarketMonmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MarketMomentActivity extends AbsBaseLoadActivity {
    private ActMarketMonmentBinding mBinding;
    private List<TabBean> list;
    private List<Fragment> fragments;
    private String id;
    private String name;
    private int location;//默认显示哪个Tab   1：竞拍   0：一口价  2：整包
    private boolean isAP;//是否显示藏品包选项
    /**
     * Defaults to "1", so the auction tab is shown unless the server response replaces this value.
     */
    private String showFlag = "1";

    /**
     * Starts on tab 0 and passes no isAP, so init reads isAP as false.
     */
    public static void open(Context context, String id, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", name);
        intent.putExtra("dataSign3", 0);
        context.startActivity(intent);
    }

    /**
     * The only overload that passes isAP; it also starts on tab 0.
     */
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
     * location is stored as given and later clamped to the tab count in initTab; isAP is left out,
     * so it reads as false.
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
        // checkMenu must follow init, since its callback builds tabs from the id, isAP and
        // location that init reads.
        checkMenu();
    }

    private void init() {
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        id = getIntent().getStringExtra("dataSign");
        name = getIntent().getStringExtra("dataSign2");
        location = getIntent().getIntExtra("dataSign3", 0);
        isAP = getIntent().getBooleanExtra("dataSign4", false);
        setActTitle(name);
    }

    private void initTab() {
        // Tab order is fixed: fixed price, then auction when showFlag is "1", then package when
        // isAP. Positions shift when a tab is left out; with showFlag "0" and isAP true, location
        // 1 selects the package tab.
        list.add(new TabBean().setKey("o").setName("一口价"));
        if ("1".equals(showFlag)) {
            list.add(new TabBean().setKey("a").setName("竞拍"));
        }
        if (isAP) {
            list.add(new TabBean().setKey("p").setName("藏品包"));
        }
        // Falls back to tab 0 if location is not below the number of tabs built. For example,
        // location 2 without isAP and with showFlag "1" gives only two tabs.
        if (location >= list.size()) {
            location = 0;
        }
        list.get(location).setSelect(true);
        TabAdapter adapter = new TabAdapter(list);
        // Keeps one tab selected and moves the pager to the same position, which lines up because
        // pages are built from the same list in the same order.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            TabBean item = adapter.getItem(i);
            for (TabBean b : adapter.getData()) {
                b.setSelect(false);
            }
            item.setSelect(true);
            adapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(i, true);
        });
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    private void initViewPager() {
        for (TabBean b : list) {
            // Keys map to pages: "a" to auction, "o" to fixed price and any other key, here "p",
            // to package; each page receives the item id.
            if ("a".equals(b.getKey())) {
                fragments.add(MarketMomentAuctionFragment.getInstance(id));
            } else if ("o".equals(b.getKey())) {
                fragments.add(MarketMomentPageFragment.getInstance(id));
            } else {
                fragments.add(MarketMomentPackageFragment.getInstance(id));
            }
        }
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());
        // location was already clamped in initTab, so the first page shown matches the tab marked
        // selected.
        mBinding.vp.setCurrentItem(location, true);
    }

    @Subscribe
    public void event(EventBean event) {
        if ("market_moment_pay_suc".equals(event.getTag())) {
            finish();
        }
    }

    private void checkMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call;
        call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SuccessMsg) {
                // A null body leaves showFlag at its current value.
                if (data == null) {
                    return;
                }
                showFlag = data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Tabs and pages are built only here, after the request, so whether the auction
                // tab appears depends on showFlag at this point.
                initTab();
                initViewPager();
            }
        });
    }
}
