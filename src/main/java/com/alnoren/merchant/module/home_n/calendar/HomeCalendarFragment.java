/*
 * Shows one calendar entry: its name, its date range and its resource list in a three-column grid,
 * or an empty placeholder when the entry is null. getInstance stores the bean in the arguments
 * under "dataSign", and init reads it back during onCreateView. All binding therefore happens when
 * the view is created, and lazyLoad and onInvisible do nothing.
 */
package com.alnoren.merchant.module.home_n.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgHomeCalendarBinding;
import com.alnoren.merchant.module.home_n.calendar.adapter.HomeCalendarAdapter;
import com.alnoren.merchant.module.home_n.calendar.bean.HomeCalendarBean;

public class HomeCalendarFragment extends BaseLazyFragment {

    private FrgHomeCalendarBinding mBinding;
    private HomeCalendarBean mBean;

    public static HomeCalendarFragment getInstance(HomeCalendarBean bean) {
        HomeCalendarFragment fragment = new HomeCalendarFragment();
        Bundle bundle = new Bundle();
        // A null bean is stored as-is and later selects the empty placeholder.
        bundle.putSerializable("dataSign", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the host activity's inflater without a parent, so the returned root is
        // attached by the fragment container.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_calendar, null, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // Reads the arguments without a null check, so the fragment must be created through
        // getInstance.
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
        // The range is shown as start and end joined by a spaced dash, using the bean's strings
        // unchanged.
        mBinding.tvTime.setText(mBean.getStartDate() + " - " + mBean.getEndDate());

        HomeCalendarAdapter adapter = new HomeCalendarAdapter(mBean.getResList());
        mBinding.rv.setAdapter(adapter);
        // Three columns, with vertical scrolling switched off so the grid never scrolls on its
        // own.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.rv.setLayoutManager(manager);
    }

}
