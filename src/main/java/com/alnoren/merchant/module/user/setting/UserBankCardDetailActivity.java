/*
 * Shows a form for creating or editing one payout account (bank card, Alipay or WeChat) and
 * submits it to the server. An optional UserBankCardBean passed to open() sets the mode: null
 * means add, and otherwise the form is prefilled and a modify request is sent with the bean's id.
 * The bank list is fetched on start. It backs the picker opened from llBank and, in add mode,
 * supplies the first selection. The chosen channel's id and code live in channelBankId and
 * mBankCode. The loader, the prefill and the selection event all overwrite them, and check() reads
 * them before either request is built.
 */
package com.alnoren.merchant.module.user.setting;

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
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActBankCardDetailBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.setting.bean.UserBankBean;
import com.alnoren.merchant.module.user.setting.bean.UserBankCardBean;
import com.alnoren.merchant.module.user.setting.bean.UserBankListBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 用户银行卡对添加修改
 */
public class UserBankCardDetailActivity extends AbsBaseLoadActivity {

    private ActBankCardDetailBinding mBinding;
    /**
     * Card being edited, read from the "dataSign" extra. Null puts the screen in add mode, which
     * both the confirm handler and getBank's default selection test for.
     */
    private UserBankCardBean mBean;
    /**
     * Wraps the fetched bank list for the picker. It stays null until getBank succeeds with a
     * non-empty list, so bank-row clicks do nothing until then.
     */
    private UserBankListBean bankListBean;
    /**
     * Id of the selected channel bank, sent as channelBankId. check() refuses to submit while it
     * is empty.
     */
    private String channelBankId;
    /**
     * Code of the selected channel. "ALIPAY" or "WECHAT" hide the branch row and drop the branch
     * requirement in check().
     */
    private String mBankCode;

    /**
     * Starts the screen. Pass null to add a new account, or an existing card to edit it. A null
     * context does nothing.
     */
    public static void open(Context context, UserBankCardBean bean) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserBankCardDetailActivity.class);
        intent.putExtra("dataSign", bean);
        context.startActivity(intent);
    }


    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_bank_card_detail, null, false);
        return mBinding.getRoot();
    }


    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first, because setView and getBank both branch on mBean, which init reads
        // from the intent.
        init();
        setView();
        initListener();
        // Runs asynchronously. In edit mode its result only fills the picker and leaves the
        // prefilled selection untouched.
        getBank();
    }

    private void init() {
        mBean = (UserBankCardBean) getIntent().getSerializableExtra("dataSign");
        if (mBean == null) {
            setActTitle("收款账户");
            mBinding.btnConfirm.setText("确定");
        } else {
            setActTitle("收款账户");
            mBinding.btnConfirm.setText("确定");
            // Seeds mBankCode from the card, so check() applies the right branch rule even if the
            // user never opens the picker.
            mBankCode = mBean.getBankCode();
        }
    }

    private void setView() {
        if (mBean == null) {
            return;
        }
        mBinding.edtName.setText(mBean.getBankUserName());
        mBinding.edtCard.setText(mBean.getBankcardNumber());
        mBinding.edtSubbranch.setText(mBean.getSubbranch());
        // Channel fields come from the card's nested channel bank object, and its id becomes the
        // submitted channelBankId.
        channelBankId = mBean.getChannelBank().getId();
        ImgUtils.loadLogo(UserBankCardDetailActivity.this, mBean.getChannelBank().getLogo(), mBinding.ivLogo);
        mBinding.tvName.setText(mBean.getChannelBank().getBankName());
        // Alipay and WeChat accounts have no branch, so the branch row flKfh is hidden and the
        // number label changes. Any other code is treated as a bank card.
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
        mBinding.llBank.setOnClickListener(v -> {
            if (bankListBean == null) {
                return;
            }
            BankListActivity.open(UserBankCardDetailActivity.this, bankListBean);
        });
        mBinding.btnConfirm.setOnClickListener(v -> {
            // check() gates both paths. The mode depends on whether a card was passed in.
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
     * Checks name, number, selected channel and then branch, in that order, and stops at the first
     * gap with a toast. The branch is required unless mBankCode is "ALIPAY" or "WECHAT", so a null
     * mBankCode also requires it.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(UserBankCardDetailActivity.this, "请填写真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtCard.getText())) {
            ToastUtil.show(UserBankCardDetailActivity.this, "请填写银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(channelBankId)) {
            ToastUtil.show(UserBankCardDetailActivity.this, "请选择银行");
            return false;
        }
        if (!"ALIPAY".equals(mBankCode) && !"WECHAT".equals(mBankCode)) {
            if (TextUtils.isEmpty(mBinding.edtSubbranch.getText())) {
                ToastUtil.show(UserBankCardDetailActivity.this, "请填写支行名称");
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a new account with type "C" and defaultFlag "1", under the logged-in user's id. The
     * branch text is sent even when its row is hidden. The screen closes only on success, while
     * onFinish dismisses the loading dialog either way.
     */
    private void add() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "C");
        map.put("userId", SPUtilHelper.getUserId());
        map.put("channelBankId", channelBankId);
        map.put("bankUserName", mBinding.edtName.getText().toString());
        map.put("subbranch", mBinding.edtSubbranch.getText().toString());
        map.put("bankcardNumber", mBinding.edtCard.getText().toString());
        map.put("defaultFlag", "1");
        Call<BaseResponseModel<IsSuccessModes>> getCall = RetrofitUtils.createApi(UserApiServer.class).bankAdd(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(UserBankCardDetailActivity.this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Same body as add() except that the card's id replaces type, so the server updates that
     * record. mBean is non-null here, because the confirm handler calls this only in edit mode.
     */
    private void modify() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mBean.getId());
        map.put("userId", SPUtilHelper.getUserId());
        map.put("channelBankId", channelBankId);
        map.put("bankUserName", mBinding.edtName.getText().toString());
        map.put("subbranch", mBinding.edtSubbranch.getText().toString());
        map.put("bankcardNumber", mBinding.edtCard.getText().toString());
        map.put("defaultFlag", "1");
        Call<BaseResponseModel<IsSuccessModes>> getCall = RetrofitUtils.createApi(UserApiServer.class).bankModify(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(UserBankCardDetailActivity.this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMsg) {
                finish();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Requests page 1 with a page size of 1000000, taking the whole list from a single page. An
     * empty or missing list leaves bankListBean null.
     */
    private void getBank() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "1000000");
        Call<BaseResponseListModel<UserBankBean>> getCall = RetrofitUtils.createApi(UserApiServer.class).bankList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        getCall.enqueue(new BaseResponseListCallBack<UserBankBean>(UserBankCardDetailActivity.this) {
            @Override
            protected void onSuccess(List<UserBankBean> dataList, String SucMsg) {
                if (CollectionUtil.isEmpty(dataList)) {
                    return;
                }
                bankListBean = new UserBankListBean();
                bankListBean.setList(dataList);
                // In add mode the first returned entry becomes the default selection. It fills the
                // same id, code and labels that the picker event sets.
                if (mBean == null) {
                    UserBankBean bean = dataList.get(0);
                    channelBankId = bean.getId();
                    ImgUtils.loadImg(UserBankCardDetailActivity.this, bean.getLogo(),
                            mBinding.ivLogo);
                    mBinding.tvName.setText(bean.getBankName());
                    mBankCode = bean.getBankCode();
                    if ("ALIPAY".equals(bean.getBankCode())) {
                        mBinding.flKfh.setVisibility(View.GONE);
                        mBinding.tvAccountName.setText("支付宝账号");
                    } else if ("WECHAT".equals(bean.getBankCode())) {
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
     * Handles a picker choice. An EventBean tagged "user_bank_list_select" carries the chosen
     * UserBankBean, which replaces the current selection and relabels the form. Other tags are
     * ignored.
     */
    @Subscribe
    public void event(EventBean center) {
        if (center.getTag().equals("user_bank_list_select")) {
            UserBankBean bean = (UserBankBean) center.getValue();
            if (bean == null) {
                return;
            }
            channelBankId = bean.getId();
            ImgUtils.loadLogo(UserBankCardDetailActivity.this, bean.getLogo(),
                    mBinding.ivLogo);
            mBinding.tvName.setText(bean.getBankName());
            mBankCode = bean.getBankCode();
            if ("ALIPAY".equals(bean.getBankCode())) {
                mBinding.flKfh.setVisibility(View.GONE);
                mBinding.tvAccountName.setText("支付宝账号");
            } else if ("WECHAT".equals(bean.getBankCode())) {
                mBinding.flKfh.setVisibility(View.GONE);
                mBinding.tvAccountName.setText("微信账号");
            } else {
                mBinding.flKfh.setVisibility(View.VISIBLE);
                mBinding.tvAccountName.setText("银行卡号");
            }
        }
    }
}
