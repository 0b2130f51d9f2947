/*
 * Lets the user build a layered picture and pass it on to a creation screen. getTypeList loads the
 * types and adds one stacked ImageView per type, then getRecommendPhoto loads a suggested
 * combination and getElement loads the choices for the selected type. Tapping an element swaps its
 * image into that type's layer and updates the module list inside recommendData, which is the
 * shared current selection, and the total price. A 10 s CountDownTimer fetches a new suggestion
 * each time it runs out, unless the user pauses it. The take button runs a level check, then a
 * storage permission request, then a server check, then snapshots the frame and opens
 * UserCreateActivity.
 */
package com.alnoren.merchant.module.user.applet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.BitmapUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.PermissionHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.databinding.ActUserChangeBinding;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.applet.adapter.UserChangeElementAdapter;
import com.alnoren.merchant.module.user.applet.adapter.UserChangeTypeAdapter;
import com.alnoren.merchant.module.user.applet.bean.ChangeElementBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeIntentBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.merchant.module.user.applet.bean.ChangeTypeBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.UserLevelHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserChangeActivity extends AbsBaseLoadActivity {
    private ActUserChangeBinding mBinding;
    private UserChangeTypeAdapter mTypeAdapter;
    private List<ChangeTypeBean> mTypeList;
    /**
     * Index into mTypeList of the selected type; -1 until the first type list arrives, and it also
     * picks the photo layer that element clicks write to.
     */
    private int currentTypeIndex = -1;
    private UserChangeElementAdapter mElementAdapter;
    private List<ChangeElementBean> mElementList;
    private PermissionHelper mPermissionHelper;
    /**
     * Current combination, whose change module list is edited in place by element clicks and
     * reset; each successful getRecommendPhoto replaces it, discarding manual edits.
     */
    private ChangeRecommendBean recommendData;
    private CountDownTimer countDownTimer;
    /**
     * One ImageView per type, in the order the types arrived; setPhoto and the element click
     * handler index it by layer, so layer values must lie within 0 to size-1.
     */
    private List<ImageView> photoViewList;
    //单位是ms
    private long countDownTime;
    /**
     * Last millisUntilFinished seen in onTick; pausing copies it into countDownTime so the next
     * startTimer resumes from where it stopped.
     */
    private long residueDownTime;
    //是否正在倒计时
    private boolean isCountDown;
    private UserLevelHelper levelHelper;
    /**
     * Gate for the take button; cleared by reset and set again when an element is picked or a new
     * suggestion arrives.
     */
    private boolean isCanTake = true;

    public static void open(Context context) {
        // A null context makes this a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_change, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("百变大咖");
        // Fields, listeners and adapters must exist before getTypeList, because its callbacks fill
        // the adapter lists and read the helpers.
        init();
        initListener();
        initAdapter();
        getTypeList();
    }

    private void init() {
        // Full countdown length of 10,000 ms; onFinish restores this value after each completed
        // run.
        countDownTime = 10 * 1000;
        residueDownTime = 0;
        isCountDown = false;

        photoViewList = new ArrayList<>();
        levelHelper = new UserLevelHelper(this);
        mPermissionHelper = new PermissionHelper(this);
    }

    private void initListener() {
        mBinding.tvTake.setOnClickListener(v -> {
            // Ignored after reset until an element is picked again, and ignored when not logged
            // in.
            if (!isCanTake) {
                return;
            }
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            doLevelCheck();
        });
        mBinding.llTime.setOnClickListener(v -> {
            // Does nothing before the first suggestion arrives, since only startTimer creates the
            // timer.
            if (countDownTimer == null) {
                return;
            }
            // Pausing cancels the timer and stores the remaining time; resuming builds a fresh
            // timer from that time, e.g. pausing at 6,300 ms left restarts with a 6,300 ms run.
            if (isCountDown) {
                isCountDown = false;
                countDownTime = residueDownTime;
                countDownTimer.cancel();
                mBinding.ivTime.setImageResource(R.mipmap.user_change_cout_start);
            } else {
                mBinding.ivTime.setImageResource(R.mipmap.user_change_cout);
                startTimer();
            }
        });
        mBinding.llReset.setOnClickListener(v -> {
            reset();
        });
    }

    private void reset() {
        // Reset empties the live selection and shows the default modules, whose prices setPhoto
        // totals; after this the list is empty, so the next pick adds a single module and the
        // price counts only picked modules while the default images stay on the other layers.
        isCanTake = false;
        mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_413f51_r22);
        if (recommendData != null) {
            recommendData.getChangeModuleList().clear();
            setPhoto(recommendData.getDefaultChangeModuleList());
        }
        for (ChangeElementBean item : mElementList) {
            item.setSelect(false);
        }
        // Clears every element's selected mark, so no element is highlighted after reset.
        mElementAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        mTypeList = new ArrayList<>();
        mTypeAdapter = new UserChangeTypeAdapter(mTypeList);
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The index is stored before the early return, so tapping the already selected type
            // only sets it to the same value.
            currentTypeIndex = position;
            ChangeTypeBean item = mTypeAdapter.getItem(position);
            if (item.getSelect()) {
                return;
            }
            for (ChangeTypeBean temp : mTypeAdapter.getData()) {
                temp.setSelect(false);
            }
            item.setSelect(true);
            mTypeAdapter.notifyDataSetChanged();

            // Reloads the element grid for the new type; getElement marks the element already in
            // the selection.
            getElement();
        });
        mBinding.rv.setAdapter(mTypeAdapter);
        mBinding.rv.setNestedScrollingEnabled(false);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        mElementList = new ArrayList<>();
        mElementAdapter = new UserChangeElementAdapter(mElementList);
        mElementAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChangeElementBean item = mElementAdapter.getItem(position);
            // Any element tap pauses a running countdown, so an automatic refresh cannot overwrite
            // the change being made.
            if (countDownTimer != null) {
                if (isCountDown) {
                    isCountDown = false;
                    countDownTime = residueDownTime;
                    countDownTimer.cancel();
                    mBinding.ivTime.setImageResource(R.mipmap.user_change_cout_start);
                }
            }
            // Tapping a selected element deselects it: its layer is blanked and the module with
            // the same typeId is removed from the selection.
            if (item.isSelect()) {
                item.setSelect(false);
                mElementAdapter.notifyDataSetChanged();
                photoViewList.get(mTypeList.get(currentTypeIndex).getLayer()).setImageResource(0);
                // Counts modules before the first match, e.g. types A, B, C with the tapped item
                // of type B gives position 1.
                int removePosition = 0;
                for (ChangeRecommendBean.ChangeModuleListBean temp : recommendData.getChangeModuleList()) {
                    if (item.getTypeId().equals(temp.getTypeId())) {
                        break;
                    }
                    removePosition += 1;
                }
                recommendData.getChangeModuleList().remove(removePosition);
                culTotalPrice();

                // Removing the last module falls back to reset, which shows the defaults and
                // disables the take button.
                if (CollectionUtil.isEmpty(recommendData.getChangeModuleList())) {
                    reset();
                }
                return;
            }
            isCanTake = true;
            mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_solid_r26);

            // Only one element per type can be selected at a time.
            for (ChangeElementBean temp : mElementAdapter.getData()) {
                temp.setSelect(false);
            }
            item.setSelect(true);
            mElementAdapter.notifyDataSetChanged();  //刷新底部选种效果
            ImageView imageView = photoViewList.get(mTypeList.get(currentTypeIndex).getLayer());
            ImgUtils.loadImg(this, item.getPic(), imageView);
            // Marks whether the selection already has a module of this type; if so, that module is
            // updated in place, otherwise a new one is appended with the current type's layer.
            boolean temp = false;
            for (ChangeRecommendBean.ChangeModuleListBean temp2 : recommendData.getChangeModuleList()) {
                if (temp2.getTypeId().equals(item.getTypeId())) {
                    temp2.setId(item.getId());
                    temp2.setPic(item.getPic());
                    temp2.setPrice(item.getPrice());
                    temp2.setDiscountPrice(item.getDiscountPrice());
                    temp = true;
                }
            }
            if (!temp) {
                ChangeRecommendBean.ChangeModuleListBean temp2 = new ChangeRecommendBean.ChangeModuleListBean();
                temp2.setId(item.getId());
                temp2.setTypeId(item.getTypeId());
                temp2.setLayer(mTypeList.get(currentTypeIndex).getLayer());
                temp2.setPic(item.getPic());
                temp2.setPrice(item.getPrice());
                temp2.setDiscountPrice(item.getDiscountPrice());
                recommendData.getChangeModuleList().add(temp2);
            }
            culTotalPrice();
        });
        mBinding.rvElement.setAdapter(mElementAdapter);
        mBinding.rvElement.setNestedScrollingEnabled(false);
        mBinding.rvElement.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * 底部元素切换 计算价格
     */
    private void culTotalPrice() {
        // Sums each module's discount price with BigDecimal to avoid floating-point drift; an
        // empty selection shows ¥0, and toPlainString keeps the text free of exponent notation.
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (ChangeRecommendBean.ChangeModuleListBean temp : recommendData.getChangeModuleList()) {
            totalPrice = totalPrice.add(new BigDecimal(temp.getDiscountPrice()));
        }
        mBinding.tvPrice.setText("¥" + totalPrice.toPlainString());
    }


    /**
     * 获取类型列表
     */
    private void getTypeList() {
        Map<String, String> params = new HashMap<>();
        params.put("seriesId", "1");

        Call<BaseResponseListModel<ChangeTypeBean>> call = RetrofitUtils.createApi(UserApiServer.class).changeTypeListFront(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ChangeTypeBean>(this) {
            @Override
            protected void onSuccess(List<ChangeTypeBean> data, String desc) {
                // An empty type list stops here, so no photo layers are built and no suggestion is
                // requested.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                // Keeps a previously chosen index across reloads and falls back to the first type
                // otherwise.
                if (currentTypeIndex == -1) {  //默认第一个
                    currentTypeIndex = 0;
                }
                data.get(currentTypeIndex).setSelect(true);
                mTypeList.clear();
                mTypeList.addAll(data);
                mTypeAdapter.notifyDataSetChanged();
                // Must run before getRecommendPhoto, because setPhoto indexes photoViewList by
                // layer.
                setUpPhotoView(data); //设置这套照片有多少层/多少个自定义组件
                getRecommendPhoto();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 添加照片层
     */
    private void setUpPhotoView(List<ChangeTypeBean> data) {
        // All layers share one match-parent params object, so they overlap exactly; views added
        // later draw on top, so the type order sets the stacking order.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        for (ChangeTypeBean item : data) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            mBinding.fl.addView(imageView);
            photoViewList.add(imageView);
        }
    }


    /**
     * 获取推荐照片
     */
    private void getRecommendPhoto() {
        Map<String, String> params = new HashMap<>();
        // Sends the id of the current suggestion when there is one; the first request sends an
        // empty map.
        if (recommendData != null) {
            params.put("id", recommendData.getId());
        }
        Call<BaseResponseModel<ChangeRecommendBean>> call = RetrofitUtils.createApi(UserApiServer.class).changeRecommend(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<ChangeRecommendBean>(this) {
            @Override
            protected void onSuccess(ChangeRecommendBean data, String desc) {
                // Replaces the whole selection, restarts the countdown at its current
                // countDownTime, re-enables the take button and reloads the elements so their
                // selected marks follow the new combination.
                recommendData = data;
                setPhoto(recommendData.getChangeModuleList());
                startTimer();
                isCanTake = true;
                mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_solid_r26);
                getElement(); //获取底部元素
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 设置对应位置得照片
     */
    private void setPhoto(List<ChangeRecommendBean.ChangeModuleListBean> list) {
        // Blanks every layer first, so a layer with no module in the list stays empty rather than
        // keeping an old image.
        for (ImageView imageView : photoViewList) {
            imageView.setImageResource(0);
        }
        BigDecimal totalPrice = BigDecimal.ZERO;
        // Each module's picture goes into the layer its layer field names, and its discount price
        // is added to the total shown.
        for (ChangeRecommendBean.ChangeModuleListBean item : list) {
            ImgUtils.loadImg(this, item.getPic(), photoViewList.get(item.getLayer()));
            totalPrice = totalPrice.add(new BigDecimal(item.getDiscountPrice()));
        }
        mBinding.tvPrice.setText("¥" + totalPrice.toPlainString());
    }


    /**
     * 开始倒计时
     */
    private void startTimer() {
        // Cancelling the old timer keeps two timers from both ending in getRecommendPhoto.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isCountDown = true;
        // Runs for countDownTime, which is 10,000 ms on a fresh cycle or the remaining time after
        // a pause, ticking every second.
        countDownTimer = new CountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                residueDownTime = millisUntilFinished;
                // Adds one so the label counts 10 down to 1, e.g. 9,400 ms left gives 9 + 1 = 10s.
                int second = (int) (residueDownTime / 1000) + 1;
                mBinding.tvTime.setText(second + "s");
            }

            @Override
            public void onFinish() {
                // Restores the full length and fetches a new suggestion; that fetch's success
                // calls startTimer, so the cycle repeats until paused or destroyed.
                isCountDown = false;
                countDownTime = 10 * 1000;
                getRecommendPhoto();
            }
        };
        countDownTimer.start();
    }

    /**
     * 某个类型下底部照片
     */
    private void getElement() {
        Map<String, String> params = new HashMap<>();
        // Requires currentTypeIndex to be valid, which holds only after getTypeList has succeeded.
        params.put("typeId", mTypeList.get(currentTypeIndex).getId());

        Call<BaseResponseListModel<ChangeElementBean>> call = RetrofitUtils.createApi(UserApiServer.class).changeElementListFront(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ChangeElementBean>(this) {
            @Override
            protected void onSuccess(List<ChangeElementBean> data, String desc) {
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                // Finds the module of the current type in the selection; if several match, the
                // last one wins.
                String selectId = null;
                if (recommendData != null) {
                    for (ChangeRecommendBean.ChangeModuleListBean temp : recommendData.getChangeModuleList()) {
                        if (mTypeList.get(currentTypeIndex).getId().equals(temp.getTypeId())) {
                            selectId = temp.getId();
                        }
                    }
                }
                // Without a matching module, the selection flags that came with the server data
                // are left unchanged.
                if (!TextUtils.isEmpty(selectId)) {
                    for (ChangeElementBean temp3 : data) {
                        temp3.setSelect(temp3.getId().equals(selectId));
                    }
                }
                mElementList.clear();
                mElementList.addAll(data);
                mElementAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }


    /**
     * 创作校验
     */
    private void avatarCheck() {
        Map<String, Object> params = new HashMap<>();
        List<String> moduleIdList = new ArrayList<>();
        // Sends the id of every module in the current selection, in list order, for the server
        // check.
        for (ChangeRecommendBean.ChangeModuleListBean item : recommendData.getChangeModuleList()) {
            moduleIdList.add(item.getId());
        }
        params.put("moduleIdList", moduleIdList);

        Call<BaseResponseModel<String>> call = RetrofitUtils.createApi(UserApiServer.class).changeCheck(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<String>(this) {
            @Override
            protected void onSuccess(String data, String desc) {
                ChangeIntentBean intentBean = new ChangeIntentBean();
                // Snapshots the stacked layers as they are drawn now, saves the bitmap to a file,
                // and takes the price text from the label, including the ¥ sign.
                intentBean.setBitmap(getPhotoView(mBinding.fl)); //获取当前选种的照片
                intentBean.setLocalFileUrl(BitmapUtils.saveBitmapFile(intentBean.getBitmap(), "", true));
                intentBean.setPrice(mBinding.tvPrice.getText().toString());
                intentBean.setChangeModuleList(recommendData.getChangeModuleList());

                UserCreateActivity.open(UserChangeActivity.this, intentBean);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取viewgroup图片
     */
    public Bitmap getPhotoView(ViewGroup layout) {
        // Uses the laid-out size, so the view must already be measured; a zero width or height
        // makes createBitmap throw, and RGB_565 drops transparency.
        int w = layout.getWidth();
        int h = layout.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        layout.draw(canvas);
        return bmp;
    }


    /**
     * 检查权限，并保存图片
     */
    private void permissionRequestAndSaveBitmap() {
        // A grant continues to avatarCheck; a denial only shows a notice, and the empty callback
        // closes it with no further action.
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                avatarCheck();
            }

            @Override
            public void doAfterDenied(String... permission) {
                showSureDialog("没有获取到文件读写权限，无法保存图片", s -> {
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results to the helper, without which its grant or deny callbacks would never
        // run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelper != null) {
            mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from requesting a new suggestion after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void doLevelCheck() {
        // First step of the take chain: a passed check leads to the permission request, then
        // avatarCheck, then the creation screen, while a failure shows the error text.
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_18, new UserLevelHelper.UserLevelInterface() {

            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                permissionRequestAndSaveBitmap();
            }

            @Override
            public void onFailed(String error) {
                UITipDialog.showFail(UserChangeActivity.this, error);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

}
