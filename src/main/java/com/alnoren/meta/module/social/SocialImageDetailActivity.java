/*
 * A full-screen viewer for the pictures of a SocialDetailBean. It opens at a given index, shows a
 * dot indicator under a swipeable pager, and can save the current picture to external storage.
 * onCreate reads the bean and start index and turns the bean's picture list into address strings
 * in list. It then builds the indicator and the pager from that same list, so both have one entry
 * per picture. showPosition is shared: it sets the starting page and lit dot, is updated on every
 * page change, and tells saveImg which address to download. Tapping a photo closes the screen, and
 * a long press opens the save dialog, whose save button loads the bitmap with Glide and writes it
 * as a JPEG before notifying the media scanner.
 */
package com.alnoren.meta.module.social;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialImageDetailBinding;
import com.alnoren.meta.module.social.adapter.SocialImageIndicatorAdapter;
import com.alnoren.meta.module.social.bean.SocialDetailBean;
import com.alnoren.meta.module.social.bean.SocialImageIndicatorBean;
import com.alnoren.meta.module.social.bean.SocialPicUpBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SocialImageDetailActivity extends BaseActivity {

    /**
     * The bean travels as a Serializable extra. A null context makes this a no-op.
     */
    public static void open(Context mContext, SocialDetailBean bean, int showPosition) {
        if (mContext == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, SocialImageDetailActivity.class);
        mIntent.putExtra("dataSign", bean);
        mIntent.putExtra("dataSign2", showPosition);
        mContext.startActivity(mIntent);
    }

    private ActSocialImageDetailBinding mBinding;
    private SocialDetailBean bean;
    private List<String> list;
    private int showPosition;
    private SocialImageIndicatorAdapter indicatorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_image_detail);
        init();
        initListener();
        initRv();
        initPvPager();
    }

    private void init() {
        // init uses the extra without a null check, so it expects open to have supplied a bean
        // that has a picture list.
        bean = (SocialDetailBean) getIntent().getSerializableExtra("dataSign");
        showPosition = getIntent().getIntExtra("dataSign2", 0);
        // Empty or null content hides the text view. The scrolling movement method lets long text
        // scroll inside its area.
        mBinding.tvContent.setVisibility(TextUtils.isEmpty(bean.getContent()) ? View.GONE : View.VISIBLE);
        mBinding.tvContent.setText(bean.getContent());
        mBinding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        list = new ArrayList<>();
        // Only the addresses are kept. Index i of list matches picture i of the bean, and both the
        // indicator and the pager rely on that.
        for (SocialPicUpBean temp : bean.getPictureList()) {
            list.add(temp.getAddress());
        }
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
    }

    private void initRv() {
        List<SocialImageIndicatorBean> mList = new ArrayList<>();
        // One dot per picture, and only the dot at showPosition starts lit. For example, 3
        // pictures with showPosition 1 gives dark, lit, dark; a start index outside 0..size-1
        // leaves every dot dark.
        for (int i = 0; i < list.size(); i++) {
            if (i == showPosition) {
                mList.add(new SocialImageIndicatorBean().setLight(true));
            } else {
                mList.add(new SocialImageIndicatorBean());
            }
        }
        indicatorAdapter = new SocialImageIndicatorAdapter(mList);
        mBinding.rvIndicator.setAdapter(indicatorAdapter);
        // Horizontal scrolling is disabled, so the dot row cannot be dragged and only reflects the
        // pager.
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
    }

    private void initPvPager() {
        MyImageAdapter adapter = new MyImageAdapter(list);
        mBinding.photoViewPager.setAdapter(adapter);
        // Keeping every page alive means each PhotoView is built and loaded once, at the cost of
        // holding all pictures at the same time.
        mBinding.photoViewPager.setOffscreenPageLimit(list.size());
        // The start page is applied only when it is a valid index. Otherwise the pager opens on
        // page 0.
        if (showPosition >= 0 && showPosition < list.size()) {
            mBinding.photoViewPager.setCurrentItem(showPosition);
        }
        mBinding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every dot and then lights the selected one, so exactly one dot is lit.
                // The updated showPosition is also the index saveImg reads.
                showPosition = position;
                for (SocialImageIndicatorBean temp : indicatorAdapter.getData()) {
                    temp.setLight(false);
                }
                indicatorAdapter.getData().get(showPosition).setLight(true);
                indicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MyImageAdapter extends PagerAdapter {

        private List<String> imageUrls;

        public MyImageAdapter(List<String> urls) {
            this.imageUrls = urls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = imageUrls.get(position);
            PhotoView photoView = new PhotoView(SocialImageDetailActivity.this);
            photoView.setOnClickListener(v -> finish());
            photoView.setOnLongClickListener(v -> {
                showSaveDialog();
                return true;
            });
            ImgUtils.loadImg(SocialImageDetailActivity.this, url, photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed whenever
            // notifyDataSetChanged is called on this adapter.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, because instantiateItem returns the PhotoView it
            // added to the container.
            return view == object;
        }
    }

    private void showSaveDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_social_image_save, null);
        Dialog mDialog = new Dialog(this, R.style.TipsDialog);
        mDialog.setContentView(view);

        TextView tvSave = view.findViewById(R.id.tv_save);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvSave.setOnClickListener(v -> {
            // The loading indicator and the dialog are dismissed once the bitmap load finishes or
            // fails.
            showLoadingDialog();
            saveImg(mDialog);
        });
        tvCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // -1 for both sizes is MATCH_PARENT, so the dialog window fills the screen.
        mDialog.getWindow().setLayout(-1, -1);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.show();
    }

    private void saveImg(Dialog mDialog) {
        // Clearing Glide's memory cache first means the bitmap below cannot be served from an
        // in-memory entry.
        Glide.get(this).clearMemory();
        // A path is prefixed with MyCdConfig.IMG_URL, a whole address is used as given (as ImgUtils.loadImg does).
        String url = list.get(showPosition);
        Glide.with(this).asBitmap()
                .load(ImgUtils.isHaveHttp(url) ? url : MyCdConfig.IMG_URL + url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveToSystemGallery(resource, mDialog);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed load closes both the dialog and the loading indicator and saves
                        // nothing.
                        mDialog.dismiss();
                        disMissLoading();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Writes bmp at full JPEG quality into a fixed folder under external storage, named by the
     * current milliseconds so repeated saves get distinct names. Either exception closes the
     * dialog and the loading indicator and returns before the scan broadcast and toast.
     */
    public void saveToSystemGallery(Bitmap bmp, Dialog mDialog) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "/COWEX");
        if (!appDir.exists()) {
            // mkdir creates only the final folder and its result is not checked, so a failure here
            // shows up as the FileNotFoundException below.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mDialog.dismiss();
            disMissLoading();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            mDialog.dismiss();
            disMissLoading();
            return;
        }
        // 最后通知图库更新
        // The scan broadcast registers the written file with MediaStore, so no second copy is
        // inserted.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        // On success the toast shows the localized prefix followed by the absolute path of the
        // written file.
        ToastUtil.show(SocialImageDetailActivity.this, getString(R.string.social_image_save_path) + file.getAbsolutePath());
        mDialog.dismiss();
        disMissLoading();
    }

}
