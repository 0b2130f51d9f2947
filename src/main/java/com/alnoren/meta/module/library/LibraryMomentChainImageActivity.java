/*
 * Shows one drawable full screen, with no title bar. The resource id comes from the intent, and a
 * back control closes the screen.
 */
package com.alnoren.meta.module.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActLibraryMomentChainImageBinding;

/**
 * @Description 展示图片
 */

public class LibraryMomentChainImageActivity extends AbsBaseLoadActivity {
    public static void open(Context mActivity, int dataSign) {
        if (mActivity == null) return;

        Intent intent = new Intent(mActivity, LibraryMomentChainImageActivity.class);
        intent.putExtra("dataSign", dataSign);
        mActivity.startActivity(intent);
    }

    private ActLibraryMomentChainImageBinding mBinding;

    @Override
    public View addMainView() {
        //初始化绑定
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_library_moment_chain_image, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initListener();
    }

    /**
     * Returning false turns off the base class title bar, so llBack is the only way back on the
     * screen itself.
     */
    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    private int pic;

    private void init(){
        // The resource id falls back to 0 when the extra is missing. It is loaded into the image
        // view straight away.
        pic = getIntent().getIntExtra("dataSign", 0);
        ImgUtils.loadLocalImage(this, pic, mBinding.pv);
    }

    private void initListener(){
        mBinding.llBack.setOnClickListener(view -> {
            finish();
        });
    }
}
