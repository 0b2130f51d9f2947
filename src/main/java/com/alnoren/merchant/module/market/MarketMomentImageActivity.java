/*
 * Full-screen image preview that takes a serializable bean of image entries, a start index and an
 * optional local-file flag from the intent. init flattens the bean into a list of path strings,
 * initRv builds one indicator dot per image with the starting one lit, and initPvPager builds a
 * pager of zoomable PhotoViews that keeps the dots in step. showPosition is shared between the
 * page listener and the save path, so a long press saves whichever page is current. Saving loads
 * the bitmap through Glide, writes it as a JPEG on external storage, adds it to the media store
 * and broadcasts a scan request.
 */
package com.alnoren.merchant.module.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActMarketMomentImageBinding;
import com.alnoren.merchant.module.market.bean.MarketMomentImageBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.module.social.adapter.SocialImageIndicatorAdapter;
import com.alnoren.merchant.module.social.bean.SocialImageIndicatorBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览
 */
public class MarketMomentImageActivity extends BaseActivity {
    private ActMarketMomentImageBinding mBinding;
    private MarketMomentImageBean bean;
    /**
     * Path strings taken from the bean entries, in order; indexes match pager pages and indicator
     * dots.
     */
    private List<String> list;
    /**
     * Current page index, first the requested start and then updated on every page change; saveImg
     * reads it.
     */
    private int showPosition;
    /**
     * Selects local-file loading for display and save instead of IMG_URL-prefixed remote paths.
     */
    private boolean isLocalImg;
    private SocialImageIndicatorAdapter indicatorAdapter;

    /**
     * Without "dataSign3" the intent leaves the local flag to init's default of false.
     */
    public static void open(Context mContext, MarketMomentImageBean bean, int position) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketMomentImageActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", position);
        mContext.startActivity(intent);
    }

    //适配本地图
    public static void open(Context mContext, MarketMomentImageBean bean, int position, boolean isLocal) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, MarketMomentImageActivity.class);
        intent.putExtra("dataSign", bean);
        intent.putExtra("dataSign2", position);
        intent.putExtra("dataSign3", isLocal);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_market_moment_image);
        init();
        initListener();
        // Without a bean neither the indicator nor the pager is set up, so only the layout and the
        // back button work.
        if (bean != null) {
            initRv();
            initPvPager();
        }
    }

    private void init() {
        bean = (MarketMomentImageBean) getIntent().getSerializableExtra("dataSign");
        showPosition = getIntent().getIntExtra("dataSign2", 0);
        isLocalImg = getIntent().getBooleanExtra("dataSign3", false);

        if (bean != null) {
            list = new ArrayList<>();
            for (MomentBannerUrlBean bean1 : bean.getList()) {
                list.add(bean1.getUrl());
            }
            // The dot row is hidden for zero or one image, since there is nothing to page between.
            if (list.size() <= 1) {
                mBinding.llIndicator.setVisibility(View.GONE);
            } else {
                mBinding.llIndicator.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initRv() {
        List<SocialImageIndicatorBean> list1 = new ArrayList<>();
        // One dot per image, lit only at showPosition; with 3 images and start 1 the dots are off,
        // lit, off, and an out-of-range start lights none.
        for (int i = 0; i < list.size(); i++) {
            if (i == showPosition) {
                list1.add(new SocialImageIndicatorBean().setLight(true));
            } else {
                list1.add(new SocialImageIndicatorBean());
            }
        }

        indicatorAdapter = new SocialImageIndicatorAdapter(list1);
        mBinding.rvIndicator.setAdapter(indicatorAdapter);
        // Overriding canScrollHorizontally stops the dot row from scrolling under the user's
        // finger.
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    private void initPvPager() {
        mBinding.photoViewPager.setAdapter(new MyImageAdapter(list));
        // Keeping as many offscreen pages as there are images keeps every page alive instead of
        // rebuilding it while swiping.
        mBinding.photoViewPager.setOffscreenPageLimit(list.size());
        // An out-of-range start is ignored and the pager stays on its first page.
        if (showPosition >= 0 && showPosition < list.size()) {
            mBinding.photoViewPager.setCurrentItem(showPosition);
        }

        mBinding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int doPosition, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are cleared and only the selected one is lit, so exactly one dot is lit
                // after any page change.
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
     * 显示保存弹窗
     */
    private void showSaveDialog() {
        // Save shows the loading state and leaves the dialog open; saveImg's callbacks close both
        // once the bitmap is stored or fails.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_social_image_save, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(inflate);
        inflate.findViewById(R.id.tv_save).setOnClickListener(v -> {
            showLoadingDialog();
            saveImg(dialog);
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        //设置弹出是否全屏
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 保存图片 异步加载
     */
    private void saveImg(Dialog dialog) {
        // Clears Glide's memory cache, then loads the local path, or IMG_URL plus the stored path.
        Glide.get(this).clearMemory();

        Glide.with(this)
                .asBitmap()
                .load(isLocalImg ? list.get(showPosition) : MyCdConfig.IMG_URL + list.get(showPosition))
                .into(new SimpleTarget<Bitmap>() {
                    // On success the bitmap goes straight to saveToSystemGallery, which closes the
                    // dialog and loading state itself.
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        //调用保存到相册
                        saveToSystemGallery(bitmap, dialog);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load closes the dialog and loading state with no message to the
                        // user.
                        dialog.dismiss();
                        disMissLoading();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 保存图片到相册
     */
    public void saveToSystemGallery(Bitmap bmp, Dialog dialog) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "/COWEX");
        // If the folder cannot be made, opening the output stream fails and the
        // FileNotFoundException branch below ends the save.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name comes from the current time in milliseconds, so each save writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Written as JPEG at quality 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            dialog.dismiss();
            disMissLoading();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
            disMissLoading();
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // A failure here is only logged; the scan broadcast and success toast still follow.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到你保存的图片了！，记得要传你更新的file哦

        // The toast shows the saved file's absolute path after a resource prefix.
        ToastUtil.show(this, getString(R.string.social_image_save_path) + file.getAbsolutePath());

        dialog.dismiss();

        disMissLoading();
    }

    /**
     * Builds a fresh PhotoView per page: a tap closes the activity and a long press opens the save
     * dialog for the current page.
     */
    class MyImageAdapter extends PagerAdapter {
        private List<String> imageUrls;

        public MyImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            String imgUrl = imageUrls.get(position);
            PhotoView photoView = new PhotoView(MarketMomentImageActivity.this);
            photoView.setOnClickListener(v -> {
                MarketMomentImageActivity.this.finish();
            });
            photoView.setOnLongClickListener(v -> {
                showSaveDialog();
                return true;
            });
            // Local files and remote paths go through different ImgUtils loaders, chosen by the
            // intent flag.
            if (isLocalImg) {
                ImgUtils.loadLocalImage(MarketMomentImageActivity.this, imgUrl, photoView);
            } else {
                ImgUtils.loadImg(MarketMomentImageActivity.this, imgUrl, photoView);
            }
            container.addView(photoView);

            return photoView;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Each page's key object is its PhotoView itself, as returned by instantiateItem.
            return arg0 == arg1;
        }
    }
}
