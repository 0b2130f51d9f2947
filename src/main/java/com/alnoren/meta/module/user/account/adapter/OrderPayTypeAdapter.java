package com.alnoren.meta.module.user.account.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.account.bean.OrderPayTypeBean;

import java.util.List;

/**
 * 支付方式 / 提现方式
 * One row per pay channel (channel_bank list): logo, name and the select mark. The callers keep
 * at most one row selected and call notifyDataSetChanged.
 */
public class OrderPayTypeAdapter extends BaseQuickAdapter<OrderPayTypeBean, BaseViewHolder> {

    /**
     * The charge screen draws its channels as cards on the page background; the pay and withdraw
     * screens draw plain rows.
     */
    private boolean isCharge;

    public OrderPayTypeAdapter(List<OrderPayTypeBean> data) {
        this(data, false);
    }

    public OrderPayTypeAdapter(List<OrderPayTypeBean> data, boolean isCharge) {
        super(R.layout.item_order_pay_type, data);
        this.isCharge = isCharge;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPayTypeBean item) {
        ImgUtils.loadImg(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_name, item.getBankName());
        helper.setImageResource(R.id.iv_select, item.getSelect() ? R.mipmap.sign_agree : R.mipmap.sign_no_agree);
        helper.getView(R.id.ll_root).setBackgroundColor(isCharge ? Color.parseColor("#FF232128") : Color.TRANSPARENT);
    }
}
