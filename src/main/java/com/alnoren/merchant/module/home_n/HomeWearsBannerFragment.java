/*
 * Shows the media of one banner entry, passed in the arguments, in one of two ways. When the file
 * type is "3" it clears a local directory named after the collection id, then downloads the
 * entries one at a time and, after the last success, builds an OpenGL surface whose renderer is
 * steered by drag and pinch gestures. Any other file type fills a ViewPager with video, audio or
 * image pages and a dot indicator that follows the selected page. The fragment's lifecycle passes
 * pause and resume to the surface once it exists, and releases video playback when the fragment is
 * destroyed.
 */
package com.alnoren.merchant.module.home_n;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.lw.baselibrary.base.BaseLazyFragment;
import com.lw.baselibrary.utils.FileUtils;
import com.lw.baselibrary.utils.GlideApp;
import com.lw.baselibrary.utils.ImgUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.FrgHomeWearsBannerBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerAudioBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerImageBinding;
import com.alnoren.merchant.databinding.LayoutWearsBannerVideoBinding;
import com.alnoren.merchant.module.home_n.bean.BannerIndicatorBean;
import com.alnoren.merchant.module.home_n.renderer.MyRenderer;
import com.alnoren.merchant.module.market.MarketMomentAudioActivity;
import com.alnoren.merchant.module.market.MarketMomentImageActivity;
import com.alnoren.merchant.module.market.MarketMomentVideoActivity;
import com.alnoren.merchant.module.market.adapter.MarketIndicatorAdapter;
import com.alnoren.merchant.module.market.adapter.MomentBannerAdapter;
import com.alnoren.merchant.module.market.bean.MarketMomentImageBean;
import com.alnoren.merchant.module.market.bean.MomentBannerBean;
import com.alnoren.merchant.module.market.bean.MomentBannerUrlBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.oss.OSSHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeWearsBannerFragment extends BaseLazyFragment {

    private FrgHomeWearsBannerBinding mBinding;
    private MomentBannerBean mBannerBean;
    private MarketIndicatorAdapter mIndicatorAdapter;
    private List<BannerIndicatorBean> mIndicatorList;
    private GLSurfaceView gl;
    /**
     * Last touch point of a one-finger drag, used to turn each move event into a small delta; -1
     * means no finger is down.
     */
    private float xpos = -1f, ypos = -1f;
    /**
     * Set only once init3d has created the surface, so the lifecycle methods leave the surface
     * field alone while it is still null.
     */
    private boolean isInit3D = false;
    private List<View> mViewlist;
    /**
     * Position in the banner list of the file being downloaded; it moves forward only after each
     * download succeeds.
     */
    private int downloadIndex;

    /**
     * The bean is stored under the "dataSign" key, and init reads it back with the same key, so
     * both must match.
     */
    public static HomeWearsBannerFragment getInstance(MomentBannerBean bannerBean) {
        HomeWearsBannerFragment fragmentfragment = new HomeWearsBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bannerBean);
        fragmentfragment.setArguments(bundle);
        return fragmentfragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached; init runs before the root is returned, so the
        // binding exists for every later step.
        mBinding = (FrgHomeWearsBannerBinding) DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_wears_banner, null, false);
        init();
        return mBinding.getRoot();
    }

    private void init() {
        // Created before the early returns, so the list is never null even when there is nothing
        // to show.
        mViewlist = new ArrayList<>();
        mBannerBean = (MomentBannerBean) getArguments().getSerializable("dataSign");
        if (mBannerBean == null) {
            return;
        }
        if (CollectionUtil.isEmpty(mBannerBean.getList())) {
            return;
        }
        // Only the exact string "3" picks the 3D branch; any other value, including null, falls
        // through to the pager.
        if ("3".equals(mBannerBean.getFileType())) {
            mBinding.fl3d.setVisibility(View.VISIBLE);
            mBinding.flImg.setVisibility(View.GONE);
            // For example, collection id 42 gives "3d_42" and the path "/meta/file/3d_42" under
            // the SD root; the same name goes to the downloader and to the renderer.
            String dirName = "3d_" + mBannerBean.getCollectionId();
            String dir = "/meta/file/" + dirName;
            // 判断目录是否存在，存在则清空后删除
            boolean isExists = FileUtils.isFileExist(FileUtils.getSDPath() + dir);
            // Children are deleted first because File.delete does not remove a directory that
            // still holds entries.
            if (isExists) {
                File file = new File(FileUtils.getSDPath() + dir);
                File[] files = file.listFiles();
                for (File file1 : files) {
                    file1.delete();
                }
                file.delete();
            }
            // Restarting at 0 makes the download chain begin with the first entry in the list.
            downloadIndex = 0;
            download(dirName);
        } else {
            mBinding.fl3d.setVisibility(View.GONE);
            mBinding.flImg.setVisibility(View.VISIBLE);
            setAdapter();
            setBannerView(mBannerBean.getList());
        }
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/model.obj" gives "model.obj"; input with no
     * slash is returned unchanged.
     */
    private String getFileName(String file) {
        String[] strings = file.split("/");
        if (strings.length == 1) {
            return file;
        }
        return strings[strings.length - 1];
    }

    private void download(final String dirName) {
        new Handler(Looper.getMainLooper()).post(() -> GlideApp.with(mActivity).load(R.drawable.load).into(mBinding.ivLoad));
        // Each call fetches one file; the next call starts only from onSuccess, so files come down
        // in list order, one at a time.
        new OSSHelper(mActivity).download(dirName, getFileName(mBannerBean.getList().get(downloadIndex).getUrl()), new OSSHelper.DownloadFileListener() {
            @Override
            public void onSuccess() {
                // With three entries, a success at index 2 gives 2 + 1 == 3 and builds the 3D
                // view; earlier successes move the index forward and download again.
                if (downloadIndex + 1 == mBannerBean.getList().size()) {
                    try {
                        // Posted to the main looper so the surface and view changes run on the UI
                        // thread, whichever thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            System.out.println("user_result: ok");
                            init3d(dirName);
                            mBinding.fl3d.removeView(mBinding.ivLoad);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    downloadIndex++;
                    download(dirName);
                }
            }

            @Override
            public void onError(String error) {
                try {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        mBinding.fl3d.removeView(mBinding.ivLoad);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Distance between the two fingers at the previous pinch step, used to turn each move into a
     * relative scale.
     */
    float preDist;

    private void init3d(String dirName) {
        gl = new GLSurfaceView(mActivity);
        MyRenderer renderer = new MyRenderer(mActivity, dirName);

        // Asks for 8 bits per colour and alpha, a 16-bit depth buffer and no stencil; together
        // with the translucent format this lets the surface show what lies behind it.
        gl.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        gl.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        gl.setZOrderOnTop(true);
        gl.setRenderer(renderer);
        mBinding.fl3d.addView(gl, 0);
        isInit3D = true;
        // Gestures on the touch overlay are written straight into fields of the renderer.
        mBinding.vTouch.setOnTouchListener((view, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case (MotionEvent.ACTION_DOWN):
                    this.xpos = event.getX();
                    this.ypos = event.getY();
                    break;
                // Pinch zoom is switched on only when the second finger lands more than 10 pixels
                // from the first.
                case (MotionEvent.ACTION_POINTER_DOWN):
                    this.preDist = spacing(event);
                    if (spacing(event) > 10f) {
                        renderer.zoom = true;
                    }
                    break;
                case (MotionEvent.ACTION_POINTER_UP):
                    renderer.zoom = false;
                    renderer.touchTurn = 0;
                    renderer.touchTurnUp = 0;
                    break;
                case (MotionEvent.ACTION_MOVE):
                    if (event.getPointerCount() == 1) {
                        // A 50-pixel move to the right gives touchTurn = 50 / -100 = -0.5; saving
                        // the new point keeps each delta relative to the last event.
                        float xd = (event.getX() - this.xpos), yd = (event.getY() - this.ypos);
                        this.xpos = event.getX();
                        this.ypos = event.getY();
                        renderer.touchTurn = xd / -100f;
                        renderer.touchTurnUp = yd / -100f;
                    } else if (event.getPointerCount() == 2) {
                        if (renderer.zoom) {
                            float nowDist = spacing(event);
                            // When the finger gap grows from 200 to 220, the scale is 1 - (200 -
                            // 220) / 100 = 1.2; a shrinking gap gives less than 1.
                            renderer.touchScale = 1 - (preDist - nowDist) / 100;
                            this.preDist = nowDist;
                        }
                    }
                    break;
                case (MotionEvent.ACTION_UP):
                    // Lifting the last finger clears the saved point and stops the turning.
                    this.xpos = -1;
                    this.ypos = -1;
                    renderer.touchTurn = 0;
                    renderer.touchTurnUp = 0;
                    break;
            }
            try {
                // Each touch event holds the handling thread for 15 ms before returning.
                Thread.sleep(15);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes every event, so the listener still gets the move and up
            // events that follow a down.
            return true;
        });
    }

    /**
     * Straight-line distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50; the event
     * needs at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void setAdapter() {
        mIndicatorList = new ArrayList<>();
        // The adapter keeps this same list, so setBannerView changes it in place and then notifies
        // instead of making a new one.
        mIndicatorAdapter = new MarketIndicatorAdapter(mIndicatorList);
        mBinding.rvIndicator.setAdapter(mIndicatorAdapter);
        mBinding.rvIndicator.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
    }

    protected void setBannerView(List<MomentBannerUrlBean> urlList) {
        mViewlist.clear();
        mIndicatorList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            // Type "2" gets a video page showing the first frame, "1" gets an audio page with a
            // local background, and any other type gets an image page.
            if (urlList.get(i).getType().equals("2")) {
                LayoutWearsBannerVideoBinding m = (LayoutWearsBannerVideoBinding) DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_video, null, false);
                // 视频第一帧地址
                ImgUtils.loadImg(mActivity, urlList.get(i).getFirstAddress(), m.iv);
                // The loop index is copied into a local that never changes, because lambdas can
                // only capture effectively final variables.
                int finalI1 = i;
                m.iv.setOnClickListener(view -> MarketMomentVideoActivity.open(mActivity, "", urlList.get(finalI1).getFirstAddress(), urlList.get(finalI1).getUrl()));
                mViewlist.add(m.getRoot());
            } else if (urlList.get(i).getType().equals("1")) {
                LayoutWearsBannerAudioBinding m = (LayoutWearsBannerAudioBinding) DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_audio, null, false);
                ImgUtils.loadLocalImage(mActivity, R.mipmap.moment_audio_bg, m.iv);
                int finalI = i;
                m.iv.setOnClickListener(view -> MarketMomentAudioActivity.open(mActivity, "", urlList.get(finalI).getUrl()));
                mViewlist.add(m.getRoot());
            } else {
                LayoutWearsBannerImageBinding m = (LayoutWearsBannerImageBinding) DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_image, null, false);
                int finalI = i;
                m.iv.setOnClickListener(view -> {
                    MarketMomentImageBean imageBean = new MarketMomentImageBean();
                    // The viewer gets the whole URL list and the tapped index, so it can open at
                    // that image.
                    imageBean.setList(urlList);
                    MarketMomentImageActivity.open(mActivity, imageBean, finalI);
                });
                ImgUtils.loadImg(mActivity, urlList.get(i).getUrl(), m.iv);
                mViewlist.add(m.getRoot());
            }
            // One indicator per page, in page order, with only the first page selected at the
            // start.
            mIndicatorList.add(new BannerIndicatorBean(i == 0));
        }
        // 判断数量
        // 不超过1个时隐藏指示器
        mBinding.rvIndicator.setVisibility(mIndicatorList.size() <= 1 ? View.GONE : View.VISIBLE);
        // 刷新指示器
        mIndicatorAdapter.notifyDataSetChanged();
        // 初始化适配器
        mBinding.vp.setAdapter(new MomentBannerAdapter(mViewlist));
        // 监听
        mBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // All flags are cleared before page i is set, so exactly one dot is selected; i
                // matches because pages and dots were built in the same order.
                for (BannerIndicatorBean bean : mIndicatorList) {
                    bean.setSelect(false);
                }
                mIndicatorList.get(i).setSelect(true);
                mIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBinding != null) {
            // The surface field is set only in the 3D branch, so the flag decides whether it can
            // be resumed.
            if (isInit3D) {
                gl.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the video player library pause playback while the fragment is not in the
        // foreground.
        Jzvd.goOnPlayOnPause();
        if (mBinding != null) {
            if (isInit3D) {
                gl.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees every video player when the fragment is destroyed.
        Jzvd.releaseAllVideos();
    }

}
