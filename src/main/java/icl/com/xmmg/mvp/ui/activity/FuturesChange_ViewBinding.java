/*
 * Binds FuturesChange's twelve views and forwards clicks on the back row, the next button and the
 * retry text to onViewClicked. Only those three clickable views are kept in fields, because unbind
 * needs them to remove their listeners. The display-only views are looked up with
 * findRequiredViewAsType and stored straight into the activity. unbind nulls every activity field,
 * detaches the three listeners and then lets the base class clear its own bindings; it may be
 * called once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class FuturesChange_ViewBinding extends SimpleActivity_ViewBinding {
  private FuturesChange target;

  private View baseBackView;
  private View btnNextView;
  private View tvNextView;

  @UiThread
  public FuturesChange_ViewBinding(FuturesChange target) {
    // Searches the decor view, so all ids resolve against the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuturesChange_ViewBinding(final FuturesChange target, View source) {
    // Base-class views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws, and the message names the field and click method it was meant for.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // Clicks pass through the debouncing listener, which drops repeats until its posted re-enable
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views need only a lookup and cast, with no listener and no stored reference
    // here.
    target.tvFuturesAccount = Utils.findRequiredViewAsType(source, R.id.tv_futures_account, "field 'tvFuturesAccount'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.llPasswordSure = Utils.findRequiredViewAsType(source, R.id.ll_password_sure, "field 'llPasswordSure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSuccessful = Utils.findRequiredViewAsType(source, R.id.ll_successful, "field 'llSuccessful'", LinearLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llFutruestate = Utils.findRequiredViewAsType(source, R.id.ll_futruestate, "field 'llFutruestate'", LinearLayout.class);
    // FuturesChange.handleResponse changes this view's background for each review state.
    target.llPagebase = Utils.findRequiredViewAsType(source, R.id.ll_pagebase, "field 'llPagebase'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The retry text gets the same debounced forwarding as the buttons; onViewClicked tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FuturesChange target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvFuturesAccount = null;
    target.etPassword = null;
    target.etPasswordSure = null;
    target.llPasswordSure = null;
    target.btnNext = null;
    target.llSuccessful = null;
    target.ivState = null;
    target.tvState = null;
    target.llFutruestate = null;
    target.llPagebase = null;
    target.tvNext = null;

    // Removing the listeners drops each view's reference back to the activity.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Super runs last, so the base bindings are cleared after this class's.
    super.unbind();
  }
}
