/*
 * Binds collection moments into item_gather_moment rows for a selectable list. Each row shows a
 * check mark from the bean's select flag, the cover, the name, a level label, the remaining count
 * and a sale-status badge. Selection lives only on the beans, so a caller changes isSelect() and
 * notifies the adapter to redraw the check mark.
 */
package com.alnoren.meta.module.library.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

public class LibraryGatherMomentAdapter extends BaseQuickAdapter<LibraryMomentBean, BaseViewHolder> {

    public LibraryGatherMomentAdapter(List<LibraryMomentBean> data) {
        super(R.layout.item_gather_moment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LibraryMomentBean item) {
        // One of the two check icons is chosen on every bind, so a recycled row never keeps the
        // previous item's mark.
        helper.setBackgroundRes(R.id.iv_check, item.isSelect() ? R.mipmap.social_image_select : R.mipmap.social_image_select_un);
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv, item.getName());
        // The level text is looked up in the "collection.leveltype" dictionary by the raw
        // levelType. MomentLevelUtil then styles the same view from that same key, so text and
        // colour always come from one value.
        helper.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext,helper.getView(R.id.tv_level),item.getLevelType());
        helper.setText(R.id.tv_realCount, "数量：" + item.getRemainQuantity());

        // Status "2" (on sale) and "1" (not yet on sale) each get their own text and badge shape;
        // any other status clears tv_status.
        if ("2".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "出售中");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status_csz);
        } else if ("1".equals(item.getStatus())) {
            helper.setText(R.id.tv_status, "未开售");
            helper.setBackgroundRes(R.id.tv_status, R.drawable.shape_library_gather_status);
        } else {
            helper.setText(R.id.tv_status, "");
            helper.setBackgroundRes(R.id.tv_status, 0);
        }
    }

}
