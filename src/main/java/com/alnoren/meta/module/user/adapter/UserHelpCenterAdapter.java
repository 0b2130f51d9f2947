/*
 * Binds one help article per row and shows only its title. UserHelpCenterTypeAdapter creates this
 * adapter for each category and handles its item clicks.
 */
package com.alnoren.meta.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.ArticleBean;

import java.util.List;

public class UserHelpCenterAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {
    public UserHelpCenterAdapter(List<ArticleBean> data) {
        super(R.layout.item_user_help_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
