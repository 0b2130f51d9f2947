/*
 * Base for all screens here; it ties network calls, Rx subscriptions, the loading dialog and
 * EventBus registration to the activity's lifetime. onCreate creates the CompositeDisposable and
 * registers on the default EventBus, and onDestroy releases each of these before super.onDestroy.
 * It also offers dialog and toast helpers, plus a vertical layout manager whose scrolling can be
 * turned off.
 */
package com.lw.baselibrary.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.baselibrary.R;
import com.lw.baselibrary.dialog.CommonDialog;
import com.lw.baselibrary.dialog.LoadingDialog;
import com.lw.baselibrary.model.eventmodels.EventFinishAll;
import com.lw.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;

/**
 * 界面基类
 * <ul>
 * <li>注册 EventBus（子类直接写 @Subscribe 方法），收到 {@link EventFinishAll} 时关闭</li>
 * <li>加载框 {@link #showLoadingDialog()} / {@link #disMissLoading()}</li>
 * <li>{@link #addCall(Call)} 的请求与 {@link #mSubscription} 在界面销毁时取消</li>
 * <li>提示框、确认框、Toast</li>
 * </ul>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate and disposed in onDestroy; subclasses add their Rx subscriptions here.
     */
    protected CompositeDisposable mSubscription;

    /**
     * Retrofit calls registered through addCall, which clearCall cancels and then empties.
     */
    private final List<Call> mCallList = new ArrayList<>();
    /**
     * Created on the first showLoadingDialog and reused afterward.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = new CompositeDisposable();
        // Guards against a second registration, for which EventBus throws. This class always
        // declares onFinishAllEvent, so registration finds a subscriber method without any check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog while the window still exists.
        disMissLoading();
        clearCall();
        if (mSubscription != null) {
            mSubscription.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 结束所有界面
     */
    @Subscribe
    public void onFinishAllEvent(EventFinishAll event) {
        // A subclass returning false from canEvenFinish stays open while the other registered
        // screens finish.
        if (canEvenFinish()) {
            finish();
        }
    }

    /**
     * 收到 {@link EventFinishAll} 时是否关闭，默认关闭
     */
    protected boolean canEvenFinish() {
        return true;
    }

    /*  ---------------- 请求 ---------------- */

    /**
     * 界面销毁时取消请求
     */
    public void addCall(Call call) {
        if (call != null) {
            mCallList.add(call);
        }
    }

    public void clearCall() {
        for (Call call : mCallList) {
            // Skips calls already cancelled, then empties the list, so a later clearCall does not
            // touch these calls again.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        mCallList.clear();
    }

    /*  ---------------- 加载框 ---------------- */

    public void showLoadingDialog() {
        // Shows nothing on a finishing activity.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Repeated calls while loading keep a single dialog, so one disMissLoading closes it.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void disMissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /*  ---------------- 提示 ---------------- */

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * 一个按钮的提示框
     */
    protected void showSureDialog(String msg, CommonDialog.OnPositiveListener okListener) {
        showSureDialog(getString(R.string.base_tip), msg, okListener);
    }

    protected void showSureDialog(String title, String msg, CommonDialog.OnPositiveListener okListener) {
        if (isFinishing()) {
            return;
        }
        // Each call builds a new CommonDialog with resource-based button text. A null okListener
        // leaves the button as close-only.
        new CommonDialog(this).builder()
                .setTitle(title)
                .setContentMsg(msg)
                .setPositiveBtn(getString(R.string.base_sure), okListener)
                .show();
    }

    /**
     * 确定、取消两个按钮的提示框
     */
    protected void showDoubleWarnListen(String msg, CommonDialog.OnPositiveListener okListener) {
        showDoubleWarnListen(getString(R.string.base_tip), msg, okListener, null);
    }

    protected void showDoubleWarnListen(String title, String msg, CommonDialog.OnPositiveListener okListener) {
        showDoubleWarnListen(title, msg, okListener, null);
    }

    protected void showDoubleWarnListen(String title, String msg, CommonDialog.OnPositiveListener okListener,
                                        CommonDialog.OnNegativeListener cancelListener) {
        if (isFinishing()) {
            return;
        }
        // The true flag lets the back key and outside taps close the dialog without calling either
        // listener.
        new CommonDialog(this).builder()
                .setTitle(title)
                .setContentMsg(msg)
                .setPositiveBtn(getString(R.string.base_sure), okListener)
                .setNegativeBtn(getString(R.string.base_cancel), cancelListener, true)
                .show();
    }

    /**
     * 列表的布局管理
     *
     * @param canScroll 能否竖直滚动（放在可滚动的布局里时为 false）
     */
    public LinearLayoutManager getLinearLayoutManager(final boolean canScroll) {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Both conditions must hold: with canScroll false the list never scrolls itself,
                // so an enclosing scroll view can scroll instead.
                return canScroll && super.canScrollVertically();
            }
        };
    }
}
