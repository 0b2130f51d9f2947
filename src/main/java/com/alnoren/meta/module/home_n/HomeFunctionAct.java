/*
 * Shows a list of entries of one type, titled with a name passed in by the caller. open() puts the
 * name and type into the "dataSign" and "dataSign2" extras; onCreate reads them back, sets up the
 * adapter and fetches page 1 of up to 100 entries into the list. Tapping an entry of type "0"
 * opens UserChangeActivity, and any other type opens UserBoxActivity. The screen closes itself on
 * a "main_set_current_item" event. Helper methods turn an image into a cropped, blurred,
 * grey-tinted background drawable and decode a resource bitmap downsampled to the screen size.
 */
package com.alnoren.meta.module.home_n;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lw.baselibrary.api.ResponseInListModel;
import com.lw.baselibrary.appmanager.MyCdConfig;
import com.lw.baselibrary.base.BaseActivity;
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActHomeFunctionBinding;
import com.alnoren.meta.module.home.api.HomeApiServer;
import com.alnoren.meta.module.home_n.adapter.HomeFunctionAdapter;
import com.alnoren.meta.module.home_n.bean.HomeFunctionBean;
import com.alnoren.meta.module.user.applet.UserBoxActivity;
import com.alnoren.meta.module.user.applet.UserChangeActivity;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.FastBlurUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
 * 首页--公告列表
 * */
public class HomeFunctionAct extends BaseActivity {
    private ActHomeFunctionBinding mBinding;
    private HomeFunctionAdapter mAdapter;               // 列表适配器
    private List<HomeFunctionBean> mList;         // ITEM数据源
    private LinearLayoutManager layoutManager;

    private String name;                                // 标题
    private String type;                                // 类型  公告

    // 打开列表页
    public static void open(Activity act, String name, String type) {
        // A null activity is ignored and nothing starts.
        if (act == null)
            return;
        Intent intent = new Intent(act, HomeFunctionAct.class);
        // These extra keys must match the ones init reads back.
        intent.putExtra("dataSign", name);
        intent.putExtra("dataSign2", type);
        act.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_home_function);
        init();
        initListener();
        initAdapter();
        initViewPager();
        getData();
    }

    private void init() {
        name = getIntent().getStringExtra("dataSign");
        type = getIntent().getStringExtra("dataSign2");
        mBinding.tvTitle.setText(name);
    }

    private void initListener() {
        mBinding.flBack.setOnClickListener(v -> finish());
    }

    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new HomeFunctionAdapter(mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeFunctionBean bean = mAdapter.getItem(position);
            // Type "0" goes to UserChangeActivity; any other value, including null, goes to
            // UserBoxActivity.
            if ("0".equals(bean.getType())) {
                UserChangeActivity.open(HomeFunctionAct.this, bean.getId(), bean.getName());
            } else {
                UserBoxActivity.open(HomeFunctionAct.this, bean.getId(), bean.getName());
            }
        });
        mBinding.rv.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rv.setLayoutManager(layoutManager);
    }

    private void getData() {
        HashMap map = new HashMap();
        // Only one request is made, for the first page of up to 100 entries; there is no further
        // paging.
        map.put("pageNum", "1");
        map.put("pageSize", "100");
        map.put("type", type);
        showLoadingDialog();
        RetrofitUtils.createApi(HomeApiServer.class).getFunctionPage(StringUtils.getJsonToString(map)).enqueue(new BaseResponseModelCallBack<ResponseInListModel<HomeFunctionBean>>(this) {
            @Override
            protected void onSuccess(ResponseInListModel<HomeFunctionBean> data, String msg) {
                // An empty result returns early and leaves whatever the list already shows.
                if (CollectionUtil.isEmpty(data.getList()))
                    return;
                mList.clear();
                mList.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    @Subscribe
    public void event(EventBean data) {
        // Closes this screen when an event tagged "main_set_current_item" is posted.
        if ("main_set_current_item".equals(data.getTag())) {
            finish();
        }
    }

    private void initViewPager() {

    }

    // 后台上传图片路径
    private void loadBackground(String url) {
        if (TextUtils.isEmpty(url))
            return;
        // The given relative path is prefixed with MyCdConfig.IMG_URL and loaded as a bitmap,
        // which is then turned into the blurred background of iv.
        Glide.with(this).asBitmap().load(MyCdConfig.IMG_URL + url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Drawable drawable = getForegroundDrawable(resource);
                mBinding.iv.setBackground(drawable);
            }
        });
    }

    private Drawable getForegroundDrawable(Bitmap bitmap){
        /*得到屏幕的宽高比，以便按比例切割图片一部分*/
        final float widthHeightSize = (float) (DisplayHelper.getScreenWidth(this) * 1.0
                / DisplayHelper.getScreenHeight(this) * 1.0);
        // Takes a centred strip with the screen's aspect ratio across the full image height.
        // Example: on a 1080x2340 screen the ratio is about 0.4615, so a 1000x1500 bitmap gives a
        // crop width of 692 and a left offset of 154. createBitmap needs this crop to fit inside
        // the bitmap's width.
        int cropBitmapWidth = (int) (widthHeightSize * bitmap.getHeight());
        int cropBitmapWidthX = (int) ((bitmap.getWidth() - cropBitmapWidth) / 2.0);
        /*切割部分图片*/
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, cropBitmapWidthX, 0, cropBitmapWidth,
                bitmap.getHeight());
        /*缩小图片*/
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(cropBitmap, bitmap.getWidth() / 50, bitmap.getHeight() / 50, false);
        /*模糊化*/
        final Bitmap blurBitmap = FastBlurUtil.doBlur(scaleBitmap, 8, true);
        Drawable foregroundDrawable = new BitmapDrawable(blurBitmap);
        /*加入灰色遮罩层，避免图片过亮影响其他控件*/
        foregroundDrawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        return foregroundDrawable;
    }

    private Bitmap getForegroundBitmap(int showImg){
        int screenWidth = DisplayHelper.getScreenWidth(this);
        int screenHeight = DisplayHelper.getScreenHeight(this);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode only reads the image size without allocating pixels; the real decode
        // comes after the size check.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), showImg, opts);
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;
        //如果小于屏幕宽高，则直接返回原图
        if (imgWidth < screenWidth && imgHeight < screenHeight) {
            return BitmapFactory.decodeResource(getResources(), showImg);
        }else{
            // Integer ratios of image size to screen size. Example on 1080x2340: a 4320x4680 image
            // gives scaleX 4 and scaleY 2, so the sample size becomes 4. A 2160x2000 image gives 2
            // and 0, so neither branch applies and the sample size stays at 2.
            int scaleX = imgWidth / DisplayHelper.getScreenWidth(this);
            int scaleY = imgHeight / DisplayHelper.getScreenHeight(this);
            int scale = 2;
            if (scaleX > scaleY & scaleY > 1) {
                scale = scaleX;
            }
            if (scaleY > scaleX & scaleX > 1) {
                scale = scaleY;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = scale;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;//每像素占用内存为ARGB_8888的1/2
            return BitmapFactory.decodeResource(getResources(), showImg, opts);
        }
    }
}
