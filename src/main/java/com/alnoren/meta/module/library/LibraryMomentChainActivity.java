/*
 * Shows a contract address and token id and lets each be copied to the clipboard. The values come
 * from one of two sources. Opened with an id, the screen fetches the chain details from the
 * server. Opened with a HomeObjectChainBean, it fills the fields from that bean with no request.
 * Five image views each open a full-screen viewer for a fixed drawable resource.
 */
package com.alnoren.meta.module.library;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryMomentChainBinding;
import com.alnoren.meta.module.home_n.bean.HomeObjectChainBean;
import com.alnoren.meta.module.library.api.LibraryApiServer;
import com.alnoren.meta.module.library.bean.LibraryMomentChainBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 链上信息
 */

public class LibraryMomentChainActivity extends AbsBaseLoadActivity {
    /**
     * Sends only the string id under "dataSign", so afterCreate takes the network path.
     */
    public static void open(Context mActivity, String id) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, LibraryMomentChainActivity.class);
        intent.putExtra("dataSign", id);
        mActivity.startActivity(intent);
    }

    /**
     * Sends only the bean under "dataSign2". modelId is then null, so afterCreate fills the fields
     * from this bean.
     */
    public static void open(Context mActivity, HomeObjectChainBean dataSign) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, LibraryMomentChainActivity.class);
        intent.putExtra("dataSign2", dataSign);
        mActivity.startActivity(intent);
    }

    private ActLibraryMomentChainBinding mBinding;

    @Override
    public View addMainView() {
        //初始化绑定
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_chain, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("链上信息");
        init();
        initListener();

        // A missing or empty id selects the bean passed in the intent. Any other id leads to
        // getChain, which leaves the bean unused.
        if(TextUtils.isEmpty(modelId)){
            mBinding.tvContractAddress.setText(chainBean.getContractAddress());
            // Token type "0" shows only the start token. Any other type shows a range. For
            // example, start 5 and end 9 display as "5-9".
            if("0".equals(chainBean.getContractTokenType()))
                mBinding.tvTokenId.setText(chainBean.getContractTokenStart());
            else
                mBinding.tvTokenId.setText(chainBean.getContractTokenStart() + "-" + chainBean.getContractTokenEnd());
        }else{
            getChain();
        }
    }

    private String modelId;
    private HomeObjectChainBean chainBean;

    private void init(){
        modelId = getIntent().getStringExtra("dataSign");
        chainBean = (HomeObjectChainBean) getIntent().getSerializableExtra("dataSign2");
    }

    private void initListener(){
        // Each copy handler copies the text currently shown, whichever source filled it, and
        // confirms with a short tip dialog.
        mBinding.llContractAddress.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, mBinding.tvContractAddress.getText()));
            UITipDialog.showInfoNoIcon(LibraryMomentChainActivity.this, "复制成功");
        });

        mBinding.llTokenId.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, mBinding.tvTokenId.getText()));
            UITipDialog.showInfoNoIcon(LibraryMomentChainActivity.this, "复制成功");
        });

        mBinding.llAddress.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText(null, mBinding.tvAddress.getText()));
            UITipDialog.showInfoNoIcon(LibraryMomentChainActivity.this, "复制成功");
        });

        // Each image view passes its own drawable resource id to the viewer, so no image data is
        // loaded here.
        mBinding.iv1.setOnClickListener(view -> LibraryMomentChainImageActivity.open(this, R.mipmap.moment_chain_1));

        mBinding.iv2.setOnClickListener(view -> LibraryMomentChainImageActivity.open(this, R.mipmap.moment_chain_2));

        mBinding.iv3.setOnClickListener(view -> LibraryMomentChainImageActivity.open(this, R.mipmap.moment_chain_3));

        mBinding.iv4.setOnClickListener(view -> LibraryMomentChainImageActivity.open(this, R.mipmap.moment_chain_4));

        mBinding.iv5.setOnClickListener(view -> LibraryMomentChainImageActivity.open(this, R.mipmap.moment_chain_5));
    }

    /**
     * The id is sent as collectionDetailId in a JSON string. The returned token id is shown as it
     * comes back, with no single-or-range formatting.
     */
    private void getChain(){
        Map<String, String> map = new HashMap<>();
        map.put("collectionDetailId", modelId);

        showLoadingDialog();
        RetrofitUtils.createApi(LibraryApiServer.class).getLibraryMomentChain(StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<LibraryMomentChainBean>(this) {

                    @Override
                    protected void onSuccess(LibraryMomentChainBean data, String SuccessMessage) {
                        mBinding.tvContractAddress.setText(data.getContractAddress());
                        mBinding.tvTokenId.setText(data.getTokenId());
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }
}
