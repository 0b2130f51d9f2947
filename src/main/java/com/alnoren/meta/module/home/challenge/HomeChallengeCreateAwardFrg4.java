/*
 * Collects an activity prize for a challenge: a name, a description counted against 150
 * characters, and up to nine photos in a three-column grid. contentList holds the picked photos
 * followed by one empty-path add tile until nine photos fill it, and it is shared by the adapter,
 * both pick paths and the upload. Photos arrive through onActivityResult with request code 300 or
 * through an EventBus event tagged challenge_pub_pic_add. Confirm validates the form, uploads the
 * paths through OSSHelper, and on success posts a ChallengeCreateAwardBean of type "3" on
 * challenge_award_select.
 */
package com.alnoren.meta.module.home.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateActiveBinding;
import com.alnoren.meta.module.home.challenge.bean.ChallengeCreateAwardBean;
import com.alnoren.meta.module.library.adapter.LibraryMomentContentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentContentBean;
import com.alnoren.meta.module.social.SocialImageSelectActivity;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe：创建页 活动佣金
 */

public class HomeChallengeCreateAwardFrg4 extends BaseLazyFragment {
    /**
     * Bound to the activity layout in onCreateView, and used by every listener and by check
     * afterwards.
     */
    private ItemHomeChallengeCreateActiveBinding mBinding;
    //    图片选择回调
    private int imgQuestCode = 300;
    //内容数据集合
    private List<LibraryMomentContentBean> contentList;
    //内容适配器
    private LibraryMomentContentAdapter contentAdapter;
    //    内容图片限制
    private int contentLimit;

    /**
     * Returns a fragment without arguments; everything it needs is created when its view is built.
     */
    public static HomeChallengeCreateAwardFrg4 getInstance() {
        HomeChallengeCreateAwardFrg4 frg = new HomeChallengeCreateAwardFrg4();
        new Bundle();
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a null parent; the root is returned for the framework to attach.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_active, null, false);
        // Order matters: the list must exist before initAdapter seeds it with the add tile.
        init();
        initAdapter();
        initListener();
        return mBinding.getRoot();
    }


    /**
     * @describe 初始化
     */
    private void init() {
        // The entry cap includes the add tile while it is present.
        contentLimit = 9;
        contentList = new ArrayList<>();
    }


    /**
     * @describe 初始化数据
     */
    private void initAdapter() {
        // The empty bean is the add tile; with no photos the list size is 1.
        contentList.add(new LibraryMomentContentBean());
        contentAdapter = new LibraryMomentContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryMomentContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv:
                    // Returns early for filled tiles, so the picker opens only from the add tile.
                    if (!TextUtils.isEmpty(bean.getPath())) return;
                    // Free slots are passed as the pick limit: 5 photos plus the tile is size 6,
                    // and 9 - 6 + 1 = 4.
                    SocialImageSelectActivity.launchImg(mActivity, imgQuestCode, "challenge_pub_pic_add", contentLimit - contentList.size() + 1);
                    break;
                case R.id.iv_delete:
                    contentAdapter.getData().remove(position);
                    // After a delete, an add tile is appended only when the list is below 9 and
                    // holds no empty bean, for example when the grid was full of photos.
                    if (contentList.size() < contentLimit) {
                        boolean b = false;
                        for (LibraryMomentContentBean b1 : contentList) {
                            if (TextUtils.isEmpty(b1.getPath())) {
                                b = true;
                            }
                        }
                        if (!b) {
                            contentList.add(new LibraryMomentContentBean());
                        }
                    }
                    // All items are redrawn, since positions shifted and a tile may have been
                    // appended.
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // A fixed three-column grid that does not scroll on its own.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * @describe 设置数据监听
     */
    private void initListener() {
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length over 150 after each change.
                mBinding.tvLimit.setText(editable.length() + "/" + 150);
            }
        });
        // Nothing is uploaded unless every check passes.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check()) {
                upLoad();
            }
        });
    }


    private boolean check() {
        // The first failing check shows its toast and stops the rest.
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(mActivity, "请填写活动名称");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(mActivity, "请填写活动描述");
            return false;
        }

        // Size 1 means the add tile is the only entry, so no photo has been picked.
        if (contentList.size() < 2) {
            ToastUtil.show(mActivity, "请添加活动照片");
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Failed or cancelled picks leave the list unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String path = data.getStringExtra("imgSelect");
        if (requestCode == imgQuestCode) {
            LibraryMomentContentBean bean = new LibraryMomentContentBean();
            bean.setPath(path);
            bean.setType("0");
            // Each new photo is placed just before the trailing add tile.
            contentList.add(contentList.size() - 1, bean);
            // Overflow drops the tile: 9 entries plus a new photo make 10, and the trim leaves 9
            // photos with no tile.
            if (contentList.size() > contentLimit) {
                contentList.remove(contentList.size() - 1);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void event(EventBean eventBean) {
        if ("challenge_pub_pic_add".equals(eventBean.getTag())) {
            // The event value is cast without a check and must be a List of path strings.
            List<String> mList = (List<String>) eventBean.getValue();
            for (String s : mList) {
                LibraryMomentContentBean bean = new LibraryMomentContentBean();
                bean.setPath(s);
                bean.setType("0");
                // Applies the insert-and-trim per path, then redraws once.
                contentList.add(contentList.size() - 1, bean);
                if (contentList.size() > contentLimit) {
                    contentList.remove(contentList.size() - 1);
                }
            }
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * @describe 图片上传
     */
    private void upLoad() {
        // Collects the uploaded results as they are reported.
        List<String> resultList = new ArrayList<>();
        List<String> upLoadList = new ArrayList<>();
        for (LibraryMomentContentBean bean : contentList) {
            // The add tile has no path and is not uploaded.
            if (TextUtils.isEmpty(bean.getPath())) continue;
            upLoadList.add(bean.getPath());
        }

        showLoadingDialog();
        new OSSHelper(mActivity).upLoadListPic(upLoadList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String s) {
                // Keeps each reported result in arrival order for the posted bean.
                resultList.add(s);
            }

            @Override
            public void onSuccess() {
                // Switches to the main thread before dismissing the dialog and building the bean.
                new Handler(Looper.getMainLooper()).post(() -> {
                    disMissLoading();
                    setData(resultList);
                });
            }

            @Override
            public void onError(String s) {
                // On error only the loading dialog is dismissed; no message is shown.
                disMissLoading();
            }
        });
    }


    /**
     * @describe 设置选择数据
     */
    private void setData(List<String> uriList) {
        ChallengeCreateAwardBean bean = new ChallengeCreateAwardBean();
        // Type "3" tells subscribers this is the activity prize rather than the item prize of type
        // "2".
        bean.setType("3");
        bean.setName(mBinding.edtName.getText().toString());
        bean.setContent(mBinding.edtContent.getText().toString());
        bean.setImageUrlList(uriList);
        // Posted on the same challenge_award_select tag as the item variant.
        EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(bean));
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
