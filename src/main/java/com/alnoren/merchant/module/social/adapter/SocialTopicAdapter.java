/*
 * Binds topic tiles: the subject title, the post count followed by 人讨论 (a count of 12 shows
 * "12人讨论"), and a background image picked by type.
 */
package com.alnoren.merchant.module.social.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.social.bean.SocialTopicBean;

import java.util.List;

public class SocialTopicAdapter extends BaseQuickAdapter<SocialTopicBean, BaseViewHolder> {
    public SocialTopicAdapter(List<SocialTopicBean> data) {
        super(R.layout.item_social_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SocialTopicBean item) {
        baseViewHolder.setText(R.id.tv_name, item.getSubjectTitle());
        baseViewHolder.setText(R.id.tv_num, item.getPostCount()+"人讨论");

        // Type "4" gets the yellow background and "3" the green one. Every other value, unknown
        // ones included, gets blue. type must be non-null, since equals is called on it.
        if (item.getType().equals("4")) {
            baseViewHolder.setBackgroundRes(R.id.ll, R.mipmap.social_topic_yellow);
        } else if (item.getType().equals("3")) {
            baseViewHolder.setBackgroundRes(R.id.ll, R.mipmap.social_topic_green);
        } else {
            baseViewHolder.setBackgroundRes(R.id.ll, R.mipmap.social_topic_blue);
        }
    }
}
