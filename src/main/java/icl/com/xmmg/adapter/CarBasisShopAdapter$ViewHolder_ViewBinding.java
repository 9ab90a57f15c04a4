/*
 * Binds the six views of a cart shop row (check mark, company text, nested product list, price
 * text, settle text, detail layout) into the fields of CarBasisShopAdapter.ViewHolder. Each view
 * is found by id under the source view and cast, and the binding fails at once if one is absent or
 * of another type. unbind nulls all six fields and may run only once.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class CarBasisShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarBasisShopAdapter.ViewHolder target;

  @UiThread
  public CarBasisShopAdapter$ViewHolder_ViewBinding(CarBasisShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The nested RecyclerView is only looked up here and gets no adapter or layout manager from
    // this binding.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSettle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBasisShopAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvCompany = null;
    target.rvProduct = null;
    target.tvPrice = null;
    target.tvSettle = null;
    target.llDetail = null;
  }
}
