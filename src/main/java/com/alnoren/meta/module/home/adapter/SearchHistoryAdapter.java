package com.alnoren.meta.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;

/**
 * Search history chips. Starts with no list; SearchActivity adds the saved keywords. Each item is
 * the shown text itself.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, String history) {
        helper.setText(R.id.tv_history, history);
    }
}
