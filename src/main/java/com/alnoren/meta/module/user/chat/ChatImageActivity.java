/*
 * Full-screen viewer for a list of image URLs passed in a ChatImageBean, opened at a given index.
 * A ViewPager of zoomable PhotoViews is kept in step with a row of indicator dots through the
 * shared showPosition field. A long press offers a save dialog; saving loads the current image as
 * a bitmap with Glide, writes it as a JPEG under external storage, inserts it into MediaStore and
 * broadcasts a media scan.
 */
package com.alnoren.meta.module.user.chat;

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
import android.view.WindowManager;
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
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActChatImageBinding;
import com.alnoren.meta.module.social.adapter.SocialImageIndicatorAdapter;
import com.alnoren.meta.module.social.bean.SocialImageIndicatorBean;
import com.alnoren.meta.module.user.chat.bean.ChatImageBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ChatImageActivity extends BaseActivity {
    private ActChatImageBinding mBinding;
    private ChatImageBean bean;
    private List<String> list;
    private SocialImageIndicatorAdapter indicatorAdapter;
    /**
     * Index of the page currently shown; set from the extra and updated on page change, then read
     * by saveImg.
     */
    private int showPosition;

    public static void open(Context context, ChatImageBean imageBean, int position) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatImageActivity.class);
        intent.putExtra("dataSign", imageBean);
        intent.putExtra("dataSign2", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_chat_image);
        init();
        initListener();
        initRv();
        initPvPager();
    }

    private void init() {
        bean = (ChatImageBean) getIntent().getSerializableExtra("dataSign");
        // Defaults to 0 when the position extra is absent.
        showPosition = getIntent().getIntExtra("dataSign2", 0);

        list = new ArrayList<>();
        // The bean and its list must be non-null; the URLs are copied into the activity's own
        // list.
        for (String string : bean.getList()) {
            list.add(string);
        }
        // Dots are hidden when there are zero or one images.
        if (list.size() <= 1) {
            mBinding.llIndicator.setVisibility(View.GONE);
        } else {
            mBinding.llIndicator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 监听
     */
    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> ChatImageActivity.this.finish());

    }

    /**
     * Builds one dot per image, lit only at showPosition; an out-of-range start index leaves every
     * dot unlit. The layout manager refuses horizontal scrolling, so the dot row cannot be
     * scrolled.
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

    /**
     * 图片滑动段
     */
    private void initPvPager() {
        mBinding.photoViewPager.setAdapter(new MyImageAdapter(list));
        // The offscreen limit equals the image count, so every page stays created once it has been
        // built.
        mBinding.photoViewPager.setOffscreenPageLimit(list.size());
        // Only a valid index is applied; otherwise the pager stays on page 0.
        if (showPosition >= 0 && showPosition < list.size()) {
            mBinding.photoViewPager.setCurrentItem(showPosition);
        }
        mBinding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot and then lights the selected one, so exactly one is lit.
                // showPosition is updated so that save acts on the visible page.
                showPosition = position;
                for (SocialImageIndicatorBean data : indicatorAdapter.getData()) {
                    data.setLight(false);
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
     * 图片适配器
     */
    class MyImageAdapter extends PagerAdapter {
        private List<String> imageUrls;

        public MyImageAdapter(List<String> imageUrls) {
            this.imageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String url = imageUrls.get(position);
            // Each page is a new PhotoView. A tap closes the viewer and a long press opens the
            // save dialog; returning true consumes the long press.
            PhotoView photoView = new PhotoView(ChatImageActivity.this);

            photoView.setOnClickListener(view -> finish());
            photoView.setOnLongClickListener(view -> {
                //保存图片
                showSaveDialog();
                return true;
            });
            ImgUtils.loadImg(ChatImageActivity.this, url, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }
    }


    /**
     * Full-screen dialog. Save shows the loading dialog and passes the dialog on so the save path
     * can dismiss both when it finishes.
     */
    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_image_save, null);
        Dialog saveDialog = new Dialog(this, R.style.TipsDialog);
        saveDialog.setContentView(view);
        TextView mTvSave = view.findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(view1 -> {
            showLoadingDialog();
            saveImg(saveDialog);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> saveDialog.dismiss());
        saveDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        saveDialog.getWindow().setGravity(Gravity.CENTER);
        saveDialog.show();
    }


    private void saveImg(Dialog saveDialog) {
        // The memory cache is cleared before loading. The load URL is the MyCdConfig.IMG_URL
        // prefix plus the string for the current page.
        Glide.get(this).clearMemory();
        Glide.with(this)
                .asBitmap()
                .load(MyCdConfig.IMG_URL + list.get(showPosition))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // On success the bitmap is written to storage; on failure both dialogs
                        // close with no message.
                        saveToSystemGallery(resource, saveDialog);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        saveDialog.dismiss();
                        disMissLoading();
                    }
                });

    }


    /**
     * Runs in three steps: write the JPEG, insert it into MediaStore, then broadcast a media scan.
     * A write failure closes both dialogs and returns before the later steps.
     */
    public void saveToSystemGallery(Bitmap bmp, Dialog mSaveDialog) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "/" + "COWEX");
        if (!appDir.exists()) {
            // mkdir creates only this one folder, directly under the external storage root.
            appDir.mkdir();
        }
        // The file name is the current time in milliseconds plus ".jpg".
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the maximum setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mSaveDialog.dismiss();
            disMissLoading();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mSaveDialog.dismiss();
            disMissLoading();
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // A failure here is only logged; the scan broadcast and the success toast still
            // follow.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);

        // The toast shows the saved file's absolute path after the configured message text.
        ToastUtil.show(this, getString(R.string.social_image_save_path) + file.getAbsolutePath());

        mSaveDialog.dismiss();
        disMissLoading();
    }
}
