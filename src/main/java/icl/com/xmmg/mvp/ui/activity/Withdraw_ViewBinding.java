/*
 * Binds Withdraw's four views and routes back and next taps to onViewClicked, then releases them
 * in unbind. Each lookup fails fast if the id is missing or the view has the wrong type. The two
 * clickable views are kept so their listeners can be cleared later. unbind throws if called twice,
 * nulls the activity's fields, detaches the listeners and finally calls the superclass.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class Withdraw_ViewBinding extends SimpleActivity_ViewBinding {
    private Withdraw target;

    private View baseBackView;
    private View btnNextView;

    @UiThread
    public Withdraw_ViewBinding(Withdraw target) {
        // The decor view of the activity's window is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Withdraw_ViewBinding(final Withdraw target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        baseBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Taps on the next button are debounced here and again by AntiShakeUtils inside
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Withdraw target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.baseBack = null;
        target.tvAvailable = null;
        target.etAmount = null;
        target.btnNext = null;

        baseBackView.setOnClickListener(null);
        baseBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        super.unbind();
    }
}
