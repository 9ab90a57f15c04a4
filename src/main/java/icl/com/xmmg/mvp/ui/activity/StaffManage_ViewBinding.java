/*
 * Connects StaffManage's bound fields and its onViewClicked handler to the inflated layout, and
 * later undoes that. The constructor looks each id up in the source view and fails if a required
 * view is missing or has the wrong type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind runs once: it nulls the target's fields, clears the listeners, then lets
 * the superclass release its own bindings.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class StaffManage_ViewBinding extends SimpleActivity_ViewBinding {
    private StaffManage target;

    private View baseBackView;
    private View baseOperationView;

    @UiThread
    public StaffManage_ViewBinding(StaffManage target) {
        // Uses the activity window's decor view as the search root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffManage_ViewBinding(final StaffManage target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        baseBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still pending, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.base_operation, "field 'baseOperation' and method 'onViewClicked'");
        target.baseOperation = Utils.castView(view, R.id.base_operation, "field 'baseOperation'", TextView.class);
        baseOperationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.daohangDetailHeader = Utils.findRequiredViewAsType(source, R.id.daohang_detail_header, "field 'daohangDetailHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StaffManage target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseBack = null;
        target.lvData = null;
        target.refreshLayout = null;
        target.baseOperation = null;
        target.daohangDetailHeader = null;

        baseBackView.setOnClickListener(null);
        baseBackView = null;
        baseOperationView.setOnClickListener(null);
        baseOperationView = null;

        super.unbind();
    }
}
