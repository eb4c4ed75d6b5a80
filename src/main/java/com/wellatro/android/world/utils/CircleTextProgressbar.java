/*
 * TextView that draws a translucent round background, then its own text, then a progress ring
 * starting at the top. progressChangeTask reposts itself on the view's message queue: each run
 * moves progress one step toward 100 or 0, notifies the listener and schedules the next run
 * timeMillis/100 later, stopping once progress leaves 0..100. reStart resets progress and starts
 * that loop, and detaching from the window removes any pending run. onMeasure forces a square so
 * the circle fills the view.
 */
package com.wellatro.android.world.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆形进度条文字按钮(开屏的跳过). Draws its text inside a round background and a ring that fills
 * (COUNT) or empties (COUNT_BACK) over timeMillis, reporting each step 0..100 to the listener.
 */
public class CircleTextProgressbar extends TextView {

    public enum ProgressType {
        /** 0 → 100 */
        COUNT,
        /** 100 → 0 */
        COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF mArcRect = new RectF();
    public int inCircleColor = Color.parseColor("#66000000");
    public int progressLineColor = Color.BLUE;
    public int progressLineWidth = 8;
    public ProgressType mProgressType = ProgressType.COUNT_BACK;
    /** 走完一圈的时间 */
    public long timeMillis = 3000;
    /**
     * Percent of the ring drawn, 0..100; starts full to match the COUNT_BACK default.
     */
    public int progress = 100;
    public int listenerWhat;
    public OnCountdownProgressListener mCountdownProgressListener;

    public CircleTextProgressbar(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setProgressColor(int progressLineColor) {
        this.progressLineColor = progressLineColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * Resets progress to the new type's start value but does not start counting; reStart does
     * that.
     */
    public void setProgressType(ProgressType progressType) {
        this.mProgressType = progressType;
        resetProgress();
        invalidate();
    }

    /**
     * what comes back unchanged in every onProgress call, so one listener can tell several bars
     * apart.
     */
    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.mCountdownProgressListener = listener;
    }

    private void resetProgress() {
        progress = mProgressType == ProgressType.COUNT ? 0 : 100;
    }

    /** 从头开始 */
    public void reStart() {
        resetProgress();
        // Removing first keeps a single loop running when reStart is called mid-count.
        removeCallbacks(progressChangeTask);
        // The first run already moves one step, so the listener never sees the start value;
        // COUNT_BACK first reports 99.
        post(progressChangeTask);
    }

    public Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy, so this run is the only one scheduled.
            removeCallbacks(this);
            progress += mProgressType == ProgressType.COUNT ? 1 : -1;
            // With timeMillis 3000 each step waits 30 ms, so 100 steps take about 3 s. Stepping
            // past the end, such as COUNT_BACK reaching -1, skips the listener and the repost,
            // which ends the loop after a last report of 0.
            if (progress >= 0 && progress <= 100) {
                if (mCountdownProgressListener != null) {
                    mCountdownProgressListener.onProgress(listenerWhat, progress);
                }
                invalidate();
                postDelayed(this, timeMillis / 100);
            } else {
                // Clamped back into range so the ring keeps showing the end state.
                progress = Math.max(0, Math.min(100, progress));
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressChangeTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The larger measured side is used for both, so 120x80 text becomes 120x120.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 底圆
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(inCircleColor);
        // The background goes first and super.onDraw second so the text appears on top of it; the
        // ring is drawn last over both.
        canvas.drawCircle(cx, cy, size / 2f, mPaint);
        // 文字
        super.onDraw(canvas);
        // 进度环
        float half = progressLineWidth / 2f;
        // Insetting by half the stroke width keeps the stroked ring inside the view bounds.
        mArcRect.set(cx - size / 2f + half, cy - size / 2f + half, cx + size / 2f - half, cy + size / 2f - half);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressLineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(progressLineColor);
        // -90 degrees starts the arc at the top and it sweeps clockwise; progress 25 draws a
        // quarter turn.
        canvas.drawArc(mArcRect, -90, 360f * progress / 100, false, mPaint);
    }
}
