/*
 * Binds views from a FragmentBasisShop layout to the fragment's fields and sends clicks on seven
 * of those views to the fragment's onViewClicked. unbind later reverses both steps. The
 * constructor finds each view by id in the source hierarchy and casts it to the field's type. The
 * seven clickable views are also kept in private fields so that unbind can detach their listeners.
 * The fragment should not read these fields before the constructor has run, and unbind may succeed
 * only once per binding.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;

public class FragmentBasisShop_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private FragmentBasisShop target;

  /**
   * Keeps this clickable view so unbind can clear its listener. The six view fields below do the
   * same for their own views.
   */
  private View view2131296681;

  private View view2131296692;

  private View view2131296677;

  private View view2131296680;

  private View view2131296996;

  private View view2131296385;

  private View view2131296393;

  @UiThread
  public FragmentBasisShop_ViewBinding(final FragmentBasisShop target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, since each one needs both a typed field
    // assignment and a click listener.
    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports every member
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.ll_brand_name, "field 'llBrandName' and method 'onViewClicked'");
    target.llBrandName = Utils.castView(view, R.id.ll_brand_name, "field 'llBrandName'", LinearLayout.class);
    view2131296681 = view;
    // Every listener forwards the clicked view itself, so the single onViewClicked has to tell its
    // seven sources apart by the view, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
    target.ivSpec = Utils.findRequiredViewAsType(source, R.id.iv_spec, "field 'ivSpec'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_spec_name, "field 'llSpecName' and method 'onViewClicked'");
    target.llSpecName = Utils.castView(view, R.id.ll_spec_name, "field 'llSpecName'", LinearLayout.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // ivPrice gets its own listener even though its container llPrice also gets one below. A click
    // on either view calls onViewClicked, each with a different view.
    view = Utils.findRequiredView(source, R.id.iv_price, "field 'ivPrice' and method 'onViewClicked'");
    target.ivPrice = Utils.castView(view, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.clNodata = Utils.findRequiredViewAsType(source, R.id.cl_nodata, "field 'clNodata'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The category RecyclerView is bound as a click target too, not only as a field.
    view = Utils.findRequiredView(source, R.id.rv_category, "field 'rvCategory' and method 'onViewClicked'");
    target.rvCategory = Utils.castView(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category_bg, "field 'llCategoryBg' and method 'onViewClicked'");
    target.llCategoryBg = Utils.castView(view, R.id.ll_category_bg, "field 'llCategoryBg'", LinearLayout.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    // ll_bg has no field on the fragment. It is only looked up to attach a listener, which is why
    // unbind nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.ll_bg, "method 'onViewClicked'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBasisShop target = this.target;
    // Calling unbind twice fails here rather than hitting a null target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before the teardown, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views bound above.
    target.baseTitle = null;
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

    // Removing each listener also drops that listener's reference to the fragment, since every
    // anonymous listener captures target. The view field is then nulled.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
