/*
 * Looks up the five views of an amount record row by resource id and stores them in the holder's
 * fields, then releases them on unbind. The constructor fills every field as soon as it runs.
 * unbind works once: it clears the target and the fields, and a second call throws.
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

public class AmountRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AmountRecordAdapter.ViewHolder target;

  @UiThread
  public AmountRecordAdapter$ViewHolder_ViewBinding(AmountRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message when the view is missing from
    // the row.
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvAbstract'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.tvAbstract = null;
    target.tvSn = null;
    target.tvDate = null;
    target.tvAmount = null;
    target.llDetail = null;
  }
}
