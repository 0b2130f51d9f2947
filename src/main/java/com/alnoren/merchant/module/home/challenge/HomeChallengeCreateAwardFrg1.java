/*
 * One award page of the challenge editor, used for dictionary key "0": a grid of at most one
 * chosen collection item plus an empty "add" slot. Tapping the slot opens
 * LibraryPackageMomentActivity with the ids already chosen. The picker's selection comes back as a
 * "package_moment_select" event, which rebuilds contentList. The confirm button posts the first
 * item as a ChallengeCreateAwardBean under "challenge_award_select", and the host activity answers
 * that event by finishing.
 */
package com.alnoren.merchant.module.home.challenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemHomeChallengeCreateMomentBinding;
import com.alnoren.merchant.module.home.challenge.bean.ChallengeCreateAwardBean;
import com.alnoren.merchant.module.library.LibraryPackageMomentActivity;
import com.alnoren.merchant.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageContentBean;
import com.alnoren.merchant.module.library.bean.LibraryPackageCreateBean;
import com.alnoren.merchant.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateAwardFrg1 extends BaseLazyFragment {
    private ItemHomeChallengeCreateMomentBinding mBinding;

    private LibraryPackageContentAdapter contentAdapter;
    private List<LibraryPackageContentBean> contentList;
    /**
     * The maximum number of chosen items. The add slot is appended whenever the list holds fewer
     * than this, so with 1 the grid shows either one item or one empty slot.
     */
    private int contentLimit = 1;

    public static HomeChallengeCreateAwardFrg1 getInstance() {
        HomeChallengeCreateAwardFrg1 f = new HomeChallengeCreateAwardFrg1();
        Bundle args = new Bundle();
        return f;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment container attaches the returned
        // root.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_moment, null, false);
        init();
        iniAdapter();
        iniListener();
        return mBinding.getRoot();
    }

    private void init() {
        contentList = new ArrayList<>();

    }

    private void iniAdapter() {
        // empty bean acts as the "add" slot
        LibraryPackageContentBean emptyBean = new LibraryPackageContentBean();
        contentList.add(emptyBean);
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean b = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // Example with the limit of 1: deleting the only item leaves an empty list in
                    // which no bean lacks a thumb, so a fresh add slot is appended.
                    contentAdapter.getData().remove(position);
                    if (contentList.size() < contentLimit) {
                        // re-add the "add" slot unless one is already present
                        boolean canAdd = true;
                        for (LibraryPackageContentBean k : contentList) {
                            // A bean with no thumb counts as an existing add slot, which stops a
                            // second one from being added.
                            if (TextUtils.isEmpty(k.getThumb())) {
                                canAdd = false;
                            }
                        }
                        if (canAdd) {
                            LibraryPackageContentBean addBean = new LibraryPackageContentBean();
                            contentList.add(addBean);
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv:
                    // Collects the ids of chosen items only; the add slot has no id.
                    List<String> ids = new ArrayList<>();
                    for (LibraryPackageContentBean k : contentList) {
                        if (!TextUtils.isEmpty(k.getId())) {
                            ids.add(k.getId());
                        }
                    }
                    LibraryPackageCreateBean libraryPackageCreateBean = new LibraryPackageCreateBean(ids);
                    LibraryPackageMomentActivity.open(mActivity, libraryPackageCreateBean, "0", 1);
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void iniListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Only beans with an id count as chosen, so a grid holding just the add slot shows the
            // toast and posts nothing.
            List<LibraryPackageContentBean> addBeans = new ArrayList<>();
            for (LibraryPackageContentBean k : contentList) {
                if (!TextUtils.isEmpty(k.getId())) {
                    addBeans.add(k);
                }
            }
            if (CollectionUtil.isEmpty(addBeans)) {
                ToastUtil.show(mActivity, "请选择藏品");
                return;
            }

            ChallengeCreateAwardBean bean = new ChallengeCreateAwardBean();
            // Type "0" matches the dictionary key that the host activity maps to this page.
            bean.setType("0");
            // The id and name come from the first list entry. With the limit of 1, and add slots
            // only ever appended after items, that entry is the chosen item whenever this line
            // runs.
            bean.setCollectId(contentList.get(0).getId());
            bean.setName(contentList.get(0).getName());
            EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(bean));
        });
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // Replaces the whole grid with the picker's result: each LibraryMomentBean becomes a bean
        // holding its id, its cover URL as thumb, and its name. An empty result leaves one add
        // slot; one result fills the limit, so no slot is added.
        if (eventBean.getTag().equals("package_moment_select")) {
            List<LibraryMomentBean> list = (List<LibraryMomentBean>) eventBean.getValue();
            contentList.clear();
            for (LibraryMomentBean listBean : list) {
                LibraryPackageContentBean b = new LibraryPackageContentBean();
                b.setId(listBean.getId());
                b.setThumb(listBean.getCoverFileUrl());
                b.setName(listBean.getName());
                contentList.add(b);
            }
            if (contentList.size() < contentLimit) {
                LibraryPackageContentBean addBean = new LibraryPackageContentBean();
                contentList.add(addBean);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }
}
