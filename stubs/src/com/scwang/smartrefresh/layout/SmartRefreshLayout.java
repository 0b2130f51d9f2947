// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which is not served:
// SmartRefreshLayout, a layout around one content view (plus an optional ClassicsHeader above it
// and ClassicsFooter below it, made if the XML names none). A vertical pull-down while the
// content is at its top, released past the header's height, calls OnRefreshListener.onRefresh; a
// pull-up while the content is at its end (or, with auto load-more, a RecyclerView content
// scrolled to its end) calls the load-more listener. finishRefresh / finishLoadmore put the
// content back. Written from the app's callers: setOnRefreshListener, setEnableRefresh,
// setEnableLoadmore, setEnableAutoLoadmore, setLoadmoreFinished, finishRefresh(), finishRefresh(int),
// isRefreshing; the load-more listener, finishLoadmore and setLoadmoreFinished are for the app's
// list helper; autoRefresh stands for a user's pull in the tests.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** A finger moving this far moves the content half as far. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;

    private View mContent;
    private View mHeader;
    private View mFooter;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mLoadmoreFinished = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: above 0 pulled down (header shows), below 0 pulled up. */
    private int mOffset;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private final int mDefaultExtent;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int mDragDirection;

    private RecyclerView mScrollWatched;
    private final RecyclerView.OnScrollListener mAutoLoadmore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableAutoLoadmore && !recyclerView.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultExtent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    /**
     * Sorts the children into header, footer and content; makes a ClassicsHeader/ClassicsFooter
     * when there is none.
     */
    private void findParts() {
        mContent = null;
        mHeader = null;
        mFooter = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && mHeader == null) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter && mFooter == null) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addViewInLayout(mHeader, -1, generateDefaultHeaderParams(), true);
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addViewInLayout(mFooter, -1, generateDefaultHeaderParams(), true);
        }
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setLoadmoreFinished(mLoadmoreFinished);
        }
        watchContentScroll();
    }

    private LayoutParams generateDefaultHeaderParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private boolean partsKnown() {
        return mContent != null && indexOfChild(mContent) >= 0
                && mHeader != null && indexOfChild(mHeader) >= 0
                && mFooter != null && indexOfChild(mFooter) >= 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mContent == null && !(child instanceof ClassicsHeader) && !(child instanceof ClassicsFooter)) {
            mContent = child;
            watchContentScroll();
        }
    }

    private void watchContentScroll() {
        RecyclerView rv = mContent instanceof RecyclerView ? (RecyclerView) mContent : null;
        if (rv == mScrollWatched) {
            return;
        }
        if (mScrollWatched != null) {
            mScrollWatched.removeOnScrollListener(mAutoLoadmore);
        }
        mScrollWatched = rv;
        if (rv != null) {
            rv.addOnScrollListener(mAutoLoadmore);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!partsKnown()) {
            findParts();
        }
        int width = 0;
        int height = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int partWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int partHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (View part : new View[]{mHeader, mFooter}) {
            if (part != null) {
                LayoutParams lp = part.getLayoutParams();
                int h = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : partHeight;
                part.measure(partWidth, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
        applyOffset();
    }

    private int headerExtent() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mDefaultExtent;
    }

    private int footerExtent() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultExtent;
    }

    private void applyOffset() {
        if (mContent != null) {
            mContent.setTranslationY(mOffset);
        }
        if (mHeader != null) {
            mHeader.setTranslationY(mOffset);
        }
        if (mFooter != null) {
            mFooter.setTranslationY(mOffset);
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        applyOffset();
    }

    private void animateTo(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mOffset == target || !isAttachedToWindow()) {
            moveTo(target);
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader instanceof OnStateChangedListener) {
            ((OnStateChangedListener) mHeader).onStateChanged(this, old, state);
        }
        if (mFooter instanceof OnStateChangedListener) {
            ((OnStateChangedListener) mFooter).onStateChanged(this, old, state);
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * Not refreshing, loading or being dragged (a finish still animating counts as settled).
     */
    private boolean settled() {
        return mState == RefreshState.None || mState == RefreshState.RefreshFinish
                || mState == RefreshState.LoadFinish;
    }

    private boolean canLoadmore() {
        return mEnableLoadmore && !mLoadmoreFinished;
    }

    /**
     * Whether a view under (x, y) (in this layout's coordinates) can still scroll that way
     * (-1 up, 1 down); then the gesture belongs to it.
     */
    private boolean contentCanScroll(float x, float y, int direction) {
        if (mContent == null) {
            return false;
        }
        return canScroll(mContent, x - mContent.getLeft() - mContent.getTranslationX(),
                y - mContent.getTop() - mContent.getTranslationY(), direction);
    }

    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts a drag when the move is vertical, past the slop, and the content cannot take it.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (!settled() || mDragDirection != 0) {
            return mDragDirection != 0;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !contentCanScroll(mDownX, mDownY, -1)) {
            mDragDirection = 1;
        } else if (dy < 0 && canLoadmore() && !contentCanScroll(mDownX, mDownY, 1)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        mDragStartY = ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * This stub takes the pull only by intercepting touch events; it does no nested scrolling. The
     * library's SmartRefreshLayout also acts as a nested-scrolling parent and child, so a pull can
     * carry on from a scroll inside the content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return mEnableRefresh || canLoadmore();
            case MotionEvent.ACTION_MOVE:
                if (!startDragIfPulled(ev)) {
                    return true;
                }
                int distance = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
                if (mDragDirection > 0) {
                    moveTo(Math.max(0, distance));
                    setState(mOffset >= headerExtent() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    moveTo(Math.min(0, distance));
                    setState(-mOffset >= footerExtent() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        if (up && mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (up && mState == RefreshState.ReleaseToLoad) {
            startLoadmore();
        } else {
            setState(RefreshState.None);
            animateTo(0, null);
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(headerExtent(), null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        setState(RefreshState.Loading);
        animateTo(-footerExtent(), null);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    // ---------------------------------------------------------------- RefreshLayout

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    /**
     * Whether scrolling a RecyclerView content to its end starts a load-more by itself.
     */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        mEnableAutoLoadmore = enable;
        return this;
    }

    /**
     * true: there is no more to load; pulling up no longer loads and the footer says so.
     */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).setLoadmoreFinished(finished);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        // In this stub the no-argument form finishes at once. The library's finishRefresh() picks
        // its own delay, so that the refresh shows for about a second after it began.
        return finishRefresh(0);
    }

    /**
     * Ends the refresh (after the delay, in ms) and puts the header away.
     */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish, delayed);
    }

    public SmartRefreshLayout finishLoadmore() {
        // As with finishRefresh(), this stub finishes at once with no argument. The library delays
        // by what is left of about a second since the load-more began.
        return finishLoadmore(0);
    }

    /**
     * Ends the load-more (after the delay, in ms) and puts the footer away.
     */
    public SmartRefreshLayout finishLoadmore(int delayed) {
        return finish(RefreshState.Loading, RefreshState.LoadFinish, delayed);
    }

    /**
     * Leaves the running state (after the delay, in ms) through its finish state, and slides the
     * header or footer away.
     */
    private SmartRefreshLayout finish(RefreshState running, RefreshState finished, int delayed) {
        Runnable finish = () -> {
            if (mState == running) {
                setState(finished);
                animateTo(0, () -> {
                    if (mState == finished) {
                        setState(RefreshState.None);
                    }
                });
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    /**
     * Shows the header and calls the refresh listener at once; false when a refresh or load is
     * already running. Works also with setEnableRefresh(false), which only stops the pull.
     */
    public boolean autoRefresh() {
        if (!settled()) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Shows the footer and calls the load-more listener at once; false when loading is off or
     * finished, or a refresh or load is already running.
     */
    public boolean autoLoadmore() {
        if (!settled() || !canLoadmore()) {
            return false;
        }
        startLoadmore();
        return true;
    }

    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
