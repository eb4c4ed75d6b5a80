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
    public enum a_2 {
        FLING
    }

    private static final int VISIBLE_ITEMS = 5;

    // Main-thread handler the tasks report to.
    public final LoopHandler d;
    // Listener told the selected index once the wheel settles.
    public OnItemSelectedListener f;
    // Items shown on the wheel.
    public List<String> l = new ArrayList<>();
    // Text height in pixels.
    public int n;
    // Line spacing: an item is r * n pixels high.
    public float r = 2.0F;
    // Whether the wheel loops past its ends.
    public boolean s = true;
    // Total scroll in pixels from the initial position.
    public int v;
    // Initial position (index shown at v == 0).
    public int w;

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
        d = new LoopHandler(this);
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
    public final void d() {
        s = false;
    }

    public final void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        n = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        requestLayout();
        invalidate();
    }

    public final void setListener(OnItemSelectedListener listener) {
        f = listener;
    }

    public final void setItems(List<String> items) {
        l = items;
        requestLayout();
        invalidate();
    }

    public final void setInitPosition(int position) {
        w = position;
        v = 0;
        invalidate();
    }

    public final int getSelectedItem() {
        int index = w + Math.round(v / (r * n));
        if (s) {
            return Math.floorMod(index, l.size());
        }
        return Math.max(0, Math.min(l.size() - 1, index));
    }

    // Stops the running fling or smooth scroll. Synchronized with the two starts below, so that a task
    // stopping itself on its first run cancels its own future, not the one before it.
    public final synchronized void a() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    // Flings with the given vertical velocity (pixels per second).
    public final synchronized void a(float velocityY) {
        a();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    // Smooth-scrolls onto the nearest item.
    public final synchronized void a(a_2 type) {
        a();
        float itemHeight = r * n;
        int delta = Math.round(Math.round(v / itemHeight) * itemHeight) - v;
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, delta), 0, 10, TimeUnit.MILLISECONDS);
    }

    // The wheel has settled: tell the listener.
    public final void b() {
        if (f != null) {
            postDelayed(new ItemSelectedNotifier(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        for (String item : l) {
            width = Math.max(width, (int) centerPaint.measureText(item) + getPaddingLeft() + getPaddingRight());
        }
        int height = (int) (r * n * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (l.isEmpty()) {
            return;
        }
        float itemHeight = r * n;
        float centerY = getHeight() / 2F;
        float x = getWidth() / 2F;
        int first = (int) Math.floor(v / itemHeight);
        float shift = v - first * itemHeight;
        int selected = w + Math.round(v / itemHeight);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = w + first + k;
            if (!s && (index < 0 || index >= l.size())) {
                continue;
            }
            float y = centerY + k * itemHeight - shift;
            Paint paint = index == selected ? centerPaint : outerPaint;
            canvas.drawText(l.get(Math.floorMod(index, l.size())), x, y - (fm.ascent + fm.descent) / 2F, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2F, getWidth(), centerY - itemHeight / 2F, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2F, getWidth(), centerY + itemHeight / 2F, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                a();
                downY = event.getY();
                downV = v;
                break;
            case MotionEvent.ACTION_MOVE:
                v = downV + (int) (downY - event.getY());
                if (!s) {
                    float itemHeight = r * n;
                    v = Math.max((int) (-w * itemHeight), Math.min((int) ((l.size() - 1 - w) * itemHeight), v));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fling settles by itself once it slows down; a plain drag settles here.
                if (!flung) {
                    a(a_2.FLING);
                }
                break;
        }
        return true;
    }
}
