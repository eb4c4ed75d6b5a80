// Stand-in for the LoopView wheel-picker library (com.weigan.loopview, not served here): a working wheel
// picker driven by the tree's own loopview/internal classes (fling, smooth scroll, handler, notifier).
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import loopview.internal.FlingGestureListener;
import loopview.internal.FlingTask;
import loopview.internal.ItemSelectedNotifier;
import loopview.internal.LoopHandler;
import loopview.internal.OnItemSelectedListener;
import loopview.internal.SmoothScrollTask;

public class LoopView extends View {

    // How a scroll came to rest.
    public enum ActionType {
        FLING
    }

    private static final int VISIBLE_ITEMS = 5;

    // Main-thread handler the tasks report to.
    public final LoopHandler handler;
    // Listener told the selected index once the wheel settles.
    public OnItemSelectedListener onItemSelectedListener;
    // Items shown on the wheel.
    public List<String> items = new ArrayList<>();
    // Text height in pixels.
    public int textHeight;
    // Line spacing: an item is lineSpacingMultiplier * textHeight pixels high.
    public float lineSpacingMultiplier = 2.0F;
    // Whether the wheel loops past its ends.
    public boolean isLoop = true;
    // Total scroll in pixels from the initial position.
    public int totalScrollY;
    // Initial position (index shown at totalScrollY == 0).
    public int initPosition;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private float downY;
    private int downV;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoopHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xff313131);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffc5c5c5);
        setTextSize(16);
    }

    // No looping: the wheel stops at its first and last items.
    public final void setNotLoop() {
        isLoop = false;
    }

    public final void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        textHeight = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        requestLayout();
        invalidate();
    }

    public final void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setItems(List<String> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    public final void setInitPosition(int position) {
        initPosition = position;
        totalScrollY = 0;
        invalidate();
    }

    public final int getSelectedItem() {
        int index = initPosition + Math.round(totalScrollY / (lineSpacingMultiplier * textHeight));
        if (isLoop) {
            return Math.floorMod(index, items.size());
        }
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    // Stops the running fling or smooth scroll. Synchronized with the two starts below, so that a task
    // stopping itself on its first run cancels its own future, not the one before it.
    public final synchronized void cancelFuture() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    // Flings with the given vertical velocity (pixels per second).
    public final synchronized void fling(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    // Smooth-scrolls onto the nearest item.
    public final synchronized void smoothScroll(ActionType action) {
        cancelFuture();
        float itemHeight = lineSpacingMultiplier * textHeight;
        int delta = Math.round(Math.round(totalScrollY / itemHeight) * itemHeight) - totalScrollY;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, delta), 0, 10, TimeUnit.MILLISECONDS);
    }

    // The wheel has settled: tell the listener.
    public final void onItemSelected() {
        if (onItemSelectedListener != null) {
            postDelayed(new ItemSelectedNotifier(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (String item : items) {
            width = Math.max(width, (int) centerPaint.measureText(item) + getPaddingLeft() + getPaddingRight());
        }
        int height = (int) (lineSpacingMultiplier * textHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = lineSpacingMultiplier * textHeight;
        float centerY = getHeight() / 2F;
        float x = getWidth() / 2F;
        int first = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - first * itemHeight;
        int selected = initPosition + Math.round(totalScrollY / itemHeight);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = initPosition + first + k;
            if (!isLoop && (index < 0 || index >= items.size())) {
                continue;
            }
            float y = centerY + k * itemHeight - shift;
            Paint paint = index == selected ? centerPaint : outerPaint;
            canvas.drawText(items.get(Math.floorMod(index, items.size())), x, y - (fm.ascent + fm.descent) / 2F, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                downY = event.getY();
                downV = totalScrollY;
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY = downV + (int) (downY - event.getY());
                if (!isLoop) {
                    float itemHeight = lineSpacingMultiplier * textHeight;
                    totalScrollY = Math.max((int) (-initPosition * itemHeight), Math.min((int) ((items.size() - 1 - initPosition) * itemHeight), totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling settles by itself once it slows down; a plain drag settles here.
                if (!flung) {
                    smoothScroll(ActionType.FLING);
                }
                break;
        }
        return true;
    }
}
