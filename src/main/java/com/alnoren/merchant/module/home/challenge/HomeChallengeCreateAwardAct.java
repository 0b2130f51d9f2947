/*
 * Hosts the award-editing pages for a challenge: a non-scrolling three-column tab grid and a
 * ViewPager, both built from the "challenge.award.type" dictionary in its order. Dictionary keys
 * "0" to "3" each map to one award fragment, and tapping tab i switches the pager to page i, so
 * the two lists line up only while every key is one of those four. A page confirms by posting a
 * "challenge_award_select" event, which closes this screen. Activity results are passed on to
 * every page.
 */
package com.alnoren.merchant.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActHomeChallengeCreateAwardBinding;
import com.alnoren.merchant.module.library.adapter.LibraryMomentOptionItemAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentOptionItemBean;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateAwardAct extends AbsBaseLoadActivity {
    private ActHomeChallengeCreateAwardBinding mBinding;

    /**
     * Taken from the "dataSign" extra set by open.
     */
    private String type;
    private List<Fragment> fragments;
    private LibraryMomentOptionItemAdapter tabAdapter;

    public static void open(Context context, String type) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeChallengeCreateAwardAct.class);
        intent.putExtra("dataSign", type);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge_create_award, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("编辑奖励内容");
        // initViewPager runs before initOption and setVpItem because both of those set the pager's
        // current item, which needs the adapter and fragments in place.
        init();
        initViewPager();
        initOption();
        setVpItem();
    }

    private void init() {
        fragments = new ArrayList<>();
        type = getIntent().getStringExtra("dataSign");
    }

    private void initOption() {
        List<LibraryMomentOptionItemBean> list = new ArrayList<>();
        List<DataDictionary> childen = DataDictionaryHelper.getListByParentKey("challenge.award.type");
        for (DataDictionary child : childen) {
            list.add(new LibraryMomentOptionItemBean(child.getKey(), child.getValue()));
        }

        tabAdapter = new LibraryMomentOptionItemAdapter(list);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            LibraryMomentOptionItemBean bean = tabAdapter.getItem(position);
            // Tabs that are not selectable ignore taps. Otherwise selection is kept exclusive by
            // clearing every tab before marking the tapped one.
            if (!bean.isCanSelect()) return;
            for (LibraryMomentOptionItemBean b : tabAdapter.getData()) {
                b.setSelect(false);
            }
            bean.setSelect(true);
            tabAdapter.notifyDataSetChanged();
            mBinding.vp.setCurrentItem(position);
        });
        mBinding.rv.setAdapter(tabAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initViewPager() {
        List<DataDictionary> childen = DataDictionaryHelper.getListByParentKey("challenge.award.type");
        for (DataDictionary child : childen) {
            if (child.getKey().equals("0")) {
                fragments.add(HomeChallengeCreateAwardFrg1.getInstance());
            } else if (child.getKey().equals("1")) {
                fragments.add(HomeChallengeCreateAwardFrg2.getInstance());
            } else if (child.getKey().equals("2")) {
                fragments.add(HomeChallengeCreateAwardFrg3.getInstance());
            } else if (child.getKey().equals("3")) {
                fragments.add(HomeChallengeCreateAwardFrg4.getInstance());
            }
        }
        // The pager is disabled; the shown code changes pages only from the tab grid.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeping every page alive means what a user enters for one award type survives switching
        // to another.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Preselects the first selectable tab and its page. If no tab is selectable, nothing is marked
     * and the pager stays on its first page.
     */
    private void setVpItem() {
        for (int i = 0; i < tabAdapter.getData().size(); i++) {
            LibraryMomentOptionItemBean libraryMomentOptionItemBean = tabAdapter.getData().get(i);
            if (libraryMomentOptionItemBean.isCanSelect()) {
                libraryMomentOptionItemBean.setSelect(true);
                mBinding.vp.setCurrentItem(i);
                tabAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every page, since pages may start activities through this host.
        for (Fragment f : fragments) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // A page's confirm button posts this tag (HomeChallengeCreateAwardFrg1 does so), so
        // choosing an award closes the editor.
        if (eventBean.equalsTag("challenge_award_select")) {
            finish();
        }
    }
}
