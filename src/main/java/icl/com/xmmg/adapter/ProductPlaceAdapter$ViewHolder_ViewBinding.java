/*
 * Connects a ProductPlaceAdapter.ViewHolder to one item row by looking up its product card view
 * and outer layout by id. unbind() nulls both fields, and it can succeed only once.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.weigth.CustomProductCarView;

public class ProductPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductPlaceAdapter.ViewHolder target;

  @UiThread
  public ProductPlaceAdapter$ViewHolder_ViewBinding(ProductPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CustomProductCarView.
    target.customProductInfo = Utils.findRequiredViewAsType(source, R.id.custom_product_info, "field 'customProductInfo'", CustomProductCarView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPlaceAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customProductInfo = null;
    target.llProduct = null;
  }
}
