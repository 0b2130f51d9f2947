/*
 * Builds each screen from a fixed shell. onCreate inflates the title-bar-plus-content layout, then
 * shows or hides the title bar and routes its two clicks to overridable hooks. It then places the
 * subclass's view in the content frame and calls afterCreate last. Because afterCreate runs last,
 * a subclass can use both mBaseBinding and its own inflated view there. The title setters below
 * need mBaseBinding, so they only work from afterCreate onward.
 */
package com.lw.baselibrary.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * 带标题栏的界面：标题栏（common_title_info）下面是 {@link #addMainView()} 返回的内容，
 * 创建后调用 {@link #afterCreate(Bundle)}。
 */
public abstract class AbsBaseLoadActivity extends BaseActivity {

    /**
     * Set in onCreate and null before that, so setActTitle, setActRightTitle, setActRightImg and
     * setActTitleBg must not be called earlier.
     */
    protected BaseLoadViews mBaseBinding;

    /** 点击返回时是否关闭界面 */
    private boolean canFinish = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseBinding = BaseLoadViews.inflate(getLayoutInflater());
        setContentView(mBaseBinding.getRoot());

        if (canLoadTopTitleView()) {
            mBaseBinding.titleView.setVisibility(View.VISIBLE);
            // The lambdas look up the hooks at click time, so a subclass override of
            // topTitleViewleftClick or topTitleViewRightClick takes effect.
            mBaseBinding.titleView.setLeftClick(v -> topTitleViewleftClick());
            mBaseBinding.titleView.setRightClick(v -> topTitleViewRightClick());
        } else {
            mBaseBinding.titleView.setVisibility(View.GONE);
        }

        View mainView = addMainView();
        // A null view is allowed and leaves the content frame empty; afterCreate still runs.
        if (mainView != null) {
            mBaseBinding.flContent.addView(mainView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        afterCreate(savedInstanceState);
    }

    /**
     * 界面内容
     */
    protected abstract View addMainView();

    /**
     * 内容加入界面之后调用
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    /**
     * 是否显示标题栏，默认显示
     */
    protected boolean canLoadTopTitleView() {
        return true;
    }

    /**
     * 点击标题栏左边（返回）：能关闭时关闭界面
     */
    protected void topTitleViewleftClick() {
        if (canFinish) {
            finish();
        }
    }

    /**
     * 点击标题栏右边
     */
    protected void topTitleViewRightClick() {
    }

    /**
     * 点击返回时是否关闭界面（不关闭时子类在 topTitleViewleftClick 中处理）
     */
    protected void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    protected void setActTitle(String title) {
        mBaseBinding.titleView.setMidTitle(title);
    }

    protected void setActRightTitle(String title) {
        mBaseBinding.titleView.setRightTitle(title);
    }

    protected void setActRightImg(int imgRes) {
        mBaseBinding.titleView.setRightImg(imgRes);
    }

    /**
     * 标题栏背景色
     *
     * @param colorRes 颜色资源
     */
    protected void setActTitleBg(int colorRes) {
        mBaseBinding.titleView.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }
}
