/*
 * Second step of the import. It shows the analysed item: one child page per returned file, a
 * media-type label, and the item's name and description. setResult fills the pages and labels, so
 * it needs the binding and the list created in onCreateView. The confirm button moves the host
 * activity's pager to the third step.
 */
package com.alnoren.meta.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgLibraryMomentImportStep2Binding;
import com.alnoren.meta.module.library.bean.LibraryMomentImportAnalyseBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class LibraryMomentImportFragment2 extends BaseLazyFragment {

    private FrgLibraryMomentImportStep2Binding mBinding;

    /**
     * Created empty in init and appended to by setResult; it backs the child pager's adapter.
     */
    private List<Fragment> fragments;

    public static LibraryMomentImportFragment2 getInstance() {
        LibraryMomentImportFragment2 fragment = new LibraryMomentImportFragment2();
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
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_step2, null, false);
        init();
        initListener();
        return mBinding.getRoot();
    }

    private void init() {
        fragments = new ArrayList<>();
    }

    private void initListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Index 2 is the third page of the host pager; the host must be a
            // LibraryMomentImportActivity or the cast fails.
            LibraryMomentImportActivity activity = (LibraryMomentImportActivity) mActivity;
            activity.setCurrentItem(2);
        });
    }

    public void setResult(LibraryMomentImportAnalyseBean data) {
        // When the file list has no entries, no pages are built and the type labels keep their
        // layout defaults; only the name and content below are set.
        if (CollectionUtil.isNotEmpty(data.getFileList())) {
            for (LibraryMomentImportAnalyseBean.FileListBean item : data.getFileList()) {
                fragments.add(LibraryMomentImportFileFragment.getInstance(item.getAddress(), item.getType()));
            }
            mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
            // The offscreen limit equals the page count, so every file page stays alive; with 3
            // files the limit is 3.
            mBinding.vp.setOffscreenPageLimit(fragments.size());
            // The label comes from the first file only: "0" gives the image label, "1" the audio
            // label, and any other value, such as "2", keeps the video label.
            String type = data.getFileList().get(0).getType();
            String typeName = "视频";
            if ("0".equals(type)) {
                typeName = "图片";
            } else if ("1".equals(type)) {
                typeName = "音频";
            }
            mBinding.tvType.setText(typeName);
            // The name and description titles are the type label followed by a fixed suffix.
            mBinding.tvNameTitle.setText(typeName + "名称");
            mBinding.tvContentTitle.setText(typeName + "描述");
        }
        mBinding.tvName.setText(data.getName());
        mBinding.tvContent.setText(data.getContent());
    }
}
