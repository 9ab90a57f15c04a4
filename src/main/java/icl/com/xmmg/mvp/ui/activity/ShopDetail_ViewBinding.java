/*
 * Connects ShopDetail's fields to the views in its layout. Clicks on base_back, tv_goshop and
 * ll_license go to target.onViewClicked, each through a debouncing listener. Those three views are
 * also kept here so unbind can remove their listeners. unbind nulls the target's ten view fields,
 * detaches the listeners and then hands off to SimpleActivity_ViewBinding; calling it a second
 * time throws IllegalStateException.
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

public class ShopDetail_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null only while bound; unbind uses null to detect a repeated call.
   */
  private ShopDetail target;

  private View baseBackView;

  private View tvGoshopView;

  private View llLicenseView;

  @UiThread
  public ShopDetail_ViewBinding(ShopDetail target) {
    // The decor view is the lookup root, so the activity's content must already be set for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetail_ViewBinding(final ShopDetail target, View source) {
    // The superclass binds its views before any of ShopDetail's are looked up.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException with this description if base_back is absent, and castView
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.ivStars = Utils.findRequiredViewAsType(source, R.id.iv_stars, "field 'ivStars'", ImageView.class);
    // tv_goshop is registered and forwarded like the other views; what a click does is decided by
    // the switch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_goshop, "field 'tvGoshop' and method 'onViewClicked'");
    target.tvGoshop = Utils.castView(view, R.id.tv_goshop, "field 'tvGoshop'", TextView.class);
    tvGoshopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tvEnterDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_license, "field 'llLicense' and method 'onViewClicked'");
    target.llLicense = Utils.castView(view, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    llLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken and the field cleared first, so any later call fails fast.
    ShopDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.ivPhoto = null;
    target.tvShop = null;
    target.ivStars = null;
    target.tvGoshop = null;
    target.tvDescription = null;
    target.tvCompany = null;
    target.tvEnterDate = null;
    target.tvAddress = null;
    target.llLicense = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    tvGoshopView.setOnClickListener(null);
    tvGoshopView = null;
    llLicenseView.setOnClickListener(null);
    llLicenseView = null;

    // Superclass cleanup runs only after this class has released its own references.
    super.unbind();
  }
}
