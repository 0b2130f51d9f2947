/*
 * Binds each moment option bean to a single text view and picks its background and text color from
 * two flags, isCanSelect and isSelect.
 */
package com.alnoren.meta.module.library.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentOptionItemBean;

import java.util.List;

/**
 * 时刻选项适配器
 */
public class LibraryMomentOptionItemAdapter extends BaseQuickAdapter<LibraryMomentOptionItemBean, BaseViewHolder> {

    /**
     * Every row uses the item_library_moment_option layout, and the given list becomes the
     * adapter's data.
     */
    public LibraryMomentOptionItemAdapter(List<LibraryMomentOptionItemBean> data) {
        super(R.layout.item_library_moment_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentOptionItemBean item) {
        helper.setText(R.id.tv, item.getName());

        //是否可以选择
        if (item.isCanSelect()) {
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ffffff_t20));
            // A selectable option that is selected gets the highlighted background and full-white
            // text, while an unselected one gets the plain background and the t20 color.
            if (item.isSelect()) {
                helper.setBackgroundRes(R.id.tv, R.drawable.shape_library_moment_option_select);
                helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ffffff));
            } else {
                helper.setBackgroundRes(R.id.tv, R.drawable.shape_library_moment_option);
                helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ffffff_t20));
            }
        } else {
            // An option that cannot be selected always gets the plain background and the dimmer
            // t50 color, whatever isSelect says.
            helper.setBackgroundRes(R.id.tv, R.drawable.shape_library_moment_option);
            helper.setTextColor(R.id.tv, ContextCompat.getColor(mContext, R.color.text_ffffff_t50));
        }

    }

}
