/*
 * Binds follow-log entries to list rows through BaseQuickAdapter. For each row, convert loads the
 * avatar, sets the name, and formats createDatetime through DateUtil. It then writes a fixed
 * "关注了你" label and hides the follow button. All row views come from the item_social_message_follow
 * layout given to the superclass.
 */
package com.alnoren.meta.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.AttentionBean;

import java.util.List;

/**
 * 关注记录：头像、昵称、时间
 */
public class AttentionAdapter extends BaseQuickAdapter<AttentionBean, BaseViewHolder> {
    public AttentionAdapter(List<AttentionBean> data) {
        super(R.layout.item_social_message_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName());
        // createDatetime arrives as a string and is handed straight to DateUtil.formatLongData, so
        // its format must be one that helper accepts.
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));
        helper.setText(R.id.tv_type, "关注了你");
        // setGone with false hides the view, so the follow button in this row layout is hidden for
        // every entry.
        helper.setGone(R.id.tv_follow, false);
    }
}
