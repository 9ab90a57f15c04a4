/*
 * Shows a candlestick chart in a fragment: newInstance packs the chart type and an orientation
 * flag into arguments, and onCreateView reads them back, inflates and binds the layout, then
 * initData builds a KLineDataManage, prepares the chart for the orientation and loads data. Data
 * comes from the shared Constant.objectK when present, otherwise from the Constant.KLINEDATA
 * string, and is parsed once per view creation.
 */
package icl.com.xmmg.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.view.KLineView;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*

行情------横屏K线图
 */
public class ChartKLineFragment extends Fragment {
    private View v;
    @BindView(R.id.combinedchart)
    KLineView combinedchart;
    Unbinder unbinder;

    //K线类型 1 = 日K
    private int type;
    private boolean land;
    private KLineDataManage kLineData;
    private JSONArray jsonArray;

    /**
     * Arguments survive fragment re-creation, which is why type and orientation go through the
     * Bundle instead of a constructor.
     */
    public static ChartKLineFragment newInstance(int type, boolean land) {
        ChartKLineFragment fragment = new ChartKLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("landscape", land);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        land = getArguments().getBoolean("landscape");
        v = inflater.inflate(R.layout.fragment_chart_kline, container, false);
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    private void initData() {
        kLineData = new KLineDataManage(getActivity());
        // The chart is configured for the orientation before any data is set on it in
        // loadKlineData.
        combinedchart.initChart(land);
        loadKlineData();
    }

    private void loadKlineData() {

        try {
            jsonArray = new JSONArray();
            if (Constant.objectK != null) {

                // The entries are copied one by one into a fresh array, so this chart's array is
                // not the one held by Constant.objectK; the element objects themselves are shared.
                JSONArray jsonArray2 = Constant.objectK.optJSONArray("data");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    jsonArray.put(jsonArray2.get(i));
                }

            } else {
                JSONObject object = new JSONObject(Constant.KLINEDATA);
                jsonArray = object.optJSONArray("data");
            }

            kLineData.parseKlineData(jsonArray, "000001.IDX.SH", land);
            System.out.println(" 横屏K线图加载 类型" + type + "=============" + jsonArray.length());
            combinedchart.setDataToChart(kLineData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
