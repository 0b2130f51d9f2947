/*
 * Paged bill list for one currency and bill type, with an optional business filter picked from a
 * data dictionary. open stores the type in "dataSign" and the currency in "dataSign2", and init
 * reads them back. initFilterList then loads the dictionary entries that match that pair. The base
 * refresh list calls getListRequest for each page; choosing a filter stores the picked key and
 * restarts the refresh, so the following requests carry it.
 */
package com.alnoren.merchant.module.user.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.base.AbsRefreshListActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.DataDictionary;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.module.user.adapter.UserBillAdapter;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.bean.UserBillBean;
import com.alnoren.merchant.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 账单
 */
public class UserAccountBillActivity extends AbsRefreshListActivity {


    private String currency;
    private String type;
    /**
     * bizType and bizCategory always receive the same picked key; the request sends bizCategory
     * for CNY and bizType otherwise, and both are null until a filter is chosen.
     */
    private String bizType;
    private String bizCategory;

    /**
     * Dictionary entries shown in the picker; the picker's first-column index points straight into
     * this list.
     */
    private List<DataDictionary> checkDate;

    /**
     * Note the extras order: the type goes into "dataSign" and the currency into "dataSign2".
     */
    public static void open(Context pContext, String pCurrency, String pType) {
        if (pContext == null) {
            return;
        }
        Intent mIntent = new Intent(pContext, UserAccountBillActivity.class);
        mIntent.putExtra("dataSign", pType);
        mIntent.putExtra("dataSign2", pCurrency);
        pContext.startActivity(mIntent);
    }

    @Override
    public RecyclerView.Adapter getListAdapter(List pList) {
        UserBillAdapter mAdapter = new UserBillAdapter(pList);
        mAdapter.setOnItemClickListener((pAdapter, pView, pI) -> {
            UserAccountBillDetailActivity.open(UserAccountBillActivity.this, mAdapter.getItem(pI));
        });
        return mAdapter;
    }

    @Override
    public void getListRequest(int pPageNum, int pPageNumCount, boolean pIsReload) {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("pageNum", pPageNum);
        mHashMap.put("pageSize", pPageNumCount);
        mHashMap.put("currency", currency);
        mHashMap.put("type", type);
        // CNY bills are filtered by category and other currencies by type, matching the
        // dictionaries chosen in initFilterList.
        if ("CNY".equals(currency)) {
            mHashMap.put("bizCategory", bizCategory);
        } else {
            mHashMap.put("bizType", bizType);
        }

        Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> mCall = RetrofitUtils.createApi(UserApiServer.class).userBillPage(StringUtils.getJsonToString(mHashMap));
        showLoadingDialog();
        mCall.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {

            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> pData, String pSucMessage) {
                if (pData == null) {
                    return;
                }
                mRefreshHelper.setData(pData.getList(), getString(R.string.std_none), R.mipmap.none_data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle pSavedInstanceState) {
        setActTitle("账单");
        setActRightTitle("筛选");
        // init must come first, because initFilterList reads type, currency and checkDate.
        init();
        initFilterList();
        initRefreshHelper(20);
        // Starts loading the first page straight away, before any filter is chosen.
        mRefreshHelper.onDefaultMRefresh(true);
    }

    @Override
    public void topTitleViewRightClick() {
        filter();
    }

    private void init() {
        checkDate = new ArrayList<>();
        type = getIntent().getStringExtra("dataSign");
        currency = getIntent().getStringExtra("dataSign2");
    }

    private void initFilterList() {
        // Type "1" with CNY uses cny_jour_biz_category, type "1" with any other currency uses
        // diamond_jour_biz_type, and every other type uses cny_frozen_jour_biz_category.
        if (type.equals("1")) {
            if ("CNY".equals(currency)) {
                checkDate.addAll(DataDictionaryHelper.getListByParentKey("cny_jour_biz_category"));
            } else {
                checkDate.addAll(DataDictionaryHelper.getListByParentKey("diamond_jour_biz_type"));
            }
        } else {
            checkDate.addAll(DataDictionaryHelper.getListByParentKey("cny_frozen_jour_biz_category"));
        }
    }

    private void filter() {
        if (checkDate == null) {
            initFilterList();
            return;
        }
        // With an empty dictionary the user gets a failure tip and no picker is shown.
        if (checkDate.size() == 0) {
            UITipDialog.showFail(this, "暂无筛选数据");
            return;
        }

        OptionsPickerView pvCustomOptions;
        pvCustomOptions = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    DataDictionary data = checkDate.get(options1);
                    // options1 is the row index, so picking the third row uses checkDate.get(2).
                    bizType = data.getKey();
                    bizCategory = data.getKey();
                    // Restarts the list so the following page requests carry the new key.
                    mRefreshHelper.onDefaultMRefresh(true);
                })
                .setSubmitColor(0xFFE84031)
                .setCancelColor(0xFF999999)
                .build();
        pvCustomOptions.setPicker(checkDate, null, null);
        pvCustomOptions.show();
    }
}
