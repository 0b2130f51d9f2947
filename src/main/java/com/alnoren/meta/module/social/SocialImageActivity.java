/*
 * Lets the user pick up to a limit of images from the device's external image store, shown newest
 * first in a four-column grid, and posts the chosen paths over EventBus. open packs the limit and
 * a tag into the Intent. afterCreate reads them back, builds the adapter over the shared fileNames
 * list, wires the buttons and starts a background query. The query thread posts its results to
 * handler, which appends them to fileNames on the main thread and refreshes the grid. picList
 * holds the selected paths in tap order and drives the counter text and the preview and confirm
 * actions, while the event subscriber closes the screen when an EventBean with the same tag
 * arrives.
 */
package com.alnoren.meta.module.social;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialImageBinding;
import com.alnoren.meta.module.social.adapter.SocialImageAdapter;
import com.alnoren.meta.module.social.bean.SocialImageBean;
import com.alnoren.meta.module.social.bean.SocialPreviewBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SocialImageActivity extends AbsBaseLoadActivity {
    @Override
    protected boolean canLoadTopTitleView() {
        return false;
    }

    private ActSocialImageBinding mBinding;
    private int maxLimit;
    private List<SocialImageBean> fileNames;
    private List<String> picList;
    private String openTag;
    private SocialImageAdapter mAdapter;

    /**
     * A null activity makes this a no-op. The limit and tag travel under the keys that init reads
     * back, and init falls back to 9 when the limit extra is absent.
     */
    public static void open(Activity mActivity, String openTag, int maxLimit) {
        if (mActivity == null) {
            return;
        }
        Intent mIntent = new Intent(mActivity, SocialImageActivity.class);
        mIntent.putExtra("dataSign", maxLimit);
        mIntent.putExtra("dataSign2", openTag);
        mActivity.startActivity(mIntent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_social_image, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        init();
        initAdapter();
        initListener();
        getImages();
    }

    private void init() {
        maxLimit = getIntent().getIntExtra("dataSign", 9);
        openTag = getIntent().getStringExtra("dataSign2");
        mBinding.tvPreview.setVisibility(View.VISIBLE);
        // The counter starts at zero selected out of maxLimit, for example "0/9 ", and every later
        // update keeps the same trailing space.
        mBinding.tvNum.setText("0/" + maxLimit + " ");
        fileNames = new ArrayList<>();
        picList = new ArrayList<>();
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(v -> finish());
        mBinding.tvPreview.setOnClickListener(v -> {
            // Preview opens at index 0 of the current selection and carries openTag through to the
            // preview screen. It is refused with a toast while nothing is selected.
            if (picList.size() == 0) {
                ToastUtil.show(SocialImageActivity.this, "请选择照片");
                return;
            }
            SocialPreviewBean bean = new SocialPreviewBean();
            bean.setCurrentPosition(0);
            bean.setPicList(picList);
            SocialPreviewActivity.open(SocialImageActivity.this, bean, true, openTag);
        });
        mBinding.llConfirm.setOnClickListener(v -> {
            if (picList.size() == 0) {
                ToastUtil.show(SocialImageActivity.this, "请选择照片");
                return;
            }
            // The selection list is posted under openTag and the screen closes. The check above
            // blocks an empty selection, so an empty list is never posted from here.
            EventBus.getDefault().post(new EventBean().setTag(openTag).setValue(picList));
            finish();
        });
    }

    private void initAdapter() {
        mAdapter = new SocialImageAdapter(fileNames);
        // Tapping toggles an item. Unchecking removes its path from picList. Checking adds it only
        // while picList is below maxLimit, so with maxLimit 9 a tenth tap on an unchecked image is
        // ignored with no feedback. The counter and grid are refreshed after each change.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SocialImageBean bean = mAdapter.getItem(position);
            if (bean.isCheck()) {
                bean.setCheck(false);
                picList.remove(bean.getUrl());
                mBinding.tvNum.setText(picList.size() + "/" + maxLimit + " ");
                mAdapter.notifyDataSetChanged();
            } else {
                if (picList.size() < maxLimit) {
                    bean.setCheck(true);
                    picList.add(bean.getUrl());
                    mBinding.tvNum.setText(picList.size() + "/" + maxLimit + " ");
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 4));
    }

    private void getImages() {
        new Thread(() -> {
            // The query runs off the main thread, and sorting by _ID descending lists the most
            // recently added images first. A null cursor ends the thread without posting, so the
            // grid stays empty.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media._ID + " DESC");
            if (cursor == null) {
                return;
            }
            List<SocialImageBean> images = new ArrayList<>();
            try {
                while (cursor.moveToNext()) {
                    byte[] _dataBs = cursor.getBlob(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Builds the path from every byte of the DATA blob except the last one. The
                    // finally block closes the cursor even if reading a row throws.
                    String _path = new String(_dataBs, 0, _dataBs.length - 1);
                    images.add(new SocialImageBean(_path));
                }
            } finally {
                cursor.close();
            }
            // The whole list is handed over in msg.obj with what set to 0. The handler does not
            // look at what.
            handler.sendMessage(handler.obtainMessage(0, images));
        }).start();
    }

    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Appends rather than replaces, so fileNames, which the adapter wraps, only ever
            // grows.
            fileNames.addAll((List<SocialImageBean>) msg.obj);
            mAdapter.notifyDataSetChanged();
        }
    };

    @Subscribe
    public void event(EventBean bean) {
        // Any EventBean whose tag equals openTag closes this screen. getTag() is dereferenced
        // directly, so each delivered event needs a tag.
        if (bean.getTag().equals(openTag)) {
            finish();
        }
    }

}
