/*
 * Shows a list of point messages built on the same refresh-list base as the comment list, but no
 * data is ever loaded. getListRequest always sets an empty list, so only the empty state appears.
 * A row tap, if a row existed, would open the post detail by its post id.
 */
package com.alnoren.meta.module.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.adapter.SocialMessagePointAdapter;
import com.alnoren.meta.module.social.bean.SocialMessageBean;

import java.util.ArrayList;
import java.util.List;

public class SocialMessagePointActivity extends AbsRefreshListActivity {

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, com.alnoren.meta.module.social.SocialMessagePointActivity.class);

        context.startActivity(intent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List data) {
        SocialMessagePointAdapter adapter
                = new SocialMessagePointAdapter(data);

        // The bean is looked up by position, and null items are ignored.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            SocialMessageBean bean = adapter.getItem(i);
            if (bean == null) {
                return;
            }

            SocialDetailActivity.open(this, bean.getPostId());

        });


        return adapter;
    }

    /**
     * page, size and showDialog are ignored, and no network call is made.
     */
    @Override
    public void getListRequest(int page, int size, boolean showDialog) {

        // No request is made; the list always shows the empty state
        mRefreshHelper.setData(new ArrayList<>(),
                SocialMessagePointActivity.this.getString(R.string.std_none), R.mipmap.none_data);

    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle(getString(R.string.social_message_point_title));

        // The page size is 20 to match the other message lists, but getListRequest never uses it.
        initRefreshHelper(20);

        mRefreshHelper.onDefaultMRefresh(true);
    }
}
