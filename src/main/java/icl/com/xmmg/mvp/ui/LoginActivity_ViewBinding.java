/*
 * Connects LoginActivity's annotated fields to views under a root and sends clicks on seven of
 * them to onViewClicked through DebouncingOnClickListener. The constructor looks up each view and
 * throws if it is missing or of the wrong type. unbind clears the activity's fields, detaches the
 * listeners and then the parent bindings. It works once; a second call throws. The seven View
 * fields exist so unbind can still reach the clickable views after the activity's own references
 * are nulled.
 */
package icl.com.xmmg.mvp.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class LoginActivity_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private LoginActivity target;

  private View rlEyeView;
  private View tvForgetView;
  private View tvRegisterView;
  private View btnNextView;
  private View baseBackView;
  private View btnGetCodeView;
  private View tvLoginChangeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description strings name the field, and the method where there is one; they appear only
    // in the error raised when a lookup or cast fails.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    // Each clickable view is looked up untyped, kept in a field for unbind, then cast for the
    // activity field; the listener goes on the untyped reference.
    view = Utils.findRequiredView(source, R.id.rl_eye, "field 'rlEye' and method 'onViewClicked'");
    target.rlEye = Utils.castView(view, R.id.rl_eye, "field 'rlEye'", RelativeLayout.class);
    rlEyeView = view;
    // All seven listeners call the same onViewClicked, which switches on the view id and applies
    // its own AntiShakeUtils checks on top of this debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.et_mobile_captcha, "field 'etMobileCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.llCaptcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'llCaptcha'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_change, "field 'tvLoginChange' and method 'onViewClicked'");
    target.tvLoginChange = Utils.castView(view, R.id.tv_login_change, "field 'tvLoginChange'", TextView.class);
    tvLoginChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first so the activity no longer holds the views. Listeners are
    // then removed through the stored references, since the target's fields are already null.
    target.etMobile = null;
    target.etPassword = null;
    target.ivIsShow = null;
    target.rlEye = null;
    target.tvForget = null;
    target.tvRegister = null;
    target.btnNext = null;
    target.baseBack = null;
    target.etMobileCaptcha = null;
    target.btnGetCode = null;
    target.tvTitleContent = null;
    target.llPassword = null;
    target.llCaptcha = null;
    target.tvLoginChange = null;
    target.llContent = null;

    rlEyeView.setOnClickListener(null);
    rlEyeView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvLoginChangeView.setOnClickListener(null);
    tvLoginChangeView = null;

    // The parent unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
