/*
 * Connects the order pickup screen's views to an OrderPickup activity. The constructor first lets
 * the parent binding run, then looks up each view by id in a source view and stores it in the
 * activity's matching field. Seven clickable views also get a listener that forwards to the
 * activity's single onViewClicked handler. unbind reverses this by clearing the activity's fields,
 * detaching those seven listeners and then releasing the parent bindings. Construct it on the UI
 * thread and call unbind at most once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class OrderPickup_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private OrderPickup target;

  /**
   * Clickable views are also kept in fields here, so unbind can still detach their listeners after
   * it clears the activity's own fields.
   */
  private View baseBackView;

  private View llDateView;

  private View llProductInfoView;

  private View tvAgreeView;

  private View tvTradeRuleView;

  private View tvContractView;

  private View tvOverbookingView;

  @UiThread
  public OrderPickup_ViewBinding(OrderPickup target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPickup_ViewBinding(final OrderPickup target, View source) {
    // The parent binding attaches its views before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the typed field and the click listener. findRequiredView throws an
    // IllegalStateException naming the field if the id is absent, and castView throws if the view
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a rapid double tap reaches onViewClicked once; the handler tells the views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener, so this class keeps
    // no reference to them.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_info, "field 'llProductInfo' and method 'onViewClicked'");
    target.llProductInfo = Utils.castView(view, R.id.ll_product_info, "field 'llProductInfo'", LinearLayout.class);
    llProductInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etQuantity must be an EditText in the layout; an element of any other type makes this call
    // throw.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.tvBasePrice = Utils.findRequiredViewAsType(source, R.id.tv_base_price, "field 'tvBasePrice'", TextView.class);
    target.tvRisePremium = Utils.findRequiredViewAsType(source, R.id.tv_rise_premium, "field 'tvRisePremium'", TextView.class);
    target.tvBasis = Utils.findRequiredViewAsType(source, R.id.tv_basis, "field 'tvBasis'", TextView.class);
    target.tvConcession = Utils.findRequiredViewAsType(source, R.id.tv_concession, "field 'tvConcession'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvInsuranceFee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_fee, "field 'tvInsuranceFee'", TextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", TextView.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.tvAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_advance_amount, "field 'tvAdvanceAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    // The checkbox is bound without a click listener, unlike the agreement text bound right after
    // it.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_rule, "field 'tvTradeRule' and method 'onViewClicked'");
    target.tvTradeRule = Utils.castView(view, R.id.tv_trade_rule, "field 'tvTradeRule'", TextView.class);
    tvTradeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overbooking, "field 'tvOverbooking' and method 'onViewClicked'");
    target.tvOverbooking = Utils.castView(view, R.id.tv_overbooking, "field 'tvOverbooking'", TextView.class);
    tvOverbookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPickup target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above still fires on a repeat call even if a
    // later step here throws.
    this.target = null;

    target.baseBack = null;
    target.tvDate = null;
    target.llDate = null;
    target.tvProductInfo = null;
    target.llProductInfo = null;
    target.etQuantity = null;
    target.tvBasePrice = null;
    target.tvRisePremium = null;
    target.tvBasis = null;
    target.tvConcession = null;
    target.tvServiceCharge = null;
    target.tvInsuranceFee = null;
    target.tvDeduction = null;
    target.tvContractPrice = null;
    target.tvContractSum = null;
    target.tvAdvanceAmount = null;
    target.tvPayAmount = null;
    target.cbAgreement = null;
    target.tvAgree = null;
    target.tvTradeRule = null;
    target.tvContract = null;
    target.tvOverbooking = null;

    // The anonymous listeners hold the activity through the captured target; detaching them means
    // views that outlive the activity no longer reach it.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llProductInfoView.setOnClickListener(null);
    llProductInfoView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvTradeRuleView.setOnClickListener(null);
    tvTradeRuleView = null;
    tvContractView.setOnClickListener(null);
    tvContractView = null;
    tvOverbookingView.setOnClickListener(null);
    tvOverbookingView = null;

    // Parent bindings are released last, the reverse of the order the constructor used.
    super.unbind();
  }
}
