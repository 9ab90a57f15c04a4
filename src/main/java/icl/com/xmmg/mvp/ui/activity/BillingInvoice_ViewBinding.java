/*
 * Binds the BillingInvoice screen's views into its fields and sends clicks on the back bar, the
 * electronic and paper options and the next button to the activity's single onViewClicked(View)
 * method. The constructor looks up each view under the given root and casts it to the field's
 * type. It keeps the four clickable views in fields so that unbind can detach their listeners.
 * unbind may run only once after binding: it nulls the activity's fields, removes the listeners
 * and then hands over to SimpleActivity_ViewBinding.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class BillingInvoice_ViewBinding extends SimpleActivity_ViewBinding {
    /**
     * Held until unbind; a null value here tells unbind that the bindings were already cleared.
     */
    private BillingInvoice target;

    /**
     * The four clickable views are stored only so unbind can remove the listeners set in the
     * constructor.
     */
    private View view2131230773;
    private View view2131231379;
    private View view2131231458;
    private View view2131231439;

    @UiThread
    public BillingInvoice_ViewBinding(BillingInvoice target) {
        // Uses the activity window's decor view as the lookup root, so every id below must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillingInvoice_ViewBinding(final BillingInvoice target, View source) {
        // The superclass binds its own views from the same root before this class binds the
        // invoice screen's views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent,
        // so a layout without base_back stops binding here.
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        view2131230773 = view;
        // All four listeners call the same onViewClicked, which tells the sources apart by the
        // clicked view's id. The debouncing wrapper drops a click that arrives while another is
        // still being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.baseTopLine = Utils.findRequiredViewAsType(source, R.id.base_top_line, "field 'baseTopLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_electronic, "field 'tvElectronic' and method 'onViewClicked'");
        target.tvElectronic = Utils.castView(view, R.id.tv_electronic, "field 'tvElectronic'", TextView.class);
        view2131231379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_paper, "field 'tvPaper' and method 'onViewClicked'");
        target.tvPaper = Utils.castView(view, R.id.tv_paper, "field 'tvPaper'", TextView.class);
        view2131231458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCorName = Utils.findRequiredViewAsType(source, R.id.tv_cor_name, "field 'tvCorName'", TextView.class);
        target.tvInvoiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_invoice_charge, "field 'tvInvoiceCharge'", TextView.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.etMailbox = Utils.findRequiredViewAsType(source, R.id.et_mailbox, "field 'etMailbox'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view2131231439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        BillingInvoice target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.baseTopLine = null;
        target.tvElectronic = null;
        target.tvPaper = null;
        target.tvCorName = null;
        target.tvInvoiceCharge = null;
        target.llEmail = null;
        target.etMailbox = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvNext = null;
        target.tvTaxNumber = null;

        // Clearing each listener drops the view's reference to the anonymous class, which captures
        // target.
        view2131230773.setOnClickListener(null);
        view2131230773 = null;
        view2131231379.setOnClickListener(null);
        view2131231379 = null;
        view2131231458.setOnClickListener(null);
        view2131231458 = null;
        view2131231439.setOnClickListener(null);
        view2131231439 = null;


        // Runs last, so the superclass clears its own bindings after this class has cleared the
        // invoice screen's.
        super.unbind();
    }
}
