/*
 * Binds the unsubscribe activity's views. It finds each view by id under the source view, casts it
 * to the field's type and assigns it on the activity. The back and next views are routed to
 * onViewClicked through debouncing listeners. unbind undoes this in reverse: it clears the target,
 * nulls every field, detaches both listeners and then lets the parent unbind; calling it a second
 * time throws.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class OrderUnsubscribe_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderUnsubscribe target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View baseBackClick;

  private View tvNextClick;

  @UiThread
  public OrderUnsubscribe_ViewBinding(OrderUnsubscribe target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderUnsubscribe_ViewBinding(final OrderUnsubscribe target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClick = view;
    // The debouncing listener suppresses clicks that come too quickly after one another before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.et_base_price, "field 'etBasePrice'", EditText.class);
    target.tvUnsubscribePrice = Utils.findRequiredViewAsType(source, R.id.tv_unsubscribe_price, "field 'tvUnsubscribePrice'", TextView.class);
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderUnsubscribe target = this.target;
    // Guards against a second unbind, since the fields and listeners are already gone after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvOrderPrice = null;
    target.etBasePrice = null;
    target.tvUnsubscribePrice = null;
    target.etQuantity = null;
    target.tvServiceCharge = null;
    target.tvReturnAmount = null;
    target.tvNext = null;

    // Listeners are detached so that the views no longer hold a reference back to the activity.
    baseBackClick.setOnClickListener(null);
    baseBackClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;

    super.unbind();
  }
}
