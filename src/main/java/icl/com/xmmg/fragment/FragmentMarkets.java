/*
 * Shows one stock's market page, switching between a K-line chart and an intraday chart through
 * two tabs, above a price summary. K-line data comes from Constant.objectK or, failing that, the
 * bundled Constant.KLINEDATA string; intraday data comes from Constant.object plus JSON pushed by
 * broadcast. The chosen tab is kept in the static Constant.datapage, written on every switch and
 * re-read on each resume. Tapping either chart opens StockDetailLandActivity, with position 1 for
 * the K-line chart and 0 for the intraday one.
 */
package icl.com.xmmg.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.stockChart.CoupleChartGestureListener;
import com.github.mikephil.charting.stockChart.data.KLineDataManage;
import com.github.mikephil.charting.stockChart.data.TimeDataManage;
import com.github.mikephil.charting.stockChart.view.KLineView;
import com.github.mikephil.charting.stockChart.view.OneDayView;

import icl.com.xmmg.R;
import icl.com.xmmg.base.Constant;
import icl.com.xmmg.ui.StockDetailLandActivity;
import icl.com.xmmg.utils.Utils;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*

股票详情-其他共同功能------行情
 */
public class FragmentMarkets extends Fragment implements View.OnClickListener {
    private View v;
    /**
     * Broadcasts with this action and a "message" string extra refresh the intraday chart through
     * MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.my.info.FragmentMarkets";
    /**
     * Set in onAttach and used for colours and dimensions, so setNewestAmount and updateTabView
     * need the fragment to be attached.
     */
    private Activity mActivity;
    //两个面板
    @BindView(R.id.combinedchart)
    KLineView combinedchart;
    @BindView(R.id.chart)
    OneDayView chart;


    //各个控件
    @BindView(R.id.tv_tab_oneday)
    TextView tv_tab_oneday;
    @BindView(R.id.tv_tab_kline)
    TextView tv_tab_kline;


    //分时实时数据
    @BindView(R.id.tv_last_price)
    TextView tv_last_price;
    @BindView(R.id.tv_up_price)
    TextView tv_up_price;
    @BindView(R.id.tv_up_percent)
    TextView tv_up_percent;
    @BindView(R.id.tv_open_price)
    TextView tv_open_price;
    @BindView(R.id.tv_high_price)
    TextView tv_high_price;
    @BindView(R.id.tv_low_price)
    TextView tv_low_price;
    @BindView(R.id.tv_up_mark)
    TextView tv_up_mark;
    @BindView(R.id.tv_up_percent_mark)
    TextView tv_up_percent_mark;
    Unbinder unbinder;

    //各个数据

    private KLineDataManage kLineData;
    /**
     * Created lazily in loadOneDayData, so it exists even when no intraday base data is available
     * yet.
     */
    private TimeDataManage kTimeData;
    //各个消息接收
    private MessageReceiver mMessageReceiver;
    /**
     * Last JSON pushed by broadcast. It is kept so that a broadcast without a message re-parses
     * the previous push.
     */
    private JSONObject object;
    private JSONArray jsonArray;
    @BindView(R.id.base_title)
    TextView base_title;
    @BindView(R.id.tv_line_kline)
    TextView tv_line_kline;
    @BindView(R.id.tv_line_oneday)
    TextView tv_line_oneday;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_stock_detail, container, false);
        // Binding has to come before initData, which uses the bound charts and text views straight
        // away.
        unbinder = ButterKnife.bind(this, v);
        initData();
        return v;
    }

    /**
     * Sets up the K-line chart and loads it, then sets up the intraday chart. It loads the
     * intraday chart only if base data exists, starts listening for pushes and fills the price
     * summary.
     */
    private void initData() {
        base_title.setText("行情");
        tv_tab_oneday.setOnClickListener(this);
        tv_tab_kline.setOnClickListener(this);
        System.out.println(" Fragment=============      marketFragment 显示");
        kLineData = new KLineDataManage(getActivity());
        // initChart runs before loadKlineData hands data to the chart.
        combinedchart.initChart(false);
        loadKlineData();
        // The candle and bar areas share one action, so a tap on either part of the K-line chart
        // opens the landscape screen on page 1.
        combinedchart.getGestureListenerCandle().setCoupleClick(new CoupleChartGestureListener.CoupleClick() {
            @Override
            public void singleClickListener() {
                Intent intent = new Intent(getActivity(), StockDetailLandActivity.class);
                intent.putExtra("position", 1);
                getActivity().startActivity(intent);
            }
        });
        combinedchart.getGestureListenerBar().setCoupleClick(new CoupleChartGestureListener.CoupleClick() {
            @Override
            public void singleClickListener() {
                Intent intent = new Intent(getActivity(), StockDetailLandActivity.class);
                intent.putExtra("position", 1);
                getActivity().startActivity(intent);
            }
        });

        chart.initChart(false);
        // With no base intraday data the chart stays empty until a broadcast arrives. null is
        // passed because nothing has been pushed yet.
        if (Constant.object != null) {
            loadOneDayData( null);
        }
        chart.getGestureListenerLine().setCoupleClick(new CoupleChartGestureListener.CoupleClick() {
            @Override
            public void singleClickListener() {
                Intent intent = new Intent(getActivity(), StockDetailLandActivity.class);
                intent.putExtra("position",  0);
                getActivity().startActivity(intent);
            }
        });
        chart.getGestureListenerBar().setCoupleClick(new CoupleChartGestureListener.CoupleClick() {
            @Override
            public void singleClickListener() {
                Intent intent = new Intent(getActivity(), StockDetailLandActivity.class);
                intent.putExtra("position",  0);
                getActivity().startActivity(intent);
            }
        });

        // Registered after both charts are ready, so an early push can be drawn at once.
        registerMessageReceiver();
        setNewestAmount();
    }

    /**
     * Builds a new jsonArray each time. It copies each element of Constant.objectK's "data" array
     * into it, or else parses the fixed KLINEDATA string. A JSONException leaves the chart without
     * new data.
     */
    private void loadKlineData() {

        try {
            jsonArray = new JSONArray();
            if (Constant.objectK != null) {

                JSONArray jsonArray2 = Constant.objectK.optJSONArray("data");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    jsonArray.put(jsonArray2.get(i));
                }

            } else {
                JSONObject object = new JSONObject(Constant.KLINEDATA);
                jsonArray = object.optJSONArray("data");
            }

            // The symbol code is fixed here, whatever stock the page shows.
            kLineData.parseKlineData(jsonArray, "000001.IDX.SH", false);
            combinedchart.setDataToChart(kLineData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Merges the pushed object, which may be null, with the base Constant.object and redraws the
     * intraday chart. It returns early when there is no base data.
     */
    public void loadOneDayData(JSONObject object) {
        if (kTimeData == null) {
            kTimeData = new TimeDataManage();
        }
        if (Constant.object == null) {
            return;
        }
        kTimeData.parseTimeData(object, Constant.object, "000001.IDX.SH", 0.0);
        System.out.println(" 竖屏分时图加载 刷新=============" + kTimeData.getDatas().size());

        // chart can be null once the view binding is cleared, because the receiver stays
        // registered until onDestroy.
        if (kTimeData!=null&&chart!=null){
            chart.setDataToChart(kTimeData);
        }

    }


    @Override
    public void onClick(View v) {

        // Each tab click goes through updateTabView, which also records the choice in
        // Constant.datapage.
        switch (v.getId()) {
            case R.id.tv_tab_kline:
                updateTabView(tv_tab_kline, tv_line_kline);
                break;
            case R.id.tv_tab_oneday:
                updateTabView(tv_tab_oneday, tv_line_oneday);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // datapage is static, so re-reading it on every resume shows the tab that was last chosen
        // on any screen.
        chaangeStyle();
    }

    /**
     * Fills the summary from Constant.mBourseInfo. Every price shows as intValue, so decimals are
     * cut off, for example 3250.78 shows as 3250.
     */
    public void setNewestAmount() {
        if (Constant.mBourseInfo != null && mActivity != null) {
            if (Constant.mBourseInfo.getLast() != null) {
                tv_last_price.setText("" + Constant.mBourseInfo.getLast().intValue());
                if (Constant.mBourseInfo.getPreSettlementPrice() != null) {
                    // b is the change from the previous settlement price. Its sign picks red with
                    // an up arrow, or green with a down arrow.
                    BigDecimal b = Constant.mBourseInfo.getLast().subtract(Constant.mBourseInfo.getPreSettlementPrice());

                    tv_up_mark.setText("");
                    if (b.signum() >= 0) {
                        tv_up_price.setText("↑" + (b.intValue()));

                        // A zero previous price is caught here, before it can be used as a
                        // divisor.
                        if (Constant.mBourseInfo.getPreSettlementPrice().doubleValue() == 0) {
                            tv_up_percent.setText("+0");
                        } else {
                            // Percent is b / (pre / 100), rounded half-up to 2 places. For example
                            // last 3300 and pre 3250 give b = 50, then 50 / 32.5 = 1.538, shown as
                            // 1.54.
                            tv_up_percent.setText("" + Utils.formatDoubleString(b.divide(Constant.mBourseInfo.getPreSettlementPrice().divide(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_UP)));
                        }


                        tv_last_price.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tv_up_mark.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tv_up_price.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tv_up_percent.setTextColor(mActivity.getResources().getColor(R.color.red));
                        tv_up_percent_mark.setTextColor(mActivity.getResources().getColor(R.color.red));


                    } else {
                        // The arrow carries the direction, so the magnitude uses abs(). A change
                        // of -0.5 truncates and shows as ↓0.
                        tv_up_price.setText("↓" + (b.abs().intValue()));
                        if (Constant.mBourseInfo.getPreSettlementPrice().doubleValue() == 0) {
                            tv_up_percent.setText("0");
                        } else {
                            // The quotient is negative here. It is negated and "-" is put in
                            // front, for example b = -65 and pre 3250 give -2.00 → "-2.00".
                            tv_up_percent.setText("-" + Utils.formatDoubleString(b.divide(Constant.mBourseInfo.getPreSettlementPrice().divide(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_UP).negate()));
                        }


                        tv_last_price.setTextColor(mActivity.getResources().getColor(R.color.green));
                        tv_up_mark.setTextColor(mActivity.getResources().getColor(R.color.green));

                        tv_up_price.setTextColor(mActivity.getResources().getColor(R.color.green));
                        tv_up_percent.setTextColor(mActivity.getResources().getColor(R.color.green));
                        tv_up_percent_mark.setTextColor(mActivity.getResources().getColor(R.color.green));

                    }
                }
            }
            // Open, high and low are filled independently of whether the last price is present.
            if (Constant.mBourseInfo.getOpen() != null) {
                tv_open_price.setText("" + Constant.mBourseInfo.getOpen().intValue());
            }
            if (Constant.mBourseInfo.getHighest() != null) {
                tv_high_price.setText("" + Constant.mBourseInfo.getHighest().intValue());
            }
            if (Constant.mBourseInfo.getLowest() != null) {
                tv_low_price.setText("" + Constant.mBourseInfo.getLowest().intValue());
            }
        }
    }

    /**
     * Any datapage value other than 1 selects the K-line tab.
     */
    public void chaangeStyle() {

        // datapage: 1 = 分时图, otherwise K线图
        if (Constant.datapage == 1) {
            updateTabView(tv_tab_oneday, tv_line_oneday);
        } else {
            updateTabView(tv_tab_kline, tv_line_kline);
        }

    }

    /**
     * The two tabs are told apart by reference equality against tv_tab_oneday. The chosen tab gets
     * main_color, TextSize18 and a coloured underline; the other gets text_san, TextSize16 and a
     * bar_bg underline. Only the matching chart stays visible, and datapage is set to 1 or 2.
     */
    private void updateTabView(TextView selcetTab, TextView selcetLine) {
        selcetTab.setTextColor(mActivity.getResources().getColor(R.color.main_color));
        selcetTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.TextSize18));
        selcetLine.setBackgroundColor(mActivity.getResources().getColor(R.color.main_color));
        if (selcetTab == tv_tab_oneday) {
            Constant.datapage = 1;
            tv_tab_kline.setTextColor(mActivity.getResources().getColor(R.color.text_san));
            tv_line_kline.setBackgroundColor(mActivity.getResources().getColor(R.color.bar_bg));
            tv_tab_kline.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.TextSize16));
            combinedchart.setVisibility(View.GONE);
            chart.setVisibility(View.VISIBLE);

        } else {
            Constant.datapage = 2;
            tv_tab_oneday.setTextColor(mActivity.getResources().getColor(R.color.text_san));
            tv_line_oneday.setBackgroundColor(mActivity.getResources().getColor(R.color.bar_bg));
            tv_tab_oneday.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.TextSize16));
            combinedchart.setVisibility(View.VISIBLE);
            chart.setVisibility(View.GONE);
        }

    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // ButterKnife's unbind clears the bound views. Only then is the receiver unregistered, so
        // a late push can meet null views.
        unbinder.unbind();
        getActivity().unregisterReceiver(mMessageReceiver);
    }

    public void registerMessageReceiver() {
        // Unregistering any earlier receiver means a repeated call never leaves two receivers
        // refreshing the chart.
        if (mMessageReceiver != null) {
            getActivity().unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Priority only changes the order of ordered broadcasts; the filter accepts just
        // MESSAGE_RECEIVED_ACTION.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        getActivity().registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Parses the "message" extra into object and reloads the intraday chart. With no extra it
     * reloads from the previously stored object, which is null before the first push. Malformed
     * JSON skips the reload and keeps the old object.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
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
