/*
 * Shows each ChangeTypeBean as a name and icon, switching to the onPic image and full-white text
 * when the item is selected.
 */
package com.alnoren.meta.module.user.applet.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.applet.bean.ChangeTypeBean;

import java.util.List;

public class UserChangeTypeAdapter extends BaseQuickAdapter<ChangeTypeBean, BaseViewHolder> {
    public UserChangeTypeAdapter(List<ChangeTypeBean> data) {
        super(R.layout.item_user_change_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeTypeBean item) {
        helper.setText(R.id.tv, item.getName());
        if (item.getSelect()) {
            ImgUtils.loadImg(mContext, item.getOnPic(), helper.getView(R.id.iv));
            helper.setTextColor(R.id.tv, Color.parseColor("#FFFFFF"));
        } else {
            ImgUtils.loadImg(mContext, item.getPic(), helper.getView(R.id.iv));
            // Colour strings are #AARRGGBB, so unselected text stays white with a lower alpha;
            // both branches set the image and the colour, so a recycled row never keeps the other
            // state.
            helper.setTextColor(R.id.tv, Color.parseColor("#4DFFFFFF"));
        }
    }
}
