/*
 * Shows the detail of one sale period, whose id arrives as the "dataSign" extra. getData loads it
 * on every resume, pull-to-refresh and countdown end; it then fills the name and tags, the sale
 * status with countdown, two grids of collections, and four fragment containers. Tapping a grid
 * item opens its cover image, while a child-view tap on an item with status "1" runs a level
 * check, then a server buy-count check, then opens payment. mData holds the latest loaded period
 * and is read by purchase, share and content building. The countdown timer is rebuilt on each load
 * and cancelled on destroy.
 */
package com.alnoren.meta.module.home_n;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DateUtil;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemParameterModel;
import com.alnoren.meta.databinding.ActObjectRcDetailBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.adapter.HomeObjectCrAdapter;
import com.alnoren.meta.module.home_n.adapter.HomeWaresTagAdapter;
import com.alnoren.meta.module.home_n.bean.HomeObjectBean;
import com.alnoren.meta.module.home_n.bean.HomePeriodBean;
import com.alnoren.meta.module.home_n.bean.HomeWaresTagBean;
import com.alnoren.meta.module.home_n.component.HomeObjectAuthorFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectChainFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectNoteFrg;
import com.alnoren.meta.module.home_n.component.HomeObjectTabContentFrg;
import com.alnoren.meta.module.home_n.component.bean.HomeObjectTabContentBean;
import com.alnoren.meta.module.market.MarketMomentImageActivity;
import com.alnoren.meta.module.market.MarketPayActivity;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;
import com.alnoren.meta.view.WxShareDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeObjectCrAct extends BaseActivity {

    private ActObjectRcDetailBinding mBinding;

    /**
     * Items for sale, bound by reference to the rv adapter; setData clears and refills this same
     * list, so it must not be reassigned.
     */
    private List<HomeObjectBean> list;
    /**
     * Items for display only, bound by reference to the rvShow adapter and refilled in place by
     * setData.
     */
    private List<HomeObjectBean> listShow;

    //身份工具类
    private UserLevelHelper levelHelper;
    /**
     * Counts down to the sale start; only set while the start status is "0".
     */
    private CountDownTimer countDownTimer;
    /**
     * Period id from the intent, sent in the detail request and appended to the share link.
     */
    private String id;

    /**
     * Null until the first successful getData; items can only be tapped after it is set, because
     * the grids are filled in the same callback.
     */
    private HomePeriodBean mData;

    public static void open(Activity from, String dataSign) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, HomeObjectCrAct.class);
        intent.putExtra("dataSign", dataSign);

        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_object_rc_detail);
        init();
        initAdapter();
        initListener();
        initRefreshHelper();
    }

    /**
     * The first load happens here rather than in onCreate, so the adapters and listeners set up in
     * onCreate exist when the data arrives; returning from payment also reloads.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据
        getData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks writing to destroyed views and stops onFinish from starting
        // another request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        id = getIntent().getStringExtra("dataSign");
    }

    /**
     * rv gets a fixed three-column grid with scrolling off; rvShow gets its layout manager later
     * in setData, because its column count depends on how many items arrive.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        mBinding.rv.setAdapter(getAdapter(list));
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listShow = new ArrayList<>();
        mBinding.rvShow.setAdapter(getAdapter(listShow));
    }

    /**
     * Both grids share the same click handlers.
     */
    private HomeObjectCrAdapter getAdapter(List<HomeObjectBean> list) {
        HomeObjectCrAdapter adapter = new HomeObjectCrAdapter(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            HomeObjectBean bean = adapter.getItem(position);
            //查看大图
            List<MomentBannerUrlBean> imgList = new ArrayList<>();
            // Wraps the single cover image as a one-item list and opens the viewer at index 0.
            imgList.add(new MomentBannerUrlBean("0", bean.getCoverFileUrl(), ""));
            MarketMomentImageBean imageBean = new MarketMomentImageBean();
            imageBean.setList(imgList);

            MarketMomentImageActivity.open(this, imageBean, 0);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Returns without doing anything when the login check fails.
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            HomeObjectBean bean = adapter.getItem(position);
            // Only items with status "1" go on to purchase; taps on items with any other status
            // are ignored.
            if ("1".equals(bean.getStatus())) {
                //校验身份后购买
                doLevelCheck(bean);
            }
        });

        return adapter;
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
        //分享
        mBinding.flShare.setOnClickListener(v -> geShareUrlRequest());
    }

    /**
     * Load-more is off because the whole detail comes from one request; a pull reruns getData,
     * whose onFinish stops the refresh animation.
     */
    private void initRefreshHelper() {
        mBinding.refreshLayout.setEnableLoadmore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

    }

    /**
     * Shows the loading dialog on start and hides it on finish. On success it builds the order
     * with the period id from mData, the item id and a fixed quantity of "1".
     */
    private void doLevelCheck(HomeObjectBean bean) {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_4, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                Map<String, Object> map = new HashMap<>();
                map.put("periodId", mData.getId());
                map.put("collectionId", bean.getId());
                map.put("quantity", "1");

                doBuyCountCheck(bean.getPrice(), map);
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(HomeObjectCrAct.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Sends the order JSON for a server-side check. On success the same JSON and the price go to
     * MarketPayActivity under category "period_cr", the category the result screen also handles.
     */
    private void doBuyCountCheck(String price, Map<String, Object> map) {
        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(MarketApiServer.class).doBuyCountCheck(StringUtils.getJsonToString(map));

        call.enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String data, String desc) {
                MarketPayActivity.open(HomeObjectCrAct.this, "period_cr", price, StringUtils.getJsonToString(map));
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Reads the "buy_copyright_invite_url" setting and uses the first entry's value as the link
     * base, giving base?inviteCode=<user code>&id=<period id>. The period's name and introduction
     * become the share title and text.
     */
    public void geShareUrlRequest() {

        Map<String, Object> map = new HashMap<>();
        map.put("key", "buy_copyright_invite_url");


        Call<BaseResponseListModel<SystemParameterModel>> call = RetrofitUtils.createApi(AppApiServer.class).configList(StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<SystemParameterModel>(this) {
            @Override
            protected void onSuccess(List<SystemParameterModel> data, String desc) {
                // An empty response, or a period that is not loaded yet, ends the request without
                // showing a dialog.
                if (data == null || data.isEmpty() || mData == null) {
                    return;
                }
                String urlStr = data.get(0).getValue();
                String shareUrl = urlStr + "?inviteCode=" + SPUtilHelper.getUserInviteCode() + "&id=" + id;

                new WxShareDialog(HomeObjectCrAct.this, R.style.TipsDialog, shareUrl, mData.getName(), mData.getIntroduce()).show();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });

    }

    /**
     * The id goes both as a call argument and inside the JSON body. The loading dialog shows on
     * every call, including pull-to-refresh and timer-end reloads.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        Call<BaseResponseModel<HomePeriodBean>> call = RetrofitUtils.createApi(HomeApiServer.class).getPeriodDetail(id, StringUtils.getJsonToString(map));
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<HomePeriodBean>(this) {
            @Override
            protected void onSuccess(HomePeriodBean data, String desc) {
                // mData must be assigned before setComponent, because getContent reads it instead
                // of the data parameter.
                mData = data;
                setData(data);
                setComponent(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
                // The refresh indicator is stopped only when a pull started this load.
                if (mBinding.refreshLayout.isRefreshing()) {
                    mBinding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Tags: with no tag list, only the quantity tag (total quantity followed by its unit) is
     * shown. Otherwise the first tag is styled "font", the others "back", and quantity is inserted
     * at index 1, so tags [A, B] become [A, quantity, B].
     */
    private void setData(HomePeriodBean data) {
        //名字 标签 数量
        mBinding.llNameTag.tvCollectionName.setText(data.getName());
        List<HomeWaresTagBean> tags = new ArrayList<>();
        if (CollectionUtil.isEmpty(data.getTagList())) {
            tags.add(new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "数量"));
        } else {
            int i = 0;
            for (String tag : data.getTagList()) {
                tags.add(new HomeWaresTagBean(i == 0 ? "font" : "back", tag));
                i++;
            }
            tags.add(1, new HomeWaresTagBean("quantity", data.getTotalQuantity() + data.getTotalQuantityUnit(), "数量"));
        }
        HomeWaresTagAdapter adapter2 = new HomeWaresTagAdapter(tags);
        mBinding.llNameTag.rvTag.setAdapter(adapter2);
        mBinding.llNameTag.rvTag.setLayoutManager(new FlexboxLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        //时间
        mBinding.llTime.setVisibility(View.GONE);
        // Status "0" shows the countdown text; "1" and "2" show only the status label.
        if ("0".equals(data.getStartStatus())) {
            //倒计时
            mBinding.llTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.VISIBLE);
            mBinding.ivTime.setImageResource(R.mipmap.home_time_red);
            mBinding.tvStatus.setText("即将开售");
            mBinding.tvStatus.setTextColor(Color.parseColor("#FF4F4F"));

            setTime(data);
        } else if ("1".equals(data.getStartStatus())) {
            mBinding.llTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.ivTime.setImageResource(R.mipmap.home_time_red);
            mBinding.tvStatus.setText("抢购中");
            mBinding.tvStatus.setTextColor(Color.parseColor("#FF4F4F"));
        } else if ("2".equals(data.getStartStatus())) {
            mBinding.llTime.setVisibility(View.VISIBLE);
            mBinding.tvTime.setVisibility(View.GONE);
            mBinding.ivTime.setImageResource(R.mipmap.home_time_red);
            mBinding.tvStatus.setText("已售罄");
            mBinding.tvStatus.setTextColor(Color.parseColor("#FF4F4F"));
        }

        //可售数量
        list.clear();
        list.addAll(data.getSellCollectionList());
        mBinding.rv.getAdapter().notifyDataSetChanged();
        //展示数量
        listShow.clear();
        listShow.addAll(data.getShowCollectionList());
        // Sets the show flag on each display item; sale items are not flagged here.
        for (HomeObjectBean objectBean : listShow) {
            objectBean.setShow(true);
        }
        // Columns equal the item count capped at 3, with 1 for an empty list: 0 gives 1, 2 gives
        // 2, 5 gives 3. A new grid manager is set on each load.
        int column = 1;
        if (listShow.size() == 1) {
            column = 1;
        } else if (listShow.size() == 2) {
            column = 2;
        } else if (listShow.size() >= 3) {
            column = 3;
        }
        mBinding.rvShow.setLayoutManager(new GridLayoutManager(this, column) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBinding.rvShow.getAdapter().notifyDataSetChanged();

    }

    /**
     * Any earlier timer is cancelled first, so repeated loads do not stack timers. startTime is
     * used directly as the milliseconds left, so 90000 ticks each second for 90 seconds; zero or
     * less shows "00:00:00" and starts no reload.
     */
    private void setTime(HomePeriodBean data) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long time = data.getStartTime();
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatted string is split on ":" and read as four fields, with the first
                    // shown as a day prefix only when it parses above zero. If it returns
                    // "01:02:03:04", the label reads "01天 02:03:04"; with "00:02:03:04" it reads
                    // "02:03:04".
                    String time = DateUtil.formatSeconds5((int) (millisUntilFinished / 1000));

                    String day = time.split(":")[0];
                    String dayStr = "";
                    if (!TextUtils.isEmpty(day) && Integer.parseInt(day) > 0) {
                        dayStr = day + "天 ";
                    }
                    mBinding.tvTime.setText(String.format("%s%s:%s:%s", dayStr, time.split(":")[1], time.split(":")[2], time.split(":")[3]));
                }

                @Override
                public void onFinish() {
                    mBinding.tvTime.setText("00:00:00");
                    //获取数据
                    getData();
                }
            };
            countDownTimer.start();
        } else {
            mBinding.tvTime.setText("00:00:00");
        }


    }

    /**
     * replace, not add, so repeated loads do not stack fragments in the four containers.
     * commitAllowingStateLoss is needed because a response can arrive after the activity state is
     * saved, where commit would throw.
     */
    private void setComponent(HomePeriodBean data) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_author, HomeObjectAuthorFrg.getInstance(data.getAuthorId(), data.getAuthor(), data.getAuthorPic()));
        ft.replace(R.id.fl_chainInfo, HomeObjectChainFrg.getInstance(data.getContractToken()));
        ft.replace(R.id.fl_content, HomeObjectTabContentFrg.getInstance(getContent()));
        ft.replace(R.id.fl_note, HomeObjectNoteFrg.getInstance(data.getBuyNotice()));

        ft.commitAllowingStateLoss();
    }

    private HomeObjectTabContentBean getContent() {
        HomeObjectTabContentBean bean = new HomeObjectTabContentBean();
        List<HomeObjectTabContentBean.ContentBean> list = new ArrayList<>();
        HomeObjectTabContentBean.ContentBean copyRight = new HomeObjectTabContentBean.ContentBean();
        copyRight.setType("content");
        copyRight.setName("版权说明");
        copyRight.setContent(mData.getContent());
        copyRight.setContentType(mData.getContentType());
        list.add(copyRight);
        if (!TextUtils.isEmpty(mData.getRightContent())) {
            HomeObjectTabContentBean.ContentBean right = new HomeObjectTabContentBean.ContentBean();
            right.setType("rights");
            right.setName("权益说明");
            right.setContent(mData.getRightContent());
            right.setContentType(mData.getRightType());
            // Lock values are joined with commas in the order time, day, hour, e.g. 1, 7 and 12
            // give "1,7,12".
            right.setParams(mData.getLockTime() + "," + mData.getLockDay() + "," + mData.getLockHour());
            list.add(right);
        }

        bean.setList(list);
        return bean;
    }

}
