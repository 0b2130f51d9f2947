/*
 * Shows results for one query across three tabbed pages (fixed price, auction and package), each a
 * fragment built with the query passed in through the "dataSign" extra. The tab row and the
 * ViewPager share positions 0 to 2, so a tab tap selects the matching page, and the filter button
 * is hidden on the package page. New searches typed here and filter choices from the dialog are
 * not handled in this class. Instead they are posted on the default EventBus as EventBean messages
 * tagged "search_str" and "search_id".
 */
package com.alnoren.merchant.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.merchant.R;
import com.alnoren.merchant.adapter.TabAdapter;
import com.alnoren.merchant.bean.TabBean;
import com.alnoren.merchant.databinding.ActSearchDetailBinding;
import com.alnoren.merchant.module.home.callback.OnClickShaixuanListenter;
import com.alnoren.merchant.module.home.dialog.SharxuanDialog;
import com.alnoren.merchant.module.home.fragment.SearchMomentAuctionFragment;
import com.alnoren.merchant.module.home.fragment.SearchOnePriceFragment;
import com.alnoren.merchant.module.home.fragment.SearchPackageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailAc extends BaseActivity {
    private ActSearchDetailBinding mBinding;
    private String mCode;
    private List<TabBean> list;
    private List<Fragment> fragments;
    private SharxuanDialog sharxuanDialog;

    /**
     * dataSign is the query text; it becomes mCode and seeds both the search box and every
     * fragment.
     */
    public static void open(Context context, String dataSign) {
        if (context == null) return;
        Intent intent = new Intent(context, SearchDetailAc.class);
        intent.putExtra("dataSign", dataSign);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search_detail);
        // init must run first, because it reads mCode and creates the lists and the dialog that
        // the later steps use.
        init();
        initTab();

        initViewPager();
        initListener();
    }


    private void init() {
        mCode = getIntent().getStringExtra("dataSign");
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        sharxuanDialog = new SharxuanDialog(this);
        mBinding.editSearch.setText(mCode);

    }

    private void initTab() {
        // This order must match the fragment order in initViewPager, since a tab's position is
        // used directly as the page index; only the first tab starts selected.
        list.add(new TabBean().setName("一口价").setSelect(true));
        list.add(new TabBean().setName("竞拍"));
        list.add(new TabBean().setName("整包"));
        TabAdapter tabAdapter = new TabAdapter(list);

        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            TabBean tabBean = tabAdapter.getItem(position);
            // Clears every flag before setting the tapped one, so exactly one tab is selected,
            // then redraws the whole row.
            for (TabBean datum : tabAdapter.getData()) {
                datum.setSelect(false);
            }
            tabBean.setSelect(true);
            tabAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
            // Position 2 is the package tab; the filter button shows on the other two tabs.
            if (position == 2) {
                mBinding.flShaixuan.setVisibility(View.GONE);
            } else {
                mBinding.flShaixuan.setVisibility(View.VISIBLE);
            }
        });


        mBinding.rv.setAdapter(tabAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    private void initViewPager() {

        fragments.add(SearchOnePriceFragment.getInstance(mCode));
        fragments.add(SearchMomentAuctionFragment.getInstance(mCode));
        fragments.add(SearchPackageFragment.getInstance(mCode));
        mBinding.vp.setEnabled(false);

        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (3 here) keeps all fragments alive instead of recreating
        // them as the user switches tabs.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(v -> finish());
        mBinding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SPUtilHelper.saveSearchHistory(mBinding.editSearch.getText().toString().trim());
                    // The page is not rebuilt; the fragments receive the new query only through
                    // this event, and the text is saved to history first.
                    EventBus.getDefault().post(new EventBean().setTag("search_str").setValue1(mBinding.editSearch.getText().toString().trim()));
                }
                return false;
            }
        });
        mBinding.flShaixuan.setOnClickListener(v -> {
            sharxuanDialog.show();
        });
        sharxuanDialog.setOnClickShaixuanListenter(new OnClickShaixuanListenter() {
            @Override
            public void onConfirmClick(int id) {
                // Passes the id chosen in the dialog on as an integer value under the search_id
                // tag.
                EventBus.getDefault().post(new EventBean().setTag("search_id").setValueInt(id));
            }
        });
    }
}
