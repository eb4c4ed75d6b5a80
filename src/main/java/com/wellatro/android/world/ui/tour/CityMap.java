/*
 * Draws the tour route on a custom View: a dashed curve between each pair of consecutive cities in
 * cityList, then a dot and name label at every city, then an icon above each city whose finish
 * state is 1. Positions are fractions scaled by width, fixed at 2520 pixels, and by height, taken
 * from the measure spec in onMeasure, so drawing relies on a measure pass having run. setCityList
 * swaps the list and requests a redraw. The three drawing passes share one Paint that is reset
 * before each use.
 */
package com.wellatro.android.world.ui.tour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class CityMap extends View {

    public int oneDp;
    public int oneSp;
    public static final String TAG = "CityMap";
    public int textColor;
    public Paint mPaint = new Paint();
    public int pointColor;
    public int lineColors;
    public int lineColor;
    public float whRatio;

    public int width;
    public int height;
    public int bitmapWidth;
    public int bitmapHeight;

    public CityMap(Context context) {
        super(context);

        // Rounds density to a whole pixel multiplier, so 2.75 becomes 3 and 1.5 becomes 2, and
        // every dp and sp size below is a whole-number scale.
        oneDp = (int) (getResources().getDisplayMetrics().density + 0.5);
        oneSp = (int) (getResources().getDisplayMetrics().scaledDensity + 0.5);

        whRatio = 1;
        // Pixels, not dp; onMeasure reports this as the measured width whatever the parent allows.
        width = 2520;
        // Target box for the city icon; the bitmap is scaled into it whatever its own size.
        bitmapWidth = 30 * oneDp;
        bitmapHeight = 50 * oneDp;

        textColor = Color.rgb(248, 248, 255);
        pointColor = Color.rgb(248, 248, 255);
        // lineColors paints links into cities with finish state 2, and lineColor paints links into
        // cities with state 1.
        lineColors = Color.rgb(248, 248, 255);
        lineColor = Color.rgb(135, 206, 250);

    }

    public CityMap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        oneDp = (int) (getResources().getDisplayMetrics().density + 0.5);
        oneSp = (int) (getResources().getDisplayMetrics().scaledDensity + 0.5);

        whRatio = 1;

        width = 2520;
        bitmapWidth = 30 * oneDp;
        bitmapHeight = 50 * oneDp;

        textColor = Color.rgb(248, 248, 255);
        pointColor = Color.rgb(248, 248, 255);
        lineColors = Color.rgb(248, 248, 255);
        lineColor = Color.rgb(135, 206, 250);
    }

    public CityMap(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        oneDp = (int) (getResources().getDisplayMetrics().density + 0.5);
        oneSp = (int) (getResources().getDisplayMetrics().scaledDensity + 0.5);

        whRatio = 1;

        width = 2520;
        bitmapWidth = 30 * oneDp;
        bitmapHeight = 50 * oneDp;

        textColor = Color.rgb(248, 248, 255);
        pointColor = Color.rgb(248, 248, 255);
        lineColors = Color.rgb(248, 248, 255);
        lineColor = Color.rgb(135, 206, 250);
    }

    /**
     * Order matters: each city is linked to the one before it, so index 0 gets no incoming line.
     */
    public ArrayList<CityInfo> cityList        = new ArrayList<>();

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制线
        for (int i = 0; i < cityList.size(); i++) {
            CityInfo currentRide = cityList.get(i);
            if (i > 0) {
                CityInfo previousRide = cityList.get(i - 1);
                float    lastx        = previousRide.getX();
                float    topX         = currentRide.getX();
                float    lasty        = previousRide.getY();
                float    topY         = currentRide.getY();
                float    top;
                float    left;
                // Picks the curve's control point. When the x drop from previous to current
                // exceeds the y drop, it sits at the horizontal midpoint, 30 pixels below the
                // previous city; otherwise it sits at the vertical midpoint, 30 pixels right of
                // it. Example with width 2520 and height 600, previous (0.2, 0.5) and current
                // (0.1, 0.3): 0.1 is not greater than 0.2, so top = (300 + 180) / 2 = 240 and left
                // = 504 + 30 = 534.
                if (lastx - topX > lasty - topY) {
                    left = (lastx * width + topX * width) / 2;
                    top = lasty * height + 30;
                } else {
                    top = (lasty * height + topY * height) / 2;
                    left = lastx * width + 30;
                }
                // The current city's finish state picks the colour. Both branches draw the same
                // 4dp on, 2dp off dashed stroke, and any other state draws no link.
                if (currentRide.getHasFinish() == 2) {
                    PathEffect pathEffect = new DashPathEffect(new float[]{4 * oneDp, 2 * oneDp}, 1);
                    // reset clears text and fill settings left on the shared Paint by the dot and
                    // label pass of the previous frame.
                    mPaint.reset();
                    mPaint.setColor(lineColors);
                    mPaint.setStrokeWidth(1 * oneDp);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setPathEffect(pathEffect);
                    Path path = new Path();
                    // The curve runs from the current city back to the previous one.
                    path.moveTo(currentRide.getX() * width, currentRide.getY() * height);
                    path.quadTo(left, top, previousRide.getX() * width, previousRide.getY() * height);
                    canvas.drawPath(path, mPaint);
                } else if (currentRide.getHasFinish() == 1) {
                    PathEffect pathEffect = new DashPathEffect(new float[]{4 * oneDp, 2 * oneDp}, 1);
                    mPaint.reset();
                    mPaint.setColor(lineColor);
                    mPaint.setStrokeWidth(1 * oneDp);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setAntiAlias(true);
                    mPaint.setPathEffect(pathEffect);
                    Path path = new Path();
                    path.moveTo(currentRide.getX() * width, currentRide.getY() * height);
                    path.quadTo(left, top, previousRide.getX() * width, previousRide.getY() * height);
                    canvas.drawPath(path, mPaint);
                }
            }
        }

        //绘制圆点
        for (int i = 0; i < cityList.size(); i++) {
            CityInfo ride = cityList.get(i);
            mPaint.reset();
            mPaint.setColor(pointColor);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setAntiAlias(true);
            // A 4dp radius dot centred on the scaled point, drawn after all lines so it covers
            // their ends.
            canvas.drawCircle(ride.getX() * width, ride.getY() * height, 4 * oneDp, mPaint);
            mPaint.reset();
            mPaint.setColor(textColor);
            mPaint.setTextSize(12 * oneSp);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // Centred text with its baseline 16dp below the dot's centre, at 12 scaled sp.
            canvas.drawText(ride.getCityName(), ride.getX() * width, ride.getY() * height + 16 * oneDp, mPaint);
        }

        //绘制气球bit
        for (int i = 0; i < cityList.size(); i++) {
            CityInfo ride = cityList.get(i);
            if (ride.getHasFinish() == 1) {
                mPaint.reset();
                mPaint.setAntiAlias(true);
                // The resource is decoded again on every draw.
                Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), ride.getCityIcon());
                int    mWidth  = bitmap.getWidth();
                int    mHeight = bitmap.getHeight();
                Rect   src     = new Rect(0, 0, mWidth, mHeight);
                // The destination box is bitmapWidth wide, centred on the city's x, with its
                // bottom 6dp above the city's y and bitmapHeight tall; with oneDp 3 that is 90 by
                // 150 pixels.
                Rect dst = new Rect((int) (ride.getX() * width - bitmapWidth / 2), (int) (ride.getY() * height - bitmapHeight - 6 * oneDp), (int) (ride.getX() * width + bitmapWidth / 2), (int) (ride.getY() * height - 6 * oneDp));
                canvas.drawBitmap(bitmap, src, dst, mPaint);

            }
        }

    }

    public void setCityList(@NonNull ArrayList<CityInfo> cityList) {
        // Keeps the caller's list itself, so later edits to it show on the next draw; invalidate
        // schedules that draw.
        this.cityList = cityList;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the spec's size whatever its mode, while width stays the fixed value set in
        // the constructor.
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
