/*
 * Binds each top-level comment of a post to a row and nests its replies in an inner RecyclerView
 * run by SocialCommentItemAdapter. Taps on a reply are posted to the default EventBus. Taps on the
 * row's reply or delete label go through this adapter's child-click listener, which is registered
 * at the end of convert.
 */
package com.alnoren.meta.module.social.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.social.bean.SubForumCommentListBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SocialCommentAdapter extends BaseQuickAdapter<SubForumCommentListBean, BaseViewHolder> {
    public SocialCommentAdapter(List<SubForumCommentListBean> data) {
        super(R.layout.item_social_detail_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubForumCommentListBean item) {
        ImgUtils.loadLogo(mContext, item.getUserPhoto(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.getUserName() + "：");
        helper.setText(R.id.tv_content, Html.fromHtml("<font color='#ffffff'>" + item.getContent() + "</font>"));
        // The timestamp arrives as a string and is parsed with Long.valueOf before formatting, so
        // a non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_time, DateUtil.formatLongData(Long.valueOf(item.getCommentDatetime())));

        // The viewer's own comment gets the delete label and anyone else's gets the reply label,
        // so the same child click on ll_reply means a different action depending on the author.
        if (item.getUserId().equals(SPUtilHelper.getUserId())) {
            helper.setText(R.id.ll_reply, "删除");
        } else {
            helper.setText(R.id.ll_reply, "回复");
        }

        RecyclerView recyclerView = helper.getView(R.id.rv);
        // Both branches set the visibility because rows are recycled; without the GONE case, a
        // comment with no replies could still show a list left from an earlier row.
        if (CollectionUtil.isEmpty(item.getCommentPageResList())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            SocialCommentItemAdapter adapter = new SocialCommentItemAdapter(item.getCommentPageResList(), item.getId());
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                SubForumCommentListBean bean = adapter.getItem(position);
                // The event pairs the tapped reply (id in value1, name in value2, user id in
                // value4) with the id of its top-level comment in value3.
                EventBus.getDefault().post(new EventBean().setTag("social_comment_post_id")
                        .setValue1(bean.getId()).setValue2(bean.getUserName())
                        .setValue3(item.getId()).setValue4(bean.getUserId()));
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        helper.addOnClickListener(R.id.ll_reply);
    }
}
