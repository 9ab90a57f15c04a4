/*
 * Connects OrderContract's annotated view fields to the views with matching ids inside a source
 * view. It also routes clicks on the back button and the no-data text to onViewClicked. The
 * single-argument constructor uses the activity window's decor view as the source. unbind clears
 * the fields and click listeners, and it may run only once: a second call throws
 * IllegalStateException.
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

public class OrderContract_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderContract target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View baseBackView;

  private View tvNodataView;

  @UiThread
  public OrderContract_ViewBinding(OrderContract target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderContract_ViewBinding(final OrderContract target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onViewClicked'");
    target.tvNodata = Utils.castView(view, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    tvNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderContract target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvNodata = null;
    target.llNodata = null;
    target.lvData = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping a path back to the activity.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    tvNodataView.setOnClickListener(null);
    tvNodataView = null;

    super.unbind();
  }
}
