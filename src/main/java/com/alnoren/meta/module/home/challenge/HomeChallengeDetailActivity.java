/*
 * Shows one challenge by the id passed in the start intent and redraws it from the single `bean`
 * field, which `getData` replaces on every resume, pull-to-refresh and countdown end. Each
 * successful fetch runs `setView`, `setTime`, `setAward` and `setButton` in that order, and all of
 * them read `bean`. One `countDownTimer` field is shared between fetches: it is cancelled before a
 * new one starts and again on destroy. Joining goes from the confirm button through
 * `showJoinDialog` to `join`, which then updates the join status locally. A read request is sent
 * once, at creation.
 */
package com.alnoren.meta.module.home.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeChallengeDetailBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeAwardAdapter;
import com.alnoren.meta.module.home.challenge.adapter.HomeChallengeMomentAdapter;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.module.library.LibraryMomentDetailActivity;
import com.alnoren.meta.module.market.MarketMomentActivity;
import com.alnoren.meta.module.market.MarketMomentImageActivity;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.social.SocialKolActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeChallengeDetailActivity extends AbsBaseLoadActivity {


    /**
     * Does nothing for a null context; the id travels under the "dataSign" extra, which `init`
     * reads back.
     */
    public static void open(Context context, String challengeId) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeChallengeDetailActivity.class);
        intent.putExtra("dataSign", challengeId);
        context.startActivity(intent);
    }

    private ActHomeChallengeDetailBinding mBinding;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge_detail, null, false);
        return mBinding.getRoot();
    }

    /**
     * `init` must run before `doRead` because it fills `id`. The first detail fetch is left to
     * `onResume`, which always follows creation.
     */
    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("挑战详情");
        init();
        initListener();
        doRead();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows status changes made on screens opened from here, such as
        // a join or a purchase.
        getData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views and stops `onFinish` from
        // starting a fetch after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Stays null until the first successful fetch, which is why every click handler checks it
     * first.
     */
    private HomeChallengeBean bean;
    private String id;
    private CountDownTimer countDownTimer;

    private void init() {
        id = getIntent().getStringExtra("dataSign");
        mBinding.refreshLayout.setEnableLoadmore(false);
    }

    private void initListener() {
        // The refresh indicator closes at once instead of waiting for the response; the loading
        // dialog shown by `getData` covers the wait.
        mBinding.refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData();
            mBinding.refreshLayout.finishRefresh();
        });
        // Opens the image viewer on a one-item list holding only the cover URL, starting at index
        // 0.
        mBinding.llDetail.ivCoverPicUrl.setOnClickListener(view -> {
            if (bean == null) return;
            List<MomentBannerUrlBean> imgUrls = new ArrayList<>();
            imgUrls.add(new MomentBannerUrlBean("0", bean.getCoverPicUrl(), ""));
            MarketMomentImageBean marketMomentImageBean = new MarketMomentImageBean();
            marketMomentImageBean.setList(imgUrls);
            MarketMomentImageActivity.open(this, marketMomentImageBean, 0);
        });
        mBinding.llDetail.llUser.setOnClickListener(view -> {
            if (bean != null) SocialKolActivity.open(this, bean.getUserId());
        });
        mBinding.btnConfirm.setOnClickListener(view -> {
            // The login check comes before the bean check, so a logged-out user gets the login
            // handling even before data has loaded.
            if (!SPUtilHelper.isLogin(false)) return;
            if (bean == null) return;
            // Only status "3" with join status "0" opens the join dialog; in every other state the
            // button does nothing.
            if ("3".equals(bean.getStatus()) && "0".equals(bean.getJoinStatus())) {
                showJoinDialog();
            }
        });
    }

    private void showJoinDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_challenge_join, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            join();
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog window is stretched to the full screen, and the inflated layout handles its
        // own placement.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * Sends the challenge id as a JSON body. After success only the join status and the button
     * change, and the countdown keeps its old target until the next fetch.
     */
    private void join() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class).doJoinChallenge(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                UITipDialog.showSuccess(HomeChallengeDetailActivity.this, "参与成功", dialog -> {
                    // Runs in the callback handed to the success tip. Setting "2" locally makes
                    // `setButton` show the joined state without another fetch.
                    bean.setJoinStatus("2");
                    setButton();
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * The response body is not used; only the loading dialog is closed when the call finishes.
     */
    private void doRead() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        RetrofitUtils.createApi(HomeApiServer.class).doChallengeRead(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onFinish() {
                disMissLoading();
            }

            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {

            }
        });
    }

    /**
     * The id goes both as a direct argument and inside the JSON body. `bean` is assigned before
     * the four render calls because each of them reads it.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        Call<BaseResponseModel<HomeChallengeBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getChallengeDetail(id, StringUtils.getJsonToString(params));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<HomeChallengeBean>(this) {
            @Override
            protected void onSuccess(HomeChallengeBean dataObj, String SucMessage) {
                bean = dataObj;
                setView();
                setTime();
                setAward();
                setButton();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void setView() {
        ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.llDetail.ivCoverPicUrl);
        mBinding.llDetail.tvName.setText(bean.getName());
        // Both tags are hidden first, so a refresh that returns fewer tags does not leave old ones
        // on screen. Only the first two tags are ever shown.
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
        // The rate is a decimal string scaled to a percent and truncated, e.g. "0.456" gives 45.6
        // and then 45. A string that is not numeric throws NumberFormatException here.
        int getProgress = (int) (Float.parseFloat(bean.getMyCollectRate()) * 100);
        mBinding.llDetail.pb.setProgress(getProgress);
        mBinding.llDetail.tvTotalCollectNum2.setText("所需收集 (" + bean.getTotalCollectNum() + "个藏品)");
        mBinding.llDetail.tvTotalCollectNum3.setText("收集" + bean.getTotalCollectNum() + "个藏品即可获得此奖励");
        // The count is hidden when the logged-in user's id equals the challenge's `userId`.
        if (SPUtilHelper.getUserId().equals(bean.getUserId())) {
            mBinding.llDetail.tvProgress.setVisibility(View.GONE);
        } else {
            mBinding.llDetail.tvProgress.setVisibility(View.VISIBLE);
            mBinding.llDetail.tvProgress.setText(bean.getMyCollectNum() + "/" + bean.getTotalCollectNum());
        }
        // A new adapter is built on every fetch. Tapping a row opens that collection's market page
        // with its id and name.
        HomeChallengeMomentAdapter adapter = new HomeChallengeMomentAdapter(bean.getCollectionList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            MarketMomentBean marketMomentBean = adapter.getItem(position);
            MarketMomentActivity.open(this, marketMomentBean.getId(), marketMomentBean.getName(), true);
        });
        mBinding.llDetail.rvMoment.setAdapter(adapter);
        mBinding.llDetail.rvMoment.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Types "0" to "3" each pick a background. Any other type keeps whatever background the view
     * already had but still gets its text.
     */
    private void setTag(TextView tv, HomeChallengeBean.TagListBean tagListBean) {
        tv.setVisibility(View.VISIBLE);
        if ("0".equals(tagListBean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag0);
        } else if ("1".equals(tagListBean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag1);
        } else if ("2".equals(tagListBean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag2);
        } else if ("3".equals(tagListBean.getType())) {
            tv.setBackgroundResource(R.drawable.shape_challenge_tag3);
        }
        tv.setText(tagListBean.getName());
    }

    /**
     * The old timer is cancelled first, because each fetch calls this again and two timers would
     * otherwise write to the same views. The time row is shown only for join statuses -1, 0, 2, 7
     * and 9. For -1 it counts down to the start, and for the others to the end.
     */
    private void setTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mBinding.llDetail.llTime.setVisibility(View.GONE);
        if ("-1".equals(bean.getJoinStatus())
                || "0".equals(bean.getJoinStatus())
                || "2".equals(bean.getJoinStatus())
                || "7".equals(bean.getJoinStatus())
                || "9".equals(bean.getJoinStatus())) {
            mBinding.llDetail.llTime.setVisibility(View.VISIBLE);
            mBinding.llDetail.tvTimeTitle.setText(bean.getJoinStatus().equals("-1") ? "距开始" : "距结束");
            long second = bean.getJoinStatus().equals("-1") ? bean.getStartSeconds() : bean.getEndSeconds();
            if (second > 0) {
                // Seconds become milliseconds with one tick per second, e.g. 90 gives a 90000 ms
                // timer. Each tick passes the whole seconds left to the formatter and splits the
                // result on ":" into hour, minute and second.
                countDownTimer = new CountDownTimer(second * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        String time = DateUtil.formatSeconds4((int) (l / 1000));
                        mBinding.llDetail.tvHour.setText(time.split(":")[0]);
                        mBinding.llDetail.tvMinute.setText(time.split(":")[1]);
                        mBinding.llDetail.tvSecond.setText(time.split(":")[2]);
                    }

                    @Override
                    public void onFinish() {
                        mBinding.llDetail.tvHour.setText("00");
                        mBinding.llDetail.tvMinute.setText("00");
                        mBinding.llDetail.tvSecond.setText("00");
                        // The refetch picks up the status that changed when the time ran out, and
                        // `setTime` then starts the next countdown if one applies.
                        getData();
                    }
                }.start();
            } else {
                // A zero or negative value shows 00:00:00 with no timer running.
                mBinding.llDetail.tvHour.setText("00");
                mBinding.llDetail.tvMinute.setText("00");
                mBinding.llDetail.tvSecond.setText("00");
            }

        }
    }


    /**
     * Award type "0" opens the library item by `collectId`, and types "2" and "3" open the award
     * detail screen. Any other type ignores the tap. Vertical scrolling is turned off so the list
     * scrolls with the outer page.
     */
    private void setAward() {
        HomeChallengeAwardAdapter adapter = new HomeChallengeAwardAdapter(bean.getAwardList());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeChallengeBean.AwardListBean awardListBean = adapter.getItem(position);
            if ("0".equals(awardListBean.getType())) {
                LibraryMomentDetailActivity.open(this, awardListBean.getCollectId());
            } else if ("2".equals(awardListBean.getType())) {
                HomeChallengeAwardDetailAct.open(this, awardListBean);
            } else if ("3".equals(awardListBean.getType())) {
                HomeChallengeAwardDetailAct.open(this, awardListBean);
            }
        });
        mBinding.llAward.rvAward.setAdapter(adapter);
        mBinding.llAward.rvAward.setNestedScrollingEnabled(false);
        mBinding.llAward.rvAward.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }


    /**
     * The bar is hidden first and is shown again only for join statuses -1, 0, 2, 3 and 13, so any
     * other status leaves no button. Only "0" gets the buy-style background, which matches the
     * single state where a click can open the join dialog.
     */
    private void setButton() {
        mBinding.llBtn.setVisibility(View.GONE);
        if ("-1".equals(bean.getJoinStatus())) {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("未开始");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
        } else if ("0".equals(bean.getJoinStatus())) {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("参与挑战");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
        } else if ("2".equals(bean.getJoinStatus())) {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("参与中");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
        } else if ("3".equals(bean.getJoinStatus())) {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("时间到，未完成挑战");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
        } else if ("13".equals(bean.getJoinStatus())) {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnConfirm.setText("已下架");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
        }
    }

}
