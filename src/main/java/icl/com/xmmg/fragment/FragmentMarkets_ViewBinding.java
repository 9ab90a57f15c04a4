/*
 * Binds the views of a FragmentMarkets layout into the fragment's fields and later clears them.
 * The constructor looks up fifteen views in the given source view by resource id. It casts each
 * one to TextView or to the chart types KLineView and OneDayView and assigns it straight into a
 * field of target. unbind then nulls those same fields. The calls must come in this order: the
 * object holds target only between construction and unbind, and a second unbind throws.
 */
package icl.com.xmmg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;
import com.github.mikephil.charting.stockChart.view.OneDayView;

import icl.com.xmmg.R;

public class FragmentMarkets_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private FragmentMarkets target;

  @UiThread
  public FragmentMarkets_ViewBinding(FragmentMarkets target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes findRequiredViewAsType
    // throw, and the quoted field name goes into its message, so binding stops at the first bad
    // view.
    target.base_title = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'base_title'", TextView.class);
    target.tv_last_price = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tv_last_price'", TextView.class);
    target.tv_up_mark = Utils.findRequiredViewAsType(source, R.id.tv_up_mark, "field 'tv_up_mark'", TextView.class);
    target.tv_up_price = Utils.findRequiredViewAsType(source, R.id.tv_up_price, "field 'tv_up_price'", TextView.class);
    target.tv_up_percent = Utils.findRequiredViewAsType(source, R.id.tv_up_percent, "field 'tv_up_percent'", TextView.class);
    target.tv_up_percent_mark = Utils.findRequiredViewAsType(source, R.id.tv_up_percent_mark, "field 'tv_up_percent_mark'", TextView.class);
    target.tv_open_price = Utils.findRequiredViewAsType(source, R.id.tv_open_price, "field 'tv_open_price'", TextView.class);
    target.tv_high_price = Utils.findRequiredViewAsType(source, R.id.tv_high_price, "field 'tv_high_price'", TextView.class);
    target.tv_low_price = Utils.findRequiredViewAsType(source, R.id.tv_low_price, "field 'tv_low_price'", TextView.class);
    target.tv_tab_oneday = Utils.findRequiredViewAsType(source, R.id.tv_tab_oneday, "field 'tv_tab_oneday'", TextView.class);
    target.tv_tab_kline = Utils.findRequiredViewAsType(source, R.id.tv_tab_kline, "field 'tv_tab_kline'", TextView.class);
    target.tv_line_oneday = Utils.findRequiredViewAsType(source, R.id.tv_line_oneday, "field 'tv_line_oneday'", TextView.class);
    target.tv_line_kline = Utils.findRequiredViewAsType(source, R.id.tv_line_kline, "field 'tv_line_kline'", TextView.class);
    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarkets target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind hits the check above
    // instead of nulling the fields again.
    this.target = null;

    // Every field the constructor set is nulled here, so the fragment's old view tree can be
    // released while the fragment object itself lives on.
    target.base_title = null;
    target.tv_last_price = null;
    target.tv_up_mark = null;
    target.tv_up_price = null;
    target.tv_up_percent = null;
    target.tv_up_percent_mark = null;
    target.tv_open_price = null;
    target.tv_high_price = null;
    target.tv_low_price = null;
    target.tv_tab_oneday = null;
    target.tv_tab_kline = null;
    target.tv_line_oneday = null;
    target.tv_line_kline = null;
    target.combinedchart = null;
    target.chart = null;
  }
}
