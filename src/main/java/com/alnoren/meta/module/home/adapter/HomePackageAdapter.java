/*
 * Inflates item_package for each element, and convert sets nothing. Every row therefore shows the
 * layout's own content, whatever the element holds.
 */
package com.alnoren.meta.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.bean.HomePackageBean;

import java.util.List;

public class HomePackageAdapter extends BaseQuickAdapter<HomePackageBean, BaseViewHolder> {
    public HomePackageAdapter(List<HomePackageBean> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePackageBean item) {
    }


}
