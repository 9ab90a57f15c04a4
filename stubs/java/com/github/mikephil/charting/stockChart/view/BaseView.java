// Stand-in for BaseView of the StockChart fork of MPAndroidChart: the base of the XML-inflatable chart views.
// The upper three quarters hold the main chart (candles or price line), the lower quarter the volume bars; a
// single tap goes to the gesture listener of the tapped area.
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;

public abstract class BaseView extends LinearLayout {
    static final int COLOR_UP = 0xFFE94B4B;
    static final int COLOR_DOWN = 0xFF2DB976;
    static final int COLOR_GRID = 0xFFE3E3E3;
    static final int COLOR_TEXT = 0xFF999999;

    protected final CoupleChartGestureListener gestureListenerCandle = new CoupleChartGestureListener();
    protected final CoupleChartGestureListener gestureListenerBar = new CoupleChartGestureListener();
    protected final CoupleChartGestureListener gestureListenerLine = new CoupleChartGestureListener();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean landscape;
    private final GestureDetector detector;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                (e.getY() < mainBottom() ? mainListener() : gestureListenerBar).performSingleClick();
                return true;
            }
        });
    }

    /** The listener of the main (upper) chart area. */
    abstract CoupleChartGestureListener mainListener();

    public void initChart(boolean landscape) {
        this.landscape = landscape;
        postInvalidate();
    }

    public CoupleChartGestureListener getGestureListenerCandle() {
        return gestureListenerCandle;
    }

    public CoupleChartGestureListener getGestureListenerBar() {
        return gestureListenerBar;
    }

    public CoupleChartGestureListener getGestureListenerLine() {
        return gestureListenerLine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    float mainBottom() {
        return getHeight() * 0.75f;
    }

    float pad() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    /** Frames of both areas and the max/min labels of the main area. */
    void drawFrame(Canvas canvas, double max, double min, String left, String right) {
        float pad = pad();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(COLOR_GRID);
        canvas.drawRect(0, pad, getWidth() - 1, mainBottom() - pad, paint);
        canvas.drawRect(0, mainBottom() + pad, getWidth() - 1, getHeight() - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_TEXT);
        paint.setTextSize((landscape ? 12 : 10) * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format("%.0f", max), pad, pad - paint.ascent(), paint);
        canvas.drawText(String.format("%.0f", min), pad, mainBottom() - 2 * pad, paint);
        if (landscape && left != null) {
            canvas.drawText(left, pad, mainBottom() + pad - paint.ascent(), paint);
            canvas.drawText(right, getWidth() - pad - paint.measureText(right), mainBottom() + pad - paint.ascent(), paint);
        }
    }

    /** y of value in the main area scaled to [min, max]. */
    float y(double value, double max, double min) {
        float top = 2 * pad(), bottom = mainBottom() - 2 * pad();
        return max == min ? (top + bottom) / 2 : (float) (bottom - (value - min) / (max - min) * (bottom - top));
    }

    /** Top of a volume bar scaled to maxVolume in the lower area. */
    float volumeTop(double volume, double maxVolume) {
        float top = mainBottom() + 2 * pad(), bottom = getHeight() - 1;
        return maxVolume <= 0 ? bottom : (float) (bottom - volume / maxVolume * (bottom - top));
    }
}
