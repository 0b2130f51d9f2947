/*
 * Lists ChangeRecommendBean.ChangeModuleListBean entries in item_user_change_list rows, each with
 * its image and discount price.
 */
package com.alnoren.meta.module.user.applet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.applet.bean.ChangeRecommendBean;

import java.util.List;

public class UserCreateListAdapter extends BaseQuickAdapter<ChangeRecommendBean.ChangeModuleListBean, BaseViewHolder> {
    public UserCreateListAdapter(List<ChangeRecommendBean.ChangeModuleListBean> list) {
        super(R.layout.item_user_change_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeRecommendBean.ChangeModuleListBean item) {
        // The price text gets a leading plus sign, so a discount price of 5 is shown as +5.
        helper.setText(R.id.tv, "+" + item.getDiscountPrice());
        ImgUtils.loadImg(mContext, item.getPic(), helper.getView(R.id.iv));
    }
}
