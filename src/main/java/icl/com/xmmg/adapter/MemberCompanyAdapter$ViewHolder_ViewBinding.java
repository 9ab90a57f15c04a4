/*
 * Connects each view field of a MemberCompanyAdapter.ViewHolder to its child view in the row
 * layout, and releases those references on unbind. The constructor runs on the UI thread with the
 * inflated row as source. After that, unbind can be called once, and it leaves all seven holder
 * fields null.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class MemberCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCompanyAdapter.ViewHolder target;

  @UiThread
  public MemberCompanyAdapter$ViewHolder_ViewBinding(MemberCompanyAdapter.ViewHolder target,
      View source) {
    // The holder is kept so unbind can clear the same fields. Nulling it later marks the binding
    // as released.
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the given class. So the row layout has to contain all seven views with these types.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCompanyAdapter.ViewHolder target = this.target;
    // A second unbind reaches this throw because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMobile = null;
    target.tvType = null;
    target.tvDelete = null;
    target.tvModify = null;
    target.tvManager = null;
    target.llOperation = null;
  }
}
