/*
 * Lets the user pick up to maxLimit audio files from the device's shared audio collection and
 * returns their paths to the caller over EventBus. open passes an event tag, the limit and an
 * optional byte size cap as extras. afterCreate reads these, builds the list, then starts a
 * background MediaStore query whose results reach the adapter through mHandler on the main thread.
 * Taps toggle items in and out of picList, and confirm posts picList under the caller's tag and
 * closes the screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ToastUtil;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSelectorAudioBinding;
import com.alnoren.meta.module.social.SocialPreviewActivity;
import com.alnoren.meta.module.social.bean.SocialPreviewBean;
import com.alnoren.meta.selector.adpter.SelectorAudioAdapter;
import com.alnoren.meta.selector.bean.SelectorAudioBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectorAudioActivity extends AbsBaseLoadActivity {

    private ActSelectorAudioBinding mBinding;
    private SelectorAudioAdapter mAdapter;

    /**
     * Tag the caller gave to open; the confirm event is posted under it so the caller can
     * recognise its own result.
     */
    private String openTag;
    /**
     * Urls of the selected items in the order they were picked. Preview and confirm send this
     * list, not the adapter's check flags.
     */
    private List<String> picList;
    private int maxLimit;
    private int sizeLimit;
    /**
     * Backing list shared with the adapter. It is never replaced and only grows inside mHandler on
     * the main thread.
     */
    private List<SelectorAudioBean> fileNames ;


    /**
     * A null activity is ignored. sizeLimit is in bytes, and a value of 0 or less turns the size
     * filter off.
     */
    public static void open(Activity activity, String tag, int maxLimit, int sizeLimit) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SelectorAudioActivity.class);
        intent.putExtra("dataSign", tag);
        intent.putExtra("dataSign2", maxLimit);
        intent.putExtra("dataSign3", sizeLimit);
        activity.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_selector_audio, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // The order matters. init creates the lists that the adapter and listeners hold, and
        // getImages runs last so its results land in a list the adapter already shows.
        init();
        initAdapter();
        initListener();
        getImages();
    }

    private void init() {
        openTag = getIntent().getStringExtra("dataSign");
        // Without extras the limit is 9 and there is no size cap, so the counter starts as "0/9 ".
        maxLimit = getIntent().getIntExtra("dataSign2", 9);
        sizeLimit = getIntent().getIntExtra("dataSign3", 0);
        mBinding.tvNum.setText("0/" + maxLimit + " ");

        fileNames = new ArrayList<>();
        picList = new ArrayList<>();
    }

    @Override
    protected boolean canLoadTopTitleView() {
        // Opts out of the base class's top title view; the layout's own llBack closes the screen.
        return false;
    }

    private void initListener() {
        mBinding.llBack.setOnClickListener(view -> finish());

        mBinding.tvPreview.setOnClickListener(view -> {
            // Preview and confirm both refuse an empty selection with a toast.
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
            // The caller receives the list of selected urls as the event value, and then the
            // screen closes.
            EventBus.getDefault().post(new EventBean().setTag(openTag).setValue(picList));
            finish();
        });

    }

    private void initAdapter() {
        mAdapter = new SelectorAudioAdapter(fileNames);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SelectorAudioBean bean = mAdapter.getItem(position);
            // Unchecking removes the first equal url from picList. Checking is ignored without any
            // message once the limit is reached: with maxLimit 3 and three items picked, a fourth
            // tap leaves the counter at "3/3 ".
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
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @SuppressLint("Range")
    private void getImages() {
        // The query runs off the main thread and returns rows with the highest _ID first. A null
        // cursor ends the thread quietly and the list stays empty.
        new Thread(() -> {
            Cursor cursor= getContentResolver().query(

                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Audio.Media._ID+" DESC");
            if(cursor==null){
                return;
            }

            List<SelectorAudioBean> found = new ArrayList<>();
            while (cursor.moveToNext()) {

                // DATA is read as bytes, and the final byte is dropped before decoding with the
                // platform default charset.
                byte bt[] = cursor.getBlob(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                Long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));

                // SIZE is in bytes. With sizeLimit 5000000, a 6000000 byte file is skipped.
                if (sizeLimit > 0) {
                    if (size > sizeLimit) {
                        continue;
                    }
                }

                SelectorAudioBean bean = new SelectorAudioBean();
                bean.setName(name);
                // DATE_ADDED is in seconds, so it is scaled to milliseconds.
                bean.setTime(1000L * time);
                bean.setUrl(new String(bt, 0, bt.length - 1));
                // DURATION is in milliseconds and is cut to whole seconds, so 95500 becomes "95".
                bean.setDuration(duration / 1000 + "");
                found.add(bean);
            }

            // The whole batch goes to the handler in a single message, and the cursor is closed
            // only after this send.
            mHandler.sendMessage(mHandler.obtainMessage(0, found));

            cursor.close();
        }).start();



    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so handleMessage runs on that thread, where the adapter may be updated.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            fileNames.addAll((List<SelectorAudioBean>) msg.obj);
            mAdapter.notifyDataSetChanged();
        }
    };
}
