/*
 * Shows one export record, whose id comes from the "dataSign" extra. afterCreate reads the id
 * first and then makes a single detail request. A successful response fills the cover image, name,
 * status, level badge, destination address, fee, broadcast time and apply time.
 */
package com.alnoren.meta.module.user_n;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserExportDetailBinding;
import com.alnoren.meta.module.library.util.MomentLevelUtil;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user_n.bean.UserObjectExportRecordBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UserObjectExportRecordDetailAct extends AbsBaseLoadActivity {
    private ActUserExportDetailBinding mBinding;
    private String id;


    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserObjectExportRecordDetailAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_export_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("导出藏品");
        init();
        // getDetail needs the id that init has just read from the Intent, so the two calls must
        // keep this order.
        getDetail();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");
    }

    /**
     * Sends the id both as a separate argument and inside a JSON body of the form {"id": id}. The
     * loading dialog is dismissed in onFinish, and a null response leaves the views unchanged.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponseModel<UserObjectExportRecordBean>> call = RetrofitUtils.createApi(UserApiServer.class).getObjectExportRecord(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<UserObjectExportRecordBean>(this) {

            @Override
            protected void onSuccess(UserObjectExportRecordBean data, String SucMsg) {
                if (data == null) {
                    return;
                }
                setView(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(UserObjectExportRecordBean data) {
        ImgUtils.loadImg(this, data.getCoverFileUrl(), mBinding.iv);
        mBinding.tvName.setText(data.getName());
        mBinding.tvStatus.setText(data.getStatusName());
        // The level text is looked up in the "collection.leveltype" dictionary, and its background
        // is chosen from the same raw level value.
        mBinding.tvLevelType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype", data.getLevelType()));
        MomentLevelUtil.setLevelBg(this, mBinding.tvLevelType, data.getLevelType());
        // A record without a broadcast time shows "--" instead of a formatted date. The apply time
        // is always formatted.
        if (TextUtils.isEmpty(data.getBroadcastDatetime())) {
            mBinding.tvExportDatetime.setText("--");
        } else {
            mBinding.tvExportDatetime.setText(DateUtil.formatLongData(data.getBroadcastDatetime()));
        }
        mBinding.tvAddress.setText(data.getToAddress());
        mBinding.tvFee.setText(data.getFeeAmount());
        mBinding.tvApplyDatetime.setText(DateUtil.formatLongData(data.getApplyDatetime()));
    }
}
