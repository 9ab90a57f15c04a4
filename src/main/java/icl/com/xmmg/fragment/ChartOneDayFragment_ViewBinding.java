/*
 * Holds a ChartOneDayFragment and fills its chart field with the OneDayView of that id found under
 * the source view. unbind() clears the field and the held fragment, so it may be called only once.
 */
package icl.com.xmmg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.OneDayView;

import icl.com.xmmg.R;

public class ChartOneDayFragment_ViewBinding implements Unbinder {
  private ChartOneDayFragment target;

  @UiThread
  public ChartOneDayFragment_ViewBinding(ChartOneDayFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", OneDayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartOneDayFragment target = this.target;
    // Repeated unbind is reported as an IllegalStateException rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
