/*
 * Shows the result screen of a challenge and refetches the same detail request on each resume.
 * Every successful fetch relabels the confirm button and rebuilds a two-page pager: an award
 * fragment at index 0 and a detail fragment at index 1, both built from the fetched bean. Two tab
 * rows switch between the pages and their indicators. The confirm button opens either a lock
 * dialog, which calls `lock` and then opens Zendesk chat, or a claim dialog that opens the chat
 * directly.
 */
package com.alnoren.meta.module.home.challenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeChallengeFinishBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home.challenge.bean.HomeChallengeBean;
import com.alnoren.meta.util.ZendeskHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class HomeChallengeFinishActivity extends AbsBaseLoadActivity {


    /**
     * Does nothing for a null context; the id is read back from the "dataSign" extra in `init`.
     */
    public static void open(Context context, String challengeId) {
        if (context == null) return;
        Intent intent = new Intent(context, HomeChallengeFinishActivity.class);
        intent.putExtra("dataSign", challengeId);
        context.startActivity(intent);
    }

    private ActHomeChallengeFinishBinding mBinding;

    /**
     * Returning false hides the base class's title bar; `llFinish` in the layout closes the screen
     * instead.
     */
    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge_finish, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("挑战详情");
        init();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }


    private HomeChallengeBean bean;
    private String id;

    /**
     * The list must exist before the first `getData`, which `onResume` starts right after
     * creation.
     */
    private void init() {
        fragments = new ArrayList<>();
        id = getIntent().getStringExtra("dataSign");
    }

    private void initListener() {
        mBinding.llFinish.setOnClickListener(view -> {
            finish();
        });
        // Index 0 is the award page and index 1 the detail page, matching the order
        // `initViewPager` adds them.
        mBinding.rlAward.setOnClickListener(view -> {
            mBinding.vAward.setVisibility(View.VISIBLE);
            mBinding.vDetail.setVisibility(View.GONE);
            mBinding.vp.setCurrentItem(0);
        });
        mBinding.rlDetail.setOnClickListener(view -> {
            mBinding.vAward.setVisibility(View.GONE);
            mBinding.vDetail.setVisibility(View.VISIBLE);
            mBinding.vp.setCurrentItem(1);
        });
        // Join status "4" with status "3" goes through the lock dialog. Status "4" in any other
        // state, and statuses "5" and "6", go straight to the claim dialog. Status "7" and all
        // other statuses do nothing.
        mBinding.btnConfirm.setOnClickListener(view -> {
            if (bean == null) return;
            if ("4".equals(bean.getJoinStatus())) {
                if ("3".equals(bean.getStatus())) {
                    showGetLockDialog();
                } else {
                    showGetDialog();
                }
            } else if ("5".equals(bean.getJoinStatus()) || "6".equals(bean.getJoinStatus())) {
                showGetDialog();
            }
        });
    }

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
                initViewPager();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Statuses outside 4 to 7 leave the button's label and background unchanged from the layout or
     * from an earlier fetch.
     */
    private void setView() {
        if ("4".equals(bean.getJoinStatus())
                || "5".equals(bean.getJoinStatus())
                || "6".equals(bean.getJoinStatus())) {
            mBinding.btnConfirm.setText("挑战成功，兑换奖励");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_buy_bg);
        } else if ("7".equals(bean.getJoinStatus())) {
            mBinding.btnConfirm.setText("已兑现奖励");
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_market_moment_sale_bg);
        }
    }

    private List<Fragment> fragments;

    private void initViewPager() {
        // getData runs on every resume, so rebuild the page list instead of appending to it
        fragments.clear();
        fragments.add(HomeChallengeFinishAwardFrg.getInstance(bean));
        fragments.add(HomeChallengeFinishDetailFrg.getInstance(bean));
        // The offscreen limit equals the page count (2), so both fragments stay alive while the
        // user switches tabs.
        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }


    private void showGetLockDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_challenge_get_lock, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        // The dialog is closed before the request so the loading dialog from `lock` is not hidden
        // behind it.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            lock();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Sends the join record id rather than the challenge id. The chat opens only when the request
     * succeeds.
     */
    private void lock() {
        Map<String, String> params = new HashMap<>();
        params.put("joinRecordId", bean.getJoinRecordId());
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class).doLock(StringUtils.getJsonToString(params)).enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this) {
            @Override
            protected void onSuccess(IsSuccessModes data, String SucMessage) {
                ZendeskHelper.openZendeskChat(HomeChallengeFinishActivity.this);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    private void showGetDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_home_challenge_get, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            ZendeskHelper.openZendeskChat(this);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

}
