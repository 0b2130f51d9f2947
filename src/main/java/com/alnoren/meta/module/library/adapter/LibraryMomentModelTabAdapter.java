/*
 * Binds tab labels, drawing the selected tab with a background shape and full-white text and every
 * other tab with no background and text_ffffff_t50.
 */
package com.alnoren.meta.module.library.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentModelTabBean;

import java.util.List;

public class LibraryMomentModelTabAdapter extends BaseQuickAdapter<LibraryMomentModelTabBean, BaseViewHolder> {

    public LibraryMomentModelTabAdapter(List<LibraryMomentModelTabBean> data) {
        super(R.layout.item_library_moment_model_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LibraryMomentModelTabBean item) {
        if (item.isSelect()) {
            holder.setBackgroundRes(R.id.ll_root, R.drawable.shape_library_moment_model_bg);
            holder.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.text_ffffff));
        } else {
            // A background resource of 0 clears the shape, so a recycled tab that was once
            // selected loses it. Selection is read only from the bean, so the caller sets isSelect
            // on the beans and notifies the adapter.
            holder.setBackgroundRes(R.id.ll_root, 0);
            holder.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.text_ffffff_t50));
        }
        holder.setText(R.id.tv_name, item.getName());
    }

}
