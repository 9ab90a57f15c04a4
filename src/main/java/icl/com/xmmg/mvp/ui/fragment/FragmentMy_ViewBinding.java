/*
 * Binds the FragmentMy layout's views into the fragment's fields and routes clicks on nineteen of
 * them to FragmentMy.onViewClicked. The constructor looks up each required view in source, casts
 * it to the field's declared type and stores it on the target. For every clickable view it also
 * keeps its own reference and attaches a debouncing listener. unbind() reverses this: it nulls the
 * target's fields, detaches each stored listener and drops its own references. After that, the
 * binding cannot be used again.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; it is set to null by unbind, and that null is what makes a
   * second unbind call fail.
   */
  private FragmentMy target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener later; the
   * constructor assigns them in a different order than they are declared.
   */
  private View view2131231099;

  private View view2131230964;

  private View view2131231437;

  private View view2131231117;

  private View view2131231052;

  private View view2131231114;

  private View view2131230988;

  private View view2131231004;

  private View view2131230978;

  private View view2131231049;

  private View view2131231090;

  private View view2131231076;

  private View view2131231047;

  private View view2131231078;

  private View view2131231023;

  private View view2131231118;

  private View view2131231094;

  private View view2131231066;

  private View view2131231668;

  /**
   * Must run on the UI thread because it touches views; source must already contain every id
   * listed here, or the lookups below throw and binding stops at the first missing or wrongly
   * typed view.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // One local is reused for every clickable view, because each one needs both a cast for the
    // field and a raw reference for the listener.
    View view;
    // The description string is used only to build the error message if the view is missing or is
    // not a TextView.
    target.baseTopLine = Utils.findRequiredViewAsType(source, R.id.base_top_line, "field 'baseTopLine'", TextView.class);
    target.baseTop = Utils.findRequiredViewAsType(source, R.id.base_top, "field 'baseTop'", ImageView.class);
    // The description mentions both the field and the method, so a missing view reports both uses
    // of the id.
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    // castView checks the type separately because findRequiredView returns a plain View.
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    // Kept here as well as on the target so unbind can still reach the view after the target's
    // fields are nulled.
    view2131231099 = view;
    // The debouncing listener filters rapid repeated taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target method with the tapped view, so onViewClicked
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMobile and tvIntegral are only looked up and get no listener, so no view field is kept for
    // them.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // The only clickable view whose stored field is declared last, and it is also the last one
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_deduction_amount, "field 'tvDeductionAmount' and method 'onViewClicked'");
    target.tvDeductionAmount = Utils.castView(view, R.id.tv_deduction_amount, "field 'tvDeductionAmount'", TextView.class);
    view2131231668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only amount; the surrounding ll_total_amount row is what takes the click.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_total_amount, "field 'llTotalAmount' and method 'onViewClicked'");
    target.llTotalAmount = Utils.castView(view, R.id.ll_total_amount, "field 'llTotalAmount'", LinearLayout.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text; taps go to llCreditAmount below.
    target.tvCreditTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_credit_total_amount, "field 'tvCreditTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit_amount, "field 'llCreditAmount' and method 'onViewClicked'");
    target.llCreditAmount = Utils.castView(view, R.id.ll_credit_amount, "field 'llCreditAmount'", LinearLayout.class);
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text; taps go to llTemporaryCredit below.
    target.tvTemporaryCredit = Utils.findRequiredViewAsType(source, R.id.tv_temporary_credit, "field 'tvTemporaryCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_temporary_credit, "field 'llTemporaryCredit' and method 'onViewClicked'");
    target.llTemporaryCredit = Utils.castView(view, R.id.ll_temporary_credit, "field 'llTemporaryCredit'", LinearLayout.class);
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recharge, "field 'ivRecharge' and method 'onViewClicked'");
    target.ivRecharge = Utils.castView(view, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withdraw, "field 'ivWithdraw' and method 'onViewClicked'");
    target.ivWithdraw = Utils.castView(view, R.id.iv_withdraw, "field 'ivWithdraw'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_payback, "field 'ivPayback' and method 'onViewClicked'");
    target.ivPayback = Utils.castView(view, R.id.iv_payback, "field 'ivPayback'", ImageView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onViewClicked'");
    target.llContract = Utils.castView(view, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_keep, "field 'llPriceKeep' and method 'onViewClicked'");
    target.llPriceKeep = Utils.castView(view, R.id.ll_price_keep, "field 'llPriceKeep'", LinearLayout.class);
    view2131231090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_make_invoice, "field 'llMakeInvoice' and method 'onViewClicked'");
    target.llMakeInvoice = Utils.castView(view, R.id.ll_make_invoice, "field 'llMakeInvoice'", LinearLayout.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "field 'llCompany' and method 'onViewClicked'");
    target.llCompany = Utils.castView(view, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transaction_rules, "field 'llTransactionRules' and method 'onViewClicked'");
    target.llTransactionRules = Utils.castView(view, R.id.ll_transaction_rules, "field 'llTransactionRules'", LinearLayout.class);
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onViewClicked'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivLevel only displays, so it needs no listener and no stored view field.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_futures, "field 'llFutures' and method 'onViewClicked'");
    target.llFutures = Utils.castView(view, R.id.ll_futures, "field 'llFutures'", LinearLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    // A second call fails fast here instead of hitting null view fields later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as released even if a
    // later step throws.
    this.target = null;

    // All 27 bound fields are nulled, including the eight views that have no listener.
    target.baseTopLine = null;
    target.baseTop = null;
    target.llSetting = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvIntegral = null;
    target.tvDeductionAmount = null;
    target.tvTotalAmount = null;
    target.llTotalAmount = null;
    target.tvCreditTotalAmount = null;
    target.llCreditAmount = null;
    target.tvTemporaryCredit = null;
    target.llTemporaryCredit = null;
    target.ivRecharge = null;
    target.ivWithdraw = null;
    target.ivPayback = null;
    target.llContract = null;
    target.llPriceKeep = null;
    target.llMakeInvoice = null;
    target.llCompany = null;
    target.llMember = null;
    target.llAddress = null;
    target.llTransactionRules = null;
    target.llQuestion = null;
    target.ivLevel = null;
    target.llFutures = null;

    // Removing each listener drops the anonymous listener, which holds the fragment through the
    // captured final target, so the view tree no longer keeps the fragment alive.
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    // The last of the 19 listeners stored by the constructor; every field set there is cleared in
    // this method.
    view2131231668.setOnClickListener(null);
    view2131231668 = null;
  }
}
