// Stand-in for KLineDataManage of the StockChart fork of MPAndroidChart: parses and holds daily K-line rows
// ["yyyy-MM-dd", open, high, low, close, volume] (numbers as text or numbers).
package com.github.mikephil.charting.stockChart.data;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;

public class KLineDataManage {
    private final ArrayList<String> dates = new ArrayList<>();
    /** {open, high, low, close, volume} per row, in the order given. */
    private final ArrayList<double[]> candles = new ArrayList<>();

    public KLineDataManage(Context context) {
    }

    public void parseKlineData(JSONArray data, String code, boolean landscape) {
        dates.clear();
        candles.clear();
        if (data == null) return;
        for (int i = 0; i < data.length(); i++) {
            JSONArray row = data.optJSONArray(i);
            if (row == null || row.length() < 6) continue;
            dates.add(row.optString(0));
            candles.add(new double[]{row.optDouble(1), row.optDouble(2), row.optDouble(3), row.optDouble(4), row.optDouble(5)});
        }
    }

    public ArrayList<String> getDates() {
        return dates;
    }

    public ArrayList<double[]> getCandles() {
        return candles;
    }
}
