/*
 * Connects OrderDeliverDetail's annotated fields to the views with matching ids under a source
 * view. Clicks on the back button and the submit text are routed to onViewClicked. The
 * single-argument constructor uses the activity window's decor view as the source. unbind nulls
 * every bound field and removes the two click listeners. It may run only once, because a second
 * call finds target null and throws IllegalStateException.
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

public class OrderDeliverDetail_ViewBinding extends SimpleActivity_ViewBinding {
    private OrderDeliverDetail target;

    /**
     * The back and submit views are kept so unbind can detach their listeners.
     */
    private View baseBackView;

    private View tvSubmitView;

    @UiThread
    public OrderDeliverDetail_ViewBinding(OrderDeliverDetail target) {
        // Binding through the decor view means every id is looked up in the activity's whole view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDeliverDetail_ViewBinding(final OrderDeliverDetail target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If a required id is missing, binding fails with a message naming both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        baseBackView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before doClick forwards
        // them. The activity then applies its own anti-shake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are only located and cast to the declared type, without any listener.
        target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
        target.tvDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_deliver_date, "field 'tvDeliverDate'", TextView.class);
        target.etPlanNum = Utils.findRequiredViewAsType(source, R.id.et_plan_num, "field 'etPlanNum'", EditText.class);
        target.etDeliveryReceiver = Utils.findRequiredViewAsType(source, R.id.et_deliver_receiver, "field 'etDeliveryReceiver'", EditText.class);
        target.etDeliverCarNumber = Utils.findRequiredViewAsType(source, R.id.et_deliver_car_number, "field 'etDeliverCarNumber'", EditText.class);
        target.etDriver = Utils.findRequiredViewAsType(source, R.id.et_driver, "field 'etDriver'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        // The submit view is both a bound field and a click source, so it is kept for cleanup like
        // the back button.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDeliverDetail target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping views after unbind.
        target.baseBack = null;
        target.tvSn = null;
        target.tvProductInfo = null;
        target.tvDeliverDate = null;
        target.etPlanNum = null;
        target.etDeliveryReceiver = null;
        target.etDeliverCarNumber = null;
        target.etDriver = null;
        target.etPhone = null;
        target.etRemarks = null;
        target.tvSubmit = null;

        // The listeners are removed so the views no longer refer back to the activity.
        baseBackView.setOnClickListener(null);
        baseBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        // The parent class's bindings are cleared last.
        super.unbind();
    }
}
