/*
 * Collection reward page: a three-column grid of content slots that starts with one empty
 * placeholder. Tapping a slot's image opens the library picker with the ids already chosen. The
 * picker's answer arrives as a "package_moment_select" event, which replaces the slots. Deleting a
 * slot brings back a placeholder when below the limit. Confirm builds a type "0" award from the
 * first slot and posts it as "challenge_award_select".
 */
package com.alnoren.meta.module.home.challenge;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ItemHomeChallengeCreateMomentBinding;
import com.alnoren.meta.module.home.challenge.bean.ChallengeCreateAwardBean;
import com.alnoren.meta.module.library.LibraryPackageMomentActivity;
import com.alnoren.meta.module.library.adapter.LibraryPackageContentAdapter;
import com.alnoren.meta.module.library.bean.LibraryMomentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageContentBean;
import com.alnoren.meta.module.library.bean.LibraryPackageCreateBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateAwardFrg1 extends BaseLazyFragment {

    public static HomeChallengeCreateAwardFrg1 getInstance() {
        HomeChallengeCreateAwardFrg1 frg = new HomeChallengeCreateAwardFrg1();
        Bundle bundle = new Bundle();
        return frg;
    }

    private ItemHomeChallengeCreateMomentBinding mBinding;
    private LibraryPackageContentAdapter contentAdapter;
    private List<LibraryPackageContentBean> contentList;
    /**
     * Highest number of filled slots; a placeholder is added only while the list is shorter than
     * this. With a limit of 1, one chosen item fills the grid with no placeholder.
     */
    private int contentLimit=1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.item_home_challenge_create_moment, null, false);
        init();
        iniAdapter();
        iniListener();
        return mBinding.getRoot();
    }

    private void init() {
        contentList=new ArrayList<>();
    }

    private void iniAdapter() {
        // The first entry is an empty bean, which the adapter shows as the tap-to-add slot.
        contentList.add(new LibraryPackageContentBean());
        contentAdapter = new LibraryPackageContentAdapter(contentList);
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LibraryPackageContentBean item = contentAdapter.getItem(position);
            int i = view.getId();
            if (i == R.id.iv) {
                // Only slots with an id count as chosen, so the empty placeholder is never sent to
                // the picker.
                List<String> selectId=new ArrayList<>();
                for (LibraryPackageContentBean contentBean : contentList) {
                    if (!TextUtils.isEmpty(contentBean.getId()))
                        selectId.add(contentBean.getId());
                }
                LibraryPackageMomentActivity.open(mActivity, new LibraryPackageCreateBean(selectId), "0",1);
            } else if (i == R.id.iv_delete) {
                // Removes from the adapter's data, which is contentList itself, so the size check
                // below sees the shorter list.
                contentAdapter.getData().remove(position);
                if (contentList.size() < contentLimit) {
                    boolean isHas = false;
                    for (LibraryPackageContentBean contentBean : contentList) {
                        // A slot with an empty thumb is treated as an existing placeholder, so a
                        // second one is not added. For example, deleting the single chosen item
                        // leaves size 0, finds no placeholder, and adds one.
                        if (TextUtils.isEmpty(contentBean.getThumb())) {
                            isHas = true;
                        }
                    }
                    if (!isHas) {
                        contentList.add(new LibraryPackageContentBean());
                    }
                }
                contentAdapter.notifyDataSetChanged();
            }
        });
        mBinding.rvContent.setAdapter(contentAdapter);
        mBinding.rvContent.setLayoutManager(new GridLayoutManager(mActivity,3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }
    private void iniListener() {
        mBinding.btnConfirm.setOnClickListener(v -> {
            // Filled slots are those with a non-empty id; if there are none, a toast asks for a
            // collection and nothing is posted.
            List<LibraryPackageContentBean> selectList = new ArrayList<>();
            for (LibraryPackageContentBean contentBean : contentList) {
                if (!TextUtils.isEmpty(contentBean.getId())) {
                    selectList.add(contentBean);
                }
            }
            if (CollectionUtil.isEmpty(selectList)) {
                ToastUtil.show(mActivity, "请选择藏品");
                return;
            }
            ChallengeCreateAwardBean awardBean=new ChallengeCreateAwardBean();
            awardBean.setType("0");
            // The award takes its id and name from the first slot, which with a limit of 1 is the
            // only possible filled slot.
            awardBean.setCollectId(contentList.get(0).getId());
            awardBean.setName(contentList.get(0).getName());
            // HomeChallengeCreateAwardAct finishes on this tag.
            EventBus.getDefault().post(new EventBean().setTag("challenge_award_select").setValue(awardBean));
        });
    }
    @Subscribe
    public void event(EventBean event) {
        if ("package_moment_select".equals(event.getTag())) {
            // The event value is cast to a list of library items without a type check, so the
            // sender must post that exact list type.
            List<LibraryMomentBean> list = (List<LibraryMomentBean>) event.getValue();
            // The returned selection replaces all slots instead of being appended; a placeholder
            // is then added back only if fewer than contentLimit items came back.
            contentList.clear();
            for (LibraryMomentBean bean : list) {
                LibraryPackageContentBean contentBean=new LibraryPackageContentBean();
                contentBean.setId(bean.getId());
                contentBean.setThumb(bean.getCoverFileUrl());
                contentBean.setName(bean.getName());
                contentList.add(contentBean);
            }
            if (contentList.size()<contentLimit){
                contentList.add(new LibraryPackageContentBean());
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
}
