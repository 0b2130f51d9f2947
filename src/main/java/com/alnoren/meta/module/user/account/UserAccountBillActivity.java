/*
 * Lists an account's bill entries page by page, with a filter picker in the title bar. open stores
 * the type under "dataSign" and the currency under "dataSign2". afterCreate reads both in init,
 * loads the filter options from the data dictionary, sets up paging and requests the first page.
 * Picking an option stores its key and reloads the list. getListRequest then sends that key as
 * bizCategory for yuan, or as bizType for any other currency.
 */
package com.alnoren.meta.module.user.account;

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
import com.alnoren.meta.R;
import com.alnoren.meta.module.user.adapter.UserBillAdapter;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.bean.UserBillBean;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 账户余额明细
 */
public class UserAccountBillActivity extends AbsRefreshListActivity {

    /**
     * Filter options, filled in initFilterList and indexed by the picker's first-column position.
     */
    private List<DataDictionary> checkDate;
    /**
     * bizType and bizCategory both hold the last picked key and stay null until the first pick;
     * type and currency come from the intent.
     */
    private String bizType, bizCategory, type, currency;

    /**
     * The parameters come in the order currency, type, but the extras are keyed the other way
     * round ("dataSign" is the type); init reads them back under the same keys.
     */
    public static void open(Context context, String currency, String type) {

        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, UserAccountBillActivity.class);
        intent.putExtra("dataSign", type);
        intent.putExtra("dataSign2", currency);
        context.startActivity(intent);

    }

    /**
     * Tapping a row opens the detail screen with that row's bean.
     */
    @Override
    public RecyclerView.Adapter getListAdapter(List beanList) {

        UserBillAdapter adapter = new UserBillAdapter(beanList);

        adapter.setOnItemClickListener((adapter1, view, position) -> {

            UserBillBean bean = adapter.getItem(position);

            UserAccountBillDetailActivity.open(this, bean);

        });

        return adapter;
    }

    @Override
    public void getListRequest(int pageNum, int pageSize, boolean isShowDialog) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("currency", currency);
        //   1: 流水 2：冻结
        params.put("type", type);
        // Only one filter field is sent, chosen by currency, which matches the dictionary that
        // initFilterList loaded for that currency.
        if ("CNY".equals(currency)) {
            params.put("bizCategory", bizCategory);
        } else {
            params.put("bizType", bizType);
        }

        Call<BaseResponseModel<ResponseInListModel<UserBillBean>>> call = RetrofitUtils.createApi(UserApiServer.class).userBillPage(StringUtils.getJsonToString(params));

        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<ResponseInListModel<UserBillBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<UserBillBean> data, String SucMsg) {

                // A null body leaves the list as it was.
                if (data == null) {
                    return;
                }

                //设置数据
                mRefreshHelper.setData(data.getList(), getString(R.string.std_none), R.mipmap.none_data);

            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {

        setActTitle("账单");
        setActRightTitle("筛选");

        init();
        initFilterList();
        // Paging is set up after init, so the first request already has type and currency.
        initRefreshHelper(20);

        //请求列表数据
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

        // Type "1" loads the yuan or diamond flow dictionary depending on currency; any other
        // type, such as "2" for frozen, loads the frozen yuan dictionary whatever the currency.
        if ("1".equals(type)) {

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

        } else if (checkDate.size() == 0) {

            // With no options loaded, a fail tip is shown instead of the picker.
            UITipDialog.showFail(UserAccountBillActivity.this, "暂无筛选数据");
        } else {
            //条件选择器
            OptionsPickerView ptime = new OptionsPickerBuilder(UserAccountBillActivity.this, (options1, option2, options3, v) -> {

                //返回的分别是一级分类，二级分类和三级分类的索引位置

                DataDictionary dataDictionary = checkDate.get(options1);

                // Only the first-column index is used because the picker is given a single list;
                // the same key goes into both filter fields.
                bizType = dataDictionary.getKey();
                bizCategory = dataDictionary.getKey();

                // Reloads the list from the start so the new filter applies.
                mRefreshHelper.onDefaultMRefresh(true);

            }).setSubmitColor(0xFFE84031).setCancelColor(0xFF999999).build();

            ptime.setPicker(checkDate, null, null);
            ptime.show();
        }
    }
}
