/*
 * Connects each field of a SupportValueClaimAdapter.ViewHolder to its view in an item layout, and
 * later releases those links. The constructor looks up all fourteen views by id under the given
 * root view and assigns them to the holder. unbind clears the same fields and the stored target,
 * so each binding can be unbound only once.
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
import icl.com.xmmg.weigth.ScaleImageView;

public class SupportValueClaimAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled in. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private SupportValueClaimAdapter.ViewHolder target;

  @UiThread
  public SupportValueClaimAdapter$ViewHolder_ViewBinding(SupportValueClaimAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes ButterKnife throw,
    // and the quoted description names the field.
    target.tvOddnumbers = Utils.findRequiredViewAsType(source, R.id.tv_oddnumbers, "field 'tvOddnumbers'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    target.llStates = Utils.findRequiredViewAsType(source, R.id.ll_states, "field 'llStates'", LinearLayout.class);
    target.tvInauracneState = Utils.findRequiredViewAsType(source, R.id.tv_inauracne_state, "field 'tvInauracneState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.llBaseUp = Utils.findRequiredViewAsType(source, R.id.ll_base_up, "field 'llBaseUp'", LinearLayout.class);
    target.tvCompensateDate = Utils.findRequiredViewAsType(source, R.id.tv_compensate_date, "field 'tvCompensateDate'", TextView.class);
    target.tvCompensateAmount = Utils.findRequiredViewAsType(source, R.id.tv_compensate_amount, "field 'tvCompensateAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
    target.llClaim = Utils.findRequiredViewAsType(source, R.id.ll_claim, "field 'llClaim'", LinearLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportValueClaimAdapter.ViewHolder target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding keeps no reference to the holder
    // after this point.
    this.target = null;

    // Dropping these references lets the item views be collected even if the holder object is
    // still reachable.
    target.tvOddnumbers = null;
    target.tvCommon = null;
    target.tvDelay = null;
    target.llStates = null;
    target.tvInauracneState = null;
    target.tvDate = null;
    target.tvProfit = null;
    target.llBaseUp = null;
    target.tvCompensateDate = null;
    target.tvCompensateAmount = null;
    target.tvOrderNum = null;
    target.tvClaim = null;
    target.llClaim = null;
    target.ivStatus = null;
  }
}
