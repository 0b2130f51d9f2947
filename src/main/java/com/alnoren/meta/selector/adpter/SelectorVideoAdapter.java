/*
 * Binds each video entry to a square grid cell. The cell shows the local thumbnail, a check icon
 * for the selection flag, and the length text from DateUtil.getGapTime.
 */
package com.alnoren.meta.selector.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.selector.bean.SelectorVideoBean;

import java.util.List;

public class SelectorVideoAdapter extends BaseQuickAdapter<SelectorVideoBean, BaseViewHolder> {

    public SelectorVideoAdapter(List<SelectorVideoBean> list) {
        super(R.layout.item_selector_video, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectorVideoBean item) {

        /** 设置图片大小 **/
        int imgWidth = (DisplayHelper.getScreenWidth(mContext) - DisplayHelper.dp2px(mContext, 7)) / 4;
        // Four cells share the screen width minus 7dp. For example, on a 1080px screen where dp2px
        // gives 21, (1080 − 21) / 4 = 264px after integer division. Width and height both take
        // that value so the cell is square, and the params are set back on the view so the change
        // applies.
        ViewGroup.LayoutParams lp = helper.getView(R.id.ll_root).getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        helper.getView(R.id.ll_root).setLayoutParams(lp);

        helper.setBackgroundRes(R.id.iv_check, item.isCheck() ? R.mipmap.social_image_select : R.mipmap.social_image_select_un);
        ImgUtils.loadLocalImage(mContext, item.getUrl(), (ImageView) helper.getView(R.id.iv_image));
        // The time string must parse as an integer, or Integer.parseInt throws.
        helper.setText(R.id.tv_time, DateUtil.getGapTime(Integer.parseInt(item.getTime())));
    }
}
