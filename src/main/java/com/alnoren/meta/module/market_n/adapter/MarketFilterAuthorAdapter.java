/*
 * Binds each company item to a list row from the author-filter layout and shows only the item's
 * name in that row.
 */
package com.alnoren.meta.module.market_n.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.market_n.bean.MarketFilterCompanyBean;

import java.util.List;

public class MarketFilterAuthorAdapter extends BaseQuickAdapter<MarketFilterCompanyBean, BaseViewHolder> {

    public MarketFilterAuthorAdapter(List<MarketFilterCompanyBean> data) {
        super(R.layout.item_market_filter_author, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketFilterCompanyBean item) {
        // The name is the only field this row shows; nothing else on the bean affects the row.
        helper.setText(R.id.tv_name, item.getName());
    }
}
