// Stand-in for TimeDataManage of the StockChart fork of MPAndroidChart (4-argument parseTimeData of the fork):
// parses and holds intraday points [epochMillis, price, averagePrice, volume, ...].
package com.github.mikephil.charting.stockChart.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeDataManage {
    /** {epochMillis, price, averagePrice, volume} per point, oldest first. */
    private final ArrayList<double[]> datas = new ArrayList<>();
    private double preClose;

    /**
     * history is {"data":[[t, price, avg, volume, ...], ...]}; realtime (may be null) is {"data":[t, price, avg,
     * volume, ...]}, one newer point that replaces the last one of the same minute or is appended.
     */
    public void parseTimeData(JSONObject realtime, JSONObject history, String code, double preClose) {
        this.preClose = preClose;
        datas.clear();
        JSONArray rows = history == null ? null : history.optJSONArray("data");
        if (rows != null) {
            for (int i = 0; i < rows.length(); i++) {
                double[] point = point(rows.optJSONArray(i));
                if (point != null) datas.add(point);
            }
        }
        double[] last = point(realtime == null ? null : realtime.optJSONArray("data"));
        if (last != null) {
            double[] prev = datas.isEmpty() ? null : datas.get(datas.size() - 1);
            long minute = (long) last[0] / 60000;
            if (prev != null && (long) prev[0] / 60000 == minute) {
                datas.set(datas.size() - 1, last);
            } else if (prev == null || prev[0] < last[0]) {
                datas.add(last);
            }
        }
    }

    private static double[] point(JSONArray row) {
        if (row == null || row.length() < 4 || row.optJSONArray(0) != null) return null;
        return new double[]{row.optDouble(0), row.optDouble(1), row.optDouble(2), row.optDouble(3)};
    }

    public ArrayList<double[]> getDatas() {
        return datas;
    }

    public double getPreClose() {
        return preClose;
    }
}
