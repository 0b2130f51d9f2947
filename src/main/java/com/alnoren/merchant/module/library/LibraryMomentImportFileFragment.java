/*
 * Shows one imported file from a path and a type held in its arguments, loading the path as an
 * image only for type "0"; any other type leaves the image view unset.
 */
package com.alnoren.merchant.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgLibraryMomentImportFileBinding;

public class LibraryMomentImportFileFragment extends BaseLazyFragment {

    /**
     * The path goes under "dataSign" and the type under "dataSign2", the keys init reads back, so
     * both must be set through this factory.
     */
    public static LibraryMomentImportFileFragment getInstance(String filePath,String type){
        LibraryMomentImportFileFragment fragment=new LibraryMomentImportFileFragment();
        Bundle  bundle = new Bundle();
        bundle.putString("dataSign", filePath);
        bundle.putString("dataSign2", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FrgLibraryMomentImportFileBinding mBinding;
    private String filePath;

    private String type;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_file,null,false);
        init();
        return mBinding.getRoot();
    }

    private void init(){
        filePath=getArguments().getString("dataSign");
        type=getArguments().getString("dataSign2");
        if (type.equals("0")){
            ImgUtils.loadImg(mActivity,filePath,mBinding.ivFileUrl);
        }
    }

    /**
     * All work happens in onCreateView, so nothing waits for the lazy load.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
