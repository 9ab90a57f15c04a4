/*
 * Connects FragmentOrders' view fields to the views under a layout root and routes clicks on the
 * no-data text to onViewClicked. unbind reverses this. Every id is looked up as required and cast
 * to the field's type, so a layout missing any of the four ids fails at bind time.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;

public class FragmentOrders_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and nulling it marks the bindings as cleared.
   */
  private FragmentOrders target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View tvNodataView;

  @UiThread
  public FragmentOrders_ViewBinding(final FragmentOrders target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onViewClicked'");
    target.tvNodata = Utils.castView(view, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    tvNodataView = view;
    // Filters out repeated clicks that arrive in quick succession before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrders target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNodata = null;
    target.llNodata = null;
    target.lvData = null;
    target.refreshLayout = null;

    // Removes the listener so the view no longer calls back into the fragment.
    tvNodataView.setOnClickListener(null);
    tvNodataView = null;
  }
}
