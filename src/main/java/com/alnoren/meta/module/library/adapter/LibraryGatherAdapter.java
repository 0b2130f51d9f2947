/*
 * Binds each gather entry to an item_library_gather row, loading the cover from its image URL and
 * showing the name and a count line.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryGatherBean;

import java.util.List;

public class LibraryGatherAdapter extends BaseQuickAdapter<LibraryGatherBean, BaseViewHolder> {

    public LibraryGatherAdapter(List<LibraryGatherBean> data) {
        super(R.layout.item_library_gather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryGatherBean item) {
        ImgUtils.loadImg(mContext, item.getImageUrl(), (ImageView) helper.getView(R.id.iv_imageUrl));
        helper.setText(R.id.tv_name, item.getName());
        // The quantity is concatenated as given, so a quantity of 5 reads "包含：5个藏品".
        helper.setText(R.id.tv_quantity, "包含：" + item.getQuantity() + "个藏品");
    }

}
