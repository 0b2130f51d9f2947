/*
 * Runs one blind-box series screen: it fills a grid with the series' boxes, flips them between
 * faces, runs a locked shuffle round, and lets the user pay to open one box. Network replies (box
 * list, rule text, backpack list, open result) feed the shared boxData list, which addFrontBox and
 * addBackBox turn into boxList cells padded with empty slots to nine. Three flags are shared:
 * mIsShowBack is read by every flip and toggled by callers afterwards, isCanLock disables locking
 * until other() runs, and isLocking blocks box taps during a lock round. A lock runs in order:
 * level check, flip all cells, measure offsets to the centre cell, move each box in and back out,
 * then shuffle and rebuild.
 */
package com.alnoren.meta.module.user.applet;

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
import com.lw.baselibrary.model.eventmodels.EventBean;
import com.lw.baselibrary.nets.BaseResponseListCallBack;
import com.lw.baselibrary.nets.BaseResponseModelCallBack;
import com.lw.baselibrary.nets.RetrofitUtils;
import com.lw.baselibrary.utils.DisplayHelper;
import com.lw.baselibrary.utils.ImgUtils;
import com.lw.baselibrary.utils.StringUtils;
import com.alnoren.meta.MainActivity;
import com.alnoren.meta.R;
import com.alnoren.meta.api.AppApiServer;
import com.alnoren.meta.bean.SystemConfigListModel;
import com.alnoren.meta.databinding.ActUserBoxBinding;
import com.alnoren.meta.databinding.LayoutUserBoxItemBackBinding;
import com.alnoren.meta.databinding.LayoutUserBoxItemBinding;
import com.alnoren.meta.databinding.LayoutUserBoxItemEmptyBinding;
import com.alnoren.meta.module.home_n.challenge.ChallengeObjectAct;
import com.alnoren.meta.module.market.api.MarketApiServer;
import com.alnoren.meta.module.market.bean.MarketMomentBean;
import com.alnoren.meta.module.user.account.ChargeActivity;
import com.alnoren.meta.module.user.api.UserApiServer;
import com.alnoren.meta.module.user.applet.adapter.UserBoxPackAdapter;
import com.alnoren.meta.module.user.applet.bean.UserBoxBean;
import com.alnoren.meta.module.user.applet.bean.UserBoxInfoBean;
import com.alnoren.meta.module.user.applet.bean.UserBoxOpenBean;
import com.alnoren.meta.util.CollectionUtil;
import com.alnoren.meta.util.TradePwdHelper;
import com.alnoren.meta.util.TradePwdPresenter;
import com.alnoren.meta.util.UserLevelHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class UserBoxActivity extends AbsBaseLoadActivity {
    private ActUserBoxBinding mBinding;
    private UserLevelHelper levelHelper;
    private String seriesId;
    private String seriesName;
    /**
     * Grid cells in display order, including empty padding cells; a real box's index matches its
     * boxData index, its position tag and its locationList entry, and openBox looks cells up by
     * that index.
     */
    private List<View> boxList;
    private List<UserBoxBean> boxData;
    /**
     * Counts scaleIn calls in the current lock round, including the calls that only restart a
     * pass; lock() resets it to 0, and reaching twice the box count ends the round.
     */
    private int times = 0;// 循环次数
    /**
     * Offsets in screen pixels from each cell to the centre cell, filled by saveLocation in
     * boxList order and cleared by lock().
     */
    private List<ViewLocation> locationList = new ArrayList<>();
    /**
     * Whether the lock button responds; lock() clears it and greys the button, and only other()
     * sets it back and restores the button style.
     */
    private boolean isCanLock = true;

    /**
     * 是否正在锁定
     */
    private boolean isLocking = false;


    /**
     * dataSign carries the series id sent with the box request, and dataSign2 the series name used
     * as the title; a null context is ignored.
     */
    public static void open(Context context, String dataSign, String dataSign2) {
        if (context == null) return;
        Intent intent = new Intent(context, UserBoxActivity.class);
        intent.putExtra("dataSign", dataSign);
        intent.putExtra("dataSign2", dataSign2);
        context.startActivity(intent);
    }

    @Override
    public View addMainView() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.act_user_box, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void afterCreate(Bundle savedInstanceState) {
        // init must run first, because it creates the lists and reads the series id that getBox
        // sends.
        init();
        initListener();
        // 获取盲盒数据
        getBox(true);
        // 获取配置信息
        getConfig();
    }

    private void init() {
        levelHelper = new UserLevelHelper(this);
        boxList = new ArrayList<>();
        boxData = new ArrayList<>();
        seriesId = getIntent().getStringExtra("dataSign");
        seriesName = getIntent().getStringExtra("dataSign2");

        setActTitle(seriesName);
    }

    private void initListener() {
        mBinding.tvChange.setOnClickListener(v -> {
            other();
        });

        mBinding.tvLock.setOnClickListener(v -> {
            // 检测是否登录
            if (!SPUtilHelper.isLogin(false)) return;
            // After lock() this stays false until other() runs, so a second lock cannot start over
            // an already shuffled grid.
            if (!isCanLock) return;
            // Set before the level check so box taps are ignored while the lock animation runs.
            // addBackBox(..., false) clears it, as does a failed level check.
            isLocking = true;

            doLevelCheck();
        });

        mBinding.iv.setOnClickListener(v -> {
            // 检测是否登录
            if (!SPUtilHelper.isLogin(false)) return;
            getPack();
        });
    }

    /**
     * 其它按钮
     */
    private void other() {
        // Ignored while a lock's shuffle is still running; addBackBox(..., false) ends it.
        if (!isCanLock && isLocking) return;
        // Re-enables locking; the rest of the method turns the grid to its other face and reloads
        // the boxes.
        isCanLock = true;
        mBinding.tvLock.setTextColor(Color.parseColor("#ffffff"));
        mBinding.tvLock.setBackgroundResource(R.drawable.shape_btn_solid_r26);

        // Backs already showing: reload, and addBackBox(..., true) rebuilds back cells, flips them
        // all and toggles mIsShowBack to false.
        if (mIsShowBack) {
            getBox(false);
        } else {
            // Fronts showing: flip every cell; when the first cell's flip ends, the list is
            // reloaded and the rebuilt back cells are flipped again, so the user ends on a fresh
            // set with mIsShowBack false.
            int index = 0;
            for (View view : boxList) {
                if (index == 0) {
                    doAnim(view, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The flag is toggled synchronously right after the loop, so this
                            // check sees the post-flip value.
                            if (mIsShowBack) {
                                // 还原位置
                                getBox(false);
                            }
                        }
                    });
                } else {
                    doAnim(view, null);
                }
                index++;
            }

            // Toggled once, after all flips have started: doAnim reads mIsShowBack to pick its
            // direction, so toggling inside the loop would turn cells in mixed directions.
            mIsShowBack = !mIsShowBack;
        }
    }


    /**
     * Asks UserLevelHelper about LEVEL_RIGHT_19; only onSuccess starts lock(), and onFailed
     * releases the isLocking flag set by the lock button so box taps work again.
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
            public void onFailed(String errorMessage) {
                isLocking = false;
                UITipDialog.showFail(UserBoxActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 锁定盲盒
     */
    private void lock() {
        // Resets the round state so scaleIn counts from zero and saveLocation appends to an empty
        // list.
        times = 0;
        locationList.clear();
        // Keeps the lock button disabled until other() runs; other() itself returns early while
        // isLocking is still true.
        isCanLock = false;
        mBinding.tvLock.setTextColor(Color.parseColor("#AEAEB2"));
        mBinding.tvLock.setBackgroundResource(R.drawable.shape_btn_5d5c63_r22);

        int index = 0;
        for (View view : boxList) {
            if (index == 0) {
                // Only the first cell carries the listener, so offsets are measured once, after
                // its flip ends.
                doAnim(view, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // 保存位置信息
                        saveLocation();
                    }
                });
            } else {
                doAnim(view, null);
            }
            index++;
        }

        // After a lock the grid counts as showing backs, which makes box taps open the confirm
        // dialog instead of the challenge screen.
        mIsShowBack = !mIsShowBack;
    }

    /**
     * 获取盲盒
     */
    private void getBox(boolean fontBox) {
        // fontBox true rebuilds front cells without animation; false rebuilds back cells and flips
        // them all via addBackBox(..., true).
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("seriesId", seriesId);

        Call<BaseResponseModel<UserBoxInfoBean>> call = RetrofitUtils.createApi(UserApiServer.class).
                getBoxInfo(StringUtils.getJsonToString(dataMap));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<UserBoxInfoBean>(this) {
            @Override
            protected void onSuccess(UserBoxInfoBean data, String errorMessage) {
                // 剩余免费次数
                mBinding.tvFreeTimes.setText("免费抽取次数：" + data.getFreeRemainQuantity() + "次");

                // boxData is cleared and refilled in place so it mirrors the latest response;
                // scaleIn later relies on its size and order.
                boxData.clear();
                boxData.addAll(data.getChangeRecommendList());
                if (fontBox) {
                    addFrontBox(boxData);
                } else {
                    addBackBox(boxData, true);
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 添加盲盒正面
     */
    private void addFrontBox(List<UserBoxBean> boxBeans) {
        // Both are emptied first because setBoxItem and setEmptyBoxItem append to the grid and to
        // boxList together, which keeps boxList in grid order.
        boxList.clear();
        mBinding.gl.removeAllViews();
        int index = 0;
        for (UserBoxBean bean : boxBeans) {
            LayoutUserBoxItemBinding itemBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.layout_user_box_item, null, false);
            setBoxItem(false, bean, itemBinding.flRoot, itemBinding.ivBox, itemBinding.tvBox, index);
            index++;
        }

        // Pads to nine cells with slots tagged "empty", which doAnim and openBox skip. With nine
        // or more boxes nothing is added, and with more than nine every box still gets a cell.
        while (boxList.size() < 9) {
            LayoutUserBoxItemEmptyBinding itemEmptyBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.layout_user_box_item_empty, null, false);
            setEmptyBoxItem(itemEmptyBinding.flRoot);
        }
    }

    /**
     * 添加盲盒背面
     */
    private void addBackBox(List<UserBoxBean> boxBeans, boolean hasAnim) {
        boxList.clear();
        mBinding.gl.removeAllViews();

        int index = 0;
        for (UserBoxBean bean : boxBeans) {
            LayoutUserBoxItemBackBinding itemBackBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.layout_user_box_item_back, null, false);
            setBoxItem(true, bean, itemBackBinding.flRoot, itemBackBinding.ivBox, itemBackBinding.tvBox, index);

            index++;
        }

        while (boxList.size() < 9) {
            LayoutUserBoxItemEmptyBinding itemEmptyBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.layout_user_box_item_empty, null, false);
            setEmptyBoxItem(itemEmptyBinding.flRoot);
        }

        // hasAnim true (a reload from getBox) flips every rebuilt cell and toggles the flag once.
        // False marks the end of a lock round: the cells stay unflipped and only isLocking is
        // released.
        if (hasAnim) {
            for (View view : boxList) {
                doAnim(view, null);
            }
            mIsShowBack = !mIsShowBack;
        } else {
            isLocking = false;
        }
    }

    /**
     * Width is (334dp - 20dp) / 3 in pixels and height is that plus 27dp; at density 2 that gives
     * (668 - 40) / 3 = 209 px wide and 263 px tall. The cell is tagged with its position as a
     * string and appended to both the grid and boxList.
     */
    private void setBoxItem(boolean isBack, UserBoxBean bean, FrameLayout flRoot, ImageView imageView, TextView tvPrice, int position) {
        int ww = (DisplayHelper.dp2px(this, 334) - DisplayHelper.dp2px(this, 20)) / 3;
        flRoot.setLayoutParams(new ViewGroup.LayoutParams(ww, ww + DisplayHelper.dp2px(this, 27)));
        flRoot.setTag("" + position);

        tvPrice.setText(bean.getPrice());
        ImgUtils.loadImg(this, bean.getPic(), imageView);
        // mIsShowBack is read at tap time, not at bind time. On the back face, a logged-in user
        // outside a lock round gets the paid-open confirm for this position; on the front face the
        // tap opens ChallengeObjectAct for the box's collection id.
        imageView.setOnClickListener(v -> {
            if (mIsShowBack) {
                // 检测是否登录
                if (!SPUtilHelper.isLogin(false)) return;
                if (isLocking) return;

                showConfirmDialog(bean, position);
            } else {
                ChallengeObjectAct.open(this, bean.getCollectionId());
            }
        });

        mBinding.gl.addView(flRoot);
        boxList.add(flRoot);
    }


    /**
     * Empty cells get the same size as box cells so the grid keeps its shape; the "empty" tag
     * marks them for doAnim and openBox.
     */
    private void setEmptyBoxItem(FrameLayout flRoot) {
        int ww = (DisplayHelper.dp2px(this, 334) - DisplayHelper.dp2px(this, 20)) / 3;
        flRoot.setLayoutParams(new ViewGroup.LayoutParams(ww, ww + DisplayHelper.dp2px(this, 27)));
        flRoot.setTag("empty");

        mBinding.gl.addView(flRoot);
        boxList.add(flRoot);
    }


    /**
     * Which face the grid counts as showing. doAnim only reads it and callers toggle it once after
     * flipping every cell; openBox flips a single cell without toggling it.
     */
    private boolean mIsShowBack = false;

    /**
     * Flips one cell by starting two animator sets at once on its CardView and ImageView, and
     * swaps which set targets which view according to mIsShowBack. Empty cells return before any
     * lookup, so they also never fire the listener.
     */
    private void doAnim(View view, Animator.AnimatorListener animatorListener) {
        if ("empty".equals(view.getTag())) return;

        CardView cardView = view.findViewById(R.id.cd);
        ImageView imageView = view.findViewById(R.id.iv);

        float distance = 16000;
        // A large camera distance scaled by screen density reduces perspective distortion during
        // the rotation; at density 3 it is 3 * 16000 = 48000.
        float scale = getResources().getDisplayMetrics().density * distance;

        cardView.setCameraDistance(scale);
        imageView.setCameraDistance(scale);

        AnimatorSet set_right_out = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.rotate_in_anim);
        AnimatorSet set_left_in = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.rotate_out_anim);

        // The callback is attached to set_left_in only, so it fires when that set ends.
        if (null != animatorListener) {
            set_left_in.addListener(animatorListener);
        }

        if (!mIsShowBack) {
            set_left_in.setTarget(cardView);
            set_right_out.setTarget(imageView);
            set_left_in.start();
            set_right_out.start();
        } else {
            set_left_in.setTarget(imageView);
            set_right_out.setTarget(cardView);
            set_left_in.start();
            set_right_out.start();
        }
    }

    /**
     * 保存位置信息
     */
    private void saveLocation() {
        // Index 4 is the middle of the 3x3 grid, and the padding to nine cells guarantees it
        // exists. Each offset is the centre's screen position minus the cell's, so translating a
        // cell by it lands on the centre: a cell at (100, 400) with the centre at (320, 620)
        // stores (220, 220).
        View targetView = boxList.get(4);
        int[] targetLocation = new int[2];
        targetView.getLocationOnScreen(targetLocation);
        Log.e("cd x", targetLocation[0] + "");
        Log.e("cd y", targetLocation[1] + "");

        for (View view : boxList) {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);

            int x = targetLocation[0] - viewLocation[0];
            int y = targetLocation[1] - viewLocation[1];
            ViewLocation location = new ViewLocation();
            location.setX(x);
            location.setY(y);

            // Appended in boxList order, so locationList.get(i) belongs to boxList.get(i).
            locationList.add(location);
        }
        // Starts the first pass, moving cells toward the centre, at cell 0.
        scaleIn(0, true);
    }

    /**
     * 依次把盲盒移向中心再移回，结束后打乱顺序
     */
    private void scaleIn(int index, boolean isOpen) {
        // Counts every call, including the one that only restarts a pass. With 9 boxes the limit
        // is 18: calls 1-8 move cells 0, 1, 2, 3, 5, 6, 7, 8 in, call 9 (index 9) restarts
        // reversed, calls 10-17 move the same cells back, and call 18 (index 9 again) shuffles.
        times++;
        // 循环两圈
        if (times >= boxData.size() * 2) {
            // The rebuilt cells are newly inflated views at zero translation in the shuffled
            // order, and addBackBox(..., false) ends the lock by clearing isLocking.
            Collections.shuffle(boxData);
            addBackBox(boxData, false);
            return;
        }

        // 一轮结束后反向重新开始
        if (index >= boxData.size()) {
            // Restarts at cell 0 with the direction reversed, so the second pass returns each cell
            // from the centre to its place.
            scaleIn(0, !isOpen);
            return;
        }

        View view = boxList.get(index);
        ViewLocation location = locationList.get(index);
        ObjectAnimator moveX;
        ObjectAnimator moveY;
        // Opening moves from rest to the stored offset and closing moves from the offset back to
        // rest; both 150 ms animators run together.
        if (isOpen) {
            moveX = ObjectAnimator.ofFloat(view, "translationX", 0, location.getX());
            moveY = ObjectAnimator.ofFloat(view, "translationY", 0, location.getY());
        } else {
            moveX = ObjectAnimator.ofFloat(view, "translationX", location.getX(), 0);
            moveY = ObjectAnimator.ofFloat(view, "translationY", location.getY(), 0);
        }

        moveX.setDuration(150);
        moveX.start();
        moveY.setDuration(150);
        moveY.start();
        // Only the X animator drives the sequence: when it ends, a 100 ms timer on the main thread
        // calls the next cell, so cells move one after another with a short pause.
        moveX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSubscription.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // 跳过中心位置
                                if (index == 3) {
                                    // Index 4 is the centre cell, the target itself, so it is
                                    // never moved: cell 3 goes straight to 5.
                                    scaleIn(index + 2, isOpen);
                                } else {
                                    scaleIn(index + 1, isOpen);
                                }

                            }
                        }, Throwable::printStackTrace));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Pixel offset from a grid cell to the centre cell, written by saveLocation and read by
     * scaleIn as translation targets.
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
     * 确定弹窗
     */
    private void showConfirmDialog(UserBoxBean bean, int position) {
        // Shows the box's blind price. On confirm, TradePwdPresenter.check runs, its callback
        // shows the trade-password dialog, and the entered password goes to openBox with this
        // cell's position.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_confirm, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("确定花费¥" + bean.getBlindPrice() + "打开盲盒");

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            TradePwdPresenter presenter = new TradePwdPresenter(this);
            presenter.check(() -> {
                TradePwdHelper helper = new TradePwdHelper(this);
                helper.showPwdDialog(pwd -> openBox(pwd, bean.getPic(), position));
            });

        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        // Full-screen window with centred gravity, the same window setup every dialog here uses.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 打开盲盒
     */
    private void openBox(String pwd, String pic, int position) {
        // Only the entered password is sent; the reply decides the outcome.
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("pwd", pwd);

        Call<BaseResponseModel<UserBoxOpenBean>> call = RetrofitUtils.createApi(MarketApiServer.class).boxOpen(StringUtils.getJsonToString(dataMap));
        call.enqueue(new BaseResponseModelCallBack<UserBoxOpenBean>(this) {
            @Override
            protected void onSuccess(UserBoxOpenBean data, String errorMessage) {
                if (null == data) return;

                // A success flag of "0" is treated as failure and shows the top-up dialog; any
                // other value reveals the result in the tapped cell.
                if ("0".equals(data.getSuccessFlag())) {
                    showFailDialog();
                } else {
                    // The result's price and picture are written into the tapped cell before it
                    // flips, and empty cells skip this rebinding. Only this cell is flipped and
                    // mIsShowBack is not toggled, so the grid still counts as showing backs.
                    View view = boxList.get(position);
                    if (!view.getTag().equals("empty")) {
                        ImageView imageView = view.findViewById(R.id.iv_box);
                        TextView textView = view.findViewById(R.id.tv_box);
                        textView.setText(data.getRecommendListRes().getPrice());
                        ImgUtils.loadImg(UserBoxActivity.this, data.getRecommendListRes().getPic(), imageView);
                    }

                    // 开启动画
                    doAnim(boxList.get(position), new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The result dialog waits until the flip ends, so the revealed cell is
                            // already showing.
                            showGetDialog(data.getRecommendListRes().getPic());
                        }
                    });
                }
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 失败弹窗
     */
    private void showFailDialog() {
        // Not cancelable, so the user must choose a button: confirm opens ChargeActivity, cancel
        // only closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_fail, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            ChargeActivity.open(this);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());

        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 获得物品弹窗
     */
    private void showGetDialog(String pic) {
        // Not cancelable. Both buttons call other(), which with the grid on its back face reloads
        // the boxes and flips them; confirm also posts main_set_current_item with MODULE_MINE on
        // EventBus and finishes this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_get, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        ImageView imageView = view.findViewById(R.id.iv);
        ImgUtils.loadImg(this, pic, imageView);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();

            other();

            EventBus.getDefault().post(new EventBean().setTag("main_set_current_item").setValue1(MainActivity.MODULE_MINE));
            finish();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            other();
        });

        dialog.setCancelable(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }


    /**
     * 我的背包
     */
    private void getPack() {
        // Requests the backpack list with an empty JSON body; the loading dialog shown below stays
        // until onFinish.
        HashMap<String, Object> dataMap = new HashMap<>();
        Call<BaseResponseListModel<MarketMomentBean>> call = RetrofitUtils.createApi(UserApiServer.class).
                boxPackList(StringUtils.getJsonToString(dataMap));
        addCall(call);

        showLoadingDialog();

        call.enqueue(new BaseResponseListCallBack<MarketMomentBean>(this) {
            @Override
            protected void onSuccess(List<MarketMomentBean> data, String errorMessage) {
                showPackDialog(data);
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * 背包弹窗
     */
    private void showPackDialog(List<MarketMomentBean> data) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_box_pack, null);
        Dialog dialog = new Dialog(this, R.style.TipsDialog);
        dialog.setContentView(view);

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        LinearLayout llEmpty = view.findViewById(R.id.ll_empty);

        // An empty list shows the empty layout instead of the grid; the adapter is set either way.
        if (CollectionUtil.isEmpty(data)) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        UserBoxPackAdapter adapter = new UserBoxPackAdapter(data);
        // Tapping an item child only closes the dialog.
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            MarketMomentBean bean = adapter.getItem(position);
            dialog.dismiss();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Tapping empty_view also closes the dialog.
        view.findViewById(R.id.empty_view).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * 获取配置信息
     */
    private void getConfig() {
        // Fetches system parameters and shows the blind-box rule note in tvHint; a null result
        // leaves the hint unchanged.
        HashMap<String, Object> dataMap = new HashMap<>();

        showLoadingDialog();

        Call<BaseResponseModel<SystemConfigListModel>> call = RetrofitUtils.createApi(AppApiServer.class).getSystemParameter(StringUtils.getJsonToString(dataMap));
        addCall(call);
        call.enqueue(new BaseResponseModelCallBack<SystemConfigListModel>(this) {
            @Override
            protected void onSuccess(SystemConfigListModel data, String errorMessage) {
                if (null == data) return;

                mBinding.tvHint.setText(data.getBlind_box_rule_note());
            }

            @Override
            protected void onFinish() {
                disMissLoading();
            }
        });
    }

    /**
     * On the sign-in success tag, reloads the boxes and rebuilds the front cells; all other tags
     * are ignored.
     */
    @Subscribe
    public void onEvent(EventBean event) {
        if (event.equalsTag("user_sign_in_suc")) {
            // 获取盲盒数据
            getBox(true);
        }
    }

}
