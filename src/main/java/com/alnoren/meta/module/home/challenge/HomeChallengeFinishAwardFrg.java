/*
 * Shows a challenge's award list in a fragment. The challenge is passed serialized in the
 * arguments under "dataSign" and read back when the view is created. Its award list then fills a
 * vertical list, and tapping a row opens a screen chosen by the award's type. All the work happens
 * in onCreateView, and lazyLoad does nothing.
 */
package com.alnoren.meta.module.home.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeChallengeFinishAwardBinding;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAwardAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.market.MarketMomentActivity;

/**
 * 挑战奖励列表
 */
public class HomeChallengeFinishAwardFrg extends BaseLazyFragment {

    private FrgHomeChallengeFinishAwardBinding mBinding;
    private HomeChallengeBean bean;

    /**
     * Stores the challenge under "dataSign", the same key init reads, so the fragment can be
     * rebuilt from its arguments alone.
     */
    public static HomeChallengeFinishAwardFrg getInstance(HomeChallengeBean bean) {
        HomeChallengeFinishAwardFrg fragment = new HomeChallengeFinishAwardFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent and not attached, so the caller of onCreateView
        // attaches the returned root.
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_challenge_finish_award, null, false);
        // init must run before setAward, because setAward reads bean and only init fills it.
        init();
        setAward();
        return mBinding.getRoot();
    }

    private void init() {
        bean = (HomeChallengeBean) getArguments().getSerializable("dataSign");
        // The award layout's own title is hidden on this screen.
        mBinding.llAward.tvName.setVisibility(View.GONE);
    }

    private void setAward() {
        HomeChallengeAwardAdapter adapter = new HomeChallengeAwardAdapter(bean.getAwardList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeChallengeBean.AwardListBean awardBean = adapter.getItem(position);
            // Type "0" opens the market item by its collect id and name, and types "2" and "3"
            // open the award detail screen. Any other type does nothing on click.
            if ("0".equals(awardBean.getType())) {
                MarketMomentActivity.open(mActivity, awardBean.getCollectId(), awardBean.getName());
            } else if ("2".equals(awardBean.getType())) {
                HomeChallengeAwardDetailAct.open(mActivity, awardBean);
            } else if ("3".equals(awardBean.getType())) {
                HomeChallengeAwardDetailAct.open(mActivity, awardBean);
            }
        });
        mBinding.llAward.rvAward.setAdapter(adapter);
        mBinding.llAward.rvAward.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

}
