/*
 * Step two of creating a collection item, showing the chain passed in at construction, the details
 * the host activity pushes in through setData, and a fee total recomputed as the quantity is
 * typed. The per-unit fee stored by setData is the multiplier the quantity watcher uses, so
 * setData has to run before the user types. Confirm needs a non-empty quantity and then hands the
 * shown fee text to the host activity's pub method. A system-parameter request made at creation
 * decides whether the chain row stays visible.
 */
package com.alnoren.meta.module.library;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.FrgLibraryMomentCreateStep2Binding;
import com.alnoren.meta.util.AmountUtil;
import com.alnoren.meta.util.DataDictionaryHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 新建藏品第二步：数量与手续费
 */
public class LibraryMomentCreateFragment2 extends BaseLazyFragment {

    private FrgLibraryMomentCreateStep2Binding mBinding;
    /**
     * Per-unit fee as a decimal string, set only by setData and multiplied by the typed quantity.
     */
    private String fee;
    private String chain;
    /**
     * Defaults to "1", so the chain row stays visible if the config request fails or returns no
     * data.
     */
    private String showFlag = "1";


    /**
     * The chain is stored under "dataSign", the same key init reads it back from.
     */
    public static LibraryMomentCreateFragment2 getInstance(String chain){
        LibraryMomentCreateFragment2 fragment=new LibraryMomentCreateFragment2();
        Bundle bundle=new Bundle();
        bundle.putString("dataSign",chain);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the binding must exist before init,
        // initListener and checkMenu touch its views.
        mBinding= DataBindingUtil.inflate(mActivity.getLayoutInflater(),R.layout.frg_library_moment_create_step2,null,false);
        init();
        initListener();
        checkMenu();
        return mBinding.getRoot();
    }

    private void init() {
        chain=getArguments().getString("dataSign");
        mBinding.tvChain.setText(chain);
    }

    private void initListener() {
        // The host must be a LibraryMomentCreateActivity for the cast to work; the fee sent is the
        // shown text, already cut to two decimals.
        mBinding.btnConfirm.setOnClickListener(v->{
            if(TextUtils.isEmpty(mBinding.edtTotalQuantity.getText())){
                ToastUtil.show(mActivity,"请输入个数");
                return;
            }
            ((LibraryMomentCreateActivity)mActivity).pub(mBinding.tvFee.getText().toString());
        });

        mBinding.edtTotalQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    mBinding.tvFee.setText("0.00");
                    return;
                }
                // Fee times quantity, truncated to two places, e.g. fee "0.333" and quantity 3
                // give 0.999, shown as 0.99; an empty quantity shows 0.00 instead.
                BigDecimal data =new BigDecimal(fee)
                    .multiply(new BigDecimal(mBinding.edtTotalQuantity.getText().toString()))
                    .setScale(2, RoundingMode.DOWN);
                mBinding.tvFee.setText(data.toPlainString());
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Holds only the raw quantity text, which may be an empty string.
     */
    public Map<String, Object> getData() {
        Map<String,Object> map = new HashMap<>();
        map.put("totalQuantity", mBinding.edtTotalQuantity.getText().toString());
        return map;
    }


    public String getTotalQuantity(){
        return mBinding.edtTotalQuantity.getText().toString();
    }

    /**
     * The level type key is turned into display text through the "collection.leveltype"
     * dictionary; the fee is kept raw for the multiplication and only the label is formatted to
     * two places.
     */
    public void setData(String name, String leveltype, String content, String fee) {
        mBinding.tvName.setText(name);
        mBinding.tvType.setText(DataDictionaryHelper.getValueByKey("collection.leveltype",leveltype));
        mBinding.tvContent.setText(content);
        this.fee = fee;
        mBinding.tvFee.setText(AmountUtil.scaleMend(fee,2));
    }

    /**
     * 获取菜单权限，是否允许选区块链
     */
    private void checkMenu() {
        Map<String,Object> map = new HashMap<>();
        map.put("type","put_on");
        Call<BaseResponseModel<SystemConfigListModel>> call= RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        // Registers the call with the base fragment before it is queued.
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(mActivity) {

            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if(data==null){
                    return;
                }
                showFlag=data.getPut_on_show_flag();
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure; a null or any non-"1" flag from the server hides
                // the chain row.
                mBinding.llChain.setVisibility("1".equals(showFlag)?View.VISIBLE:View.GONE);
            }
        });
    }

}
