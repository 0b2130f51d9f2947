/*
 * Builds the community screen: a tab strip over a three-page pager (attention, new, quote) and a
 * publish button. The pager is built once, on the first lazy load after the view exists and the
 * fragment is added. The publish button checks that the user is logged in and passes a level
 * check. A tap then opens the image publisher with no pictures, and a long press opens the text
 * publisher. Images also reach the publisher from a camera activity result and from an event
 * carrying a picture list.
 */
package com.alnoren.meta.module.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.lw.baselibrary.adapters.TabLayoutAdapter;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgCommunityBinding;
import com.alnoren.meta.module.social.bean.SocialImagePubBean;
import com.alnoren.meta.util.UserLevelHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AMainSocialFragment extends BaseLazyFragment {
    private FrgCommunityBinding mBinding;
    private TabLayoutAdapter tablayoutAdapter;
    /**
     * Request code compared in onActivityResult. It must match the code used when that screen is
     * started for a result.
     */
    public static Integer SOCIAL_PUB_CAMERA_FLAG = 1678;
    private UserLevelHelper levelHelper;

    /**
     * Keeps initViewPager from running again on later lazy loads, which would add a second tab
     * listener and adapter.
     */
    private boolean isInit = false;

    public static AMainSocialFragment getInstance() {
        AMainSocialFragment socialFragment = new AMainSocialFragment();
        return socialFragment;
    }


    @Override
    protected void lazyLoad() {
        // lazyLoad can fire before onCreateView has run. Without this guard the pager setup would
        // dereference a null binding.
        if (mBinding == null) {
            return;
        }

        if(!isInit){
            initViewPager();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the view has been created.
        if (mBinding != null) {
            getPerson();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the framework attaches the returned root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.frg_community, null, false);
        init();
        initListener();
        return mBinding.getRoot();
    }

    @Override
    protected void onInvisible() {
    }

    private void init() {
        levelHelper = new UserLevelHelper(mActivity);
    }

    private void initListener() {
        //发帖
        mBinding.llPub.setOnClickListener(v -> {
            boolean isLogin = SPUtilHelper.isLogin(false);
            // A user who is not logged in gets no level check and no publisher.
            if (!isLogin) return;
            doLevelCheck(false);
        });

        mBinding.llPub.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isLogin = SPUtilHelper.isLogin(false);
                // Returning false leaves the long press unconsumed when not logged in.
                if (!isLogin) return false;
                doLevelCheck(true);
                return true;
            }
        });
    }

    //初始化tablayout
    public void initViewPager() {
        // getChildFragmentManager needs the fragment to be attached, so setup waits. isInit stays
        // false so a later lazy load can retry.
        if (!isAdded()) {
            return;
        }
        isInit = true;

        tablayoutAdapter = new TabLayoutAdapter(getChildFragmentManager());
        tablayoutAdapter.addFrag(getFragments(), getFragmentTitles());
        mBinding.viewpager.setPagingEnabled(false);
        mBinding.viewpager.setAdapter(tablayoutAdapter);
        // The limit equals the page count (3), so all three child fragments stay alive when
        // switching tabs.
        mBinding.viewpager.setOffscreenPageLimit(tablayoutAdapter.getCount());
        mBinding.tlTab.setupWithViewPager(mBinding.viewpager);
        // The selected tab gets a custom bold 18sp TextView. Unselecting it clears the custom view
        // so the tab returns to its default look.
        mBinding.tlTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(mActivity);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(getResources().getColor(R.color.text_ffffff));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER);
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // setupWithViewPager has already selected tab 0 before this listener existed. Selecting
        // index 1 ("new") afterwards fires the listener, so the starting tab gets the bold style.
        mBinding.tlTab.getTabAt(1).select();
    }

    /**
     * Titles pair with getFragments by index. Both lists hold three entries, and their order must
     * stay the same.
     */
    private List<String> getFragmentTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.main_social_attention));
        titles.add(getString(R.string.main_social_new));
        titles.add(getString(R.string.main_social_quote));
        return titles;
    }

    /**
     * The "new" page is created with true and the "quote" page with false.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SocialAttentionFragment.getInstance("attention"));
        fragments.add(SocialFragment.getInstance("new", true));
        fragments.add(SocialFragment.getInstance("quote", false));
        return fragments;
    }

    private void getPerson() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or null data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SOCIAL_PUB_CAMERA_FLAG) {
                //发布图片
                String imgSelect = data.getStringExtra("imgSelect");
                SocialPubActivity.openPic(mActivity, imgSelect);
            }
        }
    }

    /**
     * isText picks the publisher. true opens the text publisher, and false opens the image
     * publisher with a bean holding an empty picture list. The loading dialog shown in onStart is
     * dismissed in onFinish.
     */
    private void doLevelCheck(boolean isText) {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_9, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                if (isText) {
                    SocialPubActivity.openText(mActivity);
                } else {
                    SocialImagePubBean bean = new SocialImagePubBean();
                    bean.setPicList(new ArrayList<>());
                    SocialPubActivity.openPic(mActivity, bean);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                UITipDialog.showFail(mActivity, errorMsg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Events whose tag equals this string open the image publisher.
     */
    private String socialPubTag = "social_pub_tag";

    @Subscribe
    public void event(EventBean event) {
        if (event.getTag().equals(socialPubTag)) {
            SocialImagePubBean bean = new SocialImagePubBean();
            // The event value is cast without a check, so it must be a List of String paths. Any
            // other type fails when the list is read, not at this line.
            bean.setPicList((List<String>) event.getValue());
            SocialPubActivity.openPic(mActivity, bean);
        }
    }
}
