/*
 * Shows a list of picture paths full screen as zoomable PhotoView pages in a ViewPager, with a
 * horizontal strip of the same pictures below it. open packs a SocialPreviewBean, the local flag
 * and an optional tag into the intent, and onCreate reads them back, copies the paths into picList
 * and builds a parallel itemList for the strip. showPosition keeps the pager, the strip highlight
 * and the title in step with currentPosition, and swipes, strip taps and removals all go through
 * it. Results leave this screen only as EventBus events.
 */
package com.alnoren.meta.module.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActSocialPreviewBinding;
import com.alnoren.meta.module.social.adapter.SocialPreviewAdapter;
import com.alnoren.meta.module.social.bean.SocialPreviewBean;
import com.alnoren.meta.module.social.bean.SocialPreviewItemBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen preview of chosen pictures with a thumbnail strip.
 * Opened from the post editor (no openTag): the shown picture can be removed, which posts
 * "social_pub_remove" with its index so the editor drops it too.
 * Opened from a picker with an openTag: "完成" posts the openTag event with the remaining list,
 * the same event the picker's own confirm posts, and closes the preview.
 */
public class SocialPreviewActivity extends BaseActivity {

    /**
     * @param isLocal the pictures are local files (true) or network addresses (false)
     */
    public static void open(Context mContext, SocialPreviewBean bean, boolean isLocal) {
        // Passes a null openTag, which init turns into remove mode with the delete button shown.
        open(mContext, bean, isLocal, null);
    }

    public static void open(Context mContext, SocialPreviewBean bean, boolean isLocal, String openTag) {
        // Nothing starts when either argument is null, and the caller gets no sign that the
        // preview was skipped.
        if (mContext == null || bean == null) {
            return;
        }
        Intent mIntent = new Intent(mContext, SocialPreviewActivity.class);
        // These three extra keys must match the ones init reads; the bean goes in as a
        // Serializable.
        mIntent.putExtra("dataSign", bean);
        mIntent.putExtra("dataSign2", isLocal);
        mIntent.putExtra("dataSign3", openTag);
        // Android requires a new task when an activity is started from a non-Activity context,
        // such as the application.
        if (!(mContext instanceof Activity)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(mIntent);
    }

    private ActSocialPreviewBinding mBinding;
    /**
     * The activity's own copy of the paths; the page count and the title are both read from it.
     */
    private List<String> picList;
    /**
     * Holds one item per path in the same order, so index i names the same picture in both lists;
     * removals drop the same index from both.
     */
    private List<SocialPreviewItemBean> itemList;
    private SocialPreviewAdapter mAdapter;
    private PreviewPagerAdapter pagerAdapter;
    private boolean isLocal;
    private String openTag;
    /**
     * Kept inside picList by init's fallback, the removal clamp and showPosition's range check.
     */
    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_social_preview);
        // init must run first because the strip adapter and the pager read picList and itemList;
        // showPosition comes last because it touches both of them.
        init();
        initListener();
        initAdapter();
        initPager();
        showPosition(currentPosition);
    }

    private void init() {
        SocialPreviewBean bean = (SocialPreviewBean) getIntent().getSerializableExtra("dataSign");
        isLocal = getIntent().getBooleanExtra("dataSign2", true);
        openTag = getIntent().getStringExtra("dataSign3");

        // A copy, so removing here never changes the caller's list.
        picList = new ArrayList<>();
        if (bean != null && bean.getPicList() != null) {
            picList.addAll(bean.getPicList());
        }
        currentPosition = bean == null ? 0 : bean.getCurrentPosition();
        // An index outside the list falls back to the first picture: with 3 paths, 5 or -1 become
        // 0; with no paths it stays 0 and showPosition then does nothing.
        if (currentPosition < 0 || currentPosition >= picList.size()) {
            currentPosition = 0;
        }

        itemList = new ArrayList<>();
        for (String pic : picList) {
            SocialPreviewItemBean item = new SocialPreviewItemBean();
            item.setUrl(pic);
            itemList.add(item);
        }

        // Without an openTag the preview belongs to the post editor, which can remove pictures.
        mBinding.tvDelete.setVisibility(openTag == null ? View.VISIBLE : View.GONE);
        mBinding.tvConfirm.setVisibility(openTag == null ? View.GONE : View.VISIBLE);
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());

        mBinding.tvDelete.setOnClickListener(v -> {
            if (picList.isEmpty()) return;
            int position = currentPosition;
            // The event carries the index from before the removal, which matches the receiver's
            // list as long as both lists have gone through the same removals in the same order.
            EventBus.getDefault().post(new EventBean().setTag("social_pub_remove").setValueInt(position));
            picList.remove(position);
            itemList.remove(position);
            if (picList.isEmpty()) {
                finish();
                return;
            }
            // Removing the last picture moves the view back one: with 3 pictures showing index 2,
            // the list drops to 2 and the index becomes 1, shown as "2/2".
            if (currentPosition >= picList.size()) {
                currentPosition = picList.size() - 1;
            }
            // The pager learns the new count before showPosition moves it, and the notify inside
            // showPosition refreshes the strip.
            pagerAdapter.notifyDataSetChanged();
            showPosition(currentPosition);
        });

        mBinding.tvConfirm.setOnClickListener(v -> {
            // A new list is posted, so receivers do not share picList with this activity.
            EventBus.getDefault().post(new EventBean().setTag(openTag).setValue(new ArrayList<>(picList)));
            finish();
        });
    }

    private void initAdapter() {
        mAdapter = new SocialPreviewAdapter(itemList);
        // A thumbnail tap selects that picture, and showPosition then turns the pager to it.
        mAdapter.setOnItemClickListener((adapter, view, position) -> showPosition(position));
        mBinding.rv.setAdapter(mAdapter);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initPager() {
        pagerAdapter = new PreviewPagerAdapter();
        mBinding.photoViewPager.setAdapter(pagerAdapter);
        mBinding.photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe lands here after the pager has already moved, so showPosition only
                // updates the strip and the title.
                showPosition(position);
            }
        });
    }

    /**
     * Moves the pager, the outlined thumbnail and the "n/total" title to one picture.
     */
    private void showPosition(int position) {
        if (position < 0 || position >= picList.size()) return;
        currentPosition = position;
        // Skipping setCurrentItem when the pager is already on this page avoids a redundant page
        // change when the call came from a swipe.
        if (mBinding.photoViewPager.getCurrentItem() != position) {
            mBinding.photoViewPager.setCurrentItem(position);
        }
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setSelect(i == position);
        }
        mAdapter.notifyDataSetChanged();
        mBinding.rv.scrollToPosition(position);
        // The title is 1-based, so index 0 of 4 pictures shows "1/4".
        mBinding.tvIndex.setText((position + 1) + "/" + picList.size());
    }

    class PreviewPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a fresh PhotoView, loaded as a local file or as a network address
            // according to isLocal.
            PhotoView photoView = new PhotoView(SocialPreviewActivity.this);
            if (isLocal) {
                ImgUtils.loadLocalImage(SocialPreviewActivity.this, picList.get(position), photoView);
            } else {
                ImgUtils.loadImg(SocialPreviewActivity.this, picList.get(position), photoView);
            }
            container.addView(photoView);
            // The view itself is the page key, which is why isViewFromObject compares by identity
            // and destroyItem casts it back to a View.
            return photoView;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a removal, so no page keeps a removed picture.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
