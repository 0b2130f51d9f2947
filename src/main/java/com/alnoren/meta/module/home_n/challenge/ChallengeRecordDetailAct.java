/*
 * Shows one challenge redemption record. The id comes from the intent, and the detail is fetched
 * again on every onResume, so returning from another screen reloads it; the reply is kept in bean,
 * which the share, award and view code read. The share and rule buttons each fetch a system config
 * value by key, then open either a share dialog or a web page. Layout sizes are scaled in init
 * against a 375dp reference width before any data arrives.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActChallengeRecordDetailBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.challenge.adpter.ChallengeDetailRecordConvertAdapter;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;
import com.alnoren.meta.module.user_n.UserObjectActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChallengeRecordDetailAct extends BaseActivity {

    private ActChallengeRecordDetailBinding mBinding;
    private String id;
    /**
     * Latest record from getDetail; null until the first reply, and the share and award actions
     * return early while it is null.
     */
    private ChallengeBean bean;
    /**
     * Puts the id under the extra key "dataSign", which init reads back; a null context starts
     * nothing.
     */
    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeRecordDetailAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_challenge_record_detail);

        init();
        initListener();
    }

    /**
     * Refetches on every resume, without a loading dialog, unlike the two config requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");

        // Ratio of screen width to 375dp; a screen twice as wide gives 2, doubling the 40dp
        // padding and the 50dp logo below.
        float widthSize = DisplayHelper.getScreenWidth(this)/ DisplayHelper.dp2px(this, 375);

        int padding = (int) (DisplayHelper.dp2px(this, 40) * widthSize);
        mBinding.ll.setPadding(padding, 0, 0, 0);

        ViewGroup.LayoutParams para = mBinding.ivCompanyLogo.getLayoutParams();
        // The logo is kept square at the scaled size.
        para.width = para.height = (int) (DisplayHelper.dp2px(this, 50) * widthSize);
        mBinding.ivCompanyLogo.setLayoutParams(para);
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());
        mBinding.ivShare.setOnClickListener(v -> geShareUrlRequest());
        // Opens the config value stored under "challenge_note" as a web page titled with the rules
        // label.
        mBinding.llRule.setOnClickListener(v -> configList("兑现规则", "challenge_note"));
        mBinding.ivCopy.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the tracking number currently shown, so it is empty until a shipped record
            // has been displayed.
            cm.setPrimaryClip(ClipData.newPlainText(null, mBinding.tvLogisticsCode.getText()));
            UITipDialog.showInfoNoIcon(this, "复制成功");
        });
        // Type "0" opens the item screen for the award's id; every other type opens the award
        // screen for the challenge id.
        mBinding.llAward.setOnClickListener(v -> {
            if(bean == null) return;
            if("0".equals(bean.getType())){
                UserObjectActivity.open(this,bean.getAwardRes().getId(), false);
            }else {
                ChallengeAwardAct.open(this, bean.getChallengeId());
            }
        });
    }

    /**
     * Fetches the configured invite base URL and turns a value V into V?inviteCode=<user
     * code>&id=<record id>, then shows a share dialog with the record's name and introduction.
     */
    public void geShareUrlRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "challenge_detail_invite_url");
        String json = StringUtils.getJsonToString(map);
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(List<SystemParameterModel> dataArray, String SucMessage) {
                // Nothing is shown when the config list is empty or the record has not loaded yet.
                if(dataArray == null || dataArray.isEmpty() || bean == null){
                    return;
                }
                String url = dataArray.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();;

                WxShareDialog dialog = new WxShareDialog(ChallengeRecordDetailAct.this, R.style.TipsDialog, url, bean.getName(), bean.getIntroduce());
                dialog.show();
            }
        });
    }

    /**
     * Shared helper: fetches the config entry for the key and shows its first value as web content
     * under the given title.
     */
    private void configList(String title, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        String json = StringUtils.getJsonToString(map);
        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(json);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(List<SystemParameterModel> dataArray, String SucMessage) {
                if(dataArray == null || dataArray.isEmpty()){
                    return;
                }
                CdRouteHelper.openWebViewActivityForContent(title, dataArray.get(0).getValue());
            }
        });
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is sent both as a direct argument and inside a JSON body of the form {"id": id}.
        Call<BaseResponseModel<ChallengeBean>> call = RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeRecordDetail(id, StringUtils.getJsonToString(map));
        call.enqueue(new BaseResponseModelCallBack<ChallengeBean>(this) {
            @Override
            protected void onSuccess(ChallengeBean data, String SucMessage) {
                // A null reply leaves the previously shown record and bean in place.
                if(data == null){
                    return;
                }
                bean = data;
                setView(data);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Fills every section from the record; the parameter shadows the field of the same name,
     * though onSuccess sets both to the same object.
     */
    private void setView(ChallengeBean bean) {
        ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.iv);

        mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time);
        mBinding.tvTime.setTextColor(Color.parseColor("#FFFF4F4F"));
        // The record's creation time is shown as the redemption time.
        mBinding.tvTime.setText("兑现时间：" + DateUtil.formatLongData(bean.getCreateTime()));

        ImgUtils.loadLogo(this, bean.getCompanyLogo(), mBinding.ivCompanyLogo);
        mBinding.tvCompanyName.setText(bean.getCompanyName());
        mBinding.tvName.setText(bean.getName());
        mBinding.tvTypeName.setText(bean.getTypeName());

        // Type "1" shows the flShiwu block and the physical-prize text; every other type hides it
        // and shows the item text.
        if("1".equals(bean.getType())){
            mBinding.flShiwu.setVisibility(View.VISIBLE);
            mBinding.tvType.setText("达到兑换条件即可兑现以下实物奖品");
        }else {
            mBinding.flShiwu.setVisibility(View.GONE);
            mBinding.tvType.setText("达到兑换条件即可兑现以下藏品");
        }

        // The receiver fields are filled for every type, so entityRes must be non-null even when
        // the block is hidden.
        mBinding.tvReceiver.setText(bean.getEntityRes().getReceiver());
        mBinding.tvReMobile.setText(bean.getEntityRes().getReMobile());
        mBinding.tvReAddress.setText(bean.getEntityRes().getReAddress());

        // Status "2" shows the remark instead of logistics; "0" shows the status text with the
        // logistics row hidden; "1" shows the tracking number and company; any other status leaves
        // tvStatus and rlLogistics as they were.
        if("2".equals(bean.getStatus())){
            mBinding.llLogistics.setVisibility(View.GONE);
            mBinding.llRemark.setVisibility(View.VISIBLE);
            mBinding.tvRemark.setText(bean.getRemark());
        }else {
            mBinding.llRemark.setVisibility(View.GONE);
            mBinding.llLogistics.setVisibility(View.VISIBLE);

            if("0".equals(bean.getStatus())){
                mBinding.tvStatus.setVisibility(View.VISIBLE);
                mBinding.rlLogistics.setVisibility(View.GONE);
            }else if("1".equals(bean.getStatus())){
                mBinding.tvStatus.setVisibility(View.GONE);
                mBinding.rlLogistics.setVisibility(View.VISIBLE);

                mBinding.tvLogisticsCode.setText(bean.getEntityRes().getLogisticsCode());
                mBinding.tvLogisticsCompany.setText(bean.getEntityRes().getLogisticsCompany());
            }
        }

        // awardRes is read for every record, so it must be non-null.
        ImgUtils.loadImg(this, bean.getAwardRes().getCoverFileUrl(), mBinding.ivAwardCoverFileUrl);
        mBinding.tvAwardName.setText(bean.getAwardRes().getName());

        List<HomeWaresTagBean> mTagData = new ArrayList<>();
        // Type "0" shows one TokenId tag. Other types start with the quantity tag and insert the
        // first tag ahead of it, so tags A, B, C give A, quantity, B, C.
        if("0".equals(bean.getType())){
            mTagData.add(new HomeWaresTagBean("both", bean.getAwardRes().getTokenId(), "TokenId"));
        }else {
            mTagData.add(new HomeWaresTagBean("quantity", bean.getAwardRes().getAwardQuantity() + bean.getAwardRes().getAwardQuantityUnit(), "限量"));
            if(!CollectionUtil.isEmpty(bean.getAwardRes().getTagList())){
                int index = 0;
                for(String tag : bean.getAwardRes().getTagList()){
                    if(0 == index){
                        mTagData.add(0, new HomeWaresTagBean("font", tag));
                    }else {
                        mTagData.add(new HomeWaresTagBean("back", tag));
                    }
                    index ++;
                }
            }
        }

        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(mTagData);
        mBinding.rvTag.setAdapter(tagAdapter);
        mBinding.rvTag.setLayoutManager(new FlexboxLayoutManager(ChallengeRecordDetailAct.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The exchange list is only replaced when non-empty, so an empty list on a later resume
        // keeps the earlier adapter; items sit in two columns and a tap opens that item by id.
        if(!CollectionUtil.isEmpty(bean.getExchangeDetailResList())){
            ChallengeDetailRecordConvertAdapter adapter = new ChallengeDetailRecordConvertAdapter(bean.getExchangeDetailResList());
            adapter.setOnItemClickListener((adapter1, view, position) -> UserObjectActivity.open(this, adapter.getItem(position).getId()));
            mBinding.rvCondition.setAdapter(adapter);
            mBinding.rvCondition.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }
}
