/*
 * Signs in as the admin, opens the city basis history from the home screen and checks the header
 * texts, the first line's five points and its bottom axis labels. It then selects one point and
 * reads the toast. The activity is built from the intent that MainActivity started, so it gets the
 * same extras a real tap would give it.
 */
package icl.com.xmmg.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import icl.com.xmmg.AppTest;
import icl.com.xmmg.R;
import icl.com.xmmg.mvp.ui.fragment.FragmentHomeTest;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CityBasisInfoTest extends AppTest {

    @Test
    public void chartShowsTheCityBasisHistoryAndTellsATappedPoint() {
        logIn(ADMIN);
        MainActivity main = FragmentHomeTest.home();
        tap(main, R.id.tv_basis_history);
        CityBasisInfo info = Robolectric.buildActivity(CityBasisInfo.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The city label is filled only when the history answer arrives, so this wait gates every
        // check on chart data below.
        waitUntil("the history", () -> "成都".equals(text(info, R.id.tv_city)));
        assertEquals("成都地区近30天基差走势", text(info, R.id.tv_remarks));
        LineChartView chart = info.findViewById(R.id.chart);
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        assertEquals(5, points.size());
        // Index 3 is the fourth of the five points; its y value and the fourth x-axis label are
        // read from the same position, so the points and the labels must stay aligned.
        assertEquals(125f, points.get(3).getY(), 0);
        assertEquals("2024-05-09", new String(chart.getLineChartData().getAxisXBottom().getValues().get(3).getLabelAsChars()));
        chart.selectValue(new SelectedValue(0, 1, SelectedValue.SelectedValueType.NONE));
        assertEquals("2024-05-07日基差为：115元", waitForToast());
    }
}
