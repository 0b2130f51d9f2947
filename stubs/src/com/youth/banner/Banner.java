// Stand-in for youth Banner 1.4.x (com.youth.banner), which is not served: Banner, a ViewPager of
// pages, one per entry of setImages, each made and filled by the ImageLoader (the app's
// BannerImageLoader); a row of dots (or "n/count") along the bottom shows the page; a tap calls
// OnBannerListener.OnBannerClick(position); with auto-play the pages turn every delay time (a
// touch holds them). Written from the app's calls: setBannerStyle, setImageLoader, isAutoPlay,
// setDelayTime, setIndicatorGravity, setOnBannerListener, setImages, start, startAutoPlay;
// stopAutoPlay is the counterpart. Inflatable from XML.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;

    private int mBannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private int mDelayTime = BannerConfig.TIME;
    private boolean mIsAutoPlay = true;
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private final List<Object> mImageUrls = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private boolean mStarted;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1 && mIsAutoPlay) {
                // The library pads the pages so that auto-play runs on past the last page without
                // a visible jump; this stub wraps the index back to 0 instead.
                int next = (mViewPager.getCurrentItem() + 1) % count;
                // Wrapping back to the first page jumps instead of scrolling through every page.
                mViewPager.setCurrentItem(next, next != 0);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to FrameLayout, so XML attributes such as delay time, auto-play and indicator
     * size are ignored here, unlike the library, which reads its own attributes from the layout.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int margin = dp(10);
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams ilp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ilp.setMargins(margin, margin, margin, margin);
        addView(mIndicator, ilp);

        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNumIndicator.setPadding(dp(6), dp(2), dp(6), dp(2));
        GradientDrawable numBg = new GradientDrawable();
        numBg.setColor(0x66000000);
        numBg.setCornerRadius(dp(10));
        mNumIndicator.setBackground(numBg);
        LayoutParams nlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nlp.setMargins(margin, margin, margin, margin);
        addView(mNumIndicator, nlp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- settings

    /**
     * BannerConfig.NOT_INDICATOR hides the indicator, NUM_INDICATOR shows "n/count"; any other
     * style shows a row of dots.
     */
    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /**
     * BannerConfig.LEFT, CENTER or RIGHT along the bottom edge.
     */
    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The entries to show, one page each; each is handed as it is to the ImageLoader. The list
     * is copied, and shown on the next start().
     */
    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        return this;
    }

    // ---------------------------------------------------------------- show

    /**
     * Builds the pages from the images given, shows the first, and starts auto-play if on.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        mPages.clear();
        for (int i = 0; i < mImageUrls.size(); i++) {
            final int position = i;
            View page = mImageLoader != null ? mImageLoader.createImageView(getContext()) : null;
            if (page == null) {
                android.widget.ImageView imageView = new android.widget.ImageView(getContext());
                imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
                page = imageView;
            }
            page.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImageUrls.get(i), page);
            }
            mPages.add(page);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = mPages.get(position);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        mViewPager.setCurrentItem(0, false);
        showIndicator(0);
        mStarted = true;
        if (mIsAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        int count = mPages.size();
        int gravity = Gravity.BOTTOM | (mIndicatorGravity == BannerConfig.LEFT ? Gravity.LEFT
                : mIndicatorGravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        ((LayoutParams) mIndicator.getLayoutParams()).gravity = gravity;
        ((LayoutParams) mNumIndicator.getLayoutParams()).gravity = gravity;
        boolean dots = mBannerStyle != BannerConfig.NOT_INDICATOR && mBannerStyle != BannerConfig.NUM_INDICATOR;
        mIndicator.setVisibility(dots && count > 1 ? VISIBLE : GONE);
        mNumIndicator.setVisibility(mBannerStyle == BannerConfig.NUM_INDICATOR && count > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
        requestLayout();
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
        mNumIndicator.setText((position + 1) + "/" + mPages.size());
    }

    public void startAutoPlay() {
        removeCallbacks(mAutoTask);
        if (mStarted && mPages.size() > 1) {
            postDelayed(mAutoTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoTask);
    }

    /**
     * A finger on the banner holds the pages; lifting it lets auto-play go on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
