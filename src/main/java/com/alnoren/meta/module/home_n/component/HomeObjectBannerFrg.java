/*
 * Shows a moment's media as a banner. For file type "3" (3D) or "2" (video), it first runs a
 * permission check through DetailOpenHelper. It then clears any earlier local folder for the
 * collection and downloads every listed file through OSSHelper, counting successes in a shared
 * atomic counter. When the whole batch succeeds, type "3" builds a GLSurfaceView driven by
 * MyRenderer and touch gestures on vTouch, and other types build a ViewPager of video, audio or
 * image pages with a dot indicator list. Any other file type skips the download and builds the
 * pager from the remote URLs at once.
 */
package com.alnoren.meta.module.home_n.component;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.FrgHomeWearsBannerBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerAudioBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerImageBinding;
import com.alnoren.meta.databinding.LayoutWearsBannerVideoBinding;
import com.alnoren.meta.module.home_n.bean.BannerIndicatorBean;
import com.alnoren.meta.module.home_n.helper.DetailOpenHelper;
import com.alnoren.meta.module.home_n.renderer.MyRenderer;
import com.alnoren.meta.module.market.MarketMomentAudioActivity;
import com.alnoren.meta.module.market.MarketMomentImageActivity;
import com.alnoren.meta.module.market.adapter.MarketIndicatorAdapter;
import com.alnoren.meta.module.market.adapter.MomentBannerAdapter;
import com.alnoren.meta.module.market.bean.MarketMomentImageBean;
import com.alnoren.meta.module.market.bean.MomentBannerBean;
import com.alnoren.meta.module.market.bean.MomentBannerUrlBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.oss.OSSHelper;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.andresoviedo.android_3d_model_engine.camera.CameraController;
import org.andresoviedo.android_3d_model_engine.collision.CollisionController;
import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView;
import org.andresoviedo.util.android.ContentUtils;
import org.andresoviedo.util.event.EventListener;

/**
 * 3d
 */
public class HomeObjectBannerFrg extends BaseLazyFragment implements EventListener {
    private final static int REQUEST_READ_EXTERNAL_STORAGE = 1000;
    private final static String SUPPORTED_FILE_TYPES_REGEX = "(?i).*\\.(obj|stl|dae)";

    /**
     * Inflated in onCreateView; every view this fragment touches is reached through it, so nothing
     * here may run before onCreateView.
     */
    private FrgHomeWearsBannerBinding mBinding;

    /**
     * Pages of the current pager, cleared and refilled by setBannerView; index i holds the page
     * for list item i, matching mIndicatorList.
     */
    private List<View> mViewlist;
    //指示器
    private MarketIndicatorAdapter mIndicatorAdapter;
    /**
     * One indicator entry per banner page, in the same order as mViewlist, so a pager position can
     * index it directly.
     */
    private List<BannerIndicatorBean> mIndicatorList;

    //参数
    private Boolean isAllowSaveImg;
    /**
     * Read from the "dataSign" argument: its file type picks the display branch, its list gives
     * the files and pages, and its collection id names the local download folder.
     */
    private MomentBannerBean mBannerBean;
    // default background color
    private float[] backgroundColor = {0, 0, 0, 0};

    private CameraController cameraController;
    private CollisionController collisionController;
    private TouchController touchController;
    private ModelSurfaceView gLView;
    private SceneLoader scene;
    private URI paramUri;
    private GLSurfaceView gl;
    /**
     * Finger distance at the last two-finger event; each zoom step is measured against it and then
     * it is replaced.
     */
    float preDist;
    //触屏的坐标值
    private float xpos = -1;
    /**
     * Last single-finger position; rotation uses the difference from it on each move, and
     * ACTION_UP sets both coordinates back to -1.
     */
    private float ypos = -1;
    /**
     * Runs the download callback once the permission check passes, and receives the permission
     * results forwarded from onRequestPermissionsResult.
     */
    private DetailOpenHelper mHelper;
    /**
     * Set only after init3d has created gl; onResume and onPause check it because gl stays null
     * until then.
     */
    private boolean isInit3D = false;

    /**
     * Leaves "dataSign2" absent, so init reads isAllowSaveImg as false.
     */
    public static HomeObjectBannerFrg getInstance(MomentBannerBean bean) {
        HomeObjectBannerFrg frg = new HomeObjectBannerFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Same as the one-argument factory, plus the flag later passed to the image viewer to allow
     * saving.
     */
    public static HomeObjectBannerFrg getInstance(MomentBannerBean bean, boolean isAllowSaveImg) {
        HomeObjectBannerFrg frg = new HomeObjectBannerFrg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataSign", bean);
        bundle.putBoolean("dataSign2", isAllowSaveImg);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * init must run before setView, because setView reads the bean and uses mViewlist, both set up
     * in init.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定布局
        mBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.frg_home_wears_banner, null, false);
        init();
        setView();
        return mBinding.getRoot();
    }

    /**
     * Assumes arguments were set by one of the getInstance factories; mViewlist is created here so
     * setBannerView can clear it.
     */
    private void init() {
        mViewlist = new ArrayList<>();
        mBannerBean = (MomentBannerBean) getArguments().getSerializable("dataSign");
        isAllowSaveImg = getArguments().getBoolean("dataSign2", false);
    }

    /**
     * With a null bean or an empty list nothing is shown. Type "2" downloads into
     * /meta/video/<collectionId>, the same folder setBannerView later plays videos from.
     */
    private void setView() {
        if (mBannerBean != null && !CollectionUtil.isEmpty(mBannerBean.getList())) {
            if ("3".equals(mBannerBean.getFileType())) {
                mBinding.fl3d.setVisibility(View.VISIBLE);
                mBinding.flVideo.setVisibility(View.GONE);
                mBinding.flImg.setVisibility(View.GONE);
                mHelper = new DetailOpenHelper(mActivity, () -> {
                    preDownLoad("/meta/file/3d_");
                });
                mHelper.openWithPermissionCheck();
            } else if ("2".equals(mBannerBean.getFileType())) {
                mBinding.flVideo.setVisibility(View.VISIBLE);
                mBinding.flImg.setVisibility(View.GONE);
                mBinding.fl3d.setVisibility(View.GONE);
                mHelper = new DetailOpenHelper(mActivity, () -> {
                    preDownLoad("/meta/video/");
                });
                mHelper.openWithPermissionCheck();
            } else {
                mBinding.fl3d.setVisibility(View.GONE);
                mBinding.flImg.setVisibility(View.VISIBLE);
                mBinding.flVideo.setVisibility(View.GONE);
                setAdapter();
                setBannerView(mBannerBean.getList());
            }
        }
    }

    /**
     * Builds the folder path, e.g. collection id 42 with "/meta/video/" gives <sd>/meta/video/42.
     * An existing folder's files and the folder itself are deleted first, so only this batch's
     * files remain. The counter is reset before any download starts, so only this batch's
     * successes count toward the list size.
     */
    private void preDownLoad(String filePath) {
        String path = FileUtils.getSDPath() + filePath + mBannerBean.getCollectionId();
        boolean fileOutput = FileUtils.isFileExist(path);
        if (fileOutput) {
            File fileOutPut = new File(path);
            File[] files = fileOutPut.listFiles();
            for (File file : files) {
                file.delete();
            }
            fileOutPut.delete();
        }
        downloadIndex.set(0);
        for (MomentBannerUrlBean item : mBannerBean.getList()) {
            String fileName = getFileName(item.getUrl());
            download(mBannerBean.getFileType(), path, fileName);
        }
    }

    /**
     * Takes the part after the last slash: "a/b/c.obj" gives "c.obj". A URL with no slash is
     * returned whole. Because split drops trailing empty strings, "a/b/" gives "b".
     */
    private String getFileName(String url) {
        String[] fileArr = url.split("/");
        return fileArr.length == 1 ? url : fileArr[fileArr.length - 1];
    }

    /**
     * Successes in the current download batch; preDownLoad resets it and download compares it with
     * the list size.
     */
    private final AtomicInteger downloadIndex = new AtomicInteger();

    /**
     * Returns without doing anything once the activity is gone. type is carried only to choose
     * what to build after the batch completes; filePath is the folder and fileName is the name of
     * the local file.
     */
    private void download(String type, String filePath, String fileName) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        // Posted to the main looper so the loading gif can be started whatever thread calls
        // download. Each file in the batch restarts the same gif.
        new Handler(Looper.getMainLooper()).post(() -> {
            GlideApp.with(mActivity)
                    .asGif()
                    .load(R.drawable.load)
                    .into(mBinding.ivLoad);
        });
        new OSSHelper(mActivity)
                .download(filePath, fileName, new OSSHelper.DownloadFileListener() {
                    @Override
                    public void onSuccess() {
                        // Only the success that brings the count up to the list size finishes the
                        // batch; the downloads end on the SDK's threads, so each counts at once.
                        if (downloadIndex.incrementAndGet() == mBannerBean.getList().size()) {
                            try {
                                // The view work is posted to the main thread. Type "3" hands the
                                // folder to init3d; any other type builds the pager from the files
                                // just saved.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    System.out.println("user_result: " + "ok");
                                    if ("3".equals(type)) {
                                        init3d(filePath);
                                    } else {
                                        mBinding.fl3d.setVisibility(View.GONE);
                                        mBinding.flImg.setVisibility(View.VISIBLE);
                                        setAdapter();
                                        setBannerView(mBannerBean.getList());
                                        // For non-3D types the loading gif is removed here, since
                                        // no renderer will report completion.
                                        mBinding.fl3d.removeView(mBinding.ivLoad);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failure only removes the loading gif. The counter is not advanced, so that
                    // batch never reaches the list size and nothing is built for it.
                    @Override
                    public void onError(String errorMsg) {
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

    private void loadModelFromSdCard(String filePath) {
        Uri uri = null;
        String fileName = null;
        for (MomentBannerUrlBean item : mBannerBean.getList()) {
            if (item.getUrl().endsWith(".obj")) {
                fileName = getFileName(item.getUrl());
                break;
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File sdModel = new File(filePath + "/" + fileName);
        if (sdModel.exists()) {
            ContentUtils.setCurrentDir(sdModel.getParentFile());
        } else {
            return;
        }
        uri = Uri.parse("file://" + sdModel.getAbsolutePath());
        launchModelRendererActivity(uri);
    }

    private void launchModelRendererActivity(Uri uri) {
        Log.i("Menu", "Launching renderer for '" + uri + "'");
        init3D2(uri.toString());
    }

    private void init3D2(String data) {
        try {
            paramUri = new URI(data);
        } catch (URISyntaxException use) {
            use.printStackTrace();
        }
        if (this.paramUri == null) {
            return;
        }

        this.scene = new SceneLoader(mActivity, this.paramUri, -1, gLView);
        this.scene.setLoadBufferListener(() -> {
            new Handler(Looper.getMainLooper()).post(() -> mBinding.fl3d.removeView(mBinding.ivLoad));
        });
        try {
            Log.i("ModelActivity", "Loading GLSurfaceView...");

            this.gLView = new ModelSurfaceView(mActivity, backgroundColor, this.scene);
            this.gLView.addListener(this);
            this.mBinding.fl3d.addView(this.gLView);
            this.scene.setView(this.gLView);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(mActivity, "Error loading OpenGL view:\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading TouchController...");
            touchController = new TouchController(mActivity);
            touchController.addListener(this);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(mActivity, "Error loading TouchController:\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading CollisionController...");
            collisionController = new CollisionController(this.gLView, this.scene);
            collisionController.addListener(this.scene);
            touchController.addListener(collisionController);
            touchController.addListener(this.scene);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(mActivity, "Error loading CollisionController\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading CameraController...");
            cameraController = new CameraController(this.scene.getCamera());
            this.gLView.getModelRenderer().addListener(cameraController);
            touchController.addListener(cameraController);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(mActivity, "Error loading CameraController" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        this.scene.init();
    }

    /**
     * MyRenderer reads the model from the download folder and removes the loading gif once it
     * reports its buffers loaded. The surface uses 8-bit RGBA with a 16-bit depth buffer, a
     * translucent format and z-order on top, so the model draws over the layout. Touches are read
     * from vTouch and passed to the renderer through its fields, not through gl.
     */
    private void init3d(String path) {
        if (mActivity == null) {
            return;
        }
        // Create our 3D scenario
        gl = new GLSurfaceView(mActivity);
        final MyRenderer renderer = new MyRenderer(mActivity, path);
        renderer.setLoadBufferListener(() -> {
            new Handler(Looper.getMainLooper()).post(() -> mBinding.fl3d.removeView(mBinding.ivLoad));
        });
        gl.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        gl.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        gl.setZOrderOnTop(true);
        gl.setRenderer(renderer);
        mBinding.fl3d.addView(gl, 0);
        isInit3D = true;
        // Turns gestures into renderer fields: one finger rotates, two fingers zoom, and lifting a
        // finger stops the motion.
        mBinding.vTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    //主点按下
                    case MotionEvent.ACTION_DOWN:
                        // Records the start point, so the first move measures from where the
                        // finger landed.
                        xpos = event.getX();
                        ypos = event.getY();
                        break;
                    //副点按下
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Zoom is enabled only when the two fingers start more than 10 px apart;
                        // preDist becomes the base for the first zoom step.
                        preDist = spacing(event);
                        if (spacing(event) > 10) {
                            renderer.zoom = true;
                        }
                        break;
                    //移动事件
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() == 1) {
                            // Rotation is the move delta divided by -100; dragging 50 px to the
                            // right gives touchTurn -0.5. The stored position is then updated, so
                            // the next event measures only new movement.
                            float xd = event.getX() - xpos;
                            float yd = event.getY() - ypos;
                            xpos = event.getX();
                            ypos = event.getY();
                            renderer.touchTurn = xd / -100f;
                            renderer.touchTurnUp = yd / -100f;
                        } else if (event.getPointerCount() == 2) {
                            if (renderer.zoom) {//缩放
                                float later = spacing(event);
                                // Spreading the fingers from 200 to 220 px gives zd -0.2 and
                                // touchScale 1.2; pinching from 220 to 200 gives 0.8.
                                float zd = (preDist - later) / 100;
                                renderer.touchScale = 1 - zd;
                                preDist = later;
                            }
                        }
                        break;
                    //抬起事件
                    case MotionEvent.ACTION_UP:
                        // Clears the stored position and stops any rotation when the last finger
                        // lifts.
                        xpos = -1;
                        ypos = -1;
                        renderer.touchTurn = 0;
                        renderer.touchTurnUp = 0;
                        break;
                    //副点抬起
                    case MotionEvent.ACTION_POINTER_UP:
                        // Zoom stays off until a new second finger goes down; rotation is also
                        // zeroed when the second finger lifts.
                        renderer.zoom = false;
                        renderer.touchTurn = 0;
                        renderer.touchTurnUp = 0;
                        break;
                }
                try {
                    Thread.sleep(15);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Consuming every event keeps the rest of the gesture coming to this listener.
                return true;
            }
        });
    }

    //点间距
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it needs two pointers; both callers use it only on a
        // second-pointer down or a move with two pointers. Offsets of 3 and 4 px give 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Creates a fresh indicator list and adapter on rvIndicator. It must run before setBannerView,
     * which fills mIndicatorList and notifies mIndicatorAdapter.
     */
    private void setAdapter() {
        mIndicatorList = new ArrayList<>();
        //指示器
        mIndicatorAdapter = new MarketIndicatorAdapter(mIndicatorList);
        mBinding.rvIndicator.setAdapter(mIndicatorAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mBinding.rvIndicator.setLayoutManager(linearLayoutManager);
    }

    //初始化布局
    protected void setBannerView(List<MomentBannerUrlBean> list) {
        //清除循环集合
        mViewlist.clear();
        mIndicatorList.clear();
        // The lists are cleared even when the activity is gone, so stale pages are never kept.
        if (mActivity == null) return;
        ViewPager viewPager = null;
        // Item type "2" becomes a video page playing the locally downloaded file, type "1" an
        // audio page that opens the audio screen on click, and any other type an image page that
        // opens the viewer at its own index. Video and audio pages go to vpVideo and images to
        // vpImg; the last item decides which pager receives all the pages.
        for (int i = 0; i < list.size(); i++) {
            if ("2".equals(list.get(i).getType())) {
                //视频
                LayoutWearsBannerVideoBinding mVideoBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_video, null, false);
                //加载静态本地视频
                mVideoBinding.vd.setUp(FileUtils.getSDPath() + "/meta/video/" + mBannerBean.getCollectionId() + "/" + getFileName(list.get(i).getUrl()), "");
                //开始播放视频
                mVideoBinding.vd.startVideo();
                ImgUtils.loadImg(mActivity, list.get(i).getFirstAddress(), mVideoBinding.vd.posterImageView);
                //循环加入
                mViewlist.add(mVideoBinding.getRoot());

                viewPager = mBinding.vpVideo;
            } else if ("1".equals(list.get(i).getType())) {
                //音频
                LayoutWearsBannerAudioBinding mAudioBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_audio, null, false);
                //加载图片
                ImgUtils.loadLocalImage(mActivity, R.mipmap.moment_audio_bg, mAudioBinding.iv);
                // Copied to an effectively final local so the click lambda can capture the item
                // index.
                int finalI = i;
                mAudioBinding.iv.setOnClickListener(v -> {
                    //打开音频
                    MarketMomentAudioActivity.open(mActivity, "", list.get(finalI).getUrl());
                });
                //循环加入
                mViewlist.add(mAudioBinding.getRoot());

                viewPager = mBinding.vpVideo;
            } else {
                //图片
                LayoutWearsBannerImageBinding mImgBinding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.layout_wears_banner_image, null, false);
                int finalI1 = i;
                mImgBinding.iv.setOnClickListener(v -> {
                    MarketMomentImageBean mImageBean = new MarketMomentImageBean();
                    mImageBean.setList(list);
                    MarketMomentImageActivity.openSaveImg(mActivity, mImageBean, finalI1, isAllowSaveImg);
                });
                ImgUtils.loadImg(mActivity, list.get(i).getUrl(), mImgBinding.iv, 26);
                //循环加入
                mViewlist.add(mImgBinding.getRoot());

                viewPager = mBinding.vpImg;
            }
            // Only the first page's indicator starts as selected.
            mIndicatorList.add(new BannerIndicatorBean(i == 0));
        }
        // The indicator row is hidden for zero or one page.
        mBinding.rvIndicator.setVisibility(mIndicatorList.size() <= 1 ? View.GONE : View.VISIBLE);
        mIndicatorAdapter.notifyDataSetChanged();
        // Only an empty list leaves viewPager null, and then no adapter is set.
        if (viewPager == null) return;
        viewPager.setAdapter(new MomentBannerAdapter(mViewlist));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every flag and then sets one, so exactly one indicator is selected;
                // position is valid because pages and indicators were added in the same order.
                for (BannerIndicatorBean item : mIndicatorList) item.setSelect(false);
                mIndicatorList.get(position).setSelect(true);
                mIndicatorAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // gl exists only after init3d, so the GL surface is resumed only when isInit3D is set.
        if (mBinding != null && isInit3D) gl.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        if (mBinding != null && isInit3D) gl.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every Jzvd player, including the banner videos started in setBannerView.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Events from the listeners it was registered on are not handled here; returning false leaves
     * them unconsumed.
     */
    @Override
    public boolean onEvent(EventObject eventObject) {
        return false;
    }

    /**
     * Forwarded so the helper can start the pending download once the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mHelper != null) {
            mHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
