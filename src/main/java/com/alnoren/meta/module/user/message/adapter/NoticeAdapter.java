package com.alnoren.meta.module.user.message.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.DateUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.NoticeBean;

import java.util.List;

/**
 * 通知列表
 * Title, time and a plain-text preview of the notice's HTML content.
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> {

    public NoticeAdapter(List<NoticeBean> data) {
        super(R.layout.item_user_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, DateUtil.formatLongData(item.getCreateDatetime()));
        String content = item.getContent() == null ? "" : Html.fromHtml(item.getContent()).toString().trim();
        helper.setText(R.id.tv_content, content);
    }
}
