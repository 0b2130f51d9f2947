/*
 * Runs a blind-box screen: it fetches a list of boxes and an open fee, lays each box out as a card
 * in a grid, and flips the cards with paired rotate animations whose direction depends on the
 * shared mIsShowBack flag. After a level check, the lock button flips the cards and records each
 * card's offset to the centre card. It then steps the cards into the centre and back, one at a
 * time, before shuffling the data and rebuilding the grid. Tapping a card while mIsShowBack is
 * true asks for confirmation and a trade password, posts an open request, flips that card and
 * offers the pack list. The flip flag, the step counter times and the lock flag are shared across
 * these paths and decide which taps take effect.
 */
package com.alnoren.merchant.module.user.applet;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.baselibrary.api.BaseResponseListModel;
import com.lw.baselibrary.api.BaseResponseModel;
import com.lw.baselibrary.appmanager.SPUtilHelper;
import com.lw.baselibrary.base.AbsBaseLoadActivity;
import com.lw.baselibrary.dialog.UITipDialog;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.merchant.R;
import com.alnoren.merchant.api.AppApiServer;
import com.alnoren.merchant.bean.SystemConfigListModel;
import com.alnoren.merchant.databinding.ActUserBoxBinding;
import com.alnoren.merchant.databinding.LayoutUserBoxItemBackBinding;
import com.alnoren.merchant.databinding.LayoutUserBoxItemBinding;
import com.alnoren.merchant.module.market.api.MarketApiServer;
import com.alnoren.merchant.module.market.bean.MarketMomentBean;
import com.alnoren.merchant.module.market.bean.MarketOrderPayBean;
import com.alnoren.merchant.module.user.api.UserApiServer;
import com.alnoren.merchant.module.user.applet.adapter.UserBoxPackAdapter;
import com.alnoren.merchant.module.user.applet.bean.UserBoxBean;
import com.alnoren.merchant.util.CollectionUtil;
import com.alnoren.merchant.util.TradePwdHelper;
import com.alnoren.merchant.util.TradePwdPresenter;
import com.alnoren.merchant.util.UserLevelHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class UserBoxActivity extends AbsBaseLoadActivity {
    private ActUserBoxBinding mBinding;
    private UserLevelHelper levelHelper;
    /**
     * Root views of the grid cells in display order. Index i here matches index i in boxData and
     * locationList, and saveLocation reads index 4 as the centre, so it needs at least five cells.
     */
    private List<View> boxList;
    /**
     * Latest box list from the server; the shuffle at the end of a lock reorders it in place
     * before the grid is rebuilt from it.
     */
    private List<UserBoxBean> boxData;
    /**
     * Counts scaleIn steps since lock; reaching 18 ends the shuffle, and other() reads it to tell
     * whether a shuffle is still running.
     */
    private int times = 0;
    /**
     * Offset from each cell to the centre cell, filled once per lock in boxList order.
     */
    private List<ViewLocation> locationList = new ArrayList<>();
    /**
     * Cleared by lock and set again only by other(), so the lock button works once per change.
     */
    private boolean isCanLock = true;
    private String openFee;
    /**
     * When false, doAnim rotates the card view out and the image in; when true, the reverse. Card
     * taps act only while it is true.
     */
    private boolean mIsShowBack = false;

    /**
     * A null context returns without starting anything.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, UserBoxActivity.class);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_box, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        setActTitle("盲盒");
        init();
        initListener();
        getBox(true);
        getConfig();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        boxList = new ArrayList<>();
        boxData = new ArrayList<>();
    }

    private void initListener() {
        mBinding.tvChange.setOnClickListener(v -> other());
        // Locking needs a logged-in user and no lock taken since the last change, and then a level
        // check before lock runs.
        mBinding.tvLock.setOnClickListener(v -> {
            if (!SPUtilHelper.isLogin(false)) return;
            if (!isCanLock) return;
            doLevelCheck();
        });
        // Opens the pack list directly, the same request the result dialog's confirm makes.
        mBinding.iv.setOnClickListener(v -> getPack());
    }

    /**
     * Flips the whole grid and re-enables the lock button. The flag is toggled after all flips
     * start, so when the first cell's flip ends it already holds the new face. When that face is
     * the back, a fresh list is fetched and built with back layouts, which addBackBox flips once
     * more.
     */
    private void other() {
        // Ignored while a shuffle from lock() is still running; times reaches 18 when it ends.
        if (!isCanLock && times < 18) return;
        isCanLock = true;
        mBinding.tvLock.setTextColor(Color.parseColor("#ffffff"));
        mBinding.tvLock.setBackgroundResource(R.drawable.shape_btn_solid_r26);
        // Only the first cell gets a listener. All cells start in the same pass with animators
        // loaded from the same resources, so its end marks the end of the grid's flip.
        for (int i = 0; i < boxList.size(); i++) {
            if (i == 0) {
                View view = boxList.get(i);
                doAnim(view, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (mIsShowBack) {
                            getBox(false);
                        }
                    }
                });
            } else {
                doAnim(boxList.get(i), null);
            }
        }
        // Toggled only after every cell has been started, because doAnim reads the flag to pick
        // which view rotates out.
        mIsShowBack = !mIsShowBack;
    }

    /**
     * Shows loading while the level right is checked. lock runs only on success, a failure shows
     * its message, and loading is dismissed in onFinish either way.
     */
    private void doLevelCheck() {
        levelHelper.check(UserLevelHelper.LEVEL_RIGHT_19, new UserLevelHelper.UserLevelInterface() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess() {
                lock();
            }

            @Override
            public void onFailed(String msg) {
                UITipDialog.showFail(UserBoxActivity.this, msg);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Resets the step counter and offsets, then disables and greys the lock button before flipping
     * every cell. saveLocation runs only when the first cell's flip ends.
     */
    private void lock() {
        times = 0;
        locationList.clear();
        isCanLock = false;
        mBinding.tvLock.setTextColor(Color.parseColor("#AEAEB2"));
        mBinding.tvLock.setBackgroundResource(R.drawable.shape_btn_5d5c63_r22);
        for (int i = 0; i < boxList.size(); i++) {
            if (i == 0) {
                View view = boxList.get(i);
                doAnim(view, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        saveLocation();
                    }
                });
            } else {
                doAnim(boxList.get(i), null);
            }
        }
        mIsShowBack = !mIsShowBack;
    }

    /**
     * isFront chooses front or back layouts for the rebuilt grid; boxData keeps the list for the
     * later shuffle either way. onFinish also dismisses the loading that getConfig or the level
     * check showed.
     */
    private void getBox(boolean isFront) {
        Map<String, Object> params = new HashMap<>();
        Call<BaseResponseListModel<UserBoxBean>> call = RetrofitUtils.createApi(UserApiServer.class).changeRecommendList(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseListCallBack<UserBoxBean>(UserBoxActivity.this) {
            @Override
            protected void onSuccess(List<UserBoxBean> data, String SuccessMsg) {
                boxData.clear();
                boxData.addAll(data);
                if (isFront) {
                    addFrontBox(data);
                } else {
                    addBackBox(data, true);
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Rebuilds the grid from scratch with front-face cells. setBoxItem adds each cell to both the
     * grid and boxList, so their orders match.
     */
    private void addFrontBox(List<UserBoxBean> boxBeanList) {
        boxList.clear();
        mBinding.gl.removeAllViews();
        int i = 0;
        for (UserBoxBean box : boxBeanList) {
            LayoutUserBoxItemBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_user_box_item, null, false);
            setBoxItem(false, box, binding.flRoot, binding.ivBox, binding.tvBox, i);
            i++;
        }
    }

    /**
     * Holds one cell's x and y pixel offset to the centre cell, computed as centre minus cell;
     * scaleIn uses it as the translation target.
     */
    public class ViewLocation {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Same rebuild as addFrontBox but with back-face layouts. With isAnim, every new cell is
     * flipped and the flag toggled. The shuffle path passes false, so the rebuilt cells appear as
     * laid out and the flag is left alone.
     */
    private void addBackBox(List<UserBoxBean> boxBeanList, boolean isAnim) {
        boxList.clear();
        mBinding.gl.removeAllViews();
        int i = 0;
        for (UserBoxBean box : boxBeanList) {
            LayoutUserBoxItemBackBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_user_box_item_back, null, false);
            setBoxItem(true, box, binding.flRoot, binding.ivBox, binding.tvBox, i);
            i++;
        }
        if (isAnim) {
            for (View view : boxList) {
                doAnim(view, null);
            }
            mIsShowBack = !mIsShowBack;
        }
    }

    private void setBoxItem(boolean isBack, UserBoxBean box, FrameLayout flRoot, ImageView ivBox, TextView tvBox, int i) {
        // Cell width is 334dp minus 20dp, split over three columns, and height adds 27dp. At
        // density 2 that is (668 - 40) / 3 = 209 px wide, since integer division drops the
        // remainder, and 209 + 54 = 263 px high.
        int screenWidth = DisplayHelper.dp2px(this, 334);
        int boxWidth = (screenWidth - DisplayHelper.dp2px(this, 20)) / 3;
        int boxHeight = boxWidth + DisplayHelper.dp2px(this, 27);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(boxWidth, boxHeight);
        flRoot.setLayoutParams(layoutParams);
        flRoot.setTag(i + "");
        tvBox.setText(box.getPrice());
        ImgUtils.loadImg(this, box.getPic(), ivBox);
        // The listener captures this cell's box and index. A tap does nothing unless mIsShowBack
        // is true and the user is logged in.
        ivBox.setOnClickListener(v -> {
            if (mIsShowBack) {
                if (!SPUtilHelper.isLogin(false)) return;
                showConfirmDialog(box, i);
            }
        });
        mBinding.gl.addView(flRoot);
        boxList.add(flRoot);
    }

    /**
     * Loads fresh rotate-out and rotate-in animators on each call and starts them together on the
     * cd and iv children. The listener, if given, goes on the rotate-out animator only.
     */
    private void doAnim(View view, Animator.AnimatorListener listener) {
        CardView cardView = view.findViewById(R.id.cd);
        ImageView imageView = view.findViewById(R.id.iv);
        //设置摄像机 ->视距(在此设置正牌和反面的视距均可)
        float scale = getResources().getDisplayMetrics().density * 16000;
        cardView.setCameraDistance(scale);
        imageView.setCameraDistance(scale);

        AnimatorSet openAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.rotate_in_anim);
        AnimatorSet closeAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.rotate_out_anim);
        if (listener != null) {
            closeAnim.addListener(listener);
        }

        if (!mIsShowBack) {
            closeAnim.setTarget(cardView);
            openAnim.setTarget(imageView);
            closeAnim.start();
            openAnim.start();
        } else {
            closeAnim.setTarget(imageView);
            openAnim.setTarget(cardView);
            closeAnim.start();
            openAnim.start();
        }
    }

    /**
     * Screen positions are read after the flip has ended. A cell 220 px left of the centre gets an
     * x offset of +220, so translating it by that amount lands it on the centre. The gather pass
     * then starts at index 0.
     */
    private void saveLocation() {
        // 记录每个盒子到中间盒子的偏移
        View centerView = boxList.get(4);
        int[] centerViewPosition = new int[2];
        centerView.getLocationOnScreen(centerViewPosition);
        Log.e("cd x", centerViewPosition[0] + "");
        Log.e("cd y", centerViewPosition[1] + "");
        for (View view : boxList) {
            int[] viewPosition = new int[2];
            view.getLocationOnScreen(viewPosition);
            int distanceX = centerViewPosition[0] - viewPosition[0];
            int distanceY = centerViewPosition[1] - viewPosition[1];
            ViewLocation location = new ViewLocation();
            location.setX(distanceX);
            location.setY(distanceY);
            locationList.add(location);
        }
        scaleIn(0, true);
    }

    /**
     * Each call is one step: it counts itself in times and moves cell i toward the centre when
     * isBack is true, or back home when it is false. With nine cells, steps 1–8 visit indices 0,
     * 1, 2, 3, 5, 6, 7 and 8. Step 9 runs past the end and restarts at 0 with isBack false, and
     * steps 10–17 return the cells. Step 18 shuffles boxData and rebuilds the grid with back
     * layouts.
     */
    private void scaleIn(int i, boolean isBack) {
        times++;
        if (times >= 18) {
            Collections.shuffle(boxData);
            addBackBox(boxData, false);
        } else {
            // Running past the last cell starts another pass in the opposite direction, and this
            // call still counts as a step.
            if (i >= boxList.size()) {
                scaleIn(0, !isBack);
            } else {
                View view = boxList.get(i);
                ViewLocation location = locationList.get(i);
                ObjectAnimator animatorX;
                ObjectAnimator animatorY;
                if (isBack) {
                    //第一个值为开始位置，第二个值为结束位置
                    animatorX = ObjectAnimator.ofFloat(view, "translationX", 0, location.getX());
                    animatorY = ObjectAnimator.ofFloat(view, "translationY", 0, location.getY());
                } else {
                    animatorX = ObjectAnimator.ofFloat(view, "translationX", location.getX(), 0);
                    animatorY = ObjectAnimator.ofFloat(view, "translationY", location.getY(), 0);
                }
                // Both axes run for 150 ms. The next step waits for the X animator's end plus a
                // 100 ms timer, so the cells move one after another.
                animatorX.setDuration(150);
                animatorX.start();
                animatorY.setDuration(150);
                animatorY.start();
                animatorX.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mSubscription.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // 跳过中间的盒子
                                        if (i == 3) {
                                            scaleIn(i + 2, isBack);
                                        } else {
                                            scaleIn(i + 1, isBack);
                                        }
                                    }
                                }, e -> e.printStackTrace())
                        );
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
    }

    /**
     * The hint shows openFee as loaded by getConfig. Confirm dismisses this dialog, then the
     * trade-password presenter's check runs before the password dialog. The entered password goes
     * to openBox with the box's id, picture and grid index.
     */
    private void showConfirmDialog(UserBoxBean box, int i) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_confirm, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(contentView);
        TextView tvHint = contentView.findViewById(R.id.tv_hint);
        tvHint.setText("确定花费¥" + openFee + "打开盲盒");
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            TradePwdPresenter presenter = new TradePwdPresenter(this);
            presenter.check(() -> {
                TradePwdHelper helper = new TradePwdHelper(this);
                helper.showPwdDialog(pwd -> {
                    openBox(box.getId(), pwd, box.getPic(), i);
                });
            });
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        Window dialogWindow = dialog.getWindow();
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen and
        // the layout positions its own content.
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Posts the box id as recommendId together with the password. A null payload stops here.
     * Otherwise the cell at index flips, and the result dialog with the box picture appears once
     * that flip ends.
     */
    private void openBox(String id, String pwd, String pic, int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("recommendId", id);
        params.put("pwd", pwd);
        Call<BaseResponseModel<MarketOrderPayBean>> call = RetrofitUtils.createApi(MarketApiServer.class).boxOpen(StringUtils.getJsonToString(params));
        call.enqueue(new BaseResponseModelCallBack<MarketOrderPayBean>(UserBoxActivity.this) {
            @Override
            protected void onSuccess(MarketOrderPayBean data, String SuccessMsg) {
                if (data == null) {
                    return;
                }
                doAnim(boxList.get(index), new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        showGetDialog(pic);
                    }
                });
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Confirm dismisses the dialog and loads the pack list; cancel only dismisses.
     */
    private void showGetDialog(String pic) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_get, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(contentView);
        ImgUtils.loadImg(this, pic, (ImageView) contentView.findViewById(R.id.iv));
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            getPack();
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Shows loading before the request and dismisses it in onFinish. A success opens the pack
     * dialog with whatever list came back.
     */
    private void getPack() {
        Map<String, Object> params = new HashMap<>();
        Call<BaseResponseListModel<MarketMomentBean>> call = RetrofitUtils.createApi(UserApiServer.class).boxPackList(StringUtils.getJsonToString(params));
        addCall(call);
        showLoadingDialog();
        call.enqueue(new BaseResponseListCallBack<MarketMomentBean>(UserBoxActivity.this) {
            @Override
            protected void onSuccess(List<MarketMomentBean> data, String SuccessMsg) {
                showPackDialog(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * Shows either the list or the empty view, depending on whether the list is empty; the adapter
     * is set either way. Tapping an item's child view opens UserCreateActivity for that item and
     * closes the dialog, and tapping empty_view also closes it.
     */
    private void showPackDialog(List<MarketMomentBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_pack, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(contentView);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        LinearLayout llEmpty = contentView.findViewById(R.id.ll_empty);
        if (CollectionUtil.isEmpty(list)) {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
        UserBoxPackAdapter adapter = new UserBoxPackAdapter(list);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            UserCreateActivity.open(this, adapter.getItem(position));
            dialog.dismiss();
        });
        rv.setAdapter(adapter);
        // Three columns, matching the three-column layout of the main grid.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        contentView.findViewById(R.id.empty_view).setOnClickListener(v -> dialog.dismiss());
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Stores the open fee for the confirm dialog and puts the rule note in tvHint. A null payload
     * leaves both unchanged.
     */
    private void getConfig() {
        Map<String, Object> params = new HashMap<>();
        showLoadingDialog();
        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(params));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(UserBoxActivity.this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String SuccessMsg) {
                if (data == null) return;
                openFee = data.getBlind_box_open_fee();
                mBinding.tvHint.setText(data.getBlind_box_rule_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }
}
