/*
 * Holds a ChartKLineFragment and fills its combinedchart field with the KLineView of that id found
 * under the source view. unbind() clears that field and the held fragment, so it works once and
 * only after the constructor ran.
 */
package icl.com.xmmg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;

import icl.com.xmmg.R;

public class ChartKLineFragment_ViewBinding implements Unbinder {
  private ChartKLineFragment target;

  @UiThread
  public ChartKLineFragment_ViewBinding(ChartKLineFragment target, View source) {
    this.target = target;

    target.combinedchart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedchart'", KLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChartKLineFragment target = this.target;
    // A second unbind finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.combinedchart = null;
  }
}
