/*
 * Shows a set of moment images full screen in a swipeable pager of zoomable views, with a row of
 * dots marking the current page. The launchers put the image bean, the starting page and optional
 * local-image and allow-save flags into the intent, and onCreate reads them back. The list of URLs
 * and showPosition are shared state: the pager's page-change listener updates showPosition and
 * relights the dots, and the save flow reads both. A long press, when saving is allowed, runs a
 * dialog, then a storage-permission request, then a Glide bitmap load, then a background file
 * write.
 */
package com.alnoren.meta.module.market;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.utils.BitmapUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.PermissionHelper;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActMarketMomentImageBinding;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.module.social.adapter.SocialImageIndicatorAdapter;
import com.alnoren.meta.module.social.bean.SocialImageIndicatorBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MarketMomentImageActivity extends BaseActivity {

    private ActMarketMomentImageBinding mBinding;
    private MarketMomentImageBean bean;
    private SocialImageIndicatorAdapter indicatorAdapter;
    /**
     * Image URLs in the bean's order, so pager page i and indicator dot i both refer to
     * list.get(i); it stays null when no bean was passed.
     */
    private List<String> list;
    /**
     * Starts as the "dataSign2" extra (default 0) and is overwritten with the page index on every
     * page selection, so saveImg always saves the page currently shown.
     */
    private int showPosition;
    /**
     * Chooses ImgUtils.loadLocalImage over loadImg for every page; only the four-argument open
     * overload sets it, otherwise it defaults to false.
     */
    private boolean isLocalImg;
    /**
     * Gates the save dialog on long press; only openSaveImg puts "dataSign4", so the other
     * launchers leave it false.
     */
    private boolean isAllowSaveImg;

    /**
     * Passes only the bean and the starting page, so both the local-image and allow-save flags
     * fall back to false; a null context is ignored silently.
     */
    public static void open(Context context, MarketMomentImageBean bean, int showPosition) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentImageActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", showPosition);
        context.startActivity(intent);
    }

    /**
     * Same as open but also passes the allow-save flag under "dataSign4"; images are loaded as
     * remote URLs because "dataSign3" is not set.
     */
    public static void openSaveImg(Context context, MarketMomentImageBean bean, int showPosition, boolean isAllowSaveImg) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentImageActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", showPosition);
        intent.putExtra("dataSign4", isAllowSaveImg);
        context.startActivity(intent);
    }

    /**
     * Differs from the three-argument open only by the isLocalImg flag stored under "dataSign3";
     * saving stays disabled.
     */
    public static void open(Context context, MarketMomentImageBean bean, int showPosition, boolean isLocalImg) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MarketMomentImageActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", showPosition);
        intent.putExtra("dataSign3", isLocalImg);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init runs, because init toggles mBinding.llIndicator;
        // without a bean the indicator and pager are never set up and only the back button works.
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_moment_image);
        init();
        initListener();
        if (bean != null) {
            initRv();
            initPvPager();
        }
    }

    /**
     * Each MomentBannerUrlBean becomes one URL entry. The indicator row is hidden for zero or one
     * image and shown otherwise; for example, three URLs make it visible.
     */
    private void init() {
        bean = (MarketMomentImageBean) getIntent().getSerializableExtra("dataSign");
        showPosition = getIntent().getIntExtra("dataSign2", 0);
        isLocalImg = getIntent().getBooleanExtra("dataSign3", false);
        isAllowSaveImg = getIntent().getBooleanExtra("dataSign4", false);
        if (bean != null) {
            list = new ArrayList<>();
            for (MomentBannerUrlBean urlBean : bean.getList()) {
                list.add(urlBean.getUrl());
            }
            if (list.size() <= 1) {
                mBinding.llIndicator.setVisibility(View.GONE);
            } else {
                mBinding.llIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
    }

    /**
     * The local list shadows the field, so this.list is the URL list. One dot is made per URL and
     * only index showPosition is lit; with three images and showPosition 1 the dots are off, on,
     * off. If showPosition is out of range, no dot is lit. The layout manager refuses horizontal
     * scrolling so the dots cannot be dragged.
     */
    private void initRv() {
        List<SocialImageIndicatorBean> list = new ArrayList<>();
        for (int i = 0; i < this.list.size(); i++) {
            if (i == showPosition) {
                list.add(new SocialImageIndicatorBean().setLight(true));
            } else {
                list.add(new SocialImageIndicatorBean());
            }
        }
        indicatorAdapter = new SocialImageIndicatorAdapter(list);
        mBinding.rvIndicator.setAdapter(indicatorAdapter);
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    private void initPvPager() {
        mBinding.photoViewPager.setAdapter(new MyImageAdapter(list));
        // An offscreen limit equal to the image count keeps every page attached, so swiping back
        // does not destroy and reload images.
        mBinding.photoViewPager.setOffscreenPageLimit(list.size());
        // An out-of-range start position is ignored and the pager stays on its first page.
        if (showPosition >= 0 && showPosition < list.size()) {
            mBinding.photoViewPager.setCurrentItem(showPosition);
        }
        mBinding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showPosition = position;
                for (SocialImageIndicatorBean bean : indicatorAdapter.getData()) {
                    bean.setLight(false);
                }
                indicatorAdapter.getData().get(showPosition).setLight(true);
                indicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The save button starts the permission-and-save flow and then closes the dialog, and cancel
     * just closes it. The window is stretched to the full screen and centred after setContentView.
     */
    private void showSaveDialog() {
        View inflate = LayoutInflater.from(MarketMomentImageActivity.this).inflate(R.layout.dialog_social_image_save, null);
        Dialog dialog = new Dialog(MarketMomentImageActivity.this, R.style.TipsDialog);
        dialog.setContentView(inflate);
        TextView tvSave = inflate.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(v -> {
            permissionRequestAndSaveBitmap();
            dialog.dismiss();
        });
        View tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Created lazily on the first save attempt and reused for later ones.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * Asks for write and read external storage together; once granted it saves the current image,
     * and if denied it shows a notice whose button does nothing further.
     */
    private void permissionRequestAndSaveBitmap() {
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(this);
        }
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                saveImg();
            }

            @Override
            public void doAfterDenied(String... permission) {
                showSureDialog("没有获取到文件读写权限，无法保存图片", v -> {

                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The loading dialog shown here is dismissed either in onLoadFailed or in the callbacks of
     * saveBitmapToAlbum. The URL is taken from showPosition when the save starts, not when the
     * load finishes.
     */
    private void saveImg() {
        showLoadingDialog();
        Glide.with(this).asBitmap().load(list.get(showPosition)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                saveBitmapToAlbum(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                disMissLoading();
                UITipDialog.showInfoNoIcon(MarketMomentImageActivity.this, "保存失败");
            }
        });
    }

    private void saveBitmapToAlbum(Bitmap bitmap) {
        // The bitmap is emitted on the main thread, written by BitmapUtils.saveBitmapFile on a new
        // thread, and the result is delivered back on the main thread. Both success and error hide
        // the loading dialog before showing their tip, and the subscription is added to
        // mSubscription.
        mSubscription.add(Observable.just(bitmap)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .map(o -> BitmapUtils.saveBitmapFile(o, "", true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    disMissLoading();
                    UITipDialog.showInfoNoIcon(MarketMomentImageActivity.this, "保存成功");
                }, throwable -> {
                    disMissLoading();
                    UITipDialog.showInfoNoIcon(MarketMomentImageActivity.this, "保存失败");
                }));
    }

    /**
     * Each page is a PhotoView created on demand; the page object ViewPager tracks is that view
     * itself, which is what isViewFromObject compares.
     */
    class MyImageAdapter extends PagerAdapter {

        private List<String> images;

        public MyImageAdapter(List<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged, so pages are rebuilt rather than reused.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = images.get(position);
            PhotoView photoView = new PhotoView(MarketMomentImageActivity.this);
            photoView.setOnClickListener(v -> finish());
            photoView.setOnLongClickListener(v -> {
                if (isAllowSaveImg) {
                    showSaveDialog();
                }
                return true;
            });

            if (isLocalImg) {
                ImgUtils.loadLocalImage(MarketMomentImageActivity.this, url, photoView);
            } else {
                ImgUtils.loadImg(MarketMomentImageActivity.this, url, photoView);
            }
            container.addView(photoView);
            return photoView;
        }
    }
}
