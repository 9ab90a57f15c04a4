/*
 * Shows a city's basis history as a horizontally scrollable line chart. On creation the activity
 * reads a cityId extra, requests that city's history, turns each returned record into a chart
 * point and an x-axis date label, then builds the chart and header texts. Points and labels are
 * appended in response order, so index i is both the x value and the position in cityList, which
 * the touch listener uses to find the date. Tapping a point shows a toast with that day's basis.
 */
package icl.com.xmmg.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import icl.com.xmmg.R;
import icl.com.xmmg.base.BaseActivity;
import icl.com.xmmg.entity.AccountCityInfo;
import icl.com.xmmg.entity.ReturnInfo;
import icl.com.xmmg.net.DialogCallback;
import icl.com.xmmg.net.HttpErrorCallback;
import icl.com.xmmg.net.HttpErrorCallbackShow;
import icl.com.xmmg.net.SysConfig;
import icl.com.xmmg.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 历史基差
 */

public class CityBasisInfo extends BaseActivity {

    private LineChartView lineChart;
    private List<AccountCityInfo> cityList;
    /**
     * Shared with the chart's Line and filled only in handleResponse; nothing clears it, so each
     * response appends to any earlier points.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();
    private TextView tv_content, tv_city, tv_line_content, tv_remarks;
    /**
     * Holds -1 when the starting intent carries no cityId, and is appended to the request URL
     * either way.
     */
    private Long cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basis_info);
        setTitle("历史基差");
        setBack();
        initView();
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        tv_city = findViewById(R.id.tv_city);
        tv_line_content = findViewById(R.id.tv_line_content);
        tv_remarks = findViewById(R.id.tv_remarks);
        lineChart = findViewById(R.id.chart);//获取折线图布局

        cityId = getIntent().getLongExtra("cityId", -1);
        getCityHistory();
    }

    //设置折线图
    private void initLineChart(String city,String remark) {

        // Header texts are set here; city and remark keep their layout text when empty, as on the
        // no-data path.
        tv_content.setText("30天内" + "历史基差");
        if (!TextUtils.isEmpty(remark))
            tv_remarks.setText(remark+"");
        tv_line_content.setText("基差值");
        if (!TextUtils.isEmpty(city))
            tv_city.setText(city+"");

        // The Line wraps mPointValues, so points must be added before this call for them to
        // appear.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#f29811"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(false);//曲线是否平滑
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);  //仅在选中数据点时显示数值
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点 如果为false 则只有线显示
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(true);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(getResources().getColor(R.color.text_jiu));  //设置字体颜色
        axisX.setName(" ");  //坐标轴名称
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(6); //坐标标签最多字符数
        // Labels use the same x values as the points, so the label at x=i sits under cityList
        // record i.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  //Y轴
        axisY.setTextSize(10);//设置字体大小
        axisY.setMaxLabelChars(6); //坐标标签最多字符数
        axisY.setTextColor(getResources().getColor(R.color.text_jiu));  //设置字体颜色
        axisY.setHasLines(true); //是否显示 y 轴分割线
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置可缩放
        lineChart.setZoomEnabled(true);
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        // Combined with horizontal-only zoom, the x range can be stretched at most fourfold.
        lineChart.setMaxZoom(4f);//最大放大比例

        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        //给表添加数据
        lineChart.setLineChartData(data);

        //设置点击监听
        lineChart.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int i, int i1, PointValue pointValue) {
                // i1 is the point's index within the single line; since x equals the list index,
                // cityList.get(i1) is that point's record. The Y value is cast to int, so the
                // toast shows a whole number.
                Toast.makeText(CityBasisInfo.this, cityList.get(i1).getCreateDate() + "日基差为："
                        + (int) pointValue.getY() + "元", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onValueDeselected() {

            }
        });
        lineChart.setVisibility(View.VISIBLE);
        //初始只显示前几个数据点，其余可横向滑动查看
        final Viewport viewport=new Viewport(lineChart.getMaximumViewport());
        // With x values 0..n-1, a 0 to 6 window shows seven points at first; for 30 records,
        // points 7 to 29 are reached by scrolling right.
        viewport.left=0;
        viewport.right=6;
        lineChart.setCurrentViewport(viewport);

    }

    private void getCityHistory() {
        // The id is appended straight to the path, e.g. cityId 12 gives anonym/cityHistory/12.
        String url = SysConfig.getURL("anonym/cityHistory/");
        url += cityId;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new DialogCallback(this) {
                    @Override
                    public void onSuccess(Response response) {
                        // The flag selects the matching case inside handleResponse.
                        handleResponse(response, "城市基差");
                    }

                    @Override
                    public void onError(Response response) {
                        // Calls the base callback's own error handling before the shared HTTP
                        // error handler runs.
                        super.onError(response);
                        HttpErrorCallback.handleError(response);
                    }
                });
    }

    /**
     * Parses the whole body as ReturnInfo; code 0 counts as success, and any other code or unknown
     * flag goes to the shared error display.
     */
    protected <T> void handleResponse(Response response, String Flag) {
        Gson gson = new Gson();
        ReturnInfo returnInfo = gson.fromJson(response.body().toString(), ReturnInfo.class);
        if (returnInfo.getCode() == 0) {
            String data = "";
            if (returnInfo.getData() != null) {
                // The inner data is turned back into JSON text so Utils.fromJsonList can parse it
                // into a typed list; data stays an empty string when the wrapper has no data.
                data = gson.toJson(returnInfo.getData().getData()).toString();
            }
            switch (Flag) {
                case "城市基差":
                    cityList = Utils.fromJsonList(data, AccountCityInfo.class);
                    if (cityList != null && cityList.size() != 0) {
                        for (int i = 0; i < cityList.size(); i++) {
                            // Basis is truncated by intValue, so 35.8 is plotted as 35.
                            mPointValues.add(new PointValue(i, cityList.get(i).getBasis().intValue()));
                            mAxisXValues.add(new AxisValue(i).setLabel(cityList.get(i).getCreateDate()));
                        }
                        initLineChart(returnInfo.getData().getCity(),returnInfo.getData().getRemark());
                    }else {
                        // With a null or empty list the chart is still built, with no points, and
                        // the header texts stay unchanged.
                        initLineChart("","");
                    }

                    break;
                default:
                    HttpErrorCallbackShow.handleError(returnInfo);
                    break;
            }
        } else {
            HttpErrorCallbackShow.handleError(returnInfo);
        }
    }
}
