// Stand-in for KLineView of the StockChart fork of MPAndroidChart: draws the daily candles of a
// KLineDataManage (rising red, falling green) over volume bars.
package com.github.mikephil.charting.stockChart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;

import java.util.List;

public class KLineView extends BaseView {
    private KLineDataManage data;

    public KLineView(Context context) {
        super(context);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CoupleChartGestureListener mainListener() {
        return gestureListenerCandle;
    }

    public void setDataToChart(KLineDataManage data) {
        this.data = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getCandles().isEmpty()) return;
        List<double[]> candles = data.getCandles();
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, maxVolume = 0;
        for (double[] c : candles) {
            max = Math.max(max, c[1]);
            min = Math.min(min, c[2]);
            maxVolume = Math.max(maxVolume, c[4]);
        }
        drawFrame(canvas, max, min, data.getDates().get(0), data.getDates().get(candles.size() - 1));
        // Fits all candles into the view width with no dragging or pinch zoom, unlike the
        // library's MPAndroidChart chart, which scrolls and zooms.
        float step = (float) getWidth() / candles.size();
        float half = Math.max(0.5f, step * 0.35f);
        for (int i = 0; i < candles.size(); i++) {
            double[] c = candles.get(i);
            float x = step * (i + 0.5f);
            paint.setColor(c[3] >= c[0] ? COLOR_UP : COLOR_DOWN);
            canvas.drawLine(x, y(c[1], max, min), x, y(c[2], max, min), paint);
            float open = y(c[0], max, min), close = y(c[3], max, min);
            canvas.drawRect(x - half, Math.min(open, close), x + half, Math.max(Math.max(open, close), Math.min(open, close) + 1), paint);
            canvas.drawRect(x - half, volumeTop(c[4], maxVolume), x + half, getHeight() - 1, paint);
        }
    }
}
