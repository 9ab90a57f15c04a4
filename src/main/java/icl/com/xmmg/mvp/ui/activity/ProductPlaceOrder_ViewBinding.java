/*
 * Binds the ProductPlaceOrder screen's views into the activity's fields and sends clicks on eleven
 * of them to its single onViewClicked(View) handler. unbind later undoes all of this. The
 * two-argument constructor looks up every view under the given root and checks that each id exists
 * and has the expected class. It also keeps each clickable view in a private field of its own.
 * unbind must run once, after the constructor: it nulls the activity's fields, detaches the stored
 * listeners and then calls the superclass's unbind.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ProductPlaceOrder_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Set to null by unbind; unbind reads a null here as a second call.
   */
  private ProductPlaceOrder target;

  /**
   * These are kept apart from the activity's fields so that unbind can still reach each clickable
   * view and clear its listener after those fields have been set to null.
   */
  private View baseBackClickView;
  private View llBalanceClickView;
  private View llCreditClickView;
  private View cbAgreementClickView;
  private View tvTradeRuleClickView;
  private View tvContractClickView;
  private View tvNextClickView;
  private View tvAgreementClickView;
  private View llAddClickView;
  private View tvPlatformClickView;
  private View tvStoreClickView;

  @UiThread
  public ProductPlaceOrder_ViewBinding(ProductPlaceOrder target) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's window. The content view has to be in place before this runs, or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPlaceOrder_ViewBinding(final ProductPlaceOrder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, with the quoted field
    // and method names in the message. castView throws when the view is not of the stated class. A
    // layout change therefore fails at bind time instead of leaving a null field for later.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a posted runnable. Of the clicks that land before that runnable runs, on this or any
    // other debounced view, only the first reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked has to tell the
        // buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and type-checked in one step by findRequiredViewAsType.
    target.etBasePrice = Utils.findRequiredViewAsType(source, R.id.et_base_price, "field 'etBasePrice'", EditText.class);
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    llBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.ivCredit = Utils.findRequiredViewAsType(source, R.id.iv_credit, "field 'ivCredit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit, "field 'llCredit' and method 'onViewClicked'");
    target.llCredit = Utils.castView(view, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    llCreditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement' and method 'onViewClicked'");
    // A CheckBox toggles its checked state inside performClick before the click listener runs, so
    // onViewClicked already sees cbAgreement's new state.
    target.cbAgreement = Utils.castView(view, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    cbAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_rule, "field 'tvTradeRule' and method 'onViewClicked'");
    target.tvTradeRule = Utils.castView(view, R.id.tv_trade_rule, "field 'tvTradeRule'", TextView.class);
    tvTradeRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    tvContractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAgrement = Utils.findRequiredViewAsType(source, R.id.ll_agrement, "field 'llAgrement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductLine = Utils.findRequiredViewAsType(source, R.id.tv_product_line, "field 'tvProductLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_platform, "field 'tvPlatform' and method 'onViewClicked'");
    target.tvPlatform = Utils.castView(view, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    tvPlatformClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    tvStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductPlaceOrder target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind call fails the check above.
    this.target = null;

    // After this, any code in the activity that touches these fields gets a NullPointerException.
    target.baseBack = null;
    target.etBasePrice = null;
    target.tvContractSum = null;
    target.ivBalance = null;
    target.llBalance = null;
    target.tvBalance = null;
    target.ivCredit = null;
    target.llCredit = null;
    target.tvCredit = null;
    target.cbAgreement = null;
    target.tvTradeRule = null;
    target.tvContract = null;
    target.llAgrement = null;
    target.tvNext = null;
    target.tvAgreement = null;
    target.rvProducts = null;
    target.llAdd = null;
    target.tvProductLine = null;
    target.tvPlatform = null;
    target.tvStore = null;
    target.tvTips = null;

    // Listeners are removed through the saved views, because the activity's own fields were nulled
    // just above. Removing them stops a late click from calling onViewClicked on an unbound
    // activity.
    baseBackClickView.setOnClickListener(null);
    baseBackClickView = null;
    llBalanceClickView.setOnClickListener(null);
    llBalanceClickView = null;
    llCreditClickView.setOnClickListener(null);
    llCreditClickView = null;
    cbAgreementClickView.setOnClickListener(null);
    cbAgreementClickView = null;
    tvTradeRuleClickView.setOnClickListener(null);
    tvTradeRuleClickView = null;
    tvContractClickView.setOnClickListener(null);
    tvContractClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    llAddClickView.setOnClickListener(null);
    llAddClickView = null;
    tvPlatformClickView.setOnClickListener(null);
    tvPlatformClickView = null;
    tvStoreClickView.setOnClickListener(null);
    tvStoreClickView = null;

    // The superclass releases its own bindings last, after this class has cleared everything it
    // set.
    super.unbind();
  }
}
