/*
 * Binds one help-center category per row: its name, its icon and a nested vertical list of its
 * articles, shown through UserHelpCenterAdapter. Tapping an article posts an EventBean tagged
 * "user_help_center_detail" on the default EventBus, with the title as value1 and the content as
 * value2, for a subscriber of that tag to handle.
 */
package com.alnoren.meta.module.user.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.bean.ArticleBean;
import com.alnoren.meta.module.user.bean.UserHelpCenterTypeBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserHelpCenterTypeAdapter extends BaseQuickAdapter<UserHelpCenterTypeBean, BaseViewHolder> {
    public UserHelpCenterTypeAdapter(List<UserHelpCenterTypeBean> data) {
        super(R.layout.item_user_help_center_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHelpCenterTypeBean item) {

        helper.setText(R.id.tv_name, item.getTypeName());

        ImgUtils.loadImg(mContext, item.getIcon(), helper.getView(R.id.iv_icon));

        RecyclerView rv = helper.getView(R.id.rv);

        // A new inner adapter and a new layout manager are created on every bind, so a recycled
        // row always lists the current category's articles.
        UserHelpCenterAdapter adapter = new UserHelpCenterAdapter(item.getArticleList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // The captured adapter is the one that received the click, so position indexes this
            // category's article list.
            ArticleBean bean = adapter.getItem(position);

            EventBus.getDefault().post(new EventBean()
                    .setTag("user_help_center_detail")
                    .setValue1(bean.getTitle())
                    .setValue2(bean.getContent())
            );


        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));


    }
}
