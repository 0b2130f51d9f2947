/*
 * Shows one title per ArticleBean in item_user_about_article rows; convert sets only the title
 * text.
 */
package com.alnoren.meta.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.ArticleBean;

import java.util.List;

/**
 * 关于我们的文章标题列表
 */
public class UserAboutArticleAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public UserAboutArticleAdapter(List<ArticleBean> data) {
        super(R.layout.item_user_about_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
