/*
 * A refreshable list of suggested people built on AbsRefreshListActivity. Its adapter opens
 * SocialPersonActivity for an item's userId when a child view is tapped. afterCreate sets the
 * title and starts the refresh helper with 20. Every list request then fills the list with an
 * empty result and the none-data placeholder.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialInterestingAdapter;
import com.alnoren.meta.module.social.bean.SocialInterestingBean;

import java.util.ArrayList;
import java.util.List;

public class SocialInterestingActivity extends AbsRefreshListActivity {

    public static void open(Context mContext) {
        if (mContext == null) {
            return;
        }
        mContext.startActivity(new Intent(mContext, SocialInterestingActivity.class));
    }

    private SocialInterestingAdapter mAdapter;

    @Override
    public RecyclerView.Adapter getListAdapter(List list) {
        mAdapter = new SocialInterestingAdapter(list);
        // A null item at the tapped position is ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SocialInterestingBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            SocialPersonActivity.open(SocialInterestingActivity.this, bean.getUserId());
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean showLoading) {
        // Every request, whatever the page, sets an empty list, so the screen always shows the
        // empty-data text and image.
        mRefreshHelper.setData(new ArrayList(), getString(R.string.std_none), R.mipmap.none_data);
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("你可能感兴趣的人");
        initRefreshHelper(20);
    }

}
