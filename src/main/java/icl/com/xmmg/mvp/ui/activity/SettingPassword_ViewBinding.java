/*
 * Wires the password-change screen's views into the SettingPassword activity's fields and routes
 * taps on its next button and back area to target.onViewClicked, then undoes all of it in unbind.
 * The superclass binding runs first in the constructor and is released last in unbind, so
 * base-class views are bound before this level attaches its listeners and stay bound until it has
 * detached them.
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

public class SettingPassword_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, where it doubles as the guard against a second call.
   */
  private SettingPassword target;

  /**
   * Kept apart from target.btnNext so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View btnNextClick;
  private View baseBackClick;

  @UiThread
  public SettingPassword_ViewBinding(SettingPassword target) {
    // Searches the whole window's decor view, so the layout must already be set; a missing id
    // makes findRequiredView throw with the quoted field name.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPassword_ViewBinding(final SettingPassword target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_password_new, "field 'etPasswordNew'", EditText.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClick = view;
    // The debouncing listener drops a repeat tap that arrives before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.baseTopLine = Utils.findRequiredViewAsType(source, R.id.base_top_line, "field 'baseTopLine'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPassword target = this.target;
    // A second unbind fails here because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.etPasswordNew = null;
    target.etPasswordSure = null;
    target.btnNext = null;
    target.baseBack = null;
    target.baseTopLine = null;

    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    baseBackClick.setOnClickListener(null);
    baseBackClick = null;

    super.unbind();
  }
}
