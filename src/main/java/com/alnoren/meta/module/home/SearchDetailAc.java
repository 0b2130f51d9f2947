/*
 * Hosts search results for the keyword passed under "dataSign", split into fixed-price, auction
 * and package fragments in a ViewPager that a custom horizontal tab list controls. Each fragment
 * receives the initial keyword when it is created. New keyboard searches and filter choices are
 * not applied here directly; instead they are posted on the default EventBus under the tags
 * "search_str" and "search_id". init must run first because it creates the lists and the dialog
 * that the later steps fill and wire.
 */
package com.alnoren.meta.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.adapter.TabAdapter;
import com.alnoren.meta.bean.TabBean;
import com.alnoren.meta.databinding.ActSearchDetailBinding;
import com.alnoren.meta.module.home.callback.OnClickShaixuanListenter;
import com.alnoren.meta.module.home.dialog.SharxuanDialog;
import com.alnoren.meta.module.home.fragment.SearchMomentAuctionFragment;
import com.alnoren.meta.module.home.fragment.SearchOnePriceFragment;
import com.alnoren.meta.module.home.fragment.SearchPackageFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailAc extends BaseActivity {
    private ActSearchDetailBinding mBinding;

    public static void open(Context mContext, String data) {
        if (mContext == null) return;
        Intent mIntent = new Intent(mContext, SearchDetailAc.class);
        // The keyword travels under the "dataSign" extra, which init reads back.
        mIntent.putExtra("dataSign", data);
        mContext.startActivity(mIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search_detail);

        init();
        initTab();
        initViewPager();
        initListener();
    }

    private String mCode;
    private List<TabBean> list;
    private List<Fragment> fragments;
    private SharxuanDialog sharxuanDialog;

    private void init() {
        // This is null if the extra is absent, and it then becomes both the field text and every
        // fragment's keyword.
        mCode = getIntent().getStringExtra("dataSign");
        list = new ArrayList<>();
        fragments = new ArrayList<>();
        sharxuanDialog = new SharxuanDialog(this);
        mBinding.editSearch.setText(mCode);
    }

    private void initTab() {
        // The tab order matches the fragment order in initViewPager, so a tab's position is also
        // its page index.
        list.add(new TabBean().setName("一口价").setSelect(true));
        list.add(new TabBean().setName("竞拍"));
        list.add(new TabBean().setName("整包"));
        TabAdapter adapter = new TabAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TabBean item = adapter.getItem(position);
            // All flags are cleared before the clicked tab is marked, which leaves exactly one tab
            // selected before the full rebind.
            for (TabBean t : adapter.getData()) {
                t.setSelect(false);
            }
            item.setSelect(true);
            adapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position, true);
            // The filter button is hidden on the package tab (index 2) and shown on the other two.
            if (position == 2) {
                mBinding.flShaixuan.setVisibility(View.GONE);
            } else {
                mBinding.flShaixuan.setVisibility(View.VISIBLE);
            }
        });
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initViewPager() {
        fragments.add(SearchOnePriceFragment.getInstance(mCode));
        fragments.add(SearchMomentAuctionFragment.getInstance(mCode));
        fragments.add(SearchPackageFragment.getInstance(mCode));
        mBinding.vp.setEnabled(false);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.vp.setAdapter(adapter);
        // With a limit equal to the page count, all three fragments stay created and can receive
        // the posted events, not only the visible one.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    private void initListener() {
        mBinding.tvCancel.setOnClickListener(v -> finish());
        mBinding.editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SPUtilHelper.saveSearchHistory(mBinding.editSearch.getText().toString().trim());
                // The trimmed text is stored in history and then broadcast as "search_str".
                // Returning false keeps the default editor handling.
                EventBus.getDefault().post(new EventBean().setTag("search_str").setValue1(mBinding.editSearch.getText().toString().trim()));
            }
            return false;
        });
        mBinding.flShaixuan.setOnClickListener(v -> {
            sharxuanDialog.show();
        });
        sharxuanDialog.setOnClickShaixuanListenter(new OnClickShaixuanListenter() {
            @Override
            public void onConfirmClick(int index) {
                // The chosen index is broadcast as "search_id" regardless of which tab is showing.
                EventBus.getDefault().post(new EventBean().setTag("search_id").setValueInt(index));
            }
        });
    }
}
