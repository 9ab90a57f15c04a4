/*
 * Connects the order settlement layout to an OrderSettlement activity. After the parent binding
 * runs, the constructor looks up each view by id in the source view and stores it in the
 * activity's field. The back button and the settle button also get listeners that forward to
 * onViewClicked. unbind clears those fields, detaches both listeners and finally releases the
 * parent bindings, and may be called only once.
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

public class OrderSettlement_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderSettlement target;

  private View baseBackView;

  /**
   * Both clickable views are kept here, so their listeners can be detached after the activity's
   * fields are cleared.
   */
  private View tvSetttleView;

  @UiThread
  public OrderSettlement_ViewBinding(OrderSettlement target) {
    // Searches from the window's decor view, so the content layout must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlement_ViewBinding(final OrderSettlement target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws with this description if base_back is missing, and castView throws if it is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // Clicks inside one debounce window are dropped before they reach onViewClicked, which also
    // checks AntiShakeUtils before acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener; a missing id or a
    // wrong type throws here.
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    target.tvBenchmarkPrice = Utils.findRequiredViewAsType(source, R.id.tv_benchmark_price, "field 'tvBenchmarkPrice'", TextView.class);
    target.tvPremium = Utils.findRequiredViewAsType(source, R.id.tv_premium, "field 'tvPremium'", TextView.class);
    target.tvBasis = Utils.findRequiredViewAsType(source, R.id.tv_basis, "field 'tvBasis'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvSettleFee = Utils.findRequiredViewAsType(source, R.id.tv_settle_fee, "field 'tvSettleFee'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvConcession = Utils.findRequiredViewAsType(source, R.id.tv_concession, "field 'tvConcession'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    // The settle button is the second view wired to onViewClicked, which calls postSettle for it.
    view = Utils.findRequiredView(source, R.id.tv_setttle, "field 'tvSetttle' and method 'onViewClicked'");
    target.tvSetttle = Utils.castView(view, R.id.tv_setttle, "field 'tvSetttle'", TextView.class);
    tvSetttleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderSettlement target = this.target;
    // Guards against a second unbind: target is set to null right after, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvProductInfo = null;
    target.tvQuantity = null;
    target.tvCreateDate = null;
    target.tvBenchmarkPrice = null;
    target.tvPremium = null;
    target.tvBasis = null;
    target.tvServiceCharge = null;
    target.tvInsuranceFee = null;
    target.tvSettleFee = null;
    target.tvContractPrice = null;
    target.tvContractSum = null;
    target.tvDeduction = null;
    target.tvIntegral = null;
    target.tvConcession = null;
    target.tvPayAmount = null;
    target.tvPayTotal = null;
    target.tvSetttle = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    tvSetttleView.setOnClickListener(null);
    tvSetttleView = null;

    // Parent bindings go last, the reverse of the order the constructor used.
    super.unbind();
  }
}
