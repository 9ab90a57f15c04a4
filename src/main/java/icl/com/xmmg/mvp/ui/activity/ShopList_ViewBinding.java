/*
 * Attaches ShopList's four view fields to its layout and forwards clicks on base_back and
 * ll_nodata to target.onViewClicked through debouncing listeners. Those two views are also kept
 * here, so unbind can remove their listeners after nulling the target's fields and before the
 * superclass cleans up. A second unbind throws IllegalStateException.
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

public class ShopList_ViewBinding extends SimpleActivity_ViewBinding {
  private ShopList target;

  private View baseBackView;

  private View llNodataView;

  @UiThread
  public ShopList_ViewBinding(ShopList target) {
    // Looks up ids under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopList_ViewBinding(final ShopList target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if ll_nodata is missing or is not a LinearLayout, so a layout mismatch fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
    target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    llNodataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lv_data and refreshLayout are looked up and type-checked, with no listener attached.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopList target = this.target;
    // The null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.llNodata = null;
    target.lvData = null;
    target.refreshLayout = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    llNodataView.setOnClickListener(null);
    llNodataView = null;

    super.unbind();
  }
}
