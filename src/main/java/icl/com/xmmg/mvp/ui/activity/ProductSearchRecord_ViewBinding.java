/*
 * Binds the search-record screen's views into ProductSearchRecord fields and sends taps on three
 * of them to its onViewClicked, then undoes it all in unbind. The constructor looks up each view
 * under source and fails if one is absent or of the wrong type. It keeps the three clickable views
 * in fields so that unbind can detach their listeners. The base class binding is set up first and
 * torn down last.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class ProductSearchRecord_ViewBinding extends SimpleActivity_ViewBinding {
    private ProductSearchRecord target;

    private View view2131230773;
    private View view2131230953;
    private View view2131230960;

    @UiThread
    public ProductSearchRecord_ViewBinding(ProductSearchRecord target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductSearchRecord_ViewBinding(final ProductSearchRecord target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", EditText.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        // The clear icon is both a field and a click source, so it is found once as a plain View,
        // cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
        target.ivClean = Utils.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
        view2131230953 = view;
        // The debouncing listener drops taps that come too close after another; each tap that
        // passes goes to the one onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131230960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back view has no field on the activity and is kept only so its listener can be
        // removed.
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
        ProductSearchRecord target = this.target;
        // A second unbind fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvData = null;
        target.refreshLayout = null;
        target.etProduct = null;
        target.tvSearchTitle = null;
        target.ivClean = null;
        target.ivDelete = null;

        // Clearing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131230960.setOnClickListener(null);
        view2131230960 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;

        super.unbind();
    }
}
