/*
 * Connects the seven TextViews of a demand list row to a DemandAdapter.ViewHolder and releases
 * them again. The constructor finds each view by id in the row and stores it in the holder field
 * with the matching purpose. unbind nulls each field so the holder no longer keeps the views.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class DemandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DemandAdapter.ViewHolder target;

  @UiThread
  public DemandAdapter$ViewHolder_ViewBinding(DemandAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes this throw, with the quoted field name
    // in the message.
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.tvDemandNum = Utils.findRequiredViewAsType(source, R.id.tv_demand_num, "field 'tvDemandNum'", TextView.class);
    target.tvFrozen = Utils.findRequiredViewAsType(source, R.id.tv_frozen, "field 'tvFrozen'", TextView.class);
    target.tvBasis = Utils.findRequiredViewAsType(source, R.id.tv_basis, "field 'tvBasis'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandAdapter.ViewHolder target = this.target;
    // Each instance can be unbound once. target is cleared just below, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductInfo = null;
    target.tvDemandNum = null;
    target.tvFrozen = null;
    target.tvBasis = null;
    target.tvDate = null;
    target.tvDelete = null;
    target.tvModify = null;
  }
}
