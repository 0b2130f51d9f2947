/*
 * Keeps the second step of a challenge form: a list of award entries that the user adds through a
 * separate award screen and can delete one at a time. The add button opens that screen with the
 * types already listed, joined by bars. Each award picked there arrives as a
 * challenge_award_select event and is appended. Confirm requires at least one award and then calls
 * the host activity's upLoadCover(), and getData() exposes the list for the final request.
 */
package com.alnoren.meta.module.home.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeChallengeCreate2Binding;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeCreateAwardAdapter;
import com.alnoren.meta.module.home.challenge.bean.ChallengeCreateAwardBean;
import com.alnoren.meta.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class HomeChallengeCreateFrg2 extends BaseLazyFragment {

    public static HomeChallengeCreateFrg2 getInstance() {
        HomeChallengeCreateFrg2 fragment = new HomeChallengeCreateFrg2();
        Bundle bundle = new Bundle();
        return fragment;
    }

    private FrgHomeChallengeCreate2Binding mBinding;
    private HomeChallengeCreateAwardAdapter mAdapter;
    private List<ChallengeCreateAwardBean> list;

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init() runs before iniAdapter() because the adapter is built over list.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_challenge_create2, null, false);
        init();
        iniAdapter();
        initListener();
        return mBinding.getRoot();
    }

    private void init() {
        list = new ArrayList<>();
    }

    private void iniAdapter() {
        mAdapter = new HomeChallengeCreateAwardAdapter(list);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChallengeCreateAwardBean bean = mAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.fl_delete:
                    // Removes by adapter position directly from list, the list passed to the
                    // adapter's constructor, then redraws the whole grid.
                    list.remove(position);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initListener() {
        mBinding.cdAdd.setOnClickListener(view -> {
            // Each type is followed by a bar, so types 1 and 3 yield 1|3| with a trailing bar, and
            // an empty list yields an empty string.
            StringBuilder filterType = new StringBuilder();
            for (ChallengeCreateAwardBean challengeCreateAwardBean : list) {
                filterType.append(challengeCreateAwardBean.getType());
                filterType.append("|");
            }
            HomeChallengeCreateAwardAct.open(mActivity, filterType.toString());
        });

        //点击确认
        mBinding.btnConfirm.setOnClickListener(view -> {
            // An empty list only shows a toast; otherwise the host activity is asked to upload the
            // cover.
            if (CollectionUtil.isEmpty(list)) {
                ToastUtil.show(mActivity,"请添加奖励");
            }else {
                //上传封面图
                ((HomeChallengeCreateActivity)mActivity).upLoadCover();
            }
        });
    }

    //接收消息
    @Subscribe
    public void event(EventBean bean) {
        if (bean.equalsTag("challenge_award_select")) {
            ChallengeCreateAwardBean challengeCreateAwardBean = (ChallengeCreateAwardBean) bean.getValue();
            // Appends each award as it arrives, with no check for a type already in the list.
            list.add(challengeCreateAwardBean);
            mAdapter.notifyDataSetChanged();
        }
    }

    //获取界面数据
    public Map<String,Object> getData(){
        Map<String, Object> params = new HashMap<>();
        // Puts the live list, not a copy, so later additions or deletes also show in a map already
        // returned.
        params.put("awardList",list);
        return params;
    }
}
