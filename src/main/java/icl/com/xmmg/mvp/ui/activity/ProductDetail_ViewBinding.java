/*
 * Connects ProductDetail's annotated fields and click methods to its layout. The constructor finds
 * each required view in the source view (the window's decor view by default), assigns it to the
 * activity's field, and attaches debouncing click listeners to base_back and tv_next that call
 * onViewClicked. unbind reverses this: it clears the fields and both listeners, then calls the
 * parent class's unbind.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ProductDetail_ViewBinding extends SimpleActivity_ViewBinding {
  private ProductDetail target;

  /**
   * Holds the base_back view so unbind can remove its click listener.
   */
  private View view2131230773;

  /**
   * Holds the tv_next view so unbind can remove its click listener.
   */
  private View view2131231439;

  @UiThread
  public ProductDetail_ViewBinding(ProductDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetail_ViewBinding(final ProductDetail target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // base_back is both a field and a click target, so it is looked up as a plain view, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSteel = Utils.findRequiredViewAsType(source, R.id.iv_steel, "field 'ivSteel'", ImageView.class);
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.ivCropPhoto = Utils.findRequiredViewAsType(source, R.id.iv_crop_photo, "field 'ivCropPhoto'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvIstail = Utils.findRequiredViewAsType(source, R.id.tv_istail, "field 'tvIstail'", TextView.class);
    target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetail target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.ivSteel = null;
    target.tvProductInfo = null;
    target.ivCropPhoto = null;
    target.tvCompany = null;
    target.tvNext = null;
    target.tvType = null;
    target.tvSpecification = null;
    target.tvModel = null;
    target.tvBrand = null;
    target.tvIstail = null;
    target.tvBillDate = null;
    target.tvStore = null;

    // Removing the listeners stops a later click from calling onViewClicked on an activity whose
    // fields are now null.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;

    super.unbind();
  }
}
