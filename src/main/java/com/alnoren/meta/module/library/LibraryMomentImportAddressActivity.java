/*
 * Shows the address that imported items are sent to, both as text and as a QR code. getConfig
 * fetches the system parameters, and setView writes system_nft_collect_address into both views.
 * The copy icon puts the shown text on the clipboard. Confirm posts an event that asks for the
 * library module and then closes the screen.
 */
package com.alnoren.meta.module.library;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActLibraryMomentImportAddressBinding;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LibraryMomentImportAddressActivity extends AbsBaseLoadActivity {


    private ActLibraryMomentImportAddressBinding mBinding;

    public static void open(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LibraryMomentImportAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_import_address, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("导入藏品");
        initListener();
        getConfig();
    }

    private void initListener() {
        // The click copies whatever tvAddress holds at that moment, so before the config reply it
        // copies the layout's initial text.
        mBinding.ivCopy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText(null, mBinding.tvAddress.getText());
            cmb.setPrimaryClip(mClipData);

            UITipDialog.showInfoNoIcon(this, "复制成功");
        });

        mBinding.btnConfirm.setOnClickListener(v -> {
            // Posts the tag "main_set_current_item" with MODULE_LIBRARY for any subscriber that
            // handles that tag, then closes this screen.
            EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_LIBRARY));
            finish();
        });
    }


    private void getConfig() {
        // The map stays empty, so the request body carries no "type" key, unlike the "put_on"
        // lookup in LibraryMomentHoldActivity.
        Map<String, String> map = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(map));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SucMessage) {
                if (data == null) return;
                setView(data.getSystem_nft_collect_address());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView(String address) {
        mBinding.tvAddress.setText(address);
        try {
            // Encodes the address into a 500 by 500 bitmap with no logo. A failure is caught and
            // printed, so the address text still shows and the QR view stays empty.
            Bitmap bitmap = CodeUtils.createImage(address, 500, 500, null);
            mBinding.ivQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
