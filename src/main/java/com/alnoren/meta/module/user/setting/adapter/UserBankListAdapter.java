/*
 * Binds each UserBankBean into an item_user_bank_list row, loading the bank logo through ImgUtils
 * and showing the bank name. It registers no child clicks, so taps are handled as whole-row item
 * clicks.
 */
package com.alnoren.meta.module.user.setting.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.setting.bean.UserBankBean;

import java.util.List;

/**
 * 类描述：银行列表
 */
public class UserBankListAdapter extends BaseQuickAdapter<UserBankBean, BaseViewHolder> {
    public UserBankListAdapter(List<UserBankBean> data) {
        super(R.layout.item_user_bank_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBankBean item) {
        //银行logo
        ImgUtils.loadImg(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        //银行名称
        helper.setText(R.id.tv_name,item.getBankName());
    }
}
