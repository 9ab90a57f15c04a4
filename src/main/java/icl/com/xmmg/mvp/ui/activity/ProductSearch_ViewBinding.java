/*
 * Binds the product-search screen's views into ProductSearch fields and sends taps on the city
 * label, the clear icon and the back view to its onViewClicked. The constructor resolves every
 * view under source and fails on an absent or wrongly typed view. It keeps the clickable views in
 * fields so unbind can remove their listeners before it clears the activity's fields. Base class
 * binding wraps this work.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ProductSearch_ViewBinding extends SimpleActivity_ViewBinding {
    private ProductSearch target;

    private View view2131231341;
    private View view2131230953;
    private View view2131230773;

    @UiThread
    public ProductSearch_ViewBinding(ProductSearch target) {
        // Looks views up in the activity's decor view, so the layout has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductSearch_ViewBinding(final ProductSearch target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The city label is needed both as a TextView field and as a click source, so it is cast
        // after the plain lookup and stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view2131231341 = view;
        // The debouncing listener ignores rapid repeat taps; every tap that gets through reaches
        // the shared onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The no-data layout is bound only as a field and gets no listener.
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        // The back view is bound only for its click and is kept so its listener can be detached.
        view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
        view2131230773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ProductSearch target = this.target;
        // Calling unbind twice fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvData = null;
        target.refreshLayout = null;
        target.tvCity = null;
        target.etProduct = null;
        target.ivClean = null;
        target.llNodata = null;

        // Each stored view drops its listener before the field is cleared, so none keeps a path
        // back to the activity.
        view2131231341.setOnClickListener(null);
        view2131231341 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;

        super.unbind();
    }
}
