/*
 * Connects InsuranceApply's annotated fields and click method to the views of its layout. The
 * constructor looks up each required view by id and casts it to the field's type. It gives
 * tv_claim_sum and tv_sure debounced click listeners that forward to onViewClicked, and unbind
 * reverses all of it and may run only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class InsuranceApply_ViewBinding extends SimpleActivity_ViewBinding {
  private InsuranceApply target;

  /**
   * Keeps the tv_claim_sum view so unbind can remove its listener; view2131231499 does the same
   * for tv_sure.
   */
  private View view2131231344;

  private View view2131231499;

  @UiThread
  public InsuranceApply_ViewBinding(InsuranceApply target) {
    // Uses the window's decor view as the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceApply_ViewBinding(final InsuranceApply target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // baseBack is only looked up and cast here; no click listener is attached to it.
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvClaimPrice = Utils.findRequiredViewAsType(source, R.id.tv_claim_price, "field 'tvClaimPrice'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    // The lookup and the cast are separate steps so the same view can both fill the field and
    // receive the listener. When the lookup fails, the description string names the member that
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_claim_sum, "field 'tvClaimSum' and method 'onViewClicked'");
    target.tvClaimSum = Utils.castView(view, R.id.tv_claim_sum, "field 'tvClaimSum'", TextView.class);
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceApply target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvOrderPrice = null;
    target.tvNewPrice = null;
    target.tvClaimPrice = null;
    target.tvQuantity = null;
    target.tvClaimSum = null;
    target.tvSure = null;

    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231499.setOnClickListener(null);
    view2131231499 = null;

    // The parent class releases its own bindings last, after this class's fields and listeners are
    // cleared.
    super.unbind();
  }
}
