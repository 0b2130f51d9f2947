/*
 * Shows a finished challenge from a bean passed in the fragment arguments. getInstance stores the
 * bean, and onCreateView inflates the layout, reads the bean back, wires the creator click and
 * fills each view from it. Nothing is fetched here, so the lazy-load hooks stay empty. Tapping the
 * creator row opens that user's profile, and tapping a collection row opens its market page.
 */
package com.alnoren.merchant.module.home.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgHomeChallengeFinishDetailBinding;
import com.alnoren.merchant.module.home.challenge.adapter.HomeChallengeMomentAdapter;
import com.alnoren.merchant.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.merchant.module.market.MarketMomentActivity;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.social.SocialKolActivity;

/**
 * 功能:挑战完成
 */
public class HomeChallengeFinishDetailFrg extends BaseLazyFragment {
    /**
     * Binding for the inflated layout; every view is reached through its nested llDetail binding.
     */
    private FrgHomeChallengeFinishDetailBinding mBinding;
    private HomeChallengeBean bean;

    /**
     * The fragment must be built through this factory, because init reads the bean back from the
     * "dataSign" argument; a fragment made with the bare constructor has no arguments to read.
     */
    public static HomeChallengeFinishDetailFrg getInstance(HomeChallengeBean bean) {
        HomeChallengeFinishDetailFrg frg = new HomeChallengeFinishDetailFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_challenge_finish_detail, null, false);
        // init has to run before setView, since setView reads bean directly.
        init();
        initListener();
        setView();
        return mBinding.getRoot();
    }

    private void initListener() {
        // bean is read when the tap happens, so the listener sees the bean that init set.
        mBinding.llDetail.llUser.setOnClickListener(view -> SocialKolActivity.open(mActivity, bean.getUserId()));
    }

    private void init() {
        bean = (HomeChallengeBean) getArguments().getSerializable("dataSign");
    }

    private void setView() {
        ImgUtils.loadImg(mActivity, bean.getCoverPicUrl(), mBinding.llDetail.ivCoverPicUrl);
        mBinding.llDetail.tvName.setText(bean.getName());
        // Both tag views start hidden and setTag shows only the ones it fills. No tags leaves both
        // hidden, one tag shows the first, and three or more show only the first two.
        mBinding.llDetail.tvTag1.setVisibility(View.GONE);
        mBinding.llDetail.tvTag2.setVisibility(View.GONE);
        if (bean.getTagList().size() == 1) {
            setTag(mBinding.llDetail.tvTag1, bean.getTagList().get(0));
        } else if (bean.getTagList().size() >= 2) {
            setTag(mBinding.llDetail.tvTag1, bean.getTagList().get(0));
            setTag(mBinding.llDetail.tvTag2, bean.getTagList().get(1));
        }
        mBinding.llDetail.tvMarginAmount.setText(bean.getMarginAmount() + " 元");
        mBinding.llDetail.tvTotalCollectNum.setText("收集" + bean.getTotalCollectNum() + "个藏品即可获得此奖励");
        mBinding.llDetail.tvNickname.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(this, bean.getUser().getPhoto(), mBinding.llDetail.ivAvatar);
        mBinding.llDetail.tvContent.setText(bean.getContent());
        // The collect rate is parsed as a fraction and scaled to a percent, and the cast
        // truncates: "0.755" gives 75.5, which becomes 75.
        int progress = (int) (Float.parseFloat(bean.getMyCollectRate()) * 100);
        mBinding.llDetail.pb.setProgress(progress);
        mBinding.llDetail.tvTotalCollectNum2.setText("所需收集 (" + bean.getTotalCollectNum() + "个藏品)");
        mBinding.llDetail.tvTotalCollectNum3.setText("收集" + bean.getTotalCollectNum() + "个藏品即可获得此奖励");
        // When the signed-in user created the challenge, the count text is hidden; otherwise it
        // shows collected over total, for example "3/10".
        if (SPUtilHelper.getUserId().equals(bean.getUserId())) {
            mBinding.llDetail.tvProgress.setVisibility(View.GONE);
        } else {
            mBinding.llDetail.tvProgress.setVisibility(View.VISIBLE);
            mBinding.llDetail.tvProgress.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
        }
        // Rows come from the bean's collection list; each tap opens MarketMomentActivity with that
        // row's id and name.
        HomeChallengeMomentAdapter adapter = new HomeChallengeMomentAdapter(bean.getCollectionList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketMomentBean bean1 = adapter.getItem(position);
            MarketMomentActivity.open(mActivity, bean1.getId(), bean1.getName(), true);
        });
        mBinding.llDetail.rvMoment.setAdapter(adapter);
        mBinding.llDetail.rvMoment.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * The background follows the tag type "0" to "3". Any other type keeps the layout's
     * background, but the view is still shown and its name set.
     */
    private void setTag(TextView tv, HomeChallengeBean.TagListBean bean) {
        tv.setVisibility(View.VISIBLE);
        if (bean.getType().equals("0")) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if (bean.getType().equals("1")) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if (bean.getType().equals("2")) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if (bean.getType().equals("3")) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag3);
        }
        tv.setText(bean.getName());
    }

    /**
     * Left empty because all content comes from the arguments during onCreateView.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }
}
