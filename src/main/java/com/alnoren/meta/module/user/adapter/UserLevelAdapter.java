/*
 * Binds one level privilege per row, showing the entry's picture and its name. The rows come from
 * the privilege detail list nested in ConfigLevelBean; this adapter has no click handling or state
 * of its own.
 */
package com.alnoren.meta.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.bean.ConfigLevelBean;

import java.util.List;

public class UserLevelAdapter extends BaseQuickAdapter<ConfigLevelBean.PrivilegeDetailListBean, BaseViewHolder> {
    public UserLevelAdapter(List<ConfigLevelBean.PrivilegeDetailListBean> data) {
        super(R.layout.user_level_ada, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigLevelBean.PrivilegeDetailListBean item) {


        ImgUtils.loadImg(mContext, item.getPic(),(ImageView) helper.getView(R.id.img_item));
        helper.setText(R.id.tv_item,item.getName());

    }
}
