/*
 * Shows an object's on-chain details from a HomeObjectChainBean passed in the arguments: contract
 * address, token id or id range, chain and protocol. The copy icons put the displayed address or
 * token text on the clipboard and confirm with a tip dialog. The check row opens
 * LibraryMomentChainActivity with the same bean. The token row is hidden only when the flag
 * argument is false.
 */
package com.alnoren.meta.module.home_n.component;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeObjectChainBinding;
import com.alnoren.meta.module.home_n.bean.HomeObjectChainBean;
import com.alnoren.meta.module.library.LibraryMomentChainActivity;

/**
 * 链上信息
 */
public class HomeObjectChainFrg extends BaseLazyFragment {

    private FrgHomeObjectChainBinding mBinding;

    //参数
    private HomeObjectChainBean mChainBean;
    private boolean isShowTokenId;

    public static HomeObjectChainFrg getInstance(HomeObjectChainBean bean) {
        HomeObjectChainFrg frg = new HomeObjectChainFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Stores the flag under "dataSign2"; the one-argument factory leaves it absent.
     */
    public static HomeObjectChainFrg getInstance(HomeObjectChainBean bean, boolean isShowTokenId) {
        HomeObjectChainFrg frg = new HomeObjectChainFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        bundle.putSerializable("dataSign2", isShowTokenId);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * init must run before setView, because setView reads mChainBean, which init loads.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定布局
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_object_chain, null, false);
        init();
        initListener();
        setView();
        return mBinding.getRoot();
    }

    private void init() {
        mChainBean = (HomeObjectChainBean) getArguments().getSerializable("dataSign");
        // Defaults to true, so the one-argument factory shows the token row.
        isShowTokenId = getArguments().getBoolean("dataSign2", true);
        mBinding.llTokenId.setVisibility(isShowTokenId ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        mBinding.llCheck.setOnClickListener(v -> {
            LibraryMomentChainActivity.open(mActivity, mChainBean);
        });
        //复制地址
        mBinding.ivCopyAddress.setOnClickListener(v -> {
            // Copies the text shown in the view, so a token range is copied exactly as displayed,
            // e.g. "1-100".
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, mBinding.tvContractAddress.getText());
            clipboard.setPrimaryClip(clip);
            UITipDialog.showInfoNoIcon(mActivity, "复制成功");
        });
        //复制令牌
        mBinding.ivCopyToken.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, mBinding.tvContractToken.getText());
            clipboard.setPrimaryClip(clip);
            UITipDialog.showInfoNoIcon(mActivity, "复制成功");
        });
    }

    private void setView() {
        mBinding.tvContractAddress.setText(mChainBean.getContractAddress());
        // Token type "0" shows only the start id; any other type shows "start-end", so ids 1 and
        // 100 give "1-100".
        if ("0".equals(mChainBean.getContractTokenType())) {
            mBinding.tvContractToken.setText(mChainBean.getContractTokenStart());
        } else {
            mBinding.tvContractToken.setText(mChainBean.getContractTokenStart() + "-" + mChainBean.getContractTokenEnd());
        }
        mBinding.tvContractChain.setText(mChainBean.getContractChain());
        mBinding.tvContractProtocol.setText(mChainBean.getContractProtocol());
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
    }

}
