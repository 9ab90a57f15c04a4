/*
 * Connects OrderDetail's view fields to the views under a root view and routes clicks on base_back
 * to onViewClicked through a debouncing listener. unbind reverses this: it nulls every field,
 * removes the click listener and then calls the parent unbind, so the activity keeps no view
 * references afterwards.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;
import icl.com.xmmg.weigth.ScaleImageView;

public class OrderDetail_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderDetail target;

  /**
   * Kept only so that unbind can detach the click listener from the back button.
   */
  private View baseBackView;

  @UiThread
  public OrderDetail_ViewBinding(OrderDetail target) {
    // The window's decor view serves as the root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetail_ViewBinding(final OrderDetail target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if source has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // The listener goes through DebouncingOnClickListener, so rapid repeated taps are filtered
    // before onViewClicked's own AntiShakeUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ScaleImageView.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvBasis = Utils.findRequiredViewAsType(source, R.id.tv_basis, "field 'tvBasis'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvDealDate = Utils.findRequiredViewAsType(source, R.id.tv_deal_date, "field 'tvDealDate'", TextView.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetail target = this.target;
    // A second call to unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.iv_status = null;
    target.tvBasePrice = null;
    target.tvBasis = null;
    target.tvServiceCharge = null;
    target.tvPayAmount = null;
    target.tvCreateDate = null;
    target.tvDealDate = null;
    target.rvProducts = null;

    // The listener is removed so the back view no longer holds a reference to the unbound
    // activity.
    baseBackView.setOnClickListener(null);
    baseBackView = null;

    super.unbind();
  }
}
