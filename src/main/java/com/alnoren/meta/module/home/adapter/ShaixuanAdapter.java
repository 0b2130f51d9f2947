/*
 * Shows filter options as text rows and marks the selected one with view selection state and red
 * text.
 */
package com.alnoren.meta.module.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.bean.PublicListBean;

public class ShaixuanAdapter extends BaseQuickAdapter<PublicListBean, BaseViewHolder> {
    public ShaixuanAdapter() {
        super(R.layout.item_shaixuan);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicListBean item) {
        helper.setText(R.id.tv_shaixuan,item.getValue());

        // Both branches set the selected state and the color, so a recycled row never keeps the
        // look of the item it showed before.
        if(item.isSelect()){
            helper.getView(R.id.tv_shaixuan).setSelected(true);
            helper.setTextColor(R.id.tv_shaixuan,Color.parseColor("#FF403F"));

        }else{
            helper.getView(R.id.tv_shaixuan).setSelected(false);
            helper.setTextColor(R.id.tv_shaixuan,Color.parseColor("#333333"));
        }
    }
}
