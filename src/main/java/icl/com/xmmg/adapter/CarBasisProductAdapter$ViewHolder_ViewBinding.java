/*
 * Binds the seven views of a cart product row (check mark, photo, info text, price text, minus and
 * plus buttons, base price input) into the fields of CarBasisProductAdapter.ViewHolder. If an id
 * is absent from the row or its view has another type, the binding fails at once instead of
 * leaving a null field. unbind nulls the same seven fields and refuses a second call.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class CarBasisProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarBasisProductAdapter.ViewHolder target;

  @UiThread
  public CarBasisProductAdapter$ViewHolder_ViewBinding(CarBasisProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stands alone, so the order here need not match the field order in the holder.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceReduce = Utils.findRequiredViewAsType(source, R.id.iv_price_reduce, "field 'ivPriceReduce'", ImageView.class);
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.et_base_price, "field 'etBasePrice'", EditText.class);
    target.ivPriceAdd = Utils.findRequiredViewAsType(source, R.id.iv_price_add, "field 'ivPriceAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBasisProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.ivCheck = null;
    target.ivPhoto = null;
    target.tvProductInfo = null;
    target.tvPrice = null;
    target.ivPriceReduce = null;
    target.etBasePrice = null;
    target.ivPriceAdd = null;
  }
}
