/*
 * Connects Recharge's fields to views in its layout and sends taps on the back button, the account
 * row and the next button to its onViewClicked. ButterKnife.bind in Recharge.onCreate creates this
 * binding, which must finish before initData runs because initData writes to these fields. The
 * three clickable views are also kept here so unbind can detach their listeners after it has
 * cleared the activity's fields.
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

public class Recharge_ViewBinding extends SimpleActivity_ViewBinding {
  private Recharge target;

  /**
   * References to the three clickable views, needed only to remove their listeners in unbind.
   */
  private View view2131230773;

  private View view2131231061;

  private View view2131231439;

  @UiThread
  public Recharge_ViewBinding(Recharge target) {
    // Searches the whole window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Recharge_ViewBinding(final Recharge target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view makes findRequiredView throw with this description, so every listed id must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterName = Utils.findRequiredViewAsType(source, R.id.tv_enter_name, "field 'tvEnterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_enter_name, "field 'llEnterName' and method 'onViewClicked'");
    target.llEnterName = Utils.castView(view, R.id.ll_enter_name, "field 'llEnterName'", LinearLayout.class);
    view2131231061 = view;
    // Taps on the account row arrive debounced here, and Recharge then applies its own repeat
    // check before toggling the drop-down.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnterCard = Utils.findRequiredViewAsType(source, R.id.tv_enter_card, "field 'tvEnterCard'", TextView.class);
    target.tvEnterAddress = Utils.findRequiredViewAsType(source, R.id.tv_enter_address, "field 'tvEnterAddress'", TextView.class);
    target.tvCorName = Utils.findRequiredViewAsType(source, R.id.tv_cor_name, "field 'tvCorName'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.etFlowingNumber = Utils.findRequiredViewAsType(source, R.id.et_flowing_number, "field 'etFlowingNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCheck is the arrow that Recharge rotates when the drop-down opens and closes.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    Recharge target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvEnterName = null;
    target.llEnterName = null;
    target.tvEnterCard = null;
    target.tvEnterAddress = null;
    target.tvCorName = null;
    target.etAccount = null;
    target.etAmount = null;
    target.etFlowingNumber = null;
    target.tvNext = null;
    target.ivCheck = null;

    // Listeners are cleared through the kept view references, and the parent binding cleans up
    // afterwards.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231439.setOnClickListener(null);
    view2131231439 = null;

    super.unbind();
  }
}
