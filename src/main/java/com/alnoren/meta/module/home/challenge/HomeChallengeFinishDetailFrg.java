/*
 * Shows one challenge's details in a fragment, from the challenge passed serialized under
 * "dataSign". It fills the cover, title, up to two tags, the amount, the creator, the content, the
 * viewer's collect progress and the list of required items. onCreateView reads the challenge
 * first, then wires the creator click and fills the views, so both later steps depend on bean
 * already being set. Tapping an item opens it in the market screen, and lazyLoad does nothing.
 */
package com.alnoren.meta.module.home.challenge;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeChallengeFinishDetailBinding;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeMomentAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.social.SocialKolActivity;

/**
 * 挑战详情
 */
public class HomeChallengeFinishDetailFrg extends BaseLazyFragment {

    private FrgHomeChallengeFinishDetailBinding mBinding;
    private HomeChallengeBean bean;

    public static HomeChallengeFinishDetailFrg getInstance(HomeChallengeBean bean) {
        HomeChallengeFinishDetailFrg fragment = new HomeChallengeFinishDetailFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_challenge_finish_detail, null, false);
        // Must come first, because the click lambda in initListener and the code in setView both
        // read bean.
        init();
        initListener();
        setView();
        return mBinding.getRoot();
    }

    private void initListener() {
        // Tapping the creator block opens that user's profile, looked up by the challenge's user
        // id.
        mBinding.llDetail.llUser.setOnClickListener(v -> SocialKolActivity.open(mActivity, bean.getUserId()));
    }

    private void init() {
        bean = (HomeChallengeBean) getArguments().getSerializable("dataSign");
    }

    private void setView() {
        ImgUtils.loadImg(mActivity, bean.getCoverPicUrl(), mBinding.llDetail.ivCoverPicUrl);
        mBinding.llDetail.tvName.setText(bean.getName());//标题
        // Both tags start hidden and setTag shows only the ones the list fills. With an empty list
        // both stay hidden, and with three or more tags only the first two are shown.
        mBinding.llDetail.tvTag1.setVisibility(View.GONE);
        mBinding.llDetail.tvTag2.setVisibility(View.GONE);
        if (bean.getTagList().size() == 1) {
            setTag(mBinding.llDetail.tvTag1, bean.getTagList().get(0));
        } else if (bean.getTagList().size() >= 2) {
            setTag(mBinding.llDetail.tvTag1, bean.getTagList().get(0));
            setTag(mBinding.llDetail.tvTag2, bean.getTagList().get(1));
        }
        mBinding.llDetail.tvMarginAmount.setText(bean.getMarginAmount() + " \u5143");//保证金额 元
        mBinding.llDetail.tvTotalCollectNum.setText("\u6536\u96c6" + bean.getTotalCollectNum() + "\u4e2a\u85cf\u54c1\u5373\u53ef\u83b7\u5f97\u6b64\u5956\u52b1");//收集x个藏品可以获得此奖励
        mBinding.llDetail.tvNickname.setText(bean.getUser().getNickname());
        ImgUtils.loadLogo(this, bean.getUser().getPhoto(), mBinding.llDetail.ivAvatar);
        mBinding.llDetail.tvContent.setText(bean.getContent());
        //我的收集率
        int rate = (int) (Float.parseFloat(bean.getMyCollectRate()) * 100);
        // The rate string is a fraction, scaled to a percent and truncated by the int cast. For
        // example, "0.456" becomes 45.6 and then 45, which is the value the progress bar receives.
        mBinding.llDetail.pb.setProgress(rate);
        mBinding.llDetail.tvTotalCollectNum2.setText("\u6240\u9700\u6536\u96c6 (" + bean.getTotalCollectNum() + "\u4e2a\u85cf\u54c1)");//所需x个藏品
        mBinding.llDetail.tvTotalCollectNum3.setText("\u6536\u96c6" + bean.getTotalCollectNum() + "\u4e2a\u85cf\u54c1\u5373\u53ef\u83b7\u5f97\u6b64\u5956\u52b1");//收集x个藏品可以获得此奖励
        // The x/y progress text is hidden when the stored user id equals the challenge's user id,
        // that is, when the viewer created this challenge. Otherwise it is shown.
        if (SPUtilHelper.getUserId().equals(bean.getUserId())) {
            mBinding.llDetail.tvProgress.setVisibility(View.GONE);
        } else {
            //我的收集进度
            mBinding.llDetail.tvProgress.setVisibility(View.VISIBLE);
            mBinding.llDetail.tvProgress.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());//收集x/x
        }
        //藏品
        HomeChallengeMomentAdapter adapter = new HomeChallengeMomentAdapter(bean.getCollectionList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Rows in this list are market items rather than awards, despite the variable name.
            // Tapping one opens the market screen with the item's id, its name and a true flag.
            MarketMomentBean awardBean = adapter.getItem(position);
            MarketMomentActivity.open(mActivity, awardBean.getId(), awardBean.getName(), true);
        });
        mBinding.llDetail.rvMoment.setAdapter(adapter);
        mBinding.llDetail.rvMoment.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Shows tvTag with the tag's name and a background picked from its type, "0" to "3". For any
     * other type the view keeps whatever background it already had.
     */
    private void setTag(TextView tvTag, HomeChallengeBean.TagListBean tagBean) {
        tvTag.setVisibility(View.VISIBLE);
        if ("0".equals(tagBean.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if ("1".equals(tagBean.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if ("2".equals(tagBean.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if ("3".equals(tagBean.getType())) {
            tvTag.setBackgroundResource(R.drawable.shape_challenge_tag3);
        }
        tvTag.setText(tagBean.getName());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

}
