/*
 * Binds the BillingMnage screen's views into its fields and sends clicks on the back bar, the
 * record link, the no-data text, the select icon, its row and the next button to the single
 * onViewClicked(View) method. Each view is looked up under the given root and cast to its field's
 * type. The six clickable views are also kept in fields so unbind can detach their listeners.
 * unbind may run only once: it nulls the activity's fields, removes the listeners and then lets
 * SimpleActivity_ViewBinding clear its own part.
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

public class BillingMnage_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which treats a null value as a repeated call.
     */
    private BillingMnage target;

    /**
     * Held only so unbind can reach the views whose listeners it must remove.
     */
    private View view2131230773;
    private View view2131230774;
    private View view2131231442;
    private View view2131230806;
    private View view2131231098;
    private View view2131231439;

    @UiThread
    public BillingMnage_ViewBinding(BillingMnage target) {
        // The window's decor view serves as the root, so the lookups search the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingMnage_ViewBinding(final BillingMnage target, View source) {
        // The superclass binds from the same root before this class does.
        super(target, source);

        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with the field and method named in the
        // message, so the activity cannot run half-bound.
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        view2131230773 = view;
        // The debouncing wrapper drops a click that arrives while another is still being
        // dispatched. This comes on top of the AntiShakeUtils checks that onViewClicked makes for
        // some buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.base_operation, "field 'baseOperation' and method 'onViewClicked'");
        target.baseOperation = Utils.castView(view, R.id.base_operation, "field 'baseOperation'", TextView.class);
        view2131230774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onViewClicked'");
        target.tvNodata = Utils.castView(view, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        view2131231442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no click handler here; the activity configures the no-data
        // container, the list and the refresh layout itself.
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // cb_select and ll_select both route to onViewClicked, where they perform the same
        // select-all toggle.
        view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onViewClicked'");
        target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", ImageView.class);
        view2131230806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
        target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        view2131231098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131231439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillingMnage target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.baseOperation = null;
        target.tvNodata = null;
        target.llNodata = null;
        target.lvData = null;
        target.refreshLayout = null;
        target.cbSelect = null;
        target.llSelect = null;
        target.tvOrderCount = null;
        target.tvNext = null;

        // Removing each listener drops the view's reference to the anonymous class, which captures
        // target.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131230774.setOnClickListener(null);
        view2131230774 = null;
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
        view2131230806.setOnClickListener(null);
        view2131230806 = null;
        view2131231098.setOnClickListener(null);
        view2131231098 = null;
        view2131231439.setOnClickListener(null);
        view2131231439 = null;


        // Superclass cleanup runs after this class's own cleanup.
        super.unbind();
    }
}
