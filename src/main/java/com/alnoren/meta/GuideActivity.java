/*
 * Runs a first-launch guide that pages through banner images fetched with type app_start.
 * getBanner fills mPages once, and GuideAdapter reads that same list to build one full-size image
 * per page. The enter button shows only on the last page, or whenever there are no pages at all,
 * so an empty or missing banner list still leaves a way forward. Tapping the button stores that
 * the first launch is over, opens the main screen and finishes this one.
 */
package com.alnoren.meta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.BannerBean;
import com.alnoren.meta.databinding.ActGuideBinding;
import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The guide on a first launch: the app_start banners as pages; the last page's button opens the
 * main screen and clears the first-launch flag.
 */
public class GuideActivity extends BaseActivity {

    private ActGuideBinding mBinding;
    /**
     * Shared by the network callback, which appends to it, and the adapter, which reads it; it
     * starts empty, so the pager has zero pages until the fetch succeeds.
     */
    private final List<BannerBean> mPages = new ArrayList<>();

    /**
     * A null context is ignored rather than crashing.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_guide);
        mBinding.vp.setAdapter(new GuideAdapter());
        // Each page change recomputes whether the enter button is visible for the newly selected
        // page.
        mBinding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnter(position);
            }
        });
        // The flag is cleared before leaving, and finish() removes this screen from the back
        // stack, so pressing back from the main screen does not return to the guide.
        mBinding.btnEnter.setOnClickListener(v -> {
            SPUtilHelper.isFirstLaunch(false);
            MainActivity.open(this);
            finish();
        });
        // The fetch starts only after the adapter and listeners are in place, so its result lands
        // in a pager that is ready to show it.
        getBanner();
    }

    /**
     * With three pages, position 2 shows the button and positions 0 and 1 hide it; with zero pages
     * the empty check shows it whatever the position.
     */
    private void showEnter(int position) {
        mBinding.btnEnter.setVisibility(mPages.isEmpty() || position == mPages.size() - 1 ? View.VISIBLE : View.GONE);
    }

    private void getBanner() {
        // The parameters are serialised to a JSON string and passed as the single argument of
        // getBanner.
        Map params = new HashMap();
        params.put("type", "app_start");
        Call<BaseResponseListModel<BannerBean>> call = RetrofitUtils.createApi(AppApiServer.class).getBanner(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<BannerBean>(this) {
            @Override
            protected void onSuccess(List<BannerBean> data, String SucMsg) {
                // Null data leaves mPages empty, which keeps the enter button visible.
                if (data != null) {
                    mPages.addAll(data);
                }
                // The PagerAdapter must be told about the change, otherwise the pager keeps its
                // old page count of zero after mPages grows.
                mBinding.vp.getAdapter().notifyDataSetChanged();
                // The pager is on page 0 after the refresh, so a single banner immediately counts
                // as the last page and shows the button.
                showEnter(0);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
                // The button is recomputed from the pager's current page once loading ends, so it
                // matches whatever mPages holds at that point.
                showEnter(mBinding.vp.getCurrentItem());
            }
        });
    }

    /**
     * Each page is a bare ImageView that also serves as the page key, which is why
     * isViewFromObject compares identity.
     */
    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is built for each instantiation, and destroyItem removes it from the
            // container again.
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImgUtils.loadImg(GuideActivity.this, mPages.get(position).getPic(), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
