/*
 * Shows one calendar entry passed in as a Serializable argument under "dataSign". With a null
 * entry it shows only the empty-state view. Otherwise it fills in the name and date range and
 * lists the entry's items in a three-column grid that does not scroll itself. Tapping an item
 * opens one of two detail screens depending on its category. All binding happens in onCreateView,
 * not in the lazy-load hooks.
 */
package com.alnoren.meta.module.home_n.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeCalendarBinding;
import com.alnoren.meta.module.home_n.HomeObjectCrAct;
import com.alnoren.meta.module.home_n.HomeObjectIpAct;
import com.alnoren.meta.module.home_n.calendar.adapter.HomeCalendarAdapter;
import com.alnoren.meta.module.home_n.calendar.bean.HomeCalendarBean;

public class HomeCalendarFragment extends BaseLazyFragment {

    private FrgHomeCalendarBinding mBinding;
    private HomeCalendarBean mBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_calendar, null, false);
        init();
        return mBinding.getRoot();
    }

    public static HomeCalendarFragment getInstance(HomeCalendarBean bean) {
        HomeCalendarFragment fragment = new HomeCalendarFragment();
        Bundle bundle = new Bundle();
        // A null bean is stored as well; init then finds null and switches to the empty state.
        bundle.putSerializable("dataSign", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void init() {
        mBean = (HomeCalendarBean) getArguments().getSerializable("dataSign");
        if (mBean == null) {
            mBinding.rv.setVisibility(View.GONE);
            mBinding.llNone.setVisibility(View.VISIBLE);
        } else {
            mBinding.rv.setVisibility(View.VISIBLE);
            mBinding.llNone.setVisibility(View.GONE);
            setData();
        }
    }

    private void setData() {
        mBinding.tvName.setText(mBean.getName());
        // When the start and end dates are equal, only one is shown; otherwise the text is "start
        // - end", such as "A - B".
        mBinding.tvTime.setText(mBean.getStartDate().equals(mBean.getEndDate()) ? mBean.getStartDate() : mBean.getStartDate() + " - " + mBean.getEndDate());
        mBinding.tvTime2.setText(mBean.getStartDate().equals(mBean.getEndDate()) ? mBean.getStartDate() : mBean.getStartDate() + " - " + mBean.getEndDate());
        // Without a name, the date-only row replaces the name-and-date row; both are filled above,
        // so either layout has its text.
        if (TextUtils.isEmpty(mBean.getName())) {
            mBinding.llNameDate.setVisibility(View.GONE);
            mBinding.llDate.setVisibility(View.VISIBLE);
        } else {
            mBinding.llNameDate.setVisibility(View.VISIBLE);
            mBinding.llDate.setVisibility(View.GONE);
        }

        HomeCalendarAdapter adapter = new HomeCalendarAdapter(mBean.getResList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeCalendarBean.ResListBean bean1 = adapter.getItem(position);
            // Category "0" opens HomeObjectCrAct and every other category opens HomeObjectIpAct,
            // each given the item id.
            if ("0".equals(bean1.getCategory())) {
                HomeObjectCrAct.open(mActivity, bean1.getId());
            } else {
                HomeObjectIpAct.open(mActivity, bean1.getId());
            }
        });
        mBinding.rv.setAdapter(adapter);
        // Scrolling is turned off so the grid sizes to all its items instead of scrolling inside
        // the page.
        mBinding.rv.setLayoutManager(new GridLayoutManager(mActivity, 3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
