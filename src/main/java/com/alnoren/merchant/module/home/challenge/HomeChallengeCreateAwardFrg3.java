/*
 * Collects a physical-item prize: a name, a description whose length is shown against 150, and up
 * to nine pictures in a three-column grid. Pictures come either as one path through
 * onActivityResult or as a list through an EventBus event. Both routes insert before the empty
 * placeholder kept at the end of contentList. The confirm button runs check, then upLoad sends
 * each picture path through OSSHelper and gathers the returned URLs. setData then posts a
 * ChallengeCreateAwardBean on the default EventBus with tag "challenge_award_select". init must
 * run before initAdapter, because the adapter wraps contentList.
 */
package com.alnoren.merchant.module.home.challenge;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ItemHomeChallengeCreateShiwuBinding;
import com.alnoren.merchant.module.home.challenge.bean.ChallengeCreateAwardBean;
import com.alnoren.merchant.module.library.adapter.LibraryMomentContentAdapter;
import com.alnoren.merchant.module.library.bean.LibraryMomentContentBean;
import com.alnoren.merchant.module.social.SocialImageSelectActivity;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateAwardFrg3 extends BaseLazyFragment {


    private ItemHomeChallengeCreateShiwuBinding mBinding;

    /**
     * Request code passed to the picker; onActivityResult ignores results that carry any other
     * code.
     */
    private int imgQuestCode = 200;

    private LibraryMomentContentAdapter contentAdapter;

    /**
     * Picture cells behind the grid. While fewer than nine pictures are held, the last entry has
     * an empty path and serves as the add cell, so the picture count is size minus one.
     */
    private List<LibraryMomentContentBean> contentList;

    /**
     * Cap on entries in contentList, placeholder included; once nine pictures are held the add
     * cell is dropped.
     */
    private int contentLimit;

    public static HomeChallengeCreateAwardFrg3 getInstance() {
        HomeChallengeCreateAwardFrg3 homeFragment = new HomeChallengeCreateAwardFrg3();
        Bundle args = new Bundle();
        return homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_shiwu, null, false);
        init();
        initAdapter();
        initListener();
        return mBinding.getRoot();
    }

    private void init() {
        contentLimit = 9;
        contentList = new ArrayList<>();
    }

    private void initAdapter() {
        // the trailing empty item acts as the "add picture" placeholder
        contentList.add(new LibraryMomentContentBean());
        contentAdapter = new LibraryMomentContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryMomentContentBean item = contentAdapter.getItem(position);
            switch (view.getId()) {
                // Tapping a cell that already shows a picture does nothing; only the empty add
                // cell opens the picker.
                case R.id.iv:
                    if ((!TextUtils.isEmpty(item.getPath())))
                        return;
                    // Asks for the remaining slots: with the placeholder present, size is pictures
                    // plus one, so 3 pictures give 9 - 4 + 1 = 6. The tag is the one event()
                    // listens for.
                    SocialImageSelectActivity.launchImg(mActivity, imgQuestCode, "challenge_pub_pic_add", contentLimit - contentList.size() + 1);
                    break;
                case R.id.iv_delete:
                    contentAdapter.getData().remove(position);
                    // Brings the add cell back only when no empty entry is left. For example,
                    // deleting one of nine pictures leaves eight and no placeholder, so one is
                    // appended; deleting while a placeholder exists adds nothing.
                    if (contentList.size() < contentLimit) {
                        boolean b = false;
                        for (LibraryMomentContentBean libraryMomentContentBean : contentList) {
                            if (TextUtils.isEmpty(libraryMomentContentBean.getPath()))
                                b = true;
                        }
                        if (!b)
                            contentList.add(new LibraryMomentContentBean());
                    }
                    contentAdapter.notifyDataSetChanged();
                    break;
            }
        });

        mBinding.rvContent.setAdapter(contentAdapter);
        // Three columns with vertical scrolling turned off, so nine cells lay out in at most three
        // rows.
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void initListener() {
        mBinding.edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against 150, e.g. "42/150"; this only displays the count.
                mBinding.tvLimit.setText(s.length() + "/" + 150);
            }
        });

        mBinding.btnConfirm.setOnClickListener(view -> {
            if (check())
                upLoad();
        });
    }

    private void disMiss() {
    }

    /**
     * Checks name, then description, then pictures, showing a toast for the first missing one and
     * returning false.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mBinding.edtName.getText())) {
            ToastUtil.show(mActivity, "请填写实物名称");
            return false;
        }

        if (TextUtils.isEmpty(mBinding.edtContent.getText())) {
            ToastUtil.show(mActivity, "请填写实物描述");
            return false;
        }

        // A size below 2 means only the placeholder is left, so no picture was picked; nine
        // pictures without a placeholder still pass.
        if (contentList.size() < 2) {
            ToastUtil.show(mActivity, "请添加实物照片");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and a null Intent are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String select = data.getStringExtra("imgSelect");
            if (requestCode == imgQuestCode) {
                LibraryMomentContentBean libraryMomentContentBean = new LibraryMomentContentBean();
                libraryMomentContentBean.setPath(select);
                libraryMomentContentBean.setType("0");
                // Inserting at size - 1 keeps the placeholder last.
                contentList.add(contentList.size() - 1, libraryMomentContentBean);
                // With eight pictures plus the placeholder, a ninth makes size 10, so the last
                // entry (the placeholder) is removed and nine pictures remain.
                if (contentList.size() > contentLimit)
                    contentList.remove(contentList.size() - 1);
                contentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void event(EventBean eventBean) {
        // Same tag the picker was launched with; the value is cast to a List of path strings, so
        // any other type fails here.
        if (eventBean.getTag().equals("challenge_pub_pic_add")) {
            List<String> list = (List<String>) eventBean.getValue();
            for (String s : list) {
                LibraryMomentContentBean libraryMomentContentBean = new LibraryMomentContentBean();
                libraryMomentContentBean.setPath(s);
                libraryMomentContentBean.setType("0");
                // Each path gets the same insert-and-trim as in onActivityResult, and the grid
                // refreshes once after the loop.
                contentList.add(contentList.size() - 1, libraryMomentContentBean);
                if (contentList.size() > contentLimit)
                    contentList.remove(contentList.size() - 1);
            }
            contentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    private void upLoad() {
        List<String> imgList = new ArrayList<>();
        List<String> imgvalue = new ArrayList<>();


        // Only entries with a path are uploaded, which skips the placeholder.
        for (LibraryMomentContentBean libraryMomentContentBean : contentList) {
            if (!TextUtils.isEmpty(libraryMomentContentBean.getPath()))
                imgList.add(libraryMomentContentBean.getPath());
        }

        // The dialog stays up until onSuccess or onError hides it.
        showLoadingDialog();
        OSSHelper ossHelper = new OSSHelper(mActivity);
        ossHelper.upLoadListPic(imgList, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int currentSize, String url) {
                // Each URL is appended as OSSHelper reports it, and the filled list goes to
                // setData in onSuccess.
                imgvalue.add(url);
            }

            @Override
            public void onSuccess() {
                // Posted to the main looper because the dialog and views are touched from this
                // callback.
                new Handler(Looper.getMainLooper()).post(() -> {
                    HomeChallengeCreateAwardFrg3.this.disMissLoading();
                    setData(imgvalue);
                });
            }

            @Override
            public void onError(String message) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    HomeChallengeCreateAwardFrg3.this.disMissLoading();
                    ToastUtil.show(mActivity, message);
                });
            }
        });
    }

    private void setData(List<String> imgvalue) {
        ChallengeCreateAwardBean data = new ChallengeCreateAwardBean();
        // Type "2" marks this prize kind in the bean published with tag "challenge_award_select".
        data.setType("2");
        data.setName(mBinding.edtName.getText().toString());
        data.setContent(mBinding.edtContent.getText().toString());
        data.setImageUrlList(imgvalue);
        EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(data));
    }
}
