/*
 * Shows each hot search string as the text of one row.
 */
package com.alnoren.meta.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;

public class SearchHotAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * No list is passed, so the adapter starts with no rows until data is supplied later.
     */
    public SearchHotAdapter() {
        super(R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, String hot) {
        helper.setText(R.id.tv_hot, hot);
    }
}
