/*
 * Attaches InsuranceOrders' fields and its click handler to the views of the layout. base_back and
 * tv_nodata get debounced listeners that forward to onViewClicked, while the other views are only
 * looked up and cast. unbind clears the fields and listeners, and it can do so only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class InsuranceOrders_ViewBinding extends SimpleActivity_ViewBinding {
  private InsuranceOrders target;

  /**
   * view2131230773 holds the back view and view2131231442 the retry view; both are kept only so
   * unbind can detach their listeners.
   */
  private View view2131230773;

  private View view2131231442;

  @UiThread
  public InsuranceOrders_ViewBinding(InsuranceOrders target) {
    // Lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceOrders_ViewBinding(final InsuranceOrders target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_nodata fills no field and only needs its listener, so the view is found but never cast.
    view = Utils.findRequiredView(source, R.id.tv_nodata, "method 'onViewClicked'");
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceOrders target = this.target;
    // Throws on a repeated unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.llNodata = null;
    target.lvData = null;
    target.refreshLayout = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;

    super.unbind();
  }
}
