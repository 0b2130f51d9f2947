/*
 * First step of importing a collection item. It collects a contract address and a token ID, checks
 * that neither is empty, and posts them as a JSON string to the token-analyse endpoint. If the
 * call succeeds, a success tip is shown and its callback passes the parsed result to the host
 * activity. The host must be a LibraryMomentImportActivity. The public getters read whatever text
 * is in the fields when they are called.
 */
package com.alnoren.meta.module.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep1Binding;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentImportAnalyseBean;

import java.util.HashMap;
import java.util.Map;

public class LibraryMomentImportFragment1 extends BaseLazyFragment {

    /**
     * Stays null until onCreateView runs, so the getters below only work after the view has been
     * created.
     */
    private FrgLibraryMomentImportStep1Binding mBinding;

    public static LibraryMomentImportFragment1 getInstance() {
        LibraryMomentImportFragment1 fragment = new LibraryMomentImportFragment1();
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent and attachToRoot false, using the activity's inflater rather
        // than the one passed in.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_step1, null, false);
        init();
        initListener();
        return mBinding.getRoot();
    }

    private void initListener() {
        // The request is sent only when check() passes; otherwise a toast names the first empty
        // field.
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (check()) {
                analyse();
            }
        });
    }

    private boolean check() {
        // TextUtils.isEmpty only rejects null or zero-length text, so an address of " " passes the
        // check.
        if (TextUtils.isEmpty(mBinding.edtAddress.getText())) {
            ToastUtil.show(mActivity, "请输入合约地址");
            return false;
        }
        if (TextUtils.isEmpty(mBinding.edtId.getText())) {
            ToastUtil.show(mActivity, "请输入Token ID");
            return false;
        }
        return true;
    }

    private void analyse() {
        // Both inputs go into one map, which StringUtils.getJsonToString turns into the request
        // body.
        Map<String, String> map = new HashMap<>();
        map.put("contractAddress", mBinding.edtAddress.getText().toString());
        map.put("tokenId", mBinding.edtId.getText().toString());
        // The loading dialog opened here is closed in the callback's onFinish.
        showLoadingDialog();
        RetrofitUtils.createApi(LibraryApiServer.class).doTokenAnalyse(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<LibraryMomentImportAnalyseBean>(mActivity) {
            @Override
            protected void onSuccess(LibraryMomentImportAnalyseBean data, String SucMsg) {
                // The result reaches the activity only inside the success tip's callback, not
                // right after the response arrives.
                UITipDialog.showSuccess(mActivity, "解析成功", dialog -> {
                    // This cast throws ClassCastException if the fragment is hosted by any other
                    // activity.
                    LibraryMomentImportActivity activity = (LibraryMomentImportActivity) mActivity;
                    activity.setAnalyseResult(data);
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Returns the current field text, which may differ from what was sent if the user edited it
     * after analysing.
     */
    public String getContractAddress() {
        return mBinding.edtAddress.getText().toString();
    }

    public String getTokenId() {
        return mBinding.edtId.getText().toString();
    }

    private void init() {
    }
}
