/*
 * Edits or creates one payout account, which is a bank card or an Alipay or WeChat account
 * depending on the channel bank's code. If opened with a UserBankCardBean, it pre-fills the form
 * and saves through bankModify. If opened without one, it takes the first channel returned by
 * bankList as the default and saves through bankAdd. The channel list is also handed to
 * BankListActivity, and the channel picked there comes back through event() under the tag
 * "user_bank_list_select". channelBankId and mBankCode hold the current channel choice, and
 * check() reads both before any save request is sent.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActBankCardDetailBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserBankBean;
import com.alnoren.meta.module.user.setting.bean.UserBankCardBean;
import com.alnoren.meta.module.user.setting.bean.UserBankListBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 收款账户
 */
public class UserBankCardDetailActivity extends AbsBaseLoadActivity {
    private ActBankCardDetailBinding mBinding;
    /**
     * "ALIPAY" and "WECHAT" change the account label and skip the subbranch check. Any other
     * value, including null, is handled as a bank card.
     */
    private String mBankCode;//银行编码

    /**
     * Null means add mode and non-null means edit mode. This decides whether confirm calls add()
     * or modify().
     */
    private UserBankCardBean mBean;
    /**
     * Set only after bankList returns a non-empty list. Until then, tapping llBank does nothing.
     */
    private UserBankListBean bankListBean;

    /**
     * Sent with both add and modify. While it is empty, check() blocks the save.
     */
    private String channelBankId;
    /**
     * Read from "dataSign2". When true, a successful add also posts "user_bank_card_add".
     */
    private boolean isSelect;

    /**
     * This overload does not set "dataSign2", so isSelect stays false. A null bean opens the
     * screen in add mode.
     */
    public static void open(Context context, UserBankCardBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserBankCardDetailActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }

    public static void open(Context context, UserBankCardBean bean, boolean isSelect) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserBankCardDetailActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", isSelect);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_bank_card_detail, null, false);
        return mBinding.getRoot();
    }

    /**
     * init runs before setView because setView depends on mBean. getBank runs last, and its
     * callback fills in defaults only when mBean is null.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        setView();
        initListener();
        getBank();
    }

    /**
     * Both branches set the same title and button text. Only edit mode seeds mBankCode from the
     * bean.
     */
    private void init() {
        isSelect = getIntent().getBooleanExtra("dataSign2", false);
        mBean = (UserBankCardBean) getIntent().getSerializableExtra("dataSign");
        if (mBean == null) {
            setActTitle("收款账户");
            mBinding.btnConfirm.setText("确定");
        } else {
            setActTitle("收款账户");
            mBinding.btnConfirm.setText("确定");
            mBankCode = mBean.getBankCode();
        }
    }

    /**
     * Add mode returns here, and its fields are later filled by getBank's callback. Edit mode
     * copies the bean's fields and its channel bank's id, logo and name into the form.
     */
    private void setView() {
        if (mBean == null) {
            return;
        }
        mBinding.edtName.setText(mBean.getBankUserName());
        mBinding.edtCard.setText(mBean.getBankcardNumber());
        mBinding.edtSubbranch.setText(mBean.getSubbranch());

        channelBankId = mBean.getChannelBank().getId();
        ImgUtils.loadLogo(this, mBean.getChannelBank().getLogo(), mBinding.ivLogo);
        mBinding.tvName.setText(mBean.getChannelBank().getBankName());

        // This three-way branch on the bank code is repeated in getBank and event(). It sets the
        // account label and shows flKfh only for bank cards.
        if ("ALIPAY".equals(mBean.getBankCode())) {
            mBinding.flKfh.setVisibility(View.GONE);
            mBinding.tvAccountName.setText("支付宝账号");
        } else if ("WECHAT".equals(mBean.getBankCode())) {
            mBinding.flKfh.setVisibility(View.GONE);
            mBinding.tvAccountName.setText("微信账号");
        } else {
            mBinding.flKfh.setVisibility(View.VISIBLE);
            mBinding.tvAccountName.setText("银行卡号");
        }
    }

    private void initListener() {
        // Opens the channel picker with the full list. The chosen channel comes back through
        // event().
        mBinding.llBank.setOnClickListener(v -> {
            if (bankListBean == null) {
                return;
            }
            BankListActivity.open(UserBankCardDetailActivity.this, bankListBean);
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                if (mBean == null) {
                    add();
                } else {
                    modify();
                }
            }
        });
    }

    /**
     * Checks run in order: name, account number, channel, then subbranch. The first failure shows
     * its toast and returns false. For example, with mBankCode "WECHAT", a name, an account and a
     * channel filled in, the check passes with an empty subbranch. With any non-wallet code, the
     * same input fails at the subbranch step.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(this, "请填写真实姓名");
            return false;
        }

        // The empty-account message follows mBankCode, so it matches the label the user sees.
        if (TextUtils.isEmpty(mBinding.edtCard.getText())) {
            if ("ALIPAY".equals(mBankCode)) {
                ToastUtil.show(this, "请填写支付宝账号");
            } else if ("WECHAT".equals(mBankCode)) {
                ToastUtil.show(this, "请填写微信账号");
            } else {
                ToastUtil.show(this, "请填写银行卡号");
            }
            return false;
        }

        if (TextUtils.isEmpty(channelBankId)) {
            ToastUtil.show(this, "请选择收款账户");
            return false;
        }

        if (!"ALIPAY".equals(mBankCode) && !"WECHAT".equals(mBankCode)) {
            if (TextUtils.isEmpty(mBinding.edtSubbranch.getText())) {
                ToastUtil.show(this, "请填写支行名称");
                return false;
            }
        }

        return true;
    }

    /**
     * type "C" and defaultFlag "1" are fixed. The subbranch is sent even when it is empty, as it
     * can be for wallet accounts.
     */
    private void add() {
        Map map = new HashMap();
        map.put("type", "C");
        map.put("userId", SPUtilHelper.getUserId());
        map.put("channelBankId", channelBankId);
        map.put("bankUserName", mBinding.edtName.getText().toString());
        map.put("subbranch", mBinding.edtSubbranch.getText().toString());
        map.put("bankcardNumber", mBinding.edtCard.getText().toString());
        map.put("defaultFlag", "1");

        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(UserApiServer.class).bankAdd(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                // The list screen reloads in its onResume after this screen finishes. The event is
                // posted only when a caller asked for it through isSelect.
                if (isSelect) {
                    EventBus.getDefault().post(new EventBean().setTag("user_bank_card_add"));
                }
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Uses the same body as add(), except that the bean's id replaces type. No event is posted.
     */
    private void modify() {
        Map map = new HashMap();
        map.put("id", mBean.getId());
        map.put("userId", SPUtilHelper.getUserId());
        map.put("channelBankId", channelBankId);
        map.put("bankUserName", mBinding.edtName.getText().toString());
        map.put("subbranch", mBinding.edtSubbranch.getText().toString());
        map.put("bankcardNumber", mBinding.edtCard.getText().toString());
        map.put("defaultFlag", "1");

        Call<BaseResponseModel<IsSuccessModes>> call =
                RetrofitUtils.createApi(UserApiServer.class).bankModify(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 通道银行列表
     */
    private void getBank() {
        // A page size of "1000000" fetches every channel in a single request.
        Map map = new HashMap();
        map.put("pageNum", "1");
        map.put("pageSize", "1000000");

        Call<BaseResponseListModel<UserBankBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).bankList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserBankBean>(this) {
            @Override
            protected void onSuccess(List<UserBankBean> data, String SucMessage) {
                // On an empty list, bankListBean stays null, so the picker is disabled. In add
                // mode channelBankId also stays unset, so check() blocks every save.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                bankListBean = new UserBankListBean();
                bankListBean.setList(data);

                // Only add mode takes the first channel as the default. Edit mode keeps the
                // channel that setView copied from the bean.
                if (mBean == null) {
                    UserBankBean bankBean = data.get(0);
                    channelBankId = bankBean.getId();
                    ImgUtils.loadImg(UserBankCardDetailActivity.this, bankBean.getLogo(), mBinding.ivLogo);
                    mBinding.tvName.setText(bankBean.getBankName());
                    mBankCode = bankBean.getBankCode();
                    if ("ALIPAY".equals(bankBean.getBankCode())) {
                        mBinding.flKfh.setVisibility(View.GONE);
                        mBinding.tvAccountName.setText("支付宝账号");
                    } else if ("WECHAT".equals(bankBean.getBankCode())) {
                        mBinding.flKfh.setVisibility(View.GONE);
                        mBinding.tvAccountName.setText("微信账号");
                    } else {
                        mBinding.flKfh.setVisibility(View.VISIBLE);
                        mBinding.tvAccountName.setText("银行卡号");
                    }
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Reacts only to "user_bank_list_select" and casts its value to UserBankBean. It replaces the
     * channel id, logo, name and code, then reapplies the account-type label. Other tags are
     * ignored.
     */
    @Subscribe
    public void event(EventBean bean) {
        if ("user_bank_list_select".equals(bean.getTag())) {
            UserBankBean data = (UserBankBean) bean.getValue();
            if (data == null) {
                return;
            }
            channelBankId = data.getId();
            ImgUtils.loadLogo(this, data.getLogo(), mBinding.ivLogo);
            mBinding.tvName.setText(data.getBankName());
            mBankCode = data.getBankCode();
            if ("ALIPAY".equals(data.getBankCode())) {
                mBinding.flKfh.setVisibility(View.GONE);
                mBinding.tvAccountName.setText("支付宝账号");
            } else if ("WECHAT".equals(data.getBankCode())) {
                mBinding.flKfh.setVisibility(View.GONE);
                mBinding.tvAccountName.setText("微信账号");
            } else {
                mBinding.flKfh.setVisibility(View.VISIBLE);
                mBinding.tvAccountName.setText("银行卡号");
            }
        }
    }
}
