/*
 * Wires the CompanyIdentify screen's views to its fields and routes their clicks. The constructor
 * looks up each view by id under a root view, casts it to the field's widget type and stores it on
 * the target. Twelve of these views also get a click listener that forwards the clicked View to
 * target.onViewClicked, so one method on the target handles every tap. unbind reverses this: it
 * clears the target's fields, detaches each listener and then defers to the parent binding.
 * Construction and unbind belong on the UI thread, and unbind may run only once per instance.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class CompanyIdentify_ViewBinding extends SimpleActivity_ViewBinding {

    /**
     * The activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CompanyIdentify target;

    /**
     * Each bound...View field keeps a clickable view so unbind can remove its listener after the
     * target's own field has been nulled; views bound without a click handler need no such
     * reference.
     */
    private View boundBaseBackView;
    private View boundLlCityView;
    private View boundTvLicenseView;
    private View boundIvLicenseView;
    private View boundIvLicenseChooseView;
    private View boundTvOpeningPermitView;
    private View boundIvOpeningPermitView;
    private View boundIvOpeningPermitChooseView;
    private View boundTvLookauthorView;
    private View boundIvAuthorView;
    private View boundIvAuthorChooseView;
    private View boundLlNextView;

    /**
     * Uses the window's decor view as the search root, so every id looked up below must exist
     * somewhere in the activity's window by the time this runs.
     */
    @UiThread
    public CompanyIdentify_ViewBinding(CompanyIdentify target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyIdentify_ViewBinding(final CompanyIdentify target, View source) {
        // Lets the parent binding set up the members it owns first, with the same target and root.
        super(target, source);

        this.target = target;

        // view is reused for each clickable entry: it holds the found View long enough to cast it,
        // remember it and attach a listener. ButterKnife's lookup and cast throw an exception
        // naming the quoted field if the id is missing from the layout or the view has another
        // class, so a layout change that drops or retypes one of these views breaks construction.
        View view;
        view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
        target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
        boundBaseBackView = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick runs; the clicked
        // View is passed through so the target can tell which control fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display and input views bound without click handling; they are only assigned, so unbind
        // just nulls them.
        target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tip_content, "field 'tvTipContent'", TextView.class);
        target.ivIdentified = Utils.findRequiredViewAsType(source, R.id.iv_identified, "field 'ivIdentified'", ImageView.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etCorName = Utils.findRequiredViewAsType(source, R.id.et_corName, "field 'etCorName'", EditText.class);
        target.etIdentifyNum = Utils.findRequiredViewAsType(source, R.id.et_identify_num, "field 'etIdentifyNum'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'ivCity'", ImageView.class);
        // Same pattern as base_back: the city row both fills llCity and forwards its clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
        boundLlCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // llValiddate is bound as a plain field with no listener, unlike the other LinearLayouts
        // bound here.
        target.llValiddate = Utils.findRequiredViewAsType(source, R.id.ll_validdate, "field 'llValiddate'", LinearLayout.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
        // The license, opening-permit and author groups each bind three clickable views (a text,
        // an image and a choose image), all forwarding to the same onViewClicked, so that method
        // receives nine distinct sources from these groups alone.
        view = Utils.findRequiredView(source, R.id.tv_license, "field 'tvLicense' and method 'onViewClicked'");
        target.tvLicense = Utils.castView(view, R.id.tv_license, "field 'tvLicense'", TextView.class);
        boundTvLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
        target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
        boundIvLicenseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_license_choose, "field 'ivLicenseChoose' and method 'onViewClicked'");
        target.ivLicenseChoose = Utils.castView(view, R.id.iv_license_choose, "field 'ivLicenseChoose'", ImageView.class);
        boundIvLicenseChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_opening_permit, "field 'tvOpeningPermit' and method 'onViewClicked'");
        target.tvOpeningPermit = Utils.castView(view, R.id.tv_opening_permit, "field 'tvOpeningPermit'", TextView.class);
        boundTvOpeningPermitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_opening_permit, "field 'ivOpeningPermit' and method 'onViewClicked'");
        target.ivOpeningPermit = Utils.castView(view, R.id.iv_opening_permit, "field 'ivOpeningPermit'", ImageView.class);
        boundIvOpeningPermitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_opening_permit_choose, "field 'ivOpeningPermitChoose' and method 'onViewClicked'");
        target.ivOpeningPermitChoose = Utils.castView(view, R.id.iv_opening_permit_choose, "field 'ivOpeningPermitChoose'", ImageView.class);
        boundIvOpeningPermitChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lookauthor, "field 'tvLookauthor' and method 'onViewClicked'");
        target.tvLookauthor = Utils.castView(view, R.id.tv_lookauthor, "field 'tvLookauthor'", TextView.class);
        boundTvLookauthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_author, "field 'ivAuthor' and method 'onViewClicked'");
        target.ivAuthor = Utils.castView(view, R.id.iv_author, "field 'ivAuthor'", ImageView.class);
        boundIvAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_author_choose, "field 'ivAuthorChoose' and method 'onViewClicked'");
        target.ivAuthorChoose = Utils.castView(view, R.id.iv_author_choose, "field 'ivAuthorChoose'", ImageView.class);
        boundIvAuthorChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", EditText.class);
        target.etManagerId = Utils.findRequiredViewAsType(source, R.id.et_manager_id, "field 'etManagerId'", EditText.class);
        // A missing view here throws after the earlier listeners have already been attached, since
        // binding proceeds strictly in this order.
        view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
        target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
        boundLlNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local first because the field is cleared before the view fields
        // are reset; the null check makes a second unbind throw instead of running against null.
        CompanyIdentify target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; they are cleared
        // in the same order they were bound.
        target.baseBack = null;
        target.tvTipContent = null;
        target.ivIdentified = null;
        target.etUsername = null;
        target.etCorName = null;
        target.etIdentifyNum = null;
        target.etAddress = null;
        target.tvCity = null;
        target.ivCity = null;
        target.llCity = null;
        target.etPhone = null;
        target.llValiddate = null;
        target.etBank = null;
        target.etBankAccount = null;
        target.tvLicense = null;
        target.ivLicense = null;
        target.ivLicenseChoose = null;
        target.tvOpeningPermit = null;
        target.ivOpeningPermit = null;
        target.ivOpeningPermitChoose = null;
        target.tvLookauthor = null;
        target.ivAuthor = null;
        target.ivAuthorChoose = null;
        target.etManager = null;
        target.etManagerId = null;
        target.llNext = null;

        // Listeners are removed through the stored views, not the target's fields, because those
        // fields were just nulled; each listener captures the target, so leaving it attached would
        // keep the activity reachable from the view.
        boundBaseBackView.setOnClickListener(null);
        boundBaseBackView = null;
        boundLlCityView.setOnClickListener(null);
        boundLlCityView = null;
        boundTvLicenseView.setOnClickListener(null);
        boundTvLicenseView = null;
        boundIvLicenseView.setOnClickListener(null);
        boundIvLicenseView = null;
        boundIvLicenseChooseView.setOnClickListener(null);
        boundIvLicenseChooseView = null;
        boundTvOpeningPermitView.setOnClickListener(null);
        boundTvOpeningPermitView = null;
        boundIvOpeningPermitView.setOnClickListener(null);
        boundIvOpeningPermitView = null;
        boundIvOpeningPermitChooseView.setOnClickListener(null);
        boundIvOpeningPermitChooseView = null;
        boundTvLookauthorView.setOnClickListener(null);
        boundTvLookauthorView = null;
        boundIvAuthorView.setOnClickListener(null);
        boundIvAuthorView = null;
        boundIvAuthorChooseView.setOnClickListener(null);
        boundIvAuthorChooseView = null;
        boundLlNextView.setOnClickListener(null);
        boundLlNextView = null;

        // The parent's unbind runs last, after this class has released its own fields and
        // listeners.
        super.unbind();
    }
}
