/*
 * Binds the views of a ShopBasis activity's layout to that activity's fields, and sends clicks on
 * eight of those views to target.onViewClicked. It also undoes all of this in unbind. The
 * constructor first lets SimpleActivity_ViewBinding bind its own part. It then looks up each
 * required id under source, casts the view and stores it on the target. For each clickable id it
 * also keeps the raw View in a private field, so that unbind can detach the listener later. unbind
 * works only once: it clears the target's fields, detaches every listener, and then delegates to
 * the superclass.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ShopBasis_ViewBinding extends SimpleActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind, and null afterwards; unbind relies on this to
   * detect a second call.
   */
  private ShopBasis target;

  /**
   * The raw clickable views are kept only so unbind can remove their listeners; rlShareView has no
   * matching field on the target.
   */
  private View baseBackView;

  private View llBrandNameView;

  private View llSpecNameView;

  private View ivPriceView;

  private View llPriceView;

  private View rvCategoryView;

  private View llCategoryBgView;

  private View rlShareView;

  @UiThread
  public ShopBasis_ViewBinding(ShopBasis target) {
    // Uses the window's decor view as the search root, so the ids are found only if the activity's
    // content view has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBasis_ViewBinding(final ShopBasis target, View source) {
    // The superclass binding runs before any ShopBasis lookup, so the fields it owns are assigned
    // first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the layout. A layout without base_back therefore fails here at bind time, not
    // later through a null field.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout; the same View object is also kept
    // below so its listener can be removed.
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled. It forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and type-checked in one call, and get no listener.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand_name, "field 'llBrandName' and method 'onViewClicked'");
    target.llBrandName = Utils.castView(view, R.id.ll_brand_name, "field 'llBrandName'", LinearLayout.class);
    llBrandNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.ivSpec = Utils.findRequiredViewAsType(source, R.id.iv_spec, "field 'ivSpec'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_spec_name, "field 'llSpecName' and method 'onViewClicked'");
    target.llSpecName = Utils.castView(view, R.id.ll_spec_name, "field 'llSpecName'", LinearLayout.class);
    llSpecNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_price, "field 'ivPrice' and method 'onViewClicked'");
    target.ivPrice = Utils.castView(view, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    ivPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.clNodata = Utils.findRequiredViewAsType(source, R.id.cl_nodata, "field 'clNodata'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The category list is both stored as a field and registered as a click target in its own
    // right.
    view = Utils.findRequiredView(source, R.id.rv_category, "field 'rvCategory' and method 'onViewClicked'");
    target.rvCategory = Utils.castView(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    rvCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category_bg, "field 'llCategoryBg' and method 'onViewClicked'");
    target.llCategoryBg = Utils.castView(view, R.id.ll_category_bg, "field 'llCategoryBg'", LinearLayout.class);
    llCategoryBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    // rl_share is bound only for its click: the description names no field, nothing is assigned on
    // the target, and only rlShareView refers to it.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of working on already-cleared state.
    ShopBasis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references into the view tree.
    target.baseBack = null;
    target.tvBrandName = null;
    target.ivBrand = null;
    target.llBrandName = null;
    target.tvSpecName = null;
    target.ivSpec = null;
    target.llSpecName = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
    target.rvData = null;
    target.tvNodata = null;
    target.clNodata = null;
    target.refreshLayout = null;
    target.rvCategory = null;
    target.llCategoryBg = null;
    target.llCategory = null;

    // Each listener captures target, so leaving one attached would keep the activity reachable
    // from its view.
    baseBackView.setOnClickListener(null);
    baseBackView = null;
    llBrandNameView.setOnClickListener(null);
    llBrandNameView = null;
    llSpecNameView.setOnClickListener(null);
    llSpecNameView = null;
    ivPriceView.setOnClickListener(null);
    ivPriceView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    rvCategoryView.setOnClickListener(null);
    rvCategoryView = null;
    llCategoryBgView.setOnClickListener(null);
    llCategoryBgView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;

    // Superclass cleanup runs last, after this class's own references are released, which is the
    // constructor's order reversed.
    super.unbind();
  }
}
