/*
 * Connects LoginResetPassword's view fields and click handler to the views under a root view. The
 * constructor looks up each view by id, stores it on the activity's fields, and gives nine
 * clickable views a DebouncingOnClickListener that forwards to onViewClicked; those nine views are
 * also kept here. unbind reverses this by clearing the activity's fields and detaching every
 * listener, then calling the superclass. unbind may be called only once per instance.
 */
package icl.com.xmmg.mvp.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class LoginResetPassword_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Held until unbind so it can null the activity's fields; null afterwards marks the binding as
   * cleared.
   */
  private LoginResetPassword target;

  /**
   * Each clickable view is kept so unbind can remove its listener without looking it up again.
   */
  private View getCodeClickView;
  private View eyeClickView;
  private View eyeSureClickView;
  private View nextClickView;
  private View backClickView;
  private View agreeTextClickView;
  private View agreementClickView;
  private View privacyClickView;
  private View agreeIconClickView;

  @UiThread
  public LoginResetPassword_ViewBinding(LoginResetPassword target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginResetPassword_ViewBinding(final LoginResetPassword target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view has another
    // type, so a layout change that drops or retypes a view fails here when the screen binds.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etMobileCaptcha = Utils.findRequiredViewAsType(source, R.id.et_mobile_captcha, "field 'etMobileCaptcha'", EditText.class);
    // Clickable views are found first and then cast, so the same object is both stored on the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", TextView.class);
    getCodeClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a quick double tap calls onViewClicked once; all nine listeners forward to
    // that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'ivIsShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eye, "field 'rlEye' and method 'onViewClicked'");
    target.rlEye = Utils.castView(view, R.id.rl_eye, "field 'rlEye'", RelativeLayout.class);
    eyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.ivIsShowSure = Utils.findRequiredViewAsType(source, R.id.iv_is_show_sure, "field 'ivIsShowSure'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_eye_sure, "field 'rlEyeSure' and method 'onViewClicked'");
    target.rlEyeSure = Utils.castView(view, R.id.rl_eye_sure, "field 'rlEyeSure'", RelativeLayout.class);
    eyeSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only fill fields and get no listener, so they are not kept for unbind.
    target.llAgrement = Utils.findRequiredViewAsType(source, R.id.ll_agrement, "field 'llAgrement'", LinearLayout.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    agreeIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginResetPassword target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field on the activity is nulled so the activity no longer holds the views after
    // unbinding.
    target.etMobile = null;
    target.etMobileCaptcha = null;
    target.btnGetCode = null;
    target.etPassword = null;
    target.ivIsShow = null;
    target.rlEye = null;
    target.etPasswordSure = null;
    target.ivIsShowSure = null;
    target.rlEyeSure = null;
    target.btnNext = null;
    target.baseBack = null;
    target.tvAgree = null;
    target.tvAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llAgrement = null;
    target.tvTitleContent = null;
    target.ivAgree = null;

    // Each listener is removed before its saved view is dropped, so the views no longer point back
    // to the activity.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    eyeSureClickView.setOnClickListener(null);
    eyeSureClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    agreeTextClickView.setOnClickListener(null);
    agreeTextClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    agreeIconClickView.setOnClickListener(null);
    agreeIconClickView = null;

    // The superclass unbind runs last, after this screen's own bindings are cleared.
    super.unbind();
  }
}
