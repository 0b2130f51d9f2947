/*
 * Shows one prize redemption record: receiver, phone, address, prize cover and name, and either a
 * pending-status note or the logistics company and code. afterCreate reads the id from "dataSign",
 * wires the copy and award links, and requests the record once. When the request succeeds, the
 * response is stored and rendered by setView.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChallengeConvertDetailBinding;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeConvertBean;

import java.util.HashMap;
import java.util.Map;

public class ChallengeConvertDetailAct extends AbsBaseLoadActivity {
    private ActChallengeConvertDetailBinding mBinding;
    private String id;
    private ChallengeConvertBean bean;

    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeConvertDetailAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_challenge_convert_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("兑现详情");
        init();
        initListener();
        getDetail();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.ivCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
            // Copies the text currently shown in the logistics code view, so before the record
            // loads it copies whatever that view holds.
            ClipData mClipData = ClipData.newPlainText(null, mBinding.tvLogisticsCode.getText());
            clipboard.setPrimaryClip(mClipData);//设置到剪贴板
            UITipDialog.showInfoNoIcon(this, "复制成功");
        });
        // Opens the award page with this screen's id, the same id used for the redemption record
        // request.
        mBinding.llAward.setOnClickListener(v -> ChallengeAwardAct.open(this, id));
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The id is sent both as its own argument and inside the JSON body.
        RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeConvertDetail(id, StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<ChallengeConvertBean>(this) {

                    @Override
                    protected void onSuccess(ChallengeConvertBean data, String SucMessage) {
                        if (data == null) return;
                        bean = data;
                        setView(data);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private void setView(ChallengeConvertBean bean) {
        mBinding.tvReceiver.setText(bean.getReceiver());
        mBinding.tvReMobile.setText(bean.getReMobile());
        mBinding.tvReAddress.setText(bean.getReAddress());
        // Status "0" shows the status note and hides logistics. Any other status, null included,
        // hides the note and shows the logistics code and company.
        if ("0".equals(bean.getStatus())) {
            mBinding.tvStatus.setVisibility(View.VISIBLE);
            mBinding.rlLogistics.setVisibility(View.GONE);
        } else {
            mBinding.tvStatus.setVisibility(View.GONE);
            mBinding.rlLogistics.setVisibility(View.VISIBLE);
            mBinding.tvLogisticsCode.setText(bean.getLogisticsCode());
            mBinding.tvLogisticsCompany.setText(bean.getLogisticsCompany());
        }
        ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.ivCoverPicUrl);
        mBinding.tvName.setText(bean.getName());
    }
}
