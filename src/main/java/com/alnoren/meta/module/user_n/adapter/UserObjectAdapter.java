/*
 * Binds each owned collection item to a card with its cover, name, token number, coloured level
 * label, a status badge and an optional enhancement count. The status code picks both the badge
 * text and its background shape.
 */
package com.alnoren.meta.module.user_n.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.user.bean.UserObjectBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.List;

//用户中心-我的藏品
public class UserObjectAdapter extends BaseQuickAdapter<UserObjectBean, BaseViewHolder> {

    public UserObjectAdapter(List<UserObjectBean> data) {
        super(R.layout.item_user_object, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserObjectBean item) {
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), (ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv, item.getName());
        holder.setText(R.id.tv_id, "#" + item.getTokenId());
        holder.setText(R.id.tv_level, DataDictionaryHelper.getValueByKey("collection.leveltype", item.getLevelType()));
        MomentLevelUtil.setLevelBg(mContext, (TextView) holder.getView(R.id.tv_level), item.getLevelType());
        // setGone(id, true) makes the badge visible first; only the final else hides it, so
        // recycled rows never keep a stale state.
        holder.setGone(R.id.tv_status, true);
        // Codes "1" to "5" and "9" each get their own text; "9" reuses the background of "4". Any
        // other value, including null, hides the badge.
        if ("1".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "导出中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status1);
        } else if ("2".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "售卖中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status2);
        } else if ("3".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "转赠中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status3);
        } else if ("4".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "已导出");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status4);
        } else if ("5".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "锁定中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status5);
        } else if ("9".equals(item.getStatus())) {
            holder.setText(R.id.tv_status, "竞拍中");
            holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_user_object_status4);
        } else {
            holder.setGone(R.id.tv_status, false);
        }
        // The count appears only when positive, for example 2 gives "赋能次数:2次"; zero or less hides
        // the line.
        if (item.getChallengeNumber() > 0) {
            holder.setText(R.id.tv_challengeNumber, "赋能次数:" + item.getChallengeNumber() + "次");
            holder.setGone(R.id.tv_challengeNumber, true);
        } else {
            holder.setGone(R.id.tv_challengeNumber, false);
        }
    }
}
