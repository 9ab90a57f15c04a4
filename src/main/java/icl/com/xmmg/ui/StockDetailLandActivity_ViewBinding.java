/*
 * Wires the annotated view fields of StockDetailLandActivity to views found under a root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field if the id is absent or the view has another type.
 */
package icl.com.xmmg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.adapter.NoTouchScrollViewpager;

public class StockDetailLandActivity_ViewBinding implements Unbinder {
  private StockDetailLandActivity target;

  @UiThread
  public StockDetailLandActivity_ViewBinding(StockDetailLandActivity target) {
    // The one-argument form searches the window's decor view, so it needs the layout already set
    // with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailLandActivity_ViewBinding(StockDetailLandActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoTouchScrollViewpager.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_tab_oneday = Utils.findRequiredViewAsType(source, R.id.tv_tab_oneday, "field 'tv_tab_oneday'", TextView.class);
    target.tv_tab_kline = Utils.findRequiredViewAsType(source, R.id.tv_tab_kline, "field 'tv_tab_kline'", TextView.class);
    target.tv_line_oneday = Utils.findRequiredViewAsType(source, R.id.tv_line_oneday, "field 'tv_line_oneday'", TextView.class);
    target.tv_line_kline = Utils.findRequiredViewAsType(source, R.id.tv_line_kline, "field 'tv_line_kline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDetailLandActivity target = this.target;
    // A second unbind throws because target was already cleared; nulling target first marks this
    // binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views of a finished activity be garbage collected.
    target.viewPager = null;
    target.rl1 = null;
    target.iv_close = null;
    target.tv_tab_oneday = null;
    target.tv_tab_kline = null;
    target.tv_line_oneday = null;
    target.tv_line_kline = null;
  }
}
