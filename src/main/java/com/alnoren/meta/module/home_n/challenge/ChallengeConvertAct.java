/*
 * Lets the user redeem a challenge prize by picking a delivery address and confirming. Each
 * onResume reloads the challenge detail (cover and name) and the user's address list. The address
 * list chooses which address addressId holds, and the confirm button needs that id. Confirming
 * posts doChallengeFinish, then fetches the "challenge_day" config to show a success dialog. That
 * dialog leads either to the challenge list or to the record detail for the id the server
 * returned. event() also changes the address: a selection event sets it directly, and an add event
 * reloads the list.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActChallengeConvertBinding;
import com.alnoren.meta.module.home_n.challenge.adpter.ChallengeConvertAddressAdapter;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.UserAddressDetailActivity;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class ChallengeConvertAct extends AbsBaseLoadActivity {
    private ActChallengeConvertBinding mBinding;
    private String id;
    private ChallengeBean bean;
    /**
     * This same list object is handed to the dialog adapter, and getAddressPage refills it in
     * place with clear and addAll instead of replacing it.
     */
    private List<UserAddressBean> addressList;
    /**
     * Empty or null means no address is chosen; the confirm click checks it, and doConvertNFT
     * sends it.
     */
    private String addressId;

    public static void open(Context context, String id) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeConvertAct.class);
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_challenge_convert, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("兑现奖品");
        init();
        initListener();
    }

    /**
     * Running these on every resume refreshes the page when the user returns, e.g. after adding an
     * address in another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
        // Only the address request shows the loading dialog; getDetail does not.
        getAddressPage();
    }

    private void init() {
        addressList = new ArrayList<>();
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.flAddress.setOnClickListener(v -> showAddressDialog());
        mBinding.llAward.setOnClickListener(v -> ChallengeAwardAct.open(this, id));
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(addressId)) {
                // With no address chosen, the toast reuses the text of the add-address hint view,
                // and nothing is sent.
                ToastUtil.show(this, mBinding.tvAddressAdd.getText().toString());
                return;
            }
            doConvertNFT();
        });
    }

    private void showAddressDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_convert_address, null);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(contentView);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        ChallengeConvertAddressAdapter submitAddressAdapter = new ChallengeConvertAddressAdapter(addressList);
        // Picking an address updates the page at once but leaves the dialog open; the close icon
        // dismisses it.
        submitAddressAdapter.setOnItemClickListener((adapter, view, position) -> setAddress(submitAddressAdapter.getItem(position)));
        rv.setAdapter(submitAddressAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.ll_confirm).setOnClickListener(v -> {
            // Opens the address editor, passing whether the list is currently empty, and closes
            // the picker.
            UserAddressDetailActivity.open(this, null, CollectionUtil.isEmpty(addressList), true, true);
            dialog.dismiss();
        });
        // Stretches the dialog window to full screen so the layout's own background and centering
        // apply.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sends the challenge id with the chosen address id. On success the returned string is carried
     * through configList into the success dialog as temp.
     */
    private void doConvertNFT() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("addressId", addressId);
        RetrofitUtils.createApi(HomeChallengeApi.class).doChallengeFinish(StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<String>(this) {

                    @Override
                    protected void onSuccess(String data, String SucMessage) {
                        configList(data);
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    //查询配置
    private void configList(String temp) {
        // Only the first value returned for "challenge_day" is used. An empty result shows no
        // dialog, even though the redemption request has already succeeded.
        Map<String, String> params = new HashMap<>();
        params.put("key", "challenge_day");
        Call<BaseResponseListModel<SystemParameterModel>> user_pagePaging = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        user_pagePaging.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMessage) {
                if (CollectionUtil.isEmpty(data)) return;
                showConvertDialog(temp, data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showConvertDialog(String temp, String value) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_convert_suc, null);
        final Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(contentView);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        // For example, value "3" gives "将在3个工作日内寄出并更新物流单号，请及时查收".
        tvHint.setText("将在" + value + "个工作日内寄出并更新物流单号，请及时查收");
        contentView.findViewById(R.id.btn_list).setOnClickListener(v -> {
            dialog.dismiss();
            // Opens the challenge list while this screen stays on the back stack.
            HomeChallengePageAct.open(this);
        });
        contentView.findViewById(R.id.btn_detail).setOnClickListener(v -> {
            dialog.dismiss();
            // This screen is finished and replaced by the record detail, which opens with the
            // string returned by doChallengeFinish.
            finish();
            ChallengeRecordDetailAct.open(this, temp);
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeDetail(id, StringUtils.getJsonToString(params))
                .enqueue(new BaseResponseModelCallBack<ChallengeBean>(this) {

                    @Override
                    protected void onSuccess(ChallengeBean data, String SucMessage) {
                        // A null response leaves the cover and name as they were; the award
                        // resource itself is used without a null check.
                        if (data == null) return;
                        bean = data;
                        ImgUtils.loadImg(ChallengeConvertAct.this, data.getAwardRes().getCoverFileUrl(), mBinding.ivAwardCoverFileUrl);
                        mBinding.tvAwardName.setText(data.getAwardRes().getName());
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private void getAddressPage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SPUtilHelper.getUserId());
        Call<BaseResponseListModel<UserAddressBean>> user_pagePaging = RetrofitUtils.createApi(UserApiServer.class).addressList(StringUtils.getJsonToString(params));
        showLoadingDialog();
        user_pagePaging.enqueue(new BaseResponseListCallBack<UserAddressBean>(this) {
            @Override
            protected void onSuccess(List<UserAddressBean> data, String SucMessage) {
                addressList.clear();
                if (data != null) addressList.addAll(data);
                if (CollectionUtil.isEmpty(addressList)) {
                    // Clearing the id here blocks the confirm button, and the add-address hint
                    // replaces the address panel.
                    addressId = null;
                    mBinding.rlAddress.setVisibility(View.GONE);
                    mBinding.tvAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    // An address already chosen is kept across reloads while it is still listed;
                    // otherwise the default ("1") wins, then the first entry.
                    for (UserAddressBean bean : addressList) {
                        // For example, with A marked default and B chosen earlier, B stays chosen
                        // while it is still listed. If B is gone, A is picked, and with no default
                        // the first entry is used.
                        if (!TextUtils.isEmpty(addressId) && addressId.equals(bean.getId())) {
                            setAddress(bean);
                            return;
                        }
                    }
                    for (UserAddressBean bean : addressList) {
                        if ("1".equals(bean.getIsDefault())) {
                            setAddress(bean);
                            return;
                        }
                    }
                    setAddress(addressList.get(0));
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Switches the confirm button to its active look, shows the address panel and stores the id
     * that doConvertNFT sends. The full address is province, city, county and street joined with
     * no separator.
     */
    private void setAddress(UserAddressBean bean) {
        mBinding.btnConfirm.setTextColor(Color.parseColor("#FF3A3943"));
        mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_challenge_btn);
        mBinding.tvAddressAdd.setVisibility(View.GONE);
        mBinding.rlAddress.setVisibility(View.VISIBLE);
        addressId = bean.getId();
        mBinding.tvName.setText(bean.getName());
        mBinding.tvPhone.setText(bean.getPhone());
        mBinding.tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getCounty() + bean.getAddress());
    }

    /**
     * "user_address_select" casts its value to UserAddressBean and selects it. "user_address_add"
     * reloads the list, which keeps the current choice if it is still present.
     */
    @Subscribe
    public void event(EventBean bean) {
        if (bean.equalsTag("user_address_select")) {
            setAddress((UserAddressBean) bean.getValue());
        } else if (bean.equalsTag("user_address_add")) {
            getAddressPage();
        }
    }
}
