/*
 * Wires the ProductSeckill screen's views into the activity's fields and routes taps on six of
 * them to its single onViewClicked handler. The two-argument constructor looks up each view in the
 * source tree, checks its type and assigns it to the target. For each clickable view it also keeps
 * a reference in a field and installs a debouncing listener. unbind reverses this work: it clears
 * the target's fields, detaches each listener through the kept references, and then lets the
 * parent binding clean up. The constructor must run before the activity reads any bound field, and
 * unbind may run only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ProductSeckill_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ProductSeckill target;

  /**
   * Each View field below holds one clickable view so unbind can still remove its listener after
   * the target's own field has been cleared.
   */
  private View view2131230773;

  private View view2131231002;

  private View view2131231027;

  private View view2131231051;

  private View view2131231439;

  private View view2131231470;

  @UiThread
  public ProductSeckill_ViewBinding(ProductSeckill target) {
    // Binds against the window's decor view, so every view under the activity's content can be
    // found; the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSeckill_ViewBinding(final ProductSeckill target, View source) {
    // The parent binding runs first, so its fields are set before the ones assigned below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // absent, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    // castView fails with a message naming the field if the found view is not a LinearLayout.
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131230773 = view;
    // The debouncing listener drops rapid repeat taps and forwards the tapped view itself, so
    // onViewClicked must switch on the view's id to tell the six clickable views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are found and type-checked in one call and are not kept in this
    // binding.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.tvContractPrice = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'tvContractPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContractSum = Utils.findRequiredViewAsType(source, R.id.tv_contract_sum, "field 'tvContractSum'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    view2131231027 = view;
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
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCredit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_info, "field 'tvProductInfo' and method 'onViewClicked'");
    target.tvProductInfo = Utils.castView(view, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
    view2131231470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSeckill target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.etQuantity = null;
    target.tvContractPrice = null;
    target.ivTips = null;
    target.tvContractSum = null;
    target.ivBalance = null;
    target.llBalance = null;
    target.tvBalance = null;
    target.ivCredit = null;
    target.llCredit = null;
    target.tvCredit = null;
    target.tvNext = null;
    target.tvProductInfo = null;
    target.tvStock = null;

    // Listeners are removed through the kept references because the target's own fields were
    // already nulled above.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231470.setOnClickListener(null);
    view2131231470 = null;

    // Parent cleanup runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
