/*
 * Binds BillingRecord's annotated fields to views looked up by id under a root view. It routes
 * clicks on base_back and tv_nodata to BillingRecord.onViewClicked through debounced listeners.
 * unbind later nulls those fields and detaches both listeners. It may be called once per binding.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class BillingRecord_ViewBinding extends SimpleActivity_ViewBinding {
  private BillingRecord target;

  /**
   * Kept, along with tvNodataView, so unbind can remove the click listener it attached.
   */
  private View baseBackView;

  private View tvNodataView;

  @UiThread
  public BillingRecord_ViewBinding(BillingRecord target) {
    // Without an explicit root, the activity window's decor view is searched, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingRecord_ViewBinding(final BillingRecord target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming this field and method if the layout has no base_back view,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // run finish or the retry request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onViewClicked'");
    target.tvNodata = Utils.castView(view, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    tvNodataView = view;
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
  public void unbind() {
    BillingRecord target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvNodata = null;
    target.llNodata = null;
    target.lvData = null;
    target.refreshLayout = null;

    // Listeners are removed so the views no longer hold a callback into the activity after
    // unbinding.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    tvNodataView.setOnClickListener(null);
    tvNodataView = null;

    // The base class unbinds last, after this class has cleared its own fields.
    super.unbind();
  }
}
