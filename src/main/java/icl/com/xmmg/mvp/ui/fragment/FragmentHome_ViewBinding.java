/*
 * Connects a FragmentHome's view fields to views found under a root view, and sends clicks on ten
 * of those views to the fragment's single onViewClicked handler. The constructor looks up each
 * required view by id, checks its type and stores it in the matching fragment field. For the
 * clickable views it also keeps its own reference and attaches a listener. unbind reverses all of
 * this: it clears the fragment's fields, detaches every listener and drops the kept references. It
 * must run after the constructor and only once, because a second call throws.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.weigth.MyAdGallery;

public class FragmentHome_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it becomes null in unbind, which is how a repeated
     * unbind is detected.
     */
    private FragmentHome target;

    /**
     * Each of these ten fields holds one clicked view so unbind can remove its listener; the
     * fragment's own fields are cleared first, so they can't be used for that.
     */
    private View view7f080179;
    private View view7f08017c;
    private View view7f0802c5;
    private View view7f080258;
    private View view7f080259;
    private View view7f08017f;
    private View view7f080136;
    private View view7f080158;
    private View view7f080157;
    private View view7f080175;

    /**
     * Must run on the UI thread, and source must already contain every id looked up here; any
     * missing view stops construction with an exception.
     */
    @UiThread
    public FragmentHome_ViewBinding(final FragmentHome target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable view: it is looked up, cast into the
        // fragment field, stored in a private field, then given a listener.
        View view;
        // findRequiredViewAsType fails if the id is absent or the view is not a MyAdGallery, and
        // the quoted text names the field in that error.
        target.adgallery = Utils.findRequiredViewAsType(source, R.id.adgallery, "field 'adgallery'", MyAdGallery.class);
        target.llSmallcircle = Utils.findRequiredViewAsType(source, R.id.ll_smallcircle, "field 'llSmallcircle'", LinearLayout.class);
        target.baseTopLine = Utils.findRequiredViewAsType(source, R.id.base_top_line, "field 'baseTopLine'", TextView.class);
        // The description names both the field and the click method, so an error for a missing
        // view says that both depend on it.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        // castView checks the view's type separately from the lookup, so a layout that puts a
        // different widget under this id fails here rather than at a later use.
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view7f080179 = view;
        // The debouncing listener suppresses a quick repeat click before passing the click on, so
        // the handler is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view routes to the same method with the clicked view as
                // argument, so the fragment has to tell them apart by id.
                target.onViewClicked(v);
            }
        });
        // The four price text views are only bound, not made clickable, so nothing in this class
        // reacts to taps on them.
        target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tvLastPrice'", TextView.class);
        target.tvUpPrice = Utils.findRequiredViewAsType(source, R.id.tv_up_price, "field 'tvUpPrice'", TextView.class);
        target.tvUpPercent = Utils.findRequiredViewAsType(source, R.id.tv_up_percent, "field 'tvUpPercent'", TextView.class);
        target.tvBasisPrice = Utils.findRequiredViewAsType(source, R.id.tv_basis_price, "field 'tvBasisPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_market, "field 'tvMarket' and method 'onViewClicked'");
        target.tvMarket = Utils.castView(view, R.id.tv_market, "field 'tvMarket'", TextView.class);
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_basis_desc, "field 'tvBasisDesc' and method 'onViewClicked'");
        target.tvBasisDesc = Utils.castView(view, R.id.tv_basis_desc, "field 'tvBasisDesc'", TextView.class);
        view7f080258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_basis_history, "field 'tvBasisHistory' and method 'onViewClicked'");
        target.tvBasisHistory = Utils.castView(view, R.id.tv_basis_history, "field 'tvBasisHistory'", TextView.class);
        view7f080259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_spots_mall, "field 'llSpotsMall' and method 'onViewClicked'");
        target.llSpotsMall = Utils.castView(view, R.id.ll_spots_mall, "field 'llSpotsMall'", LinearLayout.class);
        view7f08017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_basis_mall, "field 'llBasisMall' and method 'onViewClicked'");
        target.llBasisMall = Utils.castView(view, R.id.ll_basis_mall, "field 'llBasisMall'", LinearLayout.class);
        view7f080136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forward_transaction, "field 'llForwardTransaction' and method 'onViewClicked'");
        target.llForwardTransaction = Utils.castView(view, R.id.ll_forward_transaction, "field 'llForwardTransaction'", LinearLayout.class);
        view7f080158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forward_settlement, "field 'llForwardSettlement' and method 'onViewClicked'");
        target.llForwardSettlement = Utils.castView(view, R.id.ll_forward_settlement, "field 'llForwardSettlement'", LinearLayout.class);
        view7f080157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_product_more, "field 'llProductMore' and method 'onViewClicked'");
        target.llProductMore = Utils.castView(view, R.id.ll_product_more, "field 'llProductMore'", LinearLayout.class);
        view7f080175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The product list, the headers and the description text view are plain bindings with no
        // listener, so unbind only nulls their fields.
        target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", RecyclerView.class);
        target.llBasisProduct = Utils.findRequiredViewAsType(source, R.id.ll_basis_product, "field 'llBasisProduct'", LinearLayout.class);
        target.baseTop = Utils.findRequiredViewAsType(source, R.id.base_top, "field 'baseTop'", LinearLayout.class);
        target.llDetailHeader = Utils.findRequiredViewAsType(source, R.id.ll_detail_header, "field 'llDetailHeader'", LinearLayout.class);
        target.tvBasisProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_basis_product_desc, "field 'tvBasisProductDesc'", TextView.class);
        // The last clickable view is bound after the product section, yet unbind still detaches
        // it, because the private fields are released in their own fixed order.
        view = Utils.findRequiredView(source, R.id.ll_shop_more, "field 'llShopMore' and method 'onViewClicked'");
        target.llShopMore = Utils.castView(view, R.id.ll_shop_more, "field 'llShopMore'", LinearLayout.class);
        view7f08017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The final two lookups complete the set of 24 fragment fields that unbind nulls.
        target.llBasisShop = Utils.findRequiredViewAsType(source, R.id.ll_basis_shop, "field 'llBasisShop'", LinearLayout.class);
        target.tvBasisShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_basis_shop_desc, "field 'tvBasisShopDesc'", TextView.class);
    }

    /**
     * Any subclass that overrides this must call the super method so the fragment's fields and
     * listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the instance field can be cleared before the
        // fragment fields are reset through the copy.
        FragmentHome target = this.target;
        // A null target means unbind already ran, so the second call throws instead of calling
        // setOnClickListener on the null private fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields stops it from using views of a layout that no longer belongs
        // to it.
        target.adgallery = null;
        target.llSmallcircle = null;
        target.baseTopLine = null;
        target.llSearch = null;
        target.tvLastPrice = null;
        target.tvUpPrice = null;
        target.tvUpPercent = null;
        target.tvBasisPrice = null;
        target.tvMarket = null;
        target.tvBasisDesc = null;
        target.tvBasisHistory = null;
        target.llSpotsMall = null;
        target.llBasisMall = null;
        target.llForwardTransaction = null;
        target.llForwardSettlement = null;
        target.llProductMore = null;
        target.rvProducts = null;
        target.llBasisProduct = null;
        target.baseTop = null;
        target.llDetailHeader = null;
        target.tvBasisProductDesc = null;
        target.llShopMore = null;
        target.llBasisShop = null;
        target.tvBasisShopDesc = null;

        // Each listener holds the fragment, so removing it stops a surviving view from keeping the
        // fragment reachable; nulling the field then releases the view itself.
        view7f080179.setOnClickListener(null);
        view7f080179 = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f080258.setOnClickListener(null);
        view7f080258 = null;
        view7f080259.setOnClickListener(null);
        view7f080259 = null;
        view7f08017f.setOnClickListener(null);
        view7f08017f = null;
        view7f080136.setOnClickListener(null);
        view7f080136 = null;
        view7f080158.setOnClickListener(null);
        view7f080158 = null;
        view7f080157.setOnClickListener(null);
        view7f080157 = null;
        view7f080175.setOnClickListener(null);
        view7f080175 = null;
        // This pair is released last, matching the order in which these views were bound in the
        // constructor.
        view7f08017c.setOnClickListener(null);
        view7f08017c = null;
    }
}
