package com.alnoren.meta.module.user.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.PopupProductAddressBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.setting.bean.AddressAdapter;
import com.alnoren.meta.module.user.setting.bean.AddressBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 所在地区选择：省、市、区三级，逐级从 area/list 读取（pid 为上一级的 id，省一级为 "0"）。
 * 选完区后发出 address_select_id 与 address_select_name（value1..3 为省、市、区）并关闭。
 * 点击上方已选的省或市可回到那一级重新选择。
 */
public class AddressSelectFragment extends DialogFragment {

    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_COUNTY = 2;

    private PopupProductAddressBinding mBinding;
    private AddressAdapter mAdapter;
    private final List<AddressBean> mList = new ArrayList<>();

    // 当前列表所在的级别
    private int level = LEVEL_PROVINCE;
    // 已选的省、市、区
    private final AddressBean[] selected = new AddressBean[3];

    private Call<?> mCall;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.popup_product_address, container, false);

        mAdapter = new AddressAdapter(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> onSelect(mAdapter.getItem(position)));
        mBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rv.setAdapter(mAdapter);

        mBinding.tvClose.setOnClickListener(view -> dismiss());
        mBinding.tvProvince.setOnClickListener(view -> backTo(LEVEL_PROVINCE));
        mBinding.tvCity.setOnClickListener(view -> backTo(LEVEL_CITY));

        getArea(LEVEL_PROVINCE, "0");
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴底、铺满宽度
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        if (mCall != null) {
            mCall.cancel();
        }
        super.onDestroyView();
    }

    private void onSelect(AddressBean item) {
        if (item == null) {
            return;
        }
        for (AddressBean bean : mList) {
            bean.setSelect(bean == item);
        }
        mAdapter.notifyDataSetChanged();
        selected[level] = item;

        if (level == LEVEL_COUNTY) {
            EventBus.getDefault().post(new EventBean().setTag("address_select_id")
                    .setValue1(selected[LEVEL_PROVINCE].getId())
                    .setValue2(selected[LEVEL_CITY].getId())
                    .setValue3(selected[LEVEL_COUNTY].getId()));
            EventBus.getDefault().post(new EventBean().setTag("address_select_name")
                    .setValue1(selected[LEVEL_PROVINCE].getName())
                    .setValue2(selected[LEVEL_CITY].getName())
                    .setValue3(selected[LEVEL_COUNTY].getName()));
            dismiss();
            return;
        }

        // 下一级清空后重新读取
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
        }
        getArea(level + 1, item.getId());
    }

    private void backTo(int toLevel) {
        if (toLevel >= level) {
            return;
        }
        String pid = toLevel == LEVEL_PROVINCE ? "0" : selected[toLevel - 1].getId();
        getArea(toLevel, pid);
    }

    /**
     * 读取 pid 下的地区，成功后切到 toLevel 这一级
     */
    private void getArea(int toLevel, String pid) {
        if (mCall != null) {
            mCall.cancel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("pid", pid);
        Call<BaseResponseListModel<AddressBean>> call = RetrofitUtils.createApi(UserApiServer.class).areaAList(StringUtils.getJsonToString(map));
        mCall = call;
        call.enqueue(new BaseResponseListCallBack<AddressBean>(getContext()) {
            @Override
            protected void onSuccess(List<AddressBean> data, String SucMsg) {
                if (mBinding == null) {
                    return;
                }
                level = toLevel;
                mList.clear();
                if (data != null) {
                    AddressBean chosen = selected[toLevel];
                    for (AddressBean bean : data) {
                        bean.setSelect(chosen != null && chosen.getId() != null && chosen.getId().equals(bean.getId()));
                    }
                    mList.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                refreshTitles();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 上方显示已选的各级名称，当前级显示“请选择”
     */
    private void refreshTitles() {
        mBinding.tvProvince.setText(level == LEVEL_PROVINCE || selected[LEVEL_PROVINCE] == null
                ? "请选择" : selected[LEVEL_PROVINCE].getName());

        mBinding.tvCity.setVisibility(level >= LEVEL_CITY ? View.VISIBLE : View.GONE);
        mBinding.tvCity.setText(level == LEVEL_CITY || selected[LEVEL_CITY] == null
                ? "请选择" : selected[LEVEL_CITY].getName());

        mBinding.tvCounty.setVisibility(level >= LEVEL_COUNTY ? View.VISIBLE : View.GONE);
        mBinding.tvCounty.setText("请选择");
    }
}
