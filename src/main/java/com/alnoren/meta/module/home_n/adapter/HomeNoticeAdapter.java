/*
 * Binds notice items (image, name, remark) as an endless loop. The adapter reports a huge item
 * count whenever data exists and maps each position back onto the real list, so the RecyclerView
 * can keep scrolling past the last notice.
 */
package com.alnoren.meta.module.home_n.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.ItemHomeNoticeBinding;

import java.util.List;

public class HomeNoticeAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    public HomeNoticeAdapter(List<BannerBean> data) {
        super(R.layout.item_home_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        ItemHomeNoticeBinding binding = DataBindingUtil.bind(helper.itemView);
        ImgUtils.loadImg(mContext, item.getPic(), binding.iv);
        binding.tvName.setText(item.getName());
        binding.tvContent.setText(item.getRemark());
    }

    @Override
    public BannerBean getItem(int position) {
        // Positions wrap onto the real list. For example, with 3 notices, position 7 gives index 7
        // % 3 = 1, which is the second notice.
        int index = position % getData().size();
        return getData().get(index);
    }

    @Override
    public int getItemCount() {
        if (getData().size() > 0) {
            // Integer.MAX_VALUE lets scrolling run far past the real list; with no data the count
            // is 0 and nothing is shown.
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every virtual position reports the same view type, so the base adapter's position-based
        // type lookup never treats the huge positions as anything other than normal items.
        return 0;
    }
}
