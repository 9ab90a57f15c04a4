/*
 * Connects DemandAdd's fields to views in its layout and sends clicks on the back button, the
 * three icon buttons beside type, model and specification, and the next button to
 * DemandAdd.onViewClicked. The constructor looks up each view by id under source and keeps the
 * clickable ones so their listeners can be detached later. unbind runs once: it nulls the
 * activity's fields, removes the listeners and then calls the parent's unbind, and a second call
 * throws.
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

public class DemandAdd_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that is how a repeated unbind
   * is detected.
   */
  private DemandAdd target;

  /**
   * The five clickable views are kept here, apart from the activity fields, because unbind nulls
   * those fields first and still needs these references to detach the listeners.
   */
  private View baseBackView;
  private View ivTypeView;
  private View ivModelView;
  private View ivSpecificationView;
  private View tvNextView;

  @UiThread
  public DemandAdd_ViewBinding(DemandAdd target) {
    // With no explicit root, the search starts from the window's decor view, so every view in the
    // activity's content can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandAdd_ViewBinding(final DemandAdd target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the text passed here when the id is
    // absent, and castView then throws if the view found is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons share onViewClicked, which must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call, and no reference is kept here
    // because there is no listener to detach later.
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_type, "field 'ivType' and method 'onViewClicked'");
    target.ivType = Utils.castView(view, R.id.iv_type, "field 'ivType'", ImageView.class);
    ivTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_model, "field 'ivModel' and method 'onViewClicked'");
    target.ivModel = Utils.castView(view, R.id.iv_model, "field 'ivModel'", ImageView.class);
    ivModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_specification, "field 'ivSpecification' and method 'onViewClicked'");
    target.ivSpecification = Utils.castView(view, R.id.iv_specification, "field 'ivSpecification'", ImageView.class);
    ivSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStore = Utils.findRequiredViewAsType(source, R.id.et_store, "field 'etStore'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etBasis = Utils.findRequiredViewAsType(source, R.id.et_basis, "field 'etBasis'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemandAdd target = this.target;
    // The check and the nulling of target make unbind single-use: a second call throws instead of
    // touching fields of an activity it has already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.etType = null;
    target.ivType = null;
    target.etBrand = null;
    target.etModel = null;
    target.ivModel = null;
    target.etSpecification = null;
    target.ivSpecification = null;
    target.etStore = null;
    target.etNumber = null;
    target.etBasis = null;
    target.tvNext = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    ivTypeView.setOnClickListener(null);
    ivTypeView = null;
    ivModelView.setOnClickListener(null);
    ivModelView = null;
    ivSpecificationView.setOnClickListener(null);
    ivSpecificationView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Parent clean-up runs last, after this class has released everything it set up.
    super.unbind();
  }
}
