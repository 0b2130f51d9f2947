/*
 * Shows one titled block of work content as either text or a large image, chosen by a type flag. A
 * factory packs title, content and type into the arguments Bundle under fixed keys. onCreateView
 * inflates the binding, then init reads those arguments back into fields and setView applies them,
 * so init must run before setView. The lazy-load and invisibility hooks do nothing here.
 */
package com.alnoren.meta.module.home_n.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeObjectContentBinding;

/**
 * @description HomeObjectContentFrg 作品内容fragment
 */
public class HomeObjectContentFrg extends BaseLazyFragment {

    private FrgHomeObjectContentBinding mBinding;
    private String title;
    private String content;
    private String contentType;

    public static HomeObjectContentFrg getInstance(String title, String content, String contentType) {
        HomeObjectContentFrg homeObjectContentFrg = new HomeObjectContentFrg();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign", title);
        bundle.putString("dataSign2", content);
        bundle.putString("dataSign3", contentType);
        homeObjectContentFrg.setArguments(bundle);
        return homeObjectContentFrg;
    }

    /**
     * Omits the title key, so title reads back as null and setView falls back to the default
     * heading.
     */
    public static HomeObjectContentFrg getInstance(String content, String contentType) {
        HomeObjectContentFrg homeObjectContentFrg = new HomeObjectContentFrg();
        Bundle bundle = new Bundle();
        bundle.putString("dataSign2", content);
        bundle.putString("dataSign3", contentType);
        homeObjectContentFrg.setArguments(bundle);
        return homeObjectContentFrg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the activity's inflater and no parent, so the container argument is
        // unused; the binding must exist before setView touches its views.
        mBinding = DataBindingUtil.inflate(this.mActivity.getLayoutInflater(), R.layout.frg_home_object_content, null, false);
        init();
        setView();
        return mBinding.getRoot();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    // 构建所需的数据
    private void init() {
        title = getArguments().getString("dataSign");
        content = getArguments().getString("dataSign2");
        contentType = getArguments().getString("dataSign3");
    }

    // 初始化 View，contentType 为 "0" 时显示文字，否则显示图片
    private void setView() {
        mBinding.tvTitle.setText(TextUtils.isEmpty(title) ? "作品故事" : title);
        // Only the exact string "0" selects text; null, empty or any other value shows the image
        // view instead.
        if ("0".equals(contentType)) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.ivContent.setVisibility(View.GONE);
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.ivContent.setVisibility(View.VISIBLE);
        }
        // Both views receive content whatever the type; only visibility decides which one the user
        // sees, so the same string serves as text in one case and is passed to
        // ImgUtils.loadLargeImg in the other.
        mBinding.tvContent.setText(content);
        ImgUtils.loadLargeImg(mActivity, content, mBinding.ivContent);
    }
}
