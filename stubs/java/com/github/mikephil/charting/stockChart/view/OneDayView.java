// Stand-in for OneDayView of the StockChart fork of MPAndroidChart: draws the intraday price line and average
// line of a TimeDataManage (around the previous close when one is given) over volume bars.
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OneDayView extends BaseView {
    private static final int COLOR_PRICE = 0xFF3F7FD6;
    private static final int COLOR_AVERAGE = 0xFFF5A623;
    private TimeDataManage data;

    public OneDayView(Context context) {
        super(context);
    }

    public OneDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CoupleChartGestureListener mainListener() {
        return gestureListenerLine;
    }

    public void setDataToChart(TimeDataManage data) {
        this.data = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDatas().isEmpty()) return;
        List<double[]> points = data.getDatas();
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, maxVolume = 0;
        for (double[] p : points) {
            max = Math.max(max, Math.max(p[1], p[2]));
            min = Math.min(min, Math.min(p[1], p[2]));
            maxVolume = Math.max(maxVolume, p[3]);
        }
        double preClose = data.getPreClose();
        if (preClose > 0) {
            double span = Math.max(Math.abs(max - preClose), Math.abs(min - preClose));
            max = preClose + span;
            min = preClose - span;
        }
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        drawFrame(canvas, max, min, hm.format(new Date((long) points.get(0)[0])),
                hm.format(new Date((long) points.get(points.size() - 1)[0])));
        if (preClose > 0) {
            paint.setColor(COLOR_GRID);
            canvas.drawLine(0, y(preClose, max, min), getWidth(), y(preClose, max, min), paint);
        }
        float step = points.size() > 1 ? (float) getWidth() / (points.size() - 1) : 0;
        Path price = new Path(), average = new Path();
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            float x = step * i;
            if (i == 0) {
                price.moveTo(x, y(p[1], max, min));
                average.moveTo(x, y(p[2], max, min));
            } else {
                price.lineTo(x, y(p[1], max, min));
                average.lineTo(x, y(p[2], max, min));
            }
            paint.setColor(i == 0 || p[1] >= points.get(i - 1)[1] ? COLOR_UP : COLOR_DOWN);
            canvas.drawRect(x - Math.max(0.5f, step * 0.3f), volumeTop(p[3], maxVolume), x + Math.max(0.5f, step * 0.3f), getHeight() - 1, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        paint.setColor(COLOR_PRICE);
        canvas.drawPath(price, paint);
        paint.setColor(COLOR_AVERAGE);
        canvas.drawPath(average, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }
}
