/*
 * Collects a physical-item prize for a challenge: a name, a description whose length is shown
 * against 150, and up to nine photos in a three-column grid. contentList is shared by the adapter,
 * the picker callbacks and the upload step. It holds the picked photos followed by one empty-path
 * bean that acts as the add tile until nine photos fill the list. Picks arrive through
 * onActivityResult or an EventBus event tagged challenge_pub_pic_add, and both insert before the
 * add tile. Confirm runs check, then upLoad sends the photo paths through OSSHelper, and on
 * success setData posts a ChallengeCreateAwardBean of type "2" on the challenge_award_select tag.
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
import com.alnoren.meta.databinding.ItemHomeChallengeCreateShiwuBinding;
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
 * @describe：创建页 实物佣金
 */

public class HomeChallengeCreateAwardFrg3 extends BaseLazyFragment {
    /**
     * Set in onCreateView and read by every listener and check, so none of them may run before the
     * view is created.
     */
    private ItemHomeChallengeCreateShiwuBinding mBinding;
    //    图片选择回调
    private int imgQuestCode = 200;
    //内容数据集合
    private List<LibraryMomentContentBean> contentList;
    //内容适配器
    private LibraryMomentContentAdapter contentAdapter;
    //    内容图片限制
    private int contentLimit;

    /**
     * Returns a fragment with no arguments attached; all of its state is built in onCreateView.
     */
    public static HomeChallengeCreateAwardFrg3 getInstance() {
        HomeChallengeCreateAwardFrg3 frg = new HomeChallengeCreateAwardFrg3();
        new Bundle();
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the fragment framework attaches
        // the returned root itself.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_shiwu, null, false);
        // init must run before initAdapter, because initAdapter adds the add tile to the list that
        // init allocates.
        init();
        initAdapter();
        initListener();
        return mBinding.getRoot();
    }


    /**
     * @describe 初始化
     */
    private void init() {
        // Maximum number of grid entries, counting the add tile while it is shown.
        contentLimit = 9;
        contentList = new ArrayList<>();
    }


    /**
     * @describe 初始化数据
     */
    private void initAdapter() {
        // Seeds the list with the empty add tile, so a form with no photos has size 1, which check
        // relies on.
        contentList.add(new LibraryMomentContentBean());
        contentAdapter = new LibraryMomentContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryMomentContentBean bean = contentAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv:
                    // Only the empty add tile opens the picker; tapping a photo that already has a
                    // path does nothing.
                    if (!TextUtils.isEmpty(bean.getPath())) return;
                    // Asks for as many images as there are free slots: 3 photos plus the tile give
                    // size 4, and 9 - 4 + 1 = 6.
                    SocialImageSelectActivity.launchImg(mActivity, imgQuestCode, "challenge_pub_pic_add", contentLimit - contentList.size() + 1);
                    break;
                case R.id.iv_delete:
                    contentAdapter.getData().remove(position);
                    // After a removal, the add tile is restored if there is room and none is
                    // present. Deleting one of 9 photos leaves 8 entries with no empty bean, so a
                    // tile is appended and the list is back to 9 entries.
                    if (contentList.size() < contentLimit) {
                        boolean b = false;
                        // The scan looks for any empty-path bean, so a second add tile is never
                        // appended.
                        for (LibraryMomentContentBean b1 : contentList) {
                            if (TextUtils.isEmpty(b1.getPath())) {
                                b = true;
                            }
                        }
                        if (!b) {
                            contentList.add(new LibraryMomentContentBean());
                        }
                    }
                    // A full refresh is used because every position after the removed one, and
                    // possibly the tail, has changed.
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        // Three columns with vertical scrolling turned off, so the at most nine entries are laid
        // out as up to three rows.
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
                // Runs after every edit, showing the current length against 150.
                mBinding.tvLimit.setText(editable.length() + "/" + 150);
            }
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check()) {
                upLoad();
            }
        });
    }


    private boolean check() {
        // Checks run in order and stop at the first failure, so only one toast is shown.
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(mActivity, "请填写实物名称");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(mActivity, "请填写实物描述");
            return false;
        }

        // A size below 2 means only the add tile is left, that is, no photo has been picked.
        if (contentList.size() < 2) {
            ToastUtil.show(mActivity, "请添加实物照片");
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        String path = data.getStringExtra("imgSelect");
        if (requestCode == imgQuestCode) {
            LibraryMomentContentBean bean = new LibraryMomentContentBean();
            bean.setPath(path);
            bean.setType("0");
            // Inserting at size - 1 puts the photo before the trailing add tile, so the tile stays
            // last.
            contentList.add(contentList.size() - 1, bean);
            // On overflow the last entry, the add tile, is dropped: 8 photos plus the tile make 9,
            // one more makes 10, and the removal leaves 9 photos.
            if (contentList.size() > contentLimit) {
                contentList.remove(contentList.size() - 1);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void event(EventBean eventBean) {
        if ("challenge_pub_pic_add".equals(eventBean.getTag())) {
            // This is an unchecked cast; a value that is not a List of path strings fails with
            // ClassCastException.
            List<String> mList = (List<String>) eventBean.getValue();
            for (String s : mList) {
                LibraryMomentContentBean bean = new LibraryMomentContentBean();
                bean.setPath(s);
                bean.setType("0");
                // Each path gets the same insert-and-trim as a single pick, and the grid is
                // refreshed once after the loop.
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
        // Filled by the upload callbacks and handed to setData on success.
        List<String> resultList = new ArrayList<>();
        List<String> upLoadList = new ArrayList<>();
        for (LibraryMomentContentBean bean : contentList) {
            // Skips the add tile so that only real photo paths are uploaded.
            if (TextUtils.isEmpty(bean.getPath())) continue;
            upLoadList.add(bean.getPath());
        }

        showLoadingDialog();
        new OSSHelper(mActivity).upLoadListPic(upLoadList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int i, String s) {
                // Results are appended in the order the callbacks arrive, and that order becomes
                // the image list in the posted bean.
                resultList.add(s);
            }

            @Override
            public void onSuccess() {
                // Posted to the main looper because the dialog and the views must be touched on
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    disMissLoading();
                    setData(resultList);
                });
            }

            @Override
            public void onError(String s) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    disMissLoading();
                    ToastUtil.show(mActivity, s);
                });
            }
        });
    }


    private void disMiss() {
    }


    /**
     * @describe 设置选择数据
     */
    private void setData(List<String> uriList) {
        ChallengeCreateAwardBean bean = new ChallengeCreateAwardBean();
        // Type "2" is what separates this bean from the "3" sent by the activity variant on the
        // same tag.
        bean.setType("2");
        bean.setName(mBinding.edtName.getText().toString());
        bean.setContent(mBinding.edtContent.getText().toString());
        bean.setImageUrlList(uriList);
        // Hands the finished prize to whoever subscribes to challenge_award_select.
        EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(bean));
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
