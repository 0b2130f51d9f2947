/*
 * Runs a two-step challenge application form: a ViewPager holds the step-one and step-two
 * fragments, and a step indicator is highlighted as the user advances. moveNext goes forward and
 * checkFinish goes back a step or closes the screen; currentIndex records which step is showing.
 * Submitting first uploads the cover image from step one through OSSHelper and keeps the returned
 * URL. pub then merges both fragments' data with that URL, sends it as JSON, and closes the screen
 * once the success dialog is dismissed. Activity results are passed on to both fragments.
 */
package com.alnoren.meta.module.home.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.adapters.ViewPagerAdapter;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.IsSuccessModes;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeChallengeCreateBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.util.oss.OSSHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeChallengeCreateActivity extends AbsBaseLoadActivity {


    /**
     * A null context returns quietly, so no screen is started.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HomeChallengeCreateActivity.class);
        context.startActivity(intent);
    }

    private ActHomeChallengeCreateBinding mBinding;

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_home_challenge_create, null, false);
        return mBinding.getRoot();
    }

    /**
     * Index 0 is step one (HomeChallengeCreateFrg1) and index 1 is step two
     * (HomeChallengeCreateFrg2); upLoadCover and pub cast by these positions, so the add order in
     * initViewPager must not change.
     */
    private List<Fragment> fragments;
    /**
     * Holds only 0 or 1 and must match the visible page, because checkFinish reads it to decide
     * between going back a step and finishing.
     */
    private int currentIndex=0;
    /**
     * Written by the upload callback and read by pub, so it only has a value after a cover upload
     * has reported a URL.
     */
    private String coverFileUrl;

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("挑战申请");
        setCanFinish(false);
        // init must run first because initViewPager adds pages to the list that init creates.
        init();
        initViewPager();
    }
    private void init() {
        fragments = new ArrayList<>();
    }

    private void initViewPager() {
        fragments.add(HomeChallengeCreateFrg1.getInstance());
        fragments.add(HomeChallengeCreateFrg2.getInstance());

        mBinding.vp.setEnabled(false);
        mBinding.vp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),fragments));
        // The offscreen limit equals the page count, so both step fragments stay alive and pub can
        // read data from each.
        mBinding.vp.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 跳转下一步
     */
    public void moveNext() {
        // Moving forward changes the page and highlights step two's background and label;
        // checkFinish undoes exactly these three changes.
        currentIndex=1;
        mBinding.vp.setCurrentItem(currentIndex);
        mBinding.tvStep2.setBackgroundResource(R.drawable.shape_home_challenge_step_l);
        mBinding.tvStepName2.setTextColor(Color.parseColor("#ffe84031"));
    }

    /**
     * 上传Cover
     */
    public void upLoadCover() {
        // The single cover path is wrapped in a list because the uploader takes a list; each
        // reported URL overwrites coverFileUrl, so the last one is kept.
        String coverPath =((HomeChallengeCreateFrg1)fragments.get(0)).getCoverPath();
        List<String> list=new ArrayList<>();
        list.add(coverPath);
        // The loading dialog stays up through pub and is dismissed in onError or in pub's
        // onFinish.
        showLoadingDialog();
        new OSSHelper(HomeChallengeCreateActivity.this).upLoadListPic(list, new OSSHelper.upLoadListImageListener() {
            @Override
            public void onChange(int index, String imgUrl) {
                coverFileUrl=imgUrl;
            }

            @Override
            public void onSuccess() {
                pub();
            }

            @Override
            public void onError(String error) {
                disMissLoading();
            }
        });

    }

    public void pub() {
        Map<String,Object> map=new HashMap<>();
        // Step-two values overwrite step-one values for the same key, and coverPicUrl is put last,
        // so it wins over both.
        map.putAll(((HomeChallengeCreateFrg1)fragments.get(0)).getData());
        map.putAll(((HomeChallengeCreateFrg2)fragments.get(1)).getData());
        map.put("coverPicUrl",coverFileUrl);

        RetrofitUtils.createApi(HomeApiServer.class).doChallengeCreate(StringUtils.getJsonToString(map))
                .enqueue(new BaseResponseModelCallBack<IsSuccessModes>(this){

                    @Override
                    protected void onSuccess(IsSuccessModes data, String SucMsg) {
                        // finish runs from the dialog callback, so the screen closes only after
                        // the success tip has been shown.
                        UITipDialog.showSuccess(HomeChallengeCreateActivity.this, "创建成功", dialog -> {
                            finish();
                        });
                    }

                    @Override
                    protected void onFinish() {
                        disMissLoading();
                    }
                });
    }

    @Override
    public void topTitleViewleftClick() {
        checkFinish();
    }

    @Override
    public void onBackPressed() {
        checkFinish();
    }

    /**
     * 检验是否按步退出或退出页面
     */
    private void checkFinish() {
        // For example, pressing back on step two sets currentIndex to 0 and restores the grey
        // indicator; a second press, now on step one, closes the activity.
        if (currentIndex==0){
            finish();
        }else {
            currentIndex=0;
            mBinding.vp.setCurrentItem(currentIndex);
            mBinding.tvStep2.setBackgroundResource(R.drawable.shape_home_challenge_step_d);
            mBinding.tvStepName2.setTextColor(Color.parseColor("#ff53536B"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both fragments, and each fragment must check the request code
        // itself.
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode,resultCode,data);
        }

    }
}
