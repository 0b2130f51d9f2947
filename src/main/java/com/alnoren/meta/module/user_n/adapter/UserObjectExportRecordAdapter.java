/*
 * Binds each export record to a row with a coloured status name, the fee, the cover image, the
 * name, the receiving address and, for status "2", the approval note. The copy icon is registered
 * as a child-click target for the host fragment.
 */
package com.alnoren.meta.module.user_n.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemUserObjectExportRecordBinding;
import com.alnoren.meta.module.user_n.bean.UserObjectExportRecordBean;

import java.util.List;

//用户中心-导出记录
public class UserObjectExportRecordAdapter extends BaseQuickAdapter<UserObjectExportRecordBean, BaseViewHolder> {

    public UserObjectExportRecordAdapter(List<UserObjectExportRecordBean> data) {
        super(R.layout.item_user_object_export_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserObjectExportRecordBean item) {
        ItemUserObjectExportRecordBinding binding = DataBindingUtil.bind(holder.itemView);
        // Status "0" draws the status name in red; every other status uses light grey.
        binding.tvStatusName.setTextColor("0".equals(item.getStatus()) ? Color.parseColor("#FFE84031") : Color.parseColor("#FFD8D8D8"));
        binding.tvStatusName.setText(item.getStatusName());
        // Fee and address are shown with fixed Chinese prefixes before the raw values.
        binding.tvFeeAmount.setText("手续费：¥" + item.getFeeAmount());
        ImgUtils.loadImg(mContext, item.getCoverFileUrl(), binding.ivCoverFileUrl);
        binding.tvName.setText(item.getName());
        binding.tvToAddress.setText("接收地址：" + item.getToAddress());
        // The note block shows only when status is "2" and the note is non-empty. Otherwise it is
        // hidden explicitly, so a recycled row does not keep an earlier note.
        if ("2".equals(item.getStatus()) && !TextUtils.isEmpty(item.getApproveNote())) {
            binding.llApproveNote.setVisibility(View.VISIBLE);
            binding.tvApproveNote.setText(item.getApproveNote());
        } else {
            binding.llApproveNote.setVisibility(View.GONE);
        }
        // Registering iv_copy lets the fragment's child-click listener copy this row's address.
        holder.addOnClickListener(R.id.iv_copy);
    }
}
