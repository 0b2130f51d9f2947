/*
 * Form that creates or edits one address, either a user shipping address or a return address. open
 * packs the bean and three flags into the extras "dataSign" through "dataSign4"; init reads them
 * back and chooses the title, the default switch state, the button label and whether the default
 * row is shown. Region ids and names arrive as two separate EventBus events handled by event. The
 * confirm button runs check, then addressCreate when no bean was passed or addressModify
 * otherwise; a successful create also posts "user_address_add", and both paths finish the screen
 * on success.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.LogUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserAddressDetailBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserAddressDetailActivity extends AbsBaseLoadActivity {

    private ActUserAddressDetailBinding mBinding;
    private boolean isFirstAdd;//是否是第一次添加
    private boolean isShowDefault;//是否显示默认地址
    private boolean isUser;//是否是用户地址,false:退货地址
    /**
     * Seeded from isFirstAdd for a new address or from the bean when editing, then kept in step by
     * the switch listener; it is sent as "1" or "0".
     */
    private boolean isDefault = false;//是否默认

    /**
     * Set only by the "address_select_id" event; check requires all three before a new address is
     * created.
     */
    private String provinceId;
    private String cityId;
    private String areaId;

    /**
     * Set only by the "address_select_name" event and sent as the readable names next to the ids.
     */
    private String province;
    private String city;
    private String area;

    private UserAddressBean mBean;

    /**
     * Extras are positional: bean under "dataSign", isFirstAdd under "dataSign2", isShowDefault
     * under "dataSign3" and isUser under "dataSign4"; each flag reads back as false when absent.
     */
    public static void open(Context context, UserAddressBean bean, boolean isFirstAdd, boolean isShowDefault, boolean isUser) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserAddressDetailActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", isFirstAdd);
        intent.putExtra("dataSign3", isShowDefault);
        intent.putExtra("dataSign4", isUser);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_address_detail, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
    }

    private void init() {
        mBean = (UserAddressBean) getIntent().getSerializableExtra("dataSign");
        isFirstAdd = getIntent().getBooleanExtra("dataSign2", false);
        isShowDefault = getIntent().getBooleanExtra("dataSign3", false);
        isUser = getIntent().getBooleanExtra("dataSign4", false);
        // A null bean means create mode; isUser false picks the return-address titles in both
        // modes.
        if (mBean == null) {
            if (!isUser) {
                setActTitle("新增退货地址");
            } else {
                setActTitle("新增收货地址");
            }
            // The switch is set before initListener attaches its listener, so the field is
            // assigned by hand; with isFirstAdd true, the switch and the field both start on.
            isDefault = isFirstAdd;
            mBinding.sw.setChecked(isDefault);
        } else {
            if (!isUser) {
                setActTitle("编辑退货地址");
            } else {
                setActTitle("编辑收货地址");
            }
            setAddress();
        }
        if (mBean == null) {
            mBinding.btnConfirm.setText("添加地址");
        }
        // Hiding the row does not reset isDefault, so its seeded value is still sent with the
        // request.
        if (!isShowDefault) {
            mBinding.flDefault.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mBinding.llLocation.setOnClickListener(v -> {
            // The fragment is shown with no tag; no result is read here, and region values reach
            // this screen only through event.
            new AddressSelectFragment().show(getSupportFragmentManager(), null);
        });

        mBinding.sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isDefault = isChecked;
            LogUtil.e("isChecked=" + isChecked);
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
            if (!check()) {
                return;
            }
            if (mBean == null) {
                addressCreate();//新增地址
            } else {
                addressModify();//修改地址
            }
        });
    }

    private void setAddress() {
        mBinding.edtName.setText(mBean.getName());
        mBinding.edtPhone.setText(mBean.getPhone());
        // Province, city and county names are joined with single spaces, the same format event
        // uses for a new pick.
        mBinding.tvLocation.setText(mBean.getProvince() + " " + mBean.getCity() + " " + mBean.getCounty());
        mBinding.edtAddress.setText(mBean.getAddress());
        mBinding.sw.setChecked("1".equals(mBean.getIsDefault()));
        // As in init, the listener is not attached yet when setChecked runs, so the flag is copied
        // from the bean directly; only the string "1" counts as default, and any other value,
        // including null, does not.
        isDefault = "1".equals(mBean.getIsDefault());
    }

    /**
     * Stops at the first empty field in the order name, phone, region, detail, and shows that
     * field's hint as the toast text. The region is required only when creating, so an edited
     * address may keep the region it was loaded with.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {//收件人姓名
            ToastUtil.show(this, mBinding.edtName.getHint().toString());
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtPhone.getText())) {//联系电话
            ToastUtil.show(this, mBinding.edtPhone.getHint().toString());
            return false;
        }
        if (mBean == null) {
            if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId)) {//所在地区
                ToastUtil.show(this, mBinding.tvLocation.getHint().toString());
                return false;
            }
        }
        if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {//详细地址
            ToastUtil.show(this, mBinding.edtAddress.getHint().toString());
            return false;
        }
        return true;
    }


    //添加地址
    private void addressCreate() {
        Map<String, String> map = new HashMap<>();
        map.put("name", mBinding.edtName.getText().toString());//收件人姓名
        map.put("phone", mBinding.edtPhone.getText().toString());//收件人号码
        map.put("provinceId", provinceId);//省id
        map.put("cityId", cityId);//市id
        map.put("countyId", areaId);//县id
        map.put("province", province);//省名称
        map.put("city", city);//市名称
        map.put("county", area);//县名称
        map.put("address", mBinding.edtAddress.getText().toString());//详细地址
        // The switch state maps to "1" when on and "0" otherwise; for example, a first address
        // opened with isFirstAdd true and left untouched is sent as "1".
        map.put("isDefault", isDefault ? "1" : "0");//是否默认地址
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).addressCreate(StringUtils.getJsonToString(map));
        this.showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String desc) {
                ToastUtil.show(UserAddressDetailActivity.this, "添加成功");
                // Only the create path posts this tag; a successful edit just shows its toast and
                // finishes.
                EventBus.getDefault().post(new EventBean().setTag("user_address_add"));
                UserAddressDetailActivity.this.finish();
            }

            @Override
            protected void onFinish() {
                UserAddressDetailActivity.this.disMissLoading();
            }
        });
    }

    //修改地址
    private void addressModify() {
        Map<String, String> map = new HashMap<>();
        // The edited bean's id tells the server which address to update; all other fields are
        // rebuilt from the form and the region fields.
        map.put("id", mBean.getId());
        map.put("name", mBinding.edtName.getText().toString());//收件人姓名
        map.put("phone", mBinding.edtPhone.getText().toString());//收件人号码
        map.put("provinceId", provinceId);//省id
        map.put("cityId", cityId);//市id
        map.put("countyId", areaId);//县id
        map.put("province", province);//省
        map.put("city", city);//市
        map.put("county", area);//县
        map.put("address", mBinding.edtAddress.getText().toString());//详细地址
        map.put("isDefault", isDefault ? "1" : "0");//是否默认地址
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).addressModify(StringUtils.getJsonToString(map));
        this.showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String desc) {
                ToastUtil.show(UserAddressDetailActivity.this, "修改成功");
                UserAddressDetailActivity.this.finish();
            }

            @Override
            protected void onFinish() {
                UserAddressDetailActivity.this.disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean bean) {
        // Ids and names come under two separate tags, each carrying province, city and area in
        // value1 through value3; only the name event updates tvLocation, and an event with any
        // other tag changes nothing.
        if ("address_select_id".equals(bean.getTag())) {
            provinceId = bean.getValue1();
            cityId = bean.getValue2();
            areaId = bean.getValue3();
            LogUtil.e("province=" + provinceId + ",city=" + cityId + ",area=" + areaId);
        }
        if ("address_select_name".equals(bean.getTag())) {
            province = bean.getValue1();
            city = bean.getValue2();
            area = bean.getValue3();
            mBinding.tvLocation.setText(bean.getValue1() + " " + bean.getValue2() + " " + bean.getValue3());
        }
    }
}
