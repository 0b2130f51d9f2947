/*
 * Second step of the moment import flow, hosted in LibraryMomentImportActivity. setResult fills a
 * pager with one page per analysed file and shows the name and description, and the confirm button
 * moves the host on to the next step.
 */
package com.alnoren.merchant.module.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgLibraryMomentImportStep2Binding;
import com.alnoren.merchant.module.library.bean.LibraryMomentImportAnalyseBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class LibraryMomentImportFragment2 extends BaseLazyFragment {

    private List<Fragment> fragments;

    public static LibraryMomentImportFragment2 getInstance() {
        return new LibraryMomentImportFragment2();
    }

    private FrgLibraryMomentImportStep2Binding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_library_moment_import_step2,null,false);
        init();
        initListener();
        return mBinding.getRoot();
    }

    private void init(){
        fragments=new ArrayList<>();
    }

    private void initListener(){
        // Casts the host activity, so this fragment only works inside LibraryMomentImportActivity;
        // the host is moved to page index 2.
        mBinding.btnConfirm.setOnClickListener(view -> {
            ((LibraryMomentImportActivity)mActivity).setCurrentItem(2);
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Must be called after onCreateView, since it uses mBinding and the list created in init. The
     * first file's type labels the whole set: "0" gives 图片, "1" gives 音频, anything else 视频, so
     * type "1" sets the titles to 音频名称 and 音频描述.
     */
    public void setResult(LibraryMomentImportAnalyseBean bean){
        if (CollectionUtil.isNotEmpty(bean.getFileList())){
            for (LibraryMomentImportAnalyseBean.FileListBean fileListBean : bean.getFileList()){
                fragments.add(LibraryMomentImportFileFragment.getInstance(fileListBean.getAddress(),fileListBean.getType()));
            }
            mBinding.vp.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
            // Keeps every file page's fragment alive, so paging back and forth does not recreate
            // them.
            mBinding.vp.setOffscreenPageLimit(fragments.size());
            String type=bean.getFileList().get(0).getType();
            String typeName= type.equals("0") ? "图片" : type.equals("1") ? "音频" : "视频";
            mBinding.tvType.setText(typeName);
            mBinding.tvNameTitle.setText(typeName+"名称");
            mBinding.tvContentTitle.setText(typeName+"描述");
        }
        mBinding.tvName.setText(bean.getName());
        mBinding.tvContent.setText(bean.getContent());
    }
}
