/*
 * Wires a FragmentShops to its inflated layout. The constructor looks up four required views by id
 * and stores them in the fragment's fields. It also puts a debounced click listener on the no-data
 * panel that forwards taps to onViewClicked. unbind nulls those fields, detaches the listener and
 * may run only once per binding.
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

/**
 * Binds the views of the shops tab to its fields and routes taps on ll_nodata to onViewClicked;
 * unbind reverses both.
 */
public class FragmentShops_ViewBinding implements Unbinder {
  private FragmentShops target;

  private View llNodataView;

  @UiThread
  public FragmentShops_ViewBinding(final FragmentShops target, View source) {
    this.target = target;

    View view;
    target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tvOperation'", TextView.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click listener, so if the id is missing the error
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    // Kept so unbind can still reach the view to detach its listener after the fragment's field is
    // nulled.
    llNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShops target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperation = null;
    target.lvData = null;
    target.refreshLayout = null;
    target.llNodata = null;

    llNodataView.setOnClickListener(null);
    llNodataView = null;
  }
}
