/*
 * Binds the settings screen: looks up twenty views in the given root, stores them on the Setting
 * activity, and attaches a debounced click listener to eleven of them that forwards to
 * target.onViewClicked. Each clickable view is also kept in its own Click field, because unbind
 * nulls the target's fields first and still needs those references to remove the listeners. The
 * superclass binding is created before any lookup here and unbound after everything here is
 * cleared. Every lookup is required: an absent id or a view of the wrong class throws during
 * construction, leaving the fields assigned so far in place.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class Setting_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private Setting target;

  /**
   * One reference per clickable view, in binding order; each is set in the constructor and
   * released in unbind.
   */
  private View baseBackClick;
  private View ivHeadClick;
  private View tvServiceLineClick;
  private View tvVersioncodeClick;
  private View llPasswordClick;
  private View llCleanupClick;
  private View llPostClick;
  private View btnNextClick;
  private View tvAgreementClick;
  private View tvPrivacyPolicyClick;
  private View llFuturesClick;

  @UiThread
  public Setting_ViewBinding(Setting target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // this; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_ViewBinding(final Setting target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Lookup and cast are split here, unlike the plain fields, because the raw View is also needed
    // for the listener and the Click field.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClick = view;
    // Every listener in this constructor passes the tapped View to the same onViewClicked, so the
    // view's id is what tells the eleven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.baseTop = Utils.findRequiredViewAsType(source, R.id.base_top, "field 'baseTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_serviceLine, "field 'tvServiceLine' and method 'onViewClicked'");
    target.tvServiceLine = Utils.castView(view, R.id.tv_serviceLine, "field 'tvServiceLine'", TextView.class);
    tvServiceLineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_versioncode, "field 'tvVersioncode' and method 'onViewClicked'");
    target.tvVersioncode = Utils.castView(view, R.id.tv_versioncode, "field 'tvVersioncode'", TextView.class);
    tvVersioncodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cleanup, "field 'llCleanup' and method 'onViewClicked'");
    target.llCleanup = Utils.castView(view, R.id.ll_cleanup, "field 'llCleanup'", LinearLayout.class);
    llCleanupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_post, "field 'llPost' and method 'onViewClicked'");
    target.llPost = Utils.castView(view, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    llPostClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // xiae is bound as a plain TextView with no click handling.
    target.xiae = Utils.findRequiredViewAsType(source, R.id.xiae, "field 'xiae'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names two methods because this view alone is wired to both overloads of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_futures, "field 'llFutures', method 'onViewClicked', and method 'onViewClicked'");
    target.llFutures = Utils.castView(view, R.id.ll_futures, "field 'llFutures'", LinearLayout.class);
    llFuturesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run on each debounced tap, the View overload first and then the
        // no-argument one.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Setting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any cleanup so that any later call, including a repeated unbind, reaches the
    // exception above.
    this.target = null;

    // Drops the activity's references to all twenty bound views so they are no longer reachable
    // through these fields after unbinding.
    target.baseBack = null;
    target.ivShare = null;
    target.rlShare = null;
    target.baseTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvServiceLine = null;
    target.llState = null;
    target.tvVersioncode = null;
    target.tvPassword = null;
    target.llPassword = null;
    target.llCleanup = null;
    target.tvPost = null;
    target.llPost = null;
    target.btnNext = null;
    target.xiae = null;
    target.tvAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llFutures = null;

    // Listeners are removed through the saved references, since the matching target fields were
    // just set to null; each anonymous listener captures target, so detaching it also stops the
    // views from holding the activity.
    baseBackClick.setOnClickListener(null);
    baseBackClick = null;
    ivHeadClick.setOnClickListener(null);
    ivHeadClick = null;
    tvServiceLineClick.setOnClickListener(null);
    tvServiceLineClick = null;
    tvVersioncodeClick.setOnClickListener(null);
    tvVersioncodeClick = null;
    llPasswordClick.setOnClickListener(null);
    llPasswordClick = null;
    llCleanupClick.setOnClickListener(null);
    llCleanupClick = null;
    llPostClick.setOnClickListener(null);
    llPostClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    tvAgreementClick.setOnClickListener(null);
    tvAgreementClick = null;
    tvPrivacyPolicyClick.setOnClickListener(null);
    tvPrivacyPolicyClick = null;
    llFuturesClick.setOnClickListener(null);
    llFuturesClick = null;

    // Superclass cleanup comes last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
