/*
 * Connects a ProductBasisHomeAdapter.ViewHolder to the views of one inflated item row. The
 * constructor looks up seven child views by id in the source view and stores them in the holder's
 * fields, and unbind() later sets those fields back to null. The binding keeps its own reference
 * to the holder, so unbind() can succeed only once.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class ProductBasisHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled and then cleared; null once unbind() has run.
   */
  private ProductBasisHomeAdapter.ViewHolder target;

  @UiThread
  public ProductBasisHomeAdapter$ViewHolder_ViewBinding(ProductBasisHomeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is missing from the row layout or the view has another type, findRequiredViewAsType
    // throws, and the quoted field name is used in that error.
    target.clSteel = Utils.findRequiredViewAsType(source, R.id.cl_steel, "field 'clSteel'", ConstraintLayout.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBasisPrice = Utils.findRequiredViewAsType(source, R.id.tv_basis_price, "field 'tvBasisPrice'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBasisHomeAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clSteel = null;
    target.tvBillDate = null;
    target.tvProductInfo = null;
    target.tvPrice = null;
    target.tvBasisPrice = null;
    target.tvCompany = null;
    target.llDetail = null;
  }
}
