/*
 * Connects DemandManage's fields to its list, refresh layout, tab labels, tab underlines and
 * empty-state view. It sends clicks on the back button, the add text and the two tab containers to
 * DemandManage.onViewClicked. Each required view is looked up by id under source, with
 * IllegalStateException raised when one is missing or of the wrong type. unbind releases the
 * fields and listeners once, and a second call throws.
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

public class DemandManage_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Activity being bound; unbind nulls it so that a repeated unbind is detected and rejected.
   */
  private DemandManage target;

  /**
   * The four clickable views are held separately because unbind clears the activity's fields
   * before it removes their listeners.
   */
  private View baseBackView;
  private View baseOperationView;
  private View llHasbasisView;
  private View llNobasisView;

  @UiThread
  public DemandManage_ViewBinding(DemandManage target) {
    // The window's decor view serves as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandManage_ViewBinding(final DemandManage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onViewClicked, which branches on the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one call and need no stored reference.
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_operation, "field 'baseOperation' and method 'onViewClicked'");
    target.baseOperation = Utils.castView(view, R.id.base_operation, "field 'baseOperation'", TextView.class);
    baseOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHasbasis = Utils.findRequiredViewAsType(source, R.id.tv_hasbasis, "field 'tvHasbasis'", TextView.class);
    target.tvHasbasisLine = Utils.findRequiredViewAsType(source, R.id.tv_hasbasis_line, "field 'tvHasbasisLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hasbasis, "field 'llHasbasis' and method 'onViewClicked'");
    target.llHasbasis = Utils.castView(view, R.id.ll_hasbasis, "field 'llHasbasis'", LinearLayout.class);
    llHasbasisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNobasis = Utils.findRequiredViewAsType(source, R.id.tv_nobasis, "field 'tvNobasis'", TextView.class);
    target.tvNobasisLine = Utils.findRequiredViewAsType(source, R.id.tv_nobasis_line, "field 'tvNobasisLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nobasis, "field 'llNobasis' and method 'onViewClicked'");
    target.llNobasis = Utils.castView(view, R.id.ll_nobasis, "field 'llNobasis'", LinearLayout.class);
    llNobasisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DemandManage target = this.target;
    // Nulling target right after the check makes any later unbind throw instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.lvData = null;
    target.refreshLayout = null;
    target.baseOperation = null;
    target.tvHasbasis = null;
    target.tvHasbasisLine = null;
    target.llHasbasis = null;
    target.tvNobasis = null;
    target.tvNobasisLine = null;
    target.llNobasis = null;
    target.llNodata = null;

    // Listeners are cleared so the views stop calling into the activity once it has been unbound.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    baseOperationView.setOnClickListener(null);
    baseOperationView = null;
    llHasbasisView.setOnClickListener(null);
    llHasbasisView = null;
    llNobasisView.setOnClickListener(null);
    llNobasisView = null;

    // Parent clean-up runs only after this class has released what it set up.
    super.unbind();
  }
}
