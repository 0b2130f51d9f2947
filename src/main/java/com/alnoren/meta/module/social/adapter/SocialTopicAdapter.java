/*
 * Binds topic cards showing a title, a discussion count and a background picked by topic type.
 */
package com.alnoren.meta.module.social.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SocialTopicBean;

import java.util.List;

public class SocialTopicAdapter extends BaseQuickAdapter<SocialTopicBean, BaseViewHolder> {
    public SocialTopicAdapter(List<SocialTopicBean> list) {
        super(R.layout.item_social_topic, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialTopicBean item) {
        helper.setText(R.id.tv_name, item.getSubjectTitle());
        // The count is joined straight to the suffix with no number formatting.
        helper.setText(R.id.tv_num, item.getPostCount() + "人讨论");
        //4:黄色 3:绿色 其他:蓝色
        if ("4".equals(item.getType())) {
            helper.setBackgroundRes(R.id.ll, R.mipmap.social_topic_yellow);
        }else if ("3".equals(item.getType())) {
            helper.setBackgroundRes(R.id.ll, R.mipmap.social_topic_green);
        }else {
            // Putting the constant first keeps a null type from throwing, so null and any other
            // value fall through to blue.
            helper.setBackgroundRes(R.id.ll, R.mipmap.social_topic_blue);
        }
    }
}
