/*
 * Binds each UserBankCardBean into a card row showing the logo from its channel bank, the bank
 * name and the card number. It registers the delete and edit views so the list's child-click
 * listener can act on that card.
 */
package com.alnoren.meta.module.user.setting.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.setting.bean.UserBankCardBean;

import java.util.List;

/**
 * 类描述：银行卡管理
 */
public class UserBankCardAdapter extends BaseQuickAdapter<UserBankCardBean, BaseViewHolder> {
    public UserBankCardAdapter(List<UserBankCardBean> data) {
        super(R.layout.item_bankcard_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBankCardBean item) {
        //logo
        ImgUtils.loadImg(mContext,item.getChannelBank().getLogo(), (ImageView) helper.getView(R.id.iv_pic));
        //银行名称
        helper.setText(R.id.tv_name,item.getBankName());
        //卡号
        helper.setText(R.id.tv_number,item.getBankcardNumber());

        helper.addOnClickListener(R.id.ll_del);
        helper.addOnClickListener(R.id.ll_edit);

    }
}
