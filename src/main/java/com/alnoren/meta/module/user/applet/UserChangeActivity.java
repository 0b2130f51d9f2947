/*
 * Builds a picture from stacked image layers and lets the user swap the element in each layer.
 * getTypeList loads the types of a series, adds one full-size ImageView per type to a FrameLayout,
 * then calls getRecommendPhoto, which fills the layers through setPhoto and loads the current
 * type's elements through getElement. mRecommendList holds the modules in use: images, price, the
 * server check and the next screen all read it, while mDefaultList keeps the server defaults for
 * reset. A 10-second CountDownTimer fetches a new recommendation when it ends, and element taps or
 * a reset pause it. The take button runs a login check, a level check, a storage permission
 * request and a server check, then snapshots the layers and opens UserCreateActivity.
 */
package com.alnoren.meta.module.user.applet;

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
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.BitmapUtils;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.PermissionHelper;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.R;
import com.alnoren.meta.databinding.ActUserChangeBinding;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.applet.adapter.UserChangeElementAdapter;
import com.alnoren.meta.module.user.applet.adapter.UserChangeTypeAdapter;
import com.alnoren.meta.module.user.applet.bean.ChangeElementBean;
import com.alnoren.meta.module.user.applet.bean.ChangeIntentBean;
import com.alnoren.meta.module.user.applet.bean.ChangeRecommendBean;
import com.alnoren.meta.module.user.applet.bean.ChangeTypeBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.UserLevelHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserChangeActivity extends AbsBaseLoadActivity {
    /**
     * Last recommendation response. It stays null until the first fetch succeeds, and its id is
     * sent with the next fetch.
     */
    private ChangeRecommendBean recommendData;
    /**
     * Gates the take button and always changes together with its background: reset sets it false,
     * and choosing an element or receiving a recommendation sets it true.
     */
    private boolean isCanTake = true;


    /**
     * Passes the series id and name as "dataSign" and "dataSign2", which init reads back. A null
     * context opens nothing.
     */
    public static void open(Context context, String id, String name) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserChangeActivity.class);
        intent.putExtra("dataSign", id);
        intent.putExtra("dataSign2", name);
        context.startActivity(intent);
    }

    private ActUserChangeBinding mBinding;
    private String seriesId;
    private String seriesName;

    @Override
    public View addMainView() {
        // Inflated with no parent and attachToRoot false, so the returned root is not yet attached
        // to any view.
        mBinding = (ActUserChangeBinding) DataBindingUtil.inflate
                (getLayoutInflater(),
                        R.layout.act_user_change, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // Order matters: init creates the lists and helpers the listeners use, and getTypeList
        // needs both adapters and seriesId before its callback runs.
        init();
        initListener();
        initAdapter();
        getTypeList();
    }

    /**
     * view 集合
     */
    private List<ImageView> photoViewList;
    /**
     * mDefaultList keeps the server's default modules so reset can rebuild mRecommendList from
     * them. mRecommendList is the set currently drawn and priced.
     */
    private List<ChangeRecommendBean.ChangeModuleListBean> mDefaultList;
    private List<ChangeRecommendBean.ChangeModuleListBean> mRecommendList;
    private UserLevelHelper levelHelper;

    private void init() {
        // The countdown starts at 10 000 ms. residueDownTime keeps the remaining time so a paused
        // countdown can resume from it.
        countDownTime = 10000;
        residueDownTime = 0;
        isCountDown = false;
        photoViewList = new ArrayList<>();
        mDefaultList = new ArrayList<>();
        mRecommendList = new ArrayList<>();
        levelHelper = new UserLevelHelper(this);
        mPermissionHelper = new PermissionHelper(this);

        seriesId = getIntent().getStringExtra("dataSign");
        seriesName = getIntent().getStringExtra("dataSign2");

        setActTitle(seriesName);
    }

    private void initListener() {
        // The tap goes on only when taking is enabled, the user is logged in and a recommendation
        // has loaded. doLevelCheck then starts the chain that ends in avatarCheck.
        mBinding.tvTake.setOnClickListener(v -> {
            if (!isCanTake) return;
            if (!SPUtilHelper.isLogin(false)) {
                return;
            }
            if (recommendData == null) {
                return;
            }
            doLevelCheck();
        });
        mBinding.llTime.setOnClickListener(v -> {
            // A running countdown is paused and its remaining time kept; when no countdown is
            // running, one is started from the kept time.
            if (countDownTimer != null && isCountDown) {
                isCountDown = false;
                // Example: pausing with 6 300 ms left makes the next startTimer count down from 6
                // 300 ms, not from 10 s.
                countDownTime = residueDownTime;
                countDownTimer.cancel();
                mBinding.ivTime.setImageResource(R.mipmap.user_change_cout_start);
            } else {
                mBinding.ivTime.setImageResource(R.mipmap.user_change_cout);
                startTimer();
            }
        });
        mBinding.llChange.setOnClickListener(v -> {
            // Asks for another recommendation, sending the current recommendation's id once one
            // exists.
            getRecommendPhoto();
        });
        mBinding.llReset.setOnClickListener(v -> {
            if (recommendData == null) {
                return;
            }
            // reset needs currentItem to know which type's element to mark as selected.
            if (currentItem == null) return;
            reset();
        });
    }

    /**
     * Puts back the server's default set, disables taking and pauses the countdown, then redraws
     * the layers and the element selection.
     */
    private void reset() {
        isCanTake = false;
        mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_413f51_r22);
        stopTimer();
        mRecommendList.clear();
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mDefaultList) {
            // Field-by-field copies, so later in-place edits by the element click handler change
            // the copies and leave mDefaultList intact for the next reset.
            ChangeRecommendBean.ChangeModuleListBean one = new ChangeRecommendBean.ChangeModuleListBean();
            one.setId(changeModuleListBean.getId());
            one.setLayer(changeModuleListBean.getLayer());
            one.setTypeId(changeModuleListBean.getTypeId());
            one.setAdsPic(changeModuleListBean.getAdsPic());
            one.setPic(changeModuleListBean.getPic());
            one.setPrice(changeModuleListBean.getPrice());
            one.setDiscountPrice(changeModuleListBean.getDiscountPrice());
            one.setOrderBy(changeModuleListBean.getOrderBy());
            mRecommendList.add(one);
        }
        setPhoto(mRecommendList);

        //选中当前类型对应的元素
        String selectElementId = null;
        // If several entries share the type id, the last one wins.
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
            if (currentItem.getId().equals(changeModuleListBean.getTypeId())) {
                selectElementId = changeModuleListBean.getId();
            }
        }

        if (!TextUtils.isEmpty(selectElementId)) {
            for (ChangeElementBean changeElementBean : mElementList) {
                if (changeElementBean.getId().equals(selectElementId)) {
                    changeElementBean.setSelect(true);
                } else {
                    changeElementBean.setSelect(false);
                }
            }
        } else {
            // The default set has no entry for the current type, so no element stays selected.
            for (ChangeElementBean changeElementBean : mElementList) {
                changeElementBean.setSelect(false);
            }
        }

        // Only the element grid is refreshed; the type strip's selection is unchanged.
        mElementAdapter.notifyDataSetChanged();
    }

    ///子层级View
    private UserChangeTypeAdapter mTypeAdapter;
    private List<ChangeTypeBean> mTypeList;
    private ChangeTypeBean currentItem;

    ///元素View
    private UserChangeElementAdapter mElementAdapter;
    private List<ChangeElementBean> mElementList;

    private void initAdapter() {
        //头部层级
        mTypeList = new ArrayList<>();
        mTypeAdapter = new UserChangeTypeAdapter(mTypeList);
        // Type tap: tapping the type already selected does nothing more, and any other type
        // becomes the single selected one and its elements are loaded.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Set before the early return; on a repeat tap it is the item that was already
            // current.
            currentItem = mTypeAdapter.getItem(position);
            if (currentItem.getSelect()) {
                return;
            }
            for (ChangeTypeBean changeTypeBean : mTypeAdapter.getData()) {
                changeTypeBean.setSelect(false);
            }
            currentItem.setSelect(true);
            mTypeAdapter.notifyDataSetChanged();
            getElement();
        });
        mBinding.rv.setAdapter(mTypeAdapter);
        mBinding.rv.setNestedScrollingEnabled(false);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        //下方元素
        mElementList = new ArrayList<>();
        mElementAdapter = new UserChangeElementAdapter(mElementList);
        // Element tap. The countdown is paused first so a finishing timer cannot replace the
        // user's choice.
        mElementAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChangeElementBean currentElement = mElementAdapter.getItem(position);

            stopTimer();

            // Tapping the selected element deselects it, clears its type's layer and drops that
            // type's module from the current set.
            if (currentElement.isSelect()) {
                currentElement.setSelect(false);
                mElementAdapter.notifyDataSetChanged();
                photoViewList.get(currentItem.getLayer()).setImageResource(0);

                // 点击已选中元素，从推荐列表中移除该类型
                int index = 0;
                for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
                    if (currentElement.getTypeId().equals(changeModuleListBean.getTypeId())) {
                        break;
                    }
                    index++;
                }
                mRecommendList.remove(index);
                culTotalPrice();

                // Removing the last module brings back the default set through reset.
                if (CollectionUtil.isEmpty(mRecommendList)) {
                    reset();
                }
                return;
            }

            // Choosing an element turns taking back on even if reset had turned it off.
            isCanTake = true;
            mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_solid_r26);
            //选中
            for (ChangeElementBean changeElementBean : mElementAdapter.getData()) {
                changeElementBean.setSelect(false);
            }
            currentElement.setSelect(true);
            mElementAdapter.notifyDataSetChanged();

            int layerIndex = currentItem.getLayer();
            // Layer numbers past the created views are clamped to the topmost view; with 3 views,
            // layer 5 draws into index 2.
            if (layerIndex >= photoViewList.size()) {
                layerIndex = photoViewList.size() - 1;
            }
            ImageView imageView = photoViewList.get(layerIndex);
            ImgUtils.loadImg(this, currentElement.getPic(), imageView);
            boolean didSelect = false;
            // Every module of the same type is updated in place. If there is none, a new module is
            // appended using the current type's layer.
            for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
                if (changeModuleListBean.getTypeId().equals(currentElement.getTypeId())) {
                    changeModuleListBean.setId(currentElement.getId());
                    changeModuleListBean.setPic(currentElement.getPic());
                    changeModuleListBean.setPrice(currentElement.getPrice());
                    changeModuleListBean.setDiscountPrice(currentElement.getDiscountPrice());

                    didSelect = true;
                }
            }

            if (!didSelect) {
                ChangeRecommendBean.ChangeModuleListBean one = new ChangeRecommendBean.ChangeModuleListBean();
                one.setId(currentElement.getId());
                one.setTypeId(currentElement.getTypeId());
                one.setLayer(currentItem.getLayer());
                one.setPic(currentElement.getPic());
                one.setPrice(currentElement.getPrice());
                one.setDiscountPrice(currentElement.getDiscountPrice());
                mRecommendList.add(one);
            }

            culTotalPrice();
        });

        mBinding.rvElement.setAdapter(mElementAdapter);
        mBinding.rvElement.setNestedScrollingEnabled(false);
        mBinding.rvElement.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Adds the discount prices with BigDecimal, so decimal strings add exactly: "12.50" and "3.5"
     * give ¥16.00. An empty set shows ¥0.
     */
    private void culTotalPrice() {
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
            BigDecimal singlePrice = new BigDecimal(changeModuleListBean.getDiscountPrice());
            totalPrice = totalPrice.add(singlePrice);
        }
        mBinding.tvPrice.setText("¥" + totalPrice.toPlainString());
    }


    private void getTypeList() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the types of this series only; the map is sent as a JSON string.
        map.put("seriesId", seriesId);

        Call<BaseResponseListModel<ChangeTypeBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).changeTypeListFront(StringUtils.getJsonToString(map));

        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ChangeTypeBean>(this) {
            @Override
            protected void onSuccess(List<ChangeTypeBean> mList, String message) {

                // An empty type list leaves the screen without layers and skips the recommendation
                // fetch.
                if (CollectionUtil.isEmpty(mList)) {
                    return;
                }

                // The first type is selected by default and becomes currentItem before getElement
                // reads it.
                mList.get(0).setSelect(true);
                currentItem = mList.get(0);

                mTypeList.clear();
                mTypeList.addAll(mList);
                mTypeAdapter.notifyDataSetChanged();
                // The layer views must exist before getRecommendPhoto's callback calls setPhoto,
                // which indexes photoViewList.
                setUpPhotoView(mList);
                //获取推荐图片
                getRecommendPhoto();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 创建相应的数量的 photoView，实现层级关系
     */
    private void setUpPhotoView(List<ChangeTypeBean> typeList) {
        // One MATCH_PARENT, FIT_XY ImageView per type. Views added later draw above earlier ones
        // in the FrameLayout, so list index matches stacking order.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (ChangeTypeBean changeTypeBean : typeList) {
            ImageView photoView = new ImageView(this);
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            photoView.setLayoutParams(layoutParams);
            mBinding.fl.addView(photoView);
            photoViewList.add(photoView);
        }
    }


    /**
     * Shows no loading dialog of its own, but its onFinish dismisses one, closing the dialog
     * opened by getTypeList.
     */
    private void getRecommendPhoto() {
        Map<String, Object> map = new HashMap<>();
        map.put("seriesId", seriesId);
        if (recommendData != null) {
            map.put("id", recommendData.getId());
        }
        Call<BaseResponseModel<ChangeRecommendBean>> callList = RetrofitUtils.createApi(UserApiServer.class).changeRecommend(StringUtils.getJsonToString(map));
        addCall(callList);
        callList.enqueue(new BaseResponseModelCallBack<ChangeRecommendBean>(this) {
            @Override
            protected void onSuccess(ChangeRecommendBean mData, String message) {
                // Replaces both the default and current sets with the response. mRecommendList
                // holds the same module objects as the response's list, so later element edits
                // change those objects.
                recommendData = mData;
                mDefaultList.clear();
                mDefaultList.addAll(mData.getDefaultChangeModuleList());
                mRecommendList.clear();
                mRecommendList.addAll(recommendData.getChangeModuleList());
                setPhoto(mRecommendList);

                isCanTake = true;
                mBinding.tvTake.setBackgroundResource(R.drawable.shape_btn_solid_r26);
                // Reloads the current type's elements so their selection matches the new modules.
                getElement();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取到推荐数据，按照顺序设置图片
     */
    private void setPhoto(List<ChangeRecommendBean.ChangeModuleListBean> list) {

        // All layers are blanked first, so types missing from the list show nothing.
        for (ImageView imageView : photoViewList) {
            imageView.setImageResource(0);
        }

        // Same summation as culTotalPrice, done here in the same pass that loads the images.
        BigDecimal totalPrice = BigDecimal.ZERO;
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : list) {
            int index = changeModuleListBean.getLayer();
            if (changeModuleListBean.getLayer() >= photoViewList.size()) {
                index = photoViewList.size() - 1;
            }
            ImageView imageView = photoViewList.get(index);
            ImgUtils.loadImg(this, changeModuleListBean.getPic(), imageView);

            BigDecimal singlePrice = new BigDecimal(changeModuleListBean.getDiscountPrice());
            totalPrice = totalPrice.add(singlePrice);
        }

        mBinding.tvPrice.setText("¥" + totalPrice.toPlainString());

    }

    /**
     * Countdown state: isCountDown is true only while a timer is running, and countDownTime is
     * where the next start begins.
     */
    private CountDownTimer countDownTimer;
    private boolean isCountDown;
    private long countDownTime;
    private long residueDownTime;

    /**
     * Any earlier timer is cancelled first so only one counts down. It ticks every second from
     * countDownTime.
     */
    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isCountDown = true;
        countDownTimer = new CountDownTimer(countDownTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                residueDownTime = millisUntilFinished;
                // Adding 1 rounds up for display: 9 400 ms shows "10s" and 400 ms shows "1s".
                int time = (int) (residueDownTime / 1000) + 1;
                mBinding.tvTime.setText(time + "s");
            }

            @Override
            public void onFinish() {
                isCountDown = false;
                // Resets to the full 10 s and fetches a new recommendation. No new timer is
                // started here.
                countDownTime = 10000;
                getRecommendPhoto();
            }
        };
        countDownTimer.start();
    }

    /**
     * Same pause as the time button's first branch; it does nothing when no countdown is running.
     */
    private void stopTimer() {
        if (countDownTimer != null && isCountDown) {
            isCountDown = false;
            countDownTime = residueDownTime;
            countDownTimer.cancel();
            mBinding.ivTime.setImageResource(R.mipmap.user_change_cout_start);
        }
    }

    /**
     * Reads currentItem, so it must run after a type has been chosen or defaulted.
     */
    private void getElement() {
        Map<String, Object> map = new HashMap<>();
        map.put("typeId", currentItem.getId());

        Call<BaseResponseListModel<ChangeElementBean>> call =
                RetrofitUtils.createApi(UserApiServer.class).changeElementListFront(StringUtils.getJsonToString(map));

        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<ChangeElementBean>(this) {
            @Override
            protected void onSuccess(List<ChangeElementBean> mList, String message) {
                // An empty response keeps the previous type's elements on screen.
                if (CollectionUtil.isEmpty(mList)) {
                    return;
                }
                mElementList.clear();
                mElementList.addAll(mList);
                //选中当前类型对应的元素
                String selectElementId = null;
                for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
                    if (currentItem.getId().equals(changeModuleListBean.getTypeId())) {
                        selectElementId = changeModuleListBean.getId();
                    }
                }

                // Unlike reset, there is no else branch: when no module matches this type, the
                // elements keep the select flags they were parsed with.
                if (!TextUtils.isEmpty(selectElementId)) {
                    for (ChangeElementBean changeElementBean : mElementList) {
                        if (changeElementBean.getId().equals(selectElementId)) {
                            changeElementBean.setSelect(true);
                        } else {
                            changeElementBean.setSelect(false);
                        }
                    }
                }
                mElementAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Collects the ids of the modules in use. With none, it returns without any request.
     */
    private void avatarCheck() {
        Map<String, Object> map = new HashMap<>();
        List<String> moduleIdList = new ArrayList<>();
        for (ChangeRecommendBean.ChangeModuleListBean changeModuleListBean : mRecommendList) {
            moduleIdList.add(changeModuleListBean.getId());
        }
        if (CollectionUtil.isEmpty(moduleIdList)) {
            return;
        }
        map.put("moduleIdList", moduleIdList);

        Call<BaseResponseModel<String>> call =
                RetrofitUtils.createApi(UserApiServer.class).changeCheck(StringUtils.getJsonToString(map));

        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseModelCallBack<String>(this) {

            @Override
            protected void onSuccess(String data, String message) {
                ChangeIntentBean intentBean = new ChangeIntentBean();
                // On success the stacked layers are snapshotted and saved through BitmapUtils. The
                // path, the price text as shown and the module list are passed to
                // UserCreateActivity with the recommendation's content.
                String path = BitmapUtils.saveBitmapFile(getPhotoView(mBinding.fl), "", true);
                intentBean.setLocalFileUrl(path);
                intentBean.setPrice(mBinding.tvPrice.getText().toString());
                intentBean.setChangeModuleList(mRecommendList);
                UserCreateActivity.open(UserChangeActivity.this, intentBean,
                        recommendData.getContent(), recommendData.getContentType());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 获取 viewgroup 的快照
     */
    public Bitmap getPhotoView(ViewGroup viewGroup) {
        // The bitmap has the view's laid-out size, so the view must already be measured;
        // Bitmap.createBitmap rejects a zero width or height. RGB_565 stores no alpha.
        Bitmap b = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        viewGroup.draw(c);
        return b;
    }

    private PermissionHelper mPermissionHelper;

    /**
     * Asks for both storage permissions. A grant continues to avatarCheck, and a denial shows a
     * dialog whose button does nothing more.
     */
    private void permissionRequestAndSaveBitmap() {
        mPermissionHelper.requestPermissions(new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                avatarCheck();
            }

            @Override
            public void doAfterDenied(String... permission) {
                showSureDialog("没有获取到文件读写权限，无法保存图片", v -> {
                });
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results on to the helper so its grant or deny callback can run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionHelper != null) {
            mPermissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer's onFinish from starting a fetch after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void doLevelCheck() {
        // Runs the LEVEL_RIGHT_18 check with a loading dialog around it. Success goes on to the
        // permission request, and failure shows the returned message.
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
            public void onFailed(String message) {
                UITipDialog.showFail(UserChangeActivity.this, message);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * An event tagged "avatar_pay_suc" triggers a new recommendation fetch.
     */
    @Subscribe
    public void event(EventBean mEventBean) {
        if (mEventBean.equalsTag("avatar_pay_suc")) {
            getRecommendPhoto();
        }
    }
}
