/*
 * Connects an AmountsRecord instance to its layout and later disconnects it. The constructor finds
 * each annotated view by id in the source view, casts it and stores it in the matching field of
 * the target. Four clickable views (back, empty-state text, start date, end date) get listeners
 * that forward to target.onViewClicked. Those views are also kept here, so unbind can remove their
 * listeners after clearing the target's fields and then pass on to the parent class.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class AmountsRecord_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Held so that unbind can find the fields to clear. It is set to null on the first unbind,
     * which marks the binding as released.
     */
    private AmountsRecord target;

    /**
     * The four view fields keep each view that received a click listener, so unbind can detach it
     * even after the target fields are cleared.
     */
    private View view7f080035;
    private View view7f0802d2;
    private View view7f080282;
    private View view7f080281;

    @UiThread
    public AmountsRecord_ViewBinding(AmountsRecord target) {
        // Uses the window's decor view as the root, so any view id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmountsRecord_ViewBinding(final AmountsRecord target, View source) {
        // The parent class is given the same target and source before this class binds its own
        // fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        view7f080035 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
        // receives the clicked view to switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata' and method 'onViewClicked'");
        target.tvNodata = Utils.castView(view, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        view7f0802d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in a single call, with no listener
        // attached.
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvAvailableContent = Utils.findRequiredViewAsType(source, R.id.tv_available_content, "field 'tvAvailableContent'", TextView.class);
        target.tvCapitalAvailable = Utils.findRequiredViewAsType(source, R.id.tv_capital_available, "field 'tvCapitalAvailable'", TextView.class);
        target.tvDebatTemporary = Utils.findRequiredViewAsType(source, R.id.tv_debat_temporary, "field 'tvDebatTemporary'", TextView.class);
        target.llDebatTemporary = Utils.findRequiredViewAsType(source, R.id.ll_debat_temporary, "field 'llDebatTemporary'", LinearLayout.class);
        target.tvTotalContent = Utils.findRequiredViewAsType(source, R.id.tv_total_content, "field 'tvTotalContent'", TextView.class);
        target.tvCapitalTotal = Utils.findRequiredViewAsType(source, R.id.tv_capital_total, "field 'tvCapitalTotal'", TextView.class);
        target.tvFrozenContent = Utils.findRequiredViewAsType(source, R.id.tv_frozen_content, "field 'tvFrozenContent'", TextView.class);
        target.tvCapitalFrozen = Utils.findRequiredViewAsType(source, R.id.tv_capital_frozen, "field 'tvCapitalFrozen'", TextView.class);
        target.llCapitalFrozen = Utils.findRequiredViewAsType(source, R.id.ll_capital_frozen, "field 'llCapitalFrozen'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'tvDateStart' and method 'onViewClicked'");
        target.tvDateStart = Utils.castView(view, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
        view7f080282 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'tvDateEnd' and method 'onViewClicked'");
        target.tvDateEnd = Utils.castView(view, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
        view7f080281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AmountsRecord target = this.target;
        // A second unbind on the same instance throws here instead of dereferencing the
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.tvNodata = null;
        target.llNodata = null;
        target.lvData = null;
        target.refreshLayout = null;
        target.tvAvailableContent = null;
        target.tvCapitalAvailable = null;
        target.tvDebatTemporary = null;
        target.llDebatTemporary = null;
        target.tvTotalContent = null;
        target.tvCapitalTotal = null;
        target.tvFrozenContent = null;
        target.tvCapitalFrozen = null;
        target.llCapitalFrozen = null;
        target.tvContent = null;
        target.tvDateStart = null;
        target.tvDateEnd = null;

        // Listeners are removed explicitly because the views themselves can outlive this binding.
        view7f080035.setOnClickListener(null);
        view7f080035 = null;
        view7f0802d2.setOnClickListener(null);
        view7f0802d2 = null;
        view7f080282.setOnClickListener(null);
        view7f080282 = null;
        view7f080281.setOnClickListener(null);
        view7f080281 = null;

        // The parent's bindings are released last, after this class has cleared everything it set.
        super.unbind();
    }
}
