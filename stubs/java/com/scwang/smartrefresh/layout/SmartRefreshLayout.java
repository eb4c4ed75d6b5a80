// Stand-in for SmartRefreshLayout 1.x (not served here): a layout around one scrolling child.
// Pulling down past the child's top and letting go calls onRefresh, pulling up past its end calls
// onLoadMore; the header and footer the default creators make show in the space the pull opens
// and stay in sight until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final View header;
    private final View footer;
    private final int slop;
    private int[] colors;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // In this stub, a layout built with no creator set falls back to ClassicsHeader and
        // ClassicsFooter, which here are bare spinners; SmartRefreshLayout 1.x instead falls back
        // to its own default header and footer.
        header = (View) (headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        footer = (View) (footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        // Children 0 and 1; the child from the layout file comes after them.
        addView(header, LayoutParams.MATCH_PARENT, height);
        addView(footer, LayoutParams.MATCH_PARENT, height);
        paint();
        moveTo(0);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getContext().getColor(primaryColorId[i]);
        }
        paint();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(REFRESHING, delayed);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(LOADING, delayed);
    }

    private RefreshLayout finish(int busy, int delayed) {
        postDelayed(() -> {
            if (state == busy) {
                state = IDLE;
                moveTo(0);
            }
        }, delayed);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(2);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int inner = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        header.measure(inner, MeasureSpec.makeMeasureSpec(header.getLayoutParams().height, MeasureSpec.EXACTLY));
        footer.measure(inner, MeasureSpec.makeMeasureSpec(footer.getLayoutParams().height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getChildAt(2);
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // Outside the layout's own bounds: scrolling the layout brings them in.
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > slop
                && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return state == IDLE;
            case MotionEvent.ACTION_MOVE:
                moveTo(pull(event.getY() - downY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * How far a finger moved dy from where it went down opens the layout: half of it, towards an
     * end the child has reached and a listener waits at; nothing while a refresh or load runs.
     */
    private int pull(float dy) {
        View content = getChildAt(2);
        if (state != IDLE) {
            return 0;
        }
        // In this stub, a pull opens only towards an end whose listener is set, so a layout with
        // no OnRefreshListener never refreshes; in SmartRefreshLayout 1.x, pull-to-refresh is
        // enabled by default whether or not a listener is set.
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)
                || dy < 0 && loadMoreListener != null && !content.canScrollVertically(1)) {
            return (int) (dy / 2);
        }
        return 0;
    }

    private void release() {
        int offset = -getScrollY();
        if (offset >= header.getHeight()) {
            state = REFRESHING;
            moveTo(header.getHeight());
            refreshListener.onRefresh(this);
        } else if (-offset >= footer.getHeight()) {
            state = LOADING;
            moveTo(-footer.getHeight());
            loadMoreListener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    /** Opens offset pixels above the child (below it when negative). */
    private void moveTo(int offset) {
        scrollTo(0, -offset);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    /** The first colour fills the header and footer, the second tints their spinners. */
    private void paint() {
        for (View view : new View[] {header, footer}) {
            if (colors != null && view != null) {
                view.setBackgroundColor(colors[0]);
                if (colors.length > 1 && view instanceof ProgressBar) {
                    ((ProgressBar) view).setIndeterminateTintList(ColorStateList.valueOf(colors[1]));
                }
            }
        }
    }
}
