/*
 * Lists the awards being set up for a new challenge. Each row is labelled by its position and by
 * the award's type, and each row's edit and delete buttons send their clicks to the adapter's
 * child-click listener.
 */
package com.alnoren.meta.module.home.challenge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.home.challenge.bean.ChallengeCreateAwardBean;

import java.util.List;

public class HomeChallengeCreateAwardAdapter extends BaseQuickAdapter<ChallengeCreateAwardBean, BaseViewHolder> {

    public HomeChallengeCreateAwardAdapter(List<ChallengeCreateAwardBean> data) {
        super(R.layout.item_home_challenge_award, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChallengeCreateAwardBean item) {
        // Numbers rows from one, so position 0 shows a label ending in 1.
        helper.setText(R.id.tv_name, "奖励" + (helper.getLayoutPosition() + 1));
        // Types outside "0" to "3" leave tv_type holding whatever text the recycled view already
        // had.
        if ("0".equals(item.getType())) {
            helper.setText(R.id.tv_type, "藏品：" + item.getName());
        } else if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_type, "钻石：" + item.getQuantity());
        } else if ("2".equals(item.getType())) {
            helper.setText(R.id.tv_type, "实物：" + item.getName());
        } else if ("3".equals(item.getType())) {
            helper.setText(R.id.tv_type, "活动：" + item.getName());
        }
        // Marks both buttons as child-click views; the handler is whatever child-click listener
        // the owner sets on the adapter.
        helper.addOnClickListener(R.id.fl_edit);
        helper.addOnClickListener(R.id.fl_delete);
    }
}
