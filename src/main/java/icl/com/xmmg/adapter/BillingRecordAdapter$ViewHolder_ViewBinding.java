/*
 * Binds the five views of a billing-record row into the fields of BillingRecordAdapter.ViewHolder
 * and clears them again on unbind. The constructor looks up each view by id under the source view
 * and casts it to the field's type. unbind nulls the same five fields and may run only once for
 * each binding object.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.weigth.ScaleImageView;

public class BillingRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillingRecordAdapter.ViewHolder target;

  @UiThread
  public BillingRecordAdapter$ViewHolder_ViewBinding(BillingRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name goes into that error message.
    target.tvOddnumbers = Utils.findRequiredViewAsType(source, R.id.tv_oddnumbers, "field 'tvOddnumbers'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingRecordAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOddnumbers = null;
    target.tvCommon = null;
    target.tvDate = null;
    target.tvContractSum = null;
    target.ivStatus = null;
  }
}
