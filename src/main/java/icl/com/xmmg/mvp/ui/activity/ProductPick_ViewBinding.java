/*
 * Connects ProductPick's view fields and click handling to the inflated layout, and undoes it in
 * unbind. The constructor looks each view up by id under the given root, casts it to the field's
 * type and stores it on the target. Views that take clicks get a debouncing listener that forwards
 * to onViewClicked, and they are also kept in this object's own fields. unbind clears the target's
 * fields and those listeners, so it must follow the constructor and run only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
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

public class ProductPick_ViewBinding extends SimpleActivity_ViewBinding {
    private ProductPick target;

    /**
     * Kept only so unbind can remove the click listeners again.
     */
    private View view2131230773;
    private View view2131231102;
    private View view2131231035;
    private View view2131231205;
    private View view2131231040;
    private View view2131231106;

    @UiThread
    public ProductPick_ViewBinding(ProductPick target) {
        // Without an explicit root, the lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductPick_ViewBinding(final ProductPick target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup stops with an exception naming the field and method when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        view2131230773 = view;
        // Each listener passes the clicked view itself, so onViewClicked switches on its id; the
        // debouncing here sits in front of the AntiShakeUtils checks there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSpecName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvSpecName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_spec_name, "field 'llSpecName' and method 'onViewClicked'");
        target.llSpecName = Utils.castView(view, R.id.ll_spec_name, "field 'llSpecName'", LinearLayout.class);
        view2131231102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_brand_name, "field 'llBrandName' and method 'onViewClicked'");
        target.llBrandName = Utils.castView(view, R.id.ll_brand_name, "field 'llBrandName'", LinearLayout.class);
        view2131231035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGoodsdata = Utils.findRequiredViewAsType(source, R.id.rv_goodsdata, "field 'rvGoodsdata'", RecyclerView.class);
        // rv_category gets both a field and a click handler; in onViewClicked that click closes
        // the drop-down.
        view = Utils.findRequiredView(source, R.id.rv_category, "field 'rvCategory' and method 'onViewClicked'");
        target.rvCategory = Utils.castView(view, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        view2131231205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_category_bg, "field 'llCategoryBg' and method 'onViewClicked'");
        target.llCategoryBg = Utils.castView(view, R.id.ll_category_bg, "field 'llCategoryBg'", LinearLayout.class);
        view2131231040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
        target.ivSpec = Utils.findRequiredViewAsType(source, R.id.iv_spec, "field 'ivSpec'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // ll_store_name keeps no field on the target; only its listener is set.
        view = Utils.findRequiredView(source, R.id.ll_store_name, "method 'onViewClicked'");
        view2131231106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ProductPick target = this.target;
        // A second unbind fails with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.tvSpecName = null;
        target.llSpecName = null;
        target.tvBrandName = null;
        target.llBrandName = null;
        target.rvGoodsdata = null;
        target.rvCategory = null;
        target.llCategory = null;
        target.llCategoryBg = null;
        target.ivBrand = null;
        target.ivSpec = null;
        target.refreshLayout = null;

        // Each listener holds the target, so removing them stops the views from pointing back at
        // the activity.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131231102.setOnClickListener(null);
        view2131231102 = null;
        view2131231035.setOnClickListener(null);
        view2131231035 = null;
        view2131231205.setOnClickListener(null);
        view2131231205 = null;
        view2131231040.setOnClickListener(null);
        view2131231040 = null;
        view2131231106.setOnClickListener(null);
        view2131231106 = null;

        // The base class clears its own bindings last.
        super.unbind();
    }
}
