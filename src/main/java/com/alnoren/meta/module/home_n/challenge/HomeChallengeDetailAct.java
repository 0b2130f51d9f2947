/*
 * Shows one challenge's detail. The id from the launching intent drives getDetail, whose result is
 * stored in bean and drawn by setView, which also starts a countdown through setTime. The detail
 * is fetched again on every resume, when a countdown ends, and after a successful exchange, so
 * setView must be able to redraw over an earlier state. Once the collection is complete, the
 * action button leads to a confirm dialog that, depending on the challenge type, either calls the
 * finish endpoint directly or opens a separate exchange screen. The share and rule buttons fetch
 * config values by key and open a share dialog or a web page.
 */
package com.alnoren.meta.module.home_n.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.CdRouteHelper;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActChallengeDetailBinding;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.challenge.adpter.ChallengeDetailConvertAdapter;
import com.alnoren.meta.module.home_n.challenge.api.HomeChallengeApi;
import com.alnoren.meta.module.home_n.challenge.bean.ChallengeBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.view.WxShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 挑战赛详情
 */
public class HomeChallengeDetailAct extends BaseActivity {

    private ActChallengeDetailBinding mBinding;

    private String id;
    /**
     * Only one timer lives at a time: setTime cancels the old one before creating a new one, and
     * onDestroy cancels the last.
     */
    private CountDownTimer countDownTimer;

    /**
     * Latest detail from the server. It is null until the first getDetail succeeds, which is why
     * the click handlers check it.
     */
    private ChallengeBean bean;

    public static void open(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeChallengeDetailAct.class);
        // The id is passed under "dataSign" and read back in init.
        intent.putExtra("dataSign", id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_challenge_detail);

        init();
        initListener();
        // Together with onResume, this requests the detail twice on first launch, because onResume
        // follows onCreate.
        getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no later tick writes into the binding
        // of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        id = getIntent().getStringExtra("dataSign");

        // Scale factor against a 375dp-wide design: on a screen twice that width, rate is 2, so
        // the 40dp padding becomes 80dp and the 50dp logo becomes 100dp.
        float rate = DisplayHelper.getScreenWidth(this) / DisplayHelper.dp2px(this, 375);

        int padding = (int) (DisplayHelper.dp2px(this, 40) * rate);
        mBinding.ll.setPadding(padding, 0, 0, 0);

        ViewGroup.LayoutParams params = mBinding.ivCompanyLogo.getLayoutParams();
        params.width = params.height = (int) (DisplayHelper.dp2px(this, 50) * rate);
        mBinding.ivCompanyLogo.setLayoutParams(params);
    }


    private void initListener() {
        mBinding.ivBack.setOnClickListener(v -> finish());

        mBinding.ivShare.setOnClickListener(v -> geShareUrlRequest());

        // Loads the "challenge_note" config text and shows it in a web page titled with the given
        // string.
        mBinding.llRule.setOnClickListener(v -> configList("兑现规则", "challenge_note"));
        mBinding.llAward.setOnClickListener(v -> ChallengeAwardAct.open(this, id));

        mBinding.tvBtn.setOnClickListener(v -> {
            // Nothing happens until a detail is loaded and the user is logged in. The dialog opens
            // only when buyStatus is "0" and the collected count equals the required total: at 5
            // of 5 it opens, and at 4 of 5 the tap does nothing.
            if (bean == null) return;
            if (!SPUtilHelper.isLogin(false)) return;
            if (String.valueOf(0).equals(bean.getBuyStatus()) && bean.getFinalCount() == bean.getTotalCollectionNum()) {
                showConvertDialog();
            }
        });
    }

    public void geShareUrlRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", "challenge_detail_invite_url");
        String jsonStr = StringUtils.getJsonToString(map);
        Call<BaseResponseListModel<SystemParameterModel>> ca = RetrofitUtils.createApi(AppApiServer.class).configList(jsonStr);
        showLoadingDialog();
        ca.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                if (data == null || bean == null) return;
                // The link is the first config value followed by the user's invite code and the
                // challenge id as query parameters; a null list or an unloaded detail shows
                // nothing.
                String shareUrl = data.get(0).getValue() + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + bean.getId();
                WxShareDialog dialog = new WxShareDialog(HomeChallengeDetailAct.this, R.style.TipsDialog, shareUrl, bean.getName(), bean.getIntroduce());
                dialog.show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void configList(String title, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        String jsonStr = StringUtils.getJsonToString(map);
        Call<BaseResponseListModel<SystemParameterModel>> ca = RetrofitUtils.createApi(AppApiServer.class).configList(jsonStr);
        showLoadingDialog();
        ca.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String SucMsg) {
                if (data == null) return;
                // Only the first returned entry's value is shown.
                CdRouteHelper.openWebViewActivityForContent(title, data.get(0).getValue());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showConvertDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_convert_confirm, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogView);

        // Items with backType "0" count as consumed and all others as received. For example,
        // backTypes 0, 0, 1 give burnCount 2 and getCount 1, which selects the combined sentence.
        // With an empty list both counts are 0, and the second check runs last, so the consumed
        // wording wins.
        int burnCount = 0;
        int getCount = 0;
        for (ChallengeBean.ExchangeResListBean childBean : bean.getExchangeResList()) {
            if (String.valueOf(0).equals(childBean.getBackType())) {
                burnCount++;
            } else {
                getCount++;
            }
        }
        String str = "";
        if (burnCount == 0 || getCount == 0) {
            if (burnCount == 0) {
                str = "赋能" + getCount + "个藏品";
            }
            if (getCount == 0) {
                str = "消耗" + burnCount + "个藏品";
            }
        } else {
            str = "消耗" + burnCount + "个藏品并赋能" + getCount + "个藏品";
        }
        TextView tvHint = dialogView.findViewById(R.id.tv_hint);
        tvHint.setText("确认" + str + "进行兑换？");
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Type "0" completes the exchange right here through doConvertNFT; any other type
            // moves on to the exchange screen for this id.
            if (String.valueOf(0).equals(bean.getType())) {
                doConvertNFT();
            } else {
                ChallengeConvertAct.open(this, id);
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void doConvertNFT() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeChallengeApi.class).doChallengeFinish(StringUtils.getJsonToString(map)).
                enqueue(new BaseResponseModelCallBack<String>(this) {
                    @Override
                    protected void onSuccess(String data, String SucMsg) {
                        // The refreshed detail arrives later, so showGetDialog shows the award
                        // from the bean that was loaded before the exchange.
                        getDetail();
                        showGetDialog();
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    private void showGetDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_convert, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogView);

        TextView tvName = dialogView.findViewById(R.id.tv_name);
        tvName.setText(bean.getAwardRes().getName());
        ImageView ivCoverFileUrl = dialogView.findViewById(R.id.iv);
        ImgUtils.loadImg(this, bean.getAwardRes().getCoverFileUrl(), ivCoverFileUrl);

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // The event is posted before MainActivity is opened and tells it to switch to the mine
            // module; this screen then closes.
            EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
            MainActivity.open(this);
            finish();
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void showFailDialog(String msg) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_convert_fail, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(dialogView);

        TextView tvRemark = dialogView.findViewById(R.id.tv_remark);
        tvRemark.setText(msg);

        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtils.createApi(HomeChallengeApi.class).getChallengeDetail(id, StringUtils.getJsonToString(map)).
                enqueue(new BaseResponseModelCallBack<ChallengeBean>(this) {
                    @Override
                    protected void onSuccess(ChallengeBean data, String SucMsg) {
                        // A null body keeps the previous bean and view.
                        if (data == null) return;
                        bean = data;
                        setView(bean);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    private void setView(ChallengeBean bean) {
        ImgUtils.loadImg(this, bean.getCoverPicUrl(), mBinding.iv);
        ImgUtils.loadLogo(this, bean.getCompanyLogo(), mBinding.ivCompanyLogo);
        mBinding.tvCompanyName.setText(bean.getCompanyName());
        mBinding.tvName.setText(bean.getName());
        mBinding.tvTypeName.setText(bean.getTypeName());

        // Every time, progress and button view is first hidden and the button text color reset,
        // because setView runs again on each refresh and each branch below turns on only what its
        // status needs. A status other than "0", "1" or "2" leaves them all hidden.
        mBinding.tvTimeTitle.setVisibility(View.GONE);
        mBinding.tvTime.setVisibility(View.GONE);
        mBinding.llTime.setVisibility(View.GONE);

        mBinding.llProgress.setVisibility(View.GONE);
        mBinding.tvBtn.setVisibility(View.GONE);
        mBinding.tvBtn.setTextColor(Color.parseColor("#FFFFFFFF"));

        if ("0".equals(bean.getStartStatus())) { //未开始
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time_yellow);

            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("敬请期待 " + DateUtil.formatLongData(bean.getStartTime(), "MM-dd HH:mm") + "开始");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FFFFA45A"));

            mBinding.llTime.setVisibility(View.GONE);
            // The start and end values are handed to CountDownTimer as the milliseconds remaining.
            setTime(bean.getStartTimeLong());
        } else if ("1".equals(bean.getStartStatus())) { //进行中
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time);

            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("距结束");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FFFF4F4F"));

            mBinding.llTime.setVisibility(View.VISIBLE);
            setTime(bean.getEndTimeLong());

            mBinding.llProgress.setVisibility(View.VISIBLE);
            mBinding.tvProgress.setText("进度：" + bean.getFinalCount() + "/" + bean.getTotalCollectionNum());
            // finalRate is a fraction held as a string: "0.35" parses to 0.35 and gives a progress
            // of 35.
            int i = (int) (Float.parseFloat(bean.getFinalRate()) * 100);
            mBinding.pb.setProgress(i);

            if (bean.getFinalCount() != bean.getTotalCollectionNum()) {
                mBinding.tvBtn.setVisibility(View.VISIBLE);
                // Shows how many items are still missing; a total of 5 with a final count of 3
                // gives "差2个可兑现".
                mBinding.tvBtn.setText("差" + (bean.getTotalCollectionNum() - bean.getFinalCount()) + "个可兑现");
                mBinding.tvBtn.setBackgroundResource(R.drawable.shape_challenge_btn_ff383838);
            } else {
                mBinding.tvBtn.setVisibility(View.VISIBLE);
                mBinding.tvBtn.setText("立即兑现");
                mBinding.tvBtn.setTextColor(Color.parseColor("#FF3A3943"));
                mBinding.tvBtn.setBackgroundResource(R.drawable.shape_challenge_btn);
            }
        } else if ("2".equals(bean.getStartStatus())) { //已结束
            mBinding.ivTime.setBackgroundResource(R.mipmap.challenge_time_gray);

            mBinding.tvTimeTitle.setVisibility(View.VISIBLE);
            mBinding.tvTimeTitle.setText("已结束");
            mBinding.tvTimeTitle.setTextColor(Color.parseColor("#FF8D8D8D"));

            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setText("结束时间：" + DateUtil.formatLongData(bean.getEndTime()));
            mBinding.tvTime.setTextColor(Color.parseColor("#FF8D8D8D"));

            mBinding.tvBtn.setVisibility(View.VISIBLE);
            mBinding.tvBtn.setText("挑战结束");
            mBinding.tvBtn.setBackgroundResource(R.drawable.shape_challenge_btn_ff383838);
        }

        if (String.valueOf(0).equals(bean.getType())) {
            mBinding.tvType.setText("达到兑换条件即可兑现以下藏品");
        } else {
            mBinding.tvType.setText("达到兑换条件即可兑现以下实物奖品");
        }

        ImgUtils.loadImg(this, bean.getAwardRes().getCoverFileUrl(), mBinding.ivAwardCoverFileUrl);
        mBinding.tvAwardName.setText(bean.getAwardRes().getName());

        List<HomeWaresTagBean> tagList = new ArrayList<>();
        // The quantity tag joins the award's amount and unit. The first string of the award's tag
        // list is then put in front as "font" and the rest are appended as "back", so tags A, B
        // give font A, quantity, back B.
        tagList.add(new HomeWaresTagBean("quantity", bean.getAwardRes().getAwardQuantity() + bean.getAwardRes().getAwardQuantityUnit(), "限量"));
        if (!CollectionUtil.isEmpty(bean.getAwardRes().getTagList())) {
            int index = 0;
            for (String childBean : bean.getAwardRes().getTagList()) {
                if (index == 0) {
                    tagList.add(0, new HomeWaresTagBean("font", childBean));
                } else {
                    tagList.add(new HomeWaresTagBean("back", childBean));
                }
                index++;
            }
        }
        HomeWaresTagAdapter tagAdapter = new HomeWaresTagAdapter(tagList);
        mBinding.rvTag.setAdapter(tagAdapter);
        // Vertical scrolling is turned off so the tag list lays out inside the page instead of
        // scrolling on its own.
        mBinding.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mBinding.tvExchangeSum.setText("集齐以下" + bean.getExchangeSum() + "款藏品即可兑现");
        if (!CollectionUtil.isEmpty(bean.getExchangeResList())) {
            for (ChallengeBean.ExchangeResListBean childBean : bean.getExchangeResList()) {
                // Each exchange item gets the challenge's start status before the adapter is
                // built, so every row carries it.
                childBean.setStartStatus(bean.getStartStatus());
            }
            ChallengeDetailConvertAdapter convertAdapter = new ChallengeDetailConvertAdapter(bean.getExchangeResList());
            // Tapping an item opens the object screen with that item's bizId.
            convertAdapter.setOnItemClickListener((adapter, view, position) -> ChallengeObjectAct.open(this, convertAdapter.getItem(position).getBizId()));
            mBinding.rvCondition.setAdapter(convertAdapter);
            mBinding.rvCondition.setLayoutManager(new GridLayoutManager(this, 2));
        }
    }

    private void setTime(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A time of 0 or less starts no timer and sets all four fields to "00".
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatSeconds5 output is split on ":" and read as day, hour, minute and
                    // second from fields 0 to 3. The day row is shown only when the day field
                    // parses above 0.
                    String str = DateUtil.formatSeconds5((int) (millisUntilFinished / 1000));
                    String day = str.split(":")[0];
                    if (!TextUtils.isEmpty(day)) {
                        mBinding.llDay.setVisibility(Integer.parseInt(day) > 0 ? View.VISIBLE : View.GONE);
                    }
                    mBinding.tvDay.setText(day);
                    mBinding.tvHour.setText(str.split(":")[1]);
                    mBinding.tvMinute.setText(str.split(":")[2]);
                    mBinding.tvSecond.setText(str.split(":")[3]);
                }

                @Override
                public void onFinish() {
                    mBinding.tvDay.setText("00");
                    mBinding.tvHour.setText("00");
                    mBinding.tvMinute.setText("00");
                    mBinding.tvSecond.setText("00");
                    // When the countdown ends, the detail is fetched again so the view moves on to
                    // the next status.
                    getDetail();
                }
            }.start();
        } else {
            mBinding.tvDay.setText("00");
            mBinding.tvHour.setText("00");
            mBinding.tvMinute.setText("00");
            mBinding.tvSecond.setText("00");
        }
    }
}
