/*
 * Binds FuturesAdd's views and routes clicks on the back row, the next button and both image views
 * to onViewClicked. The constructor looks up each required view in the source tree and casts it
 * into the activity's field. It also keeps the four clickable views so unbind can detach their
 * listeners. unbind may run only once; after it, the activity's view fields are null.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class FuturesAdd_ViewBinding extends SimpleActivity_ViewBinding {
  private FuturesAdd target;

  private View baseBackView;
  private View btnNextView;
  private View ivAgreementView;
  private View ivAddView;

  @UiThread
  public FuturesAdd_ViewBinding(FuturesAdd target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuturesAdd_ViewBinding(final FuturesAdd target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // The debouncing listener ignores repeated clicks until the re-enable it posts to the main
    // thread runs, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields are not clickable, so they only need a lookup and a cast, with no
    // listener and no stored view.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onViewClicked'");
    target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FuturesAdd target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.etPassword = null;
    target.etAccount = null;
    target.btnNext = null;
    target.ivAgreement = null;
    target.ivAdd = null;

    // Detaching the listeners drops the references each view holds back to the activity.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;

    // Super runs last, so the base fields are cleared after this class's own.
    super.unbind();
  }
}
