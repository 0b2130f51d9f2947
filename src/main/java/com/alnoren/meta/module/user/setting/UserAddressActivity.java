/*
 * Manages the user's shipping addresses: it lists them and lets the user add, edit, delete or mark
 * one as default, or, when opened in select mode, pick one. The list is fetched again in onResume
 * and after each successful default or delete call, so it reflects the server after every change.
 * One ArrayList backs the adapter and is refilled in place. Results go out on the default
 * EventBus: "user_address_select" with the picked bean, or "user_address_back" on pause while
 * nothing has been picked.
 */
package com.alnoren.meta.module.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserAddressBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.adapter.UserAddressAdapter;
import com.alnoren.meta.module.user.setting.bean.UserAddressBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 收货地址
 */
public class UserAddressActivity extends AbsBaseLoadActivity {

    private ActUserAddressBinding mBinding;
    private UserAddressAdapter mAdapter;
    /**
     * Shared with mAdapter and only changed in place through clear and addAll, so the adapter
     * always sees the current rows.
     */
    private List<UserAddressBean> list;
    /**
     * 是否是选择的
     */
    private boolean isSelect;

    /**
     * Cleared only when a row is picked in select mode, which makes onPause skip
     * "user_address_back"; once false it is never set back to true.
     */
    private boolean isBack = true;

    /**
     * The flag is read back with a default of false, so a launch without this extra opens in
     * manage-only mode.
     */
    public static void open(Context context, boolean isSelect) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserAddressActivity.class);
        intent.putExtra("dataSign", isSelect);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_address, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("收货地址");
        // Order matters: init creates list and reads isSelect before iniAdapter uses both.
        init();
        iniAdapter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after afterCreate and each return from
        // UserAddressDetailActivity, so changes made there appear without any other signal.
        getAddressPage();
    }

    private void init() {
        list = new ArrayList<>();
        isSelect = getIntent().getBooleanExtra("dataSign", false);
    }

    private void iniAdapter() {
        mAdapter = new UserAddressAdapter(list);
        // Row taps are wired only in select mode; otherwise tapping a row does nothing, and only
        // the child views react.
        if (isSelect) {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserAddressBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                isBack = false;
                EventBus.getDefault().post(new EventBean().setTag("user_address_select").setValue(bean));
                finish();
            });
        }

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserAddressBean bean = mAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_modify:
                    // Opens the detail screen in edit mode: the bean is passed, isFirstAdd is
                    // false, and the default switch is shown for a user address.
                    UserAddressDetailActivity.open(this, bean, false, true, true);
                    break;
                case R.id.ll_setDefault:
                    setDefault(bean.getId());
                    break;
                case R.id.tv_delete:
                    // The delete request is sent only after the user confirms in the warning
                    // dialog.
                    showDoubleWarnListen("确定要删除该地址吗?", v -> {
                        delete(bean.getId());
                    });
                    break;
            }
        });

        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // isFirstAdd is true exactly when the loaded list is empty, so the detail screen
            // starts with its default switch on; with zero addresses, the first new one is
            // proposed as default.
            UserAddressDetailActivity.open(this, null, CollectionUtil.isEmpty(list), true, true);
        });
    }

    //获取列表
    private void getAddressPage() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUtilHelper.getUserId());
        // The user id from SPUtilHelper is sent as the JSON string built from this map.
        Call<BaseResponseListModel<UserAddressBean>> call = RetrofitUtils.createApi(UserApiServer.class).addressList(StringUtils.getJsonToString(map));
        this.showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<UserAddressBean>(this) {
            @Override
            protected void onSuccess(List<UserAddressBean> data, String desc) {
                // Switches between the RecyclerView and the empty placeholder from the same
                // response before its rows are copied in.
                if (CollectionUtil.isEmpty(data)) {
                    mBinding.rv.setVisibility(View.GONE);
                    mBinding.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    mBinding.rv.setVisibility(View.VISIBLE);
                    mBinding.llEmpty.setVisibility(View.GONE);
                }
                // Clearing and adding keeps the reference the adapter holds; assigning a new list
                // to the field would leave the adapter on the old one.
                list.clear();
                list.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                UserAddressActivity.this.disMissLoading();
            }
        });
    }

    //设置默认地址
    private void setDefault(String id) {
        // Reuses the modify endpoint with only the id and isDefault "1"; on success the whole list
        // is reloaded, so the previous default's state comes from the server rather than being
        // changed locally.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isDefault", "1");
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).addressModify(StringUtils.getJsonToString(map));
        this.showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String desc) {
                getAddressPage();
            }

            @Override
            protected void onFinish() {
                UserAddressActivity.this.disMissLoading();
            }
        });
    }

    //删除地址
    private void delete(String id) {
        Map<String, String> map = new HashMap<>();
        // The address id goes as its own argument, while the body is the JSON of an empty map.
        Call<BaseResponseModel<IsSuccessModes>> call = RetrofitUtils.createApi(UserApiServer.class).addressDelete(id, StringUtils.getJsonToString(map));
        this.showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String desc) {
                getAddressPage();
            }

            @Override
            protected void onFinish() {
                UserAddressActivity.this.disMissLoading();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fires on every pause while isBack is true, so a listener for "user_address_back" can
        // react when this screen is left without a selection.
        if (isBack) {
            EventBus.getDefault().post(new EventBean().setTag("user_address_back"));//返回地址
        }
    }
}
