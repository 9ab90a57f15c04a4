/*
 * Shows an intraday time chart fed by two sources: the shared Constant.object and live broadcasts.
 * initData prepares the chart, draws once if Constant.object is already set, and registers a
 * receiver on the host activity for FragmentMarkets.MESSAGE_RECEIVED_ACTION. Each broadcast's
 * message extra is parsed into the object field and passed with Constant.object to
 * TimeDataManage.parseTimeData, then the chart is redrawn. The receiver is unregistered in
 * onDestroy.
 */
package icl.com.xmmg.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.view.OneDayView;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/*

行情------横屏分时图
 */
public class ChartOneDayFragment extends Fragment {
    private View v;
    @BindView(R.id.chart)
    OneDayView chart;
    Unbinder unbinder;

    private boolean land;
    private TimeDataManage kTimeData;
    private MessageReceiver mMessageReceiver;
    /**
     * Keeps the last parsed broadcast, so a later broadcast without a message extra redraws with
     * this previous object.
     */
    private JSONObject object;

    public static ChartOneDayFragment newInstance(boolean land) {
        ChartOneDayFragment fragment = new ChartOneDayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("landscape", land);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        land = getArguments().getBoolean("landscape");
        v = inflater.inflate(R.layout.fragment_chart_oneday, container, false);
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    private void initData() {
        chart.initChart(land);
        if (Constant.object != null) {
            // The first draw passes null as the incoming object, leaving only Constant.object for
            // parseTimeData.
            loadOneDayData(null);
        }
        registerMessageReceiver();
    }

    public void loadOneDayData(JSONObject object) {
        // kTimeData is created lazily here because this method can be reached first from the
        // receiver as well as from initData.
        if (kTimeData == null) {
            kTimeData = new TimeDataManage();
        }
        if (Constant.object == null) {
            return;
        }
        kTimeData.parseTimeData(object, Constant.object, "000001.IDX.SH", 0.0);
        System.out.println(" 横屏分时图加载 刷新=============" + kTimeData.getDatas().size());

        // chart is checked because ButterKnife's unbind sets bound view fields back to null.
        if (kTimeData != null && chart != null) {
            chart.setDataToChart(kTimeData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    public void registerMessageReceiver() {
        // Unregistering the previous receiver first keeps repeated calls from leaving more than
        // one receiver attached to the activity.
        if (mMessageReceiver != null) {
            getActivity().unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority 1000 places this receiver early in the delivery order of ordered broadcasts; it
        // has no effect on normal ones.
        filter.setPriority(1000);
        filter.addAction(FragmentMarkets.MESSAGE_RECEIVED_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (FragmentMarkets.MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra("message");

                try {
                    if (messge != null) {
                        object = new JSONObject(messge);
                    }
                    loadOneDayData(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
