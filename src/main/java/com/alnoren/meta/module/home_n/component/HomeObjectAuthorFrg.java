/*
 * Shows an artist's name and avatar in a lazily loaded fragment and opens that artist's profile
 * screen on tap. getInstance packs the user id, name and picture URL into the argument Bundle.
 * onCreateView then inflates the layout and runs init, initListener and setView in that order,
 * because the later two use the fields that init fills from the arguments.
 */
package com.alnoren.meta.module.home_n.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeObjectAuthorBinding;
import com.alnoren.meta.module.home_n.HomeObjectPersonActivity;

/**
 * 藏品详情-艺术家
 */
public class HomeObjectAuthorFrg extends BaseLazyFragment {
    private FrgHomeObjectAuthorBinding mBinding;

    private String userId;
    private String name;
    private String pic;

    /**
     * Values travel through setArguments so they survive the system recreating the fragment. The
     * keys dataSign, dataSign2 and dataSign3 must match the ones read in init.
     */
    public static HomeObjectAuthorFrg getInstance(String userId, String name, String pic) {
        HomeObjectAuthorFrg fragment = new HomeObjectAuthorFrg();
        Bundle arg = new Bundle();
        arg.putString("dataSign", userId);
        arg.putString("dataSign2", name);
        arg.putString("dataSign3", pic);

        fragment.setArguments(arg);
        return fragment;
    }


    /**
     * Both lazy-loading hooks are empty because all content comes from the arguments and is set
     * when the view is created.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent and attachToRoot false leaves attaching the returned root
        // to the fragment manager.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_object_author, null, false);

        init();
        initListener();
        setView();
        return mBinding.getRoot();
    }


    private void init() {
        // Requires the fragment to have been created through getInstance, since otherwise
        // getArguments returns null.
        userId = getArguments().getString("dataSign");
        name = getArguments().getString("dataSign2");
        pic = getArguments().getString("dataSign3");

    }

    private void initListener() {
        // The lambda reads the userId field when the tap happens, and that field is set once in
        // init.
        mBinding.llPerson.setOnClickListener(view -> HomeObjectPersonActivity.open(mActivity, userId));
    }


    private void setView() {
        mBinding.tvAuthor.setText(name);
        ImgUtils.loadLogo(mActivity, pic, mBinding.ivAuthorPic);
    }


}
