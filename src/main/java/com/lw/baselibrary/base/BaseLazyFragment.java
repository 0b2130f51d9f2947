/*
 * Tracks whether the fragment has a view and is visible to the user, from two sources:
 * setUserVisibleHint for pager hosts and onHiddenChanged for show/hide. onVisible fires lazyLoad
 * once per view lifetime and only after the view exists, while onHide reports onInvisible only
 * after a visible period. onDestroyView resets the flags, so a recreated view loads again. Calls,
 * subscriptions, the loading dialog and EventBus registration are released in onDestroy.
 */
package com.lw.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lw.baselibrary.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Call;

/**
 * 懒加载 Fragment：视图创建后第一次对用户可见时调用 {@link #lazyLoad()}，变为不可见时调用
 * {@link #onInvisible()}。可见由 setUserVisibleHint（ViewPager）与 onHiddenChanged（show/hide）决定。
 * 有 @Subscribe 方法的子类自动注册 EventBus；{@link #addCall(Call)} 的请求与 {@link #mSubscription}
 * 在销毁时取消。
 */
public abstract class BaseLazyFragment extends Fragment {

    protected Activity mActivity;
    protected CompositeDisposable mSubscription;

    private final List<Call> mCallList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;

    /** 视图已创建 */
    private boolean isPrepared;
    /** 已经调用过 lazyLoad */
    private boolean isLoaded;
    /** 当前是否可见（最近一次通知） */
    private boolean isVisibleToUser;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Precondition: the host context is an Activity, otherwise this cast throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscription = new CompositeDisposable();
        if (hasSubscribeMethod() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        // Covers a visibility hint that arrived before the view existed: onVisible returned early
        // then, and this call now runs lazyLoad. Fragments outside a pager keep the default hint
        // of true, so they load here.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onViewCreated, in which case onVisible only records visibility.
        if (isVisibleToUser) {
            onVisible();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else if (getUserVisibleHint()) {
            onVisible();
        }
    }

    private void onVisible() {
        isVisibleToUser = true;
        // For example, a hint of true before the view exists sets isVisibleToUser but returns
        // here. After the first load, isLoaded stops every later visit.
        if (!isPrepared || isLoaded) {
            return;
        }
        isLoaded = true;
        lazyLoad();
    }

    private void onHide() {
        // Read before clearing, so repeated hide notices, such as from both the hint and
        // onHiddenChanged, call onInvisible only once.
        boolean wasVisible = isVisibleToUser;
        isVisibleToUser = false;
        if (isPrepared && wasVisible) {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Clearing isLoaded makes the next view of the same fragment instance call lazyLoad again.
        isLoaded = false;
    }

    @Override
    public void onDestroy() {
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
     * 第一次对用户可见（视图已创建）
     */
    protected abstract void lazyLoad();

    /**
     * 变为不可见
     */
    protected abstract void onInvisible();

    /**
     * EventBus 对没有 @Subscribe 方法的类注册会抛异常，所以先检查
     */
    private boolean hasSubscribeMethod() {
        // Walks from the runtime class up to, but not including, this class, because
        // getDeclaredMethods leaves out inherited methods.
        for (Class<?> c = getClass(); c != null && c != BaseLazyFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*  ---------------- 请求 ---------------- */

    public void addCall(Call call) {
        if (call != null) {
            mCallList.add(call);
        }
    }

    public void clearCall() {
        for (Call call : mCallList) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        mCallList.clear();
    }

    /*  ---------------- 加载框 ---------------- */

    public void showLoadingDialog() {
        // mActivity is null before onAttach.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void disMissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
