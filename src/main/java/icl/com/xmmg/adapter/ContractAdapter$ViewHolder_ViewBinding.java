/*
 * Connects the six TextViews of a contract list row to a ContractAdapter.ViewHolder and later
 * releases them. The constructor finds each view by id inside the row's root view and stores it in
 * the holder field with the same purpose. unbind reverses this by nulling each field.
 * ButterKnife.bind in the holder's constructor is what creates this object.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class ContractAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContractAdapter.ViewHolder target;

  @UiThread
  public ContractAdapter$ViewHolder_ViewBinding(ContractAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView. The quoted field name is used only in that error message.
    target.tvOddnumbers = Utils.findRequiredViewAsType(source, R.id.tv_oddnumbers, "field 'tvOddnumbers'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCommon = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tvCommon'", TextView.class);
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.tvLookContract = Utils.findRequiredViewAsType(source, R.id.tv_look_contract, "field 'tvLookContract'", TextView.class);
    target.tvDownloadContract = Utils.findRequiredViewAsType(source, R.id.tv_download_contract, "field 'tvDownloadContract'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractAdapter.ViewHolder target = this.target;
    // Each instance can be unbound once. target is cleared on the next line, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOddnumbers = null;
    target.tvDate = null;
    target.tvCommon = null;
    target.tvContractSum = null;
    target.tvLookContract = null;
    target.tvDownloadContract = null;
  }
}
