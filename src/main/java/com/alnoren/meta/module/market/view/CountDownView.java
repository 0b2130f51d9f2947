/*
 * Custom Android View that counts down 60 seconds and draws the time left as a shrinking arc over
 * a faint full ring, with the seconds written in the middle. startCountDown resets the count and
 * posts mTick through a main-looper Handler. Each tick decrements mLeftTime, redraws, notifies the
 * listener and re-posts itself until the count reaches 0. isRunning is the shared guard:
 * stopCountDdwn and detaching both clear it and remove pending ticks, so an already-queued tick
 * does nothing.
 */
package com.alnoren.meta.module.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形倒计时：圆环随剩余时间缩短，中间显示剩余秒数。
 * startCountDown() 开始，每秒回调一次 countDownChanged(剩余秒数)，到 0 时回调 countDownFinished()；
 * stopCountDdwn() 停止，之后不再回调。
 */
public class CountDownView extends View {

    /** 倒计时总时长（秒） */
    private static final int COUNT_DOWN_TIME = 60;
    /** 间隔（毫秒） */
    private static final long INTERVAL = 1000L;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    /**
     * Bound to the main looper, so ticks and listener callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts at the full 60, so a view drawn before startCountDown shows a full ring and "60s".
     */
    private int mLeftTime = COUNT_DOWN_TIME;
    private boolean isRunning = false;

    private OnCountDownListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Makes a tick that was already queued when the countdown stopped do nothing.
            if (!isRunning) {
                return;
            }
            mLeftTime--;
            invalidate();
            // Reaching 0 ends the run: the clamp keeps the arc and text at 0, the flag is cleared,
            // and only countDownFinished fires, never countDownChanged(0).
            if (mLeftTime <= 0) {
                mLeftTime = 0;
                isRunning = false;
                if (mListener != null) {
                    mListener.countDownFinished();
                }
                return;
            }
            if (mListener != null) {
                mListener.countDownChanged(mLeftTime);
            }
            // 回调中可能已经停止
            if (isRunning) {
                mHandler.postDelayed(this, INTERVAL);
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text size are given in dp and scaled by screen density; for example, 4
        // dp becomes 12 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;

        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(4 * density);
        mBgPaint.setColor(Color.parseColor("#33FFFFFF"));

        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(4 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#FFFF4F4F"));

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * density);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.mListener = listener;
    }

    /**
     * 从头开始倒计时
     */
    public void startCountDown() {
        // Removing any pending tick first means a call during a run restarts it, instead of
        // starting a second tick chain that would count twice as fast.
        mHandler.removeCallbacks(mTick);
        mLeftTime = COUNT_DOWN_TIME;
        isRunning = true;
        invalidate();
        // The first decrement comes one interval after the start, so "60s" stays visible for a
        // full second.
        mHandler.postDelayed(mTick, INTERVAL);
    }

    /**
     * 停止倒计时
     */
    public void stopCountDdwn() {
        // Clearing the flag, and not only removing callbacks, also stops a tick that is running
        // right now from re-posting itself, for example when the listener calls this.
        isRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing pending ticks here means the main-thread handler no longer holds mTick, and
        // through it this view, once the view is detached.
        stopCountDdwn();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mArcPaint.getStrokeWidth();
        // Uses the shorter side so the ring stays circular in a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        // Skips drawing when the view is no wider than two strokes, because the inset rectangle
        // would then have no positive size.
        if (size <= stroke * 2) {
            return;
        }
        // Centers the square and insets it by half a stroke, so the stroke, which is drawn on the
        // path's center line, stays inside the view. A 200 by 100 view with a 12 px stroke gives
        // the rectangle 56,6 to 144,94.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        mRect.set(left, top, left + size - stroke, top + size - stroke);

        canvas.drawOval(mRect, mBgPaint);
        // The arc angle is proportional to the time left: 30 of 60 seconds gives 180 degrees,
        // drawn clockwise from -90, the top of the ring.
        float sweep = 360f * mLeftTime / COUNT_DOWN_TIME;
        canvas.drawArc(mRect, -90, sweep, false, mArcPaint);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centers the text vertically: ascent is negative and descent positive, so subtracting
        // their mean from the view's middle puts the glyphs' midpoint on that middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mLeftTime + "s", getWidth() / 2f, baseline, mTextPaint);
    }

    /**
     * Both callbacks are invoked from mTick on the main thread; calling stopCountDdwn inside
     * countDownChanged prevents the next tick.
     */
    public interface OnCountDownListener {

        /**
         * @param leftTime 剩余秒数
         */
        void countDownChanged(int leftTime);

        void countDownFinished();
    }
}
