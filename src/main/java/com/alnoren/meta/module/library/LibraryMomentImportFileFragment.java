/*
 * Shows one file from an import analysis. getInstance stores its url under "dataSign" and its type
 * under "dataSign2". onCreateView inflates the layout and reads both values back. Only type "0"
 * loads the url as an image into ivFileUrl; any other type leaves the view empty. The lazy hooks
 * are empty, so all the work happens in onCreateView.
 */
package com.alnoren.meta.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgLibraryMomentImportFileBinding;

public class LibraryMomentImportFileFragment extends BaseLazyFragment {

    private FrgLibraryMomentImportFileBinding mBinding;
    private String filePath;
    private String type;

    public static LibraryMomentImportFileFragment getInstance(String fileUrl, String fileType) {
        LibraryMomentImportFileFragment frg = new LibraryMomentImportFileFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", fileUrl);
        bundle.putString("dataSign2", fileType);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and not attached, and the fragment framework
        // attaches the returned root.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_file, null, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        filePath = getArguments().getString("dataSign");
        type = getArguments().getString("dataSign2");
        if ("0".equals(type)){
            ImgUtils.loadImg(mActivity, filePath, mBinding.ivFileUrl);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
