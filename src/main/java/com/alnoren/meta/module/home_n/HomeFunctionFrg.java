/*
 * Lazy fragment that only inflates the item_home_function layout and returns its root; its
 * lazy-load and invisible hooks do nothing.
 */
package com.alnoren.meta.module.home_n;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeFunctionBinding;

public class HomeFunctionFrg extends BaseLazyFragment {
    private ItemHomeFunctionBinding mBinding;

    public static HomeFunctionFrg getInstance() {
        return new HomeFunctionFrg();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes from the XML are not applied during
        // inflation.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_function, null, false);
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
