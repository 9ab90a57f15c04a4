// Stand-in for CoupleChartGestureListener of the StockChart fork of MPAndroidChart: forwards a single tap on a
// chart area (candle, bar or line) to the CoupleClick the app sets.
package com.github.mikephil.charting.stockChart;

public class CoupleChartGestureListener {
    private CoupleClick coupleClick;

    public void setCoupleClick(CoupleClick coupleClick) {
        this.coupleClick = coupleClick;
    }

    /** Called by the chart view when its area is tapped once. */
    public void performSingleClick() {
        if (coupleClick != null) coupleClick.singleClickListener();
    }

    public interface CoupleClick {
        void singleClickListener();
    }
}
