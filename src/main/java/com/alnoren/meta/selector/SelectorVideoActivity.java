/*
 * Lets the user pick up to maxLimit videos from the device's shared video collection and returns
 * their paths to the caller over EventBus. open passes an event tag, the limit and an optional
 * byte size cap as extras. afterCreate reads these, sets up a four-column grid, then starts a
 * background MediaStore query whose results reach the adapter through mHandler on the main thread.
 * Taps toggle items in picList, and confirm posts picList under the caller's tag and closes the
 * screen.
 */
package com.alnoren.meta.selector;

import android.annotation.SuppressLint;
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
import com.alnoren.meta.databinding.ActSelectorVideoBinding;
import com.alnoren.meta.module.social.SocialPreviewActivity;
import com.alnoren.meta.module.social.bean.SocialPreviewBean;
import com.alnoren.meta.selector.adpter.SelectorVideoAdapter;
import com.alnoren.meta.selector.bean.SelectorVideoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectorVideoActivity extends AbsBaseLoadActivity {

    private ActSelectorVideoBinding mBinding;
    private SelectorVideoAdapter mAdapter;

    /**
     * Tag supplied by the caller; the confirm event carries it so the caller can pick out its own
     * result.
     */
    private String openTag;
    /**
     * Urls of the chosen videos in pick order. Preview and confirm use this list rather than the
     * adapter's check flags.
     */
    private List<String> picList;
    private int maxLimit;
    private int sizeLimit;
    /**
     * List owned jointly with the adapter. It is filled only by mHandler on the main thread and
     * never reassigned.
     */
    private List<SelectorVideoBean> fileNames ;


    /**
     * Does nothing for a null activity. sizeLimit is a byte cap, and 0 or less means any size is
     * listed.
     */
    public static void open(Activity activity, String tag, int maxLimit, int sizeLimit) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectorVideoActivity.class);
        intent.putExtra("dataSign", tag);
        intent.putExtra("dataSign2", maxLimit);
        intent.putExtra("dataSign3", sizeLimit);
        activity.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_selector_video, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first because it creates the lists the adapter and listeners capture.
        // getImages comes last so its rows are added to the list the adapter displays.
        init();
        initAdapter();
        initListener();
        getImages();
    }

    private void init() {
        openTag = getIntent().getStringExtra("dataSign");
        // Missing extras give a limit of 9 and no size cap, so the counter reads "0/9 " at start.
        maxLimit = getIntent().getIntExtra("dataSign2", 9);
        sizeLimit = getIntent().getIntExtra("dataSign3", 0);
        mBinding.tvNum.setText("0/" + maxLimit + " ");

        fileNames = new ArrayList<>();
        picList = new ArrayList<>();
    }

    @Override
    protected boolean canLoadTopTitleView() {
        // Skips the base class's top title view; llBack in this layout handles leaving the screen.
        return false;
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(view -> finish());

        mBinding.tvPreview.setOnClickListener(view -> {
            // An empty selection is rejected with a toast here and on confirm.
            if (picList.size() == 0) {
                ToastUtil.show(this, "请选择照片");
                return;
            }
            SocialPreviewBean bean = new SocialPreviewBean();
            bean.setCurrentPosition(0);
            bean.setPicList(picList);
            SocialPreviewActivity.open(this, bean, true);
        });

        mBinding.llConfirm.setOnClickListener(view -> {
            if (picList.size() == 0) {
                ToastUtil.show(this, "请选择照片");
                return;
            }
            // Sends the selected urls as the event value under openTag, then closes the screen.
            EventBus.getDefault().post(new EventBean().setTag(openTag).setValue(picList));
            finish();
        });

    }

    private void initAdapter() {
        mAdapter = new SelectorVideoAdapter(fileNames);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectorVideoBean bean = mAdapter.getItem(position);
            // A checked item is unchecked and its url removed. An unchecked item is only added
            // while below the limit: with maxLimit 2 and two videos chosen, further taps change
            // nothing.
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
        // Lays the videos out four per row.
        mBinding.rv.setLayoutManager(new GridLayoutManager(this,4));
    }

    @SuppressLint("Range")
    private void getImages() {
        // The MediaStore query runs on a background thread and returns rows with the highest _ID
        // first. If the cursor is null, the thread ends and no rows are ever shown.
        new Thread(() -> {
            Cursor cursor= getContentResolver().query(

                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Video.Media._ID+" DESC");
            if(cursor==null){
                return;
            }

            List<SelectorVideoBean> found = new ArrayList<>();
            while (cursor.moveToNext()) {

                // DATA is fetched as bytes, and the final byte is dropped before decoding with the
                // platform default charset.
                byte bt[] = cursor.getBlob(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                // a size limit of 0 or less means no limit
                if (sizeLimit > 0) {
                    // For example, with sizeLimit 5000000 a 6000000 byte video is left out.
                    if (size > sizeLimit) {
                        continue;
                    }
                }

                SelectorVideoBean bean = new SelectorVideoBean();
                bean.setUrl(new String(bt, 0, bt.length - 1));
                // DURATION in milliseconds is cut to whole seconds and stored as the bean's time,
                // so 61999 becomes "61".
                bean.setTime(duration/1000+"");
                found.add(bean);
            }

            // All rows are delivered together in a single message, and the cursor is closed after
            // sending.
            mHandler.sendMessage(mHandler.obtainMessage(0, found));

            cursor.close();
        }).start();



    }

    /**
     * Constructed on the main thread with the no-argument constructor, so handleMessage runs there
     * and may update the adapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            fileNames.addAll((List<SelectorVideoBean>) msg.obj);
            mAdapter.notifyDataSetChanged();
        }
    };
}
