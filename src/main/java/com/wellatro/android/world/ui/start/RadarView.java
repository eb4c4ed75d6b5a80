/*
 * Custom View that draws a radar chart from public fields set before drawing: titles fixes the
 * number of axes, data the values and maxValue the per-axis scale. onDraw draws lableCount
 * concentric polygons, then one line and title per axis, then a filled and stroked polygon through
 * the values with a dot and optional number at each point. x() and y() place axis i at angle
 * 2πi/count clockwise from straight up. The setters only store values and do not call invalidate,
 * so the caller must request a redraw after changing them.
 */
package com.wellatro.android.world.ui.start;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 雷达图 (活跃度). One axis per title, starting at the top and going clockwise. Each value is drawn
 * at value / max of its axis, so a value above its axis maximum stays on the outer web.
 */
public class RadarView extends View {

    public String[] titles = new String[0];
    public ArrayList<Float> data = new ArrayList<>();
    public Float[] maxValue = new Float[0];
    public int valuePaintColor = Color.BLUE;
    public int mainPaintColor = Color.GRAY;
    public float strokeWidth = 2f;
    public int circleRadius = 4;
    public int textPaintTextSize = 28;
    public int innerAlpha = 100;
    /** 网格层数 */
    public int lableCount = 4;
    /** 第一条轴上的刻度值 */
    public boolean drawLabels = true;
    /** 各点的数值 */
    public boolean showValueText = true;

    public Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setData(ArrayList<Float> data) {
        this.data = data;
    }

    public void setMaxValue(Float[] maxValue) {
        this.maxValue = maxValue;
    }

    public void setValuePaintColor(int valuePaintColor) {
        this.valuePaintColor = valuePaintColor;
    }

    public void setMainPaintColor(int mainPaintColor) {
        this.mainPaintColor = mainPaintColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setTextPaintTextSize(int textPaintTextSize) {
        this.textPaintTextSize = textPaintTextSize;
    }

    public void setInnerAlpha(int innerAlpha) {
        this.innerAlpha = innerAlpha;
    }

    public void setLableCount(int lableCount) {
        this.lableCount = lableCount;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setShowValueText(boolean showValueText) {
        this.showValueText = showValueText;
    }

    /** 第i个值占其轴最大值的比例, 超过最大值按最大值算 */
    private float ratio(int i) {
        // A missing, null, zero or negative maximum gives ratio 0, placing that point at the
        // centre instead of dividing by zero; with max 100, value 30 gives 0.3, value 150 clamps
        // to 1 and value -5 clamps to 0.
        float max = i < maxValue.length && maxValue[i] != null ? maxValue[i] : 0f;
        if (max <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(data.get(i) / max, 1f));
    }

    private float x(float cx, float r, int i, int count) {
        // sin for x and minus cos for y put axis 0 at the top and go clockwise, since screen y
        // grows downward; with count 4 and r 100, axis 1 lands at (cx + 100, cy).
        return cx + (float) (r * Math.sin(2 * Math.PI * i / count));
    }

    private float y(float cy, float r, int i, int count) {
        return cy - (float) (r * Math.cos(2 * Math.PI * i / count));
    }

    private String format(float value) {
        String s = String.valueOf(value);
        // Drops a trailing ".0", so 25.0 prints as "25" while 2.5 stays "2.5".
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.length;
        // Fewer than three titles draws nothing, not even the grid, because two axes make no
        // polygon.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text sizes of margin so titles, placed one text size past the outer ring,
        // stay inside the view; a 600x400 view with text size 28 gives radius 200 - 56 = 144.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaintTextSize * 2;
        // A view too small for that margin draws nothing.
        if (radius <= 0) {
            return;
        }
        mainPaint.setColor(mainPaintColor);
        mainPaint.setStyle(Paint.Style.STROKE);
        mainPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(mainPaintColor);
        textPaint.setTextSize(textPaintTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 网格
        for (int j = 1; j <= lableCount; j++) {
            // Ring j sits at j/lableCount of the radius; with 4 rings that is 25, 50, 75 and 100
            // percent. A lableCount of 0 or less draws no rings.
            float r = radius * j / lableCount;
            path.reset();
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
                } else {
                    path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
                }
            }
            path.close();
            canvas.drawPath(path, mainPaint);
            // Labels follow only the first axis maximum and sit just right of axis 0; max 80 with
            // 4 rings gives 20, 40, 60 and 80.
            if (drawLabels && maxValue.length > 0 && maxValue[0] != null) {
                canvas.drawText(format(maxValue[0] * j / lableCount), cx + textPaintTextSize, y(cy, r, 0, count), textPaint);
            }
        }
        // 轴线和标题
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), mainPaint);
            // Titles sit one text size beyond the outer ring.
            float tr = radius + textPaintTextSize;
            canvas.drawText(titles[i] == null ? "" : titles[i], x(cx, tr, i, count),
                    y(cy, tr, i, count) - (fm.ascent + fm.descent) / 2, textPaint);
        }

        // 数值区域
        int points = Math.min(count, data.size());
        if (points == 0) {
            return;
        }
        path.reset();
        for (int i = 0; i < points; i++) {
            float r = radius * ratio(i);
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        valuePaint.setColor(valuePaintColor);
        valuePaint.setStyle(Paint.Style.FILL);
        // The fill uses innerAlpha for a translucent area; alpha is then restored to the colour's
        // own so the outline is drawn at full colour.
        valuePaint.setAlpha(innerAlpha);
        canvas.drawPath(path, valuePaint);
        valuePaint.setAlpha(Color.alpha(valuePaintColor));
        valuePaint.setStyle(Paint.Style.STROKE);
        valuePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, valuePaint);
        // Back to FILL so the dots are solid.
        valuePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points; i++) {
            float r = radius * ratio(i);
            float px = x(cx, r, i, count);
            float py = y(cy, r, i, count);
            canvas.drawCircle(px, py, circleRadius, valuePaint);
            if (showValueText) {
                // The value sits centred above its dot in textPaint, so it uses mainPaintColor,
                // not the value colour.
                canvas.drawText(format(data.get(i)), px, py - circleRadius - fm.descent, textPaint);
            }
        }
    }
}
