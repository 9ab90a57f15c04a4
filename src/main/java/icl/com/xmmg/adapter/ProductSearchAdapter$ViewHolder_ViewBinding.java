/*
 * Connects a ProductSearchAdapter.ViewHolder to the views of its row: the constructor looks up
 * each view by id in the row and stores it in the holder's matching field, and unbind later sets
 * those same fields back to null. One instance serves one holder and can be unbound only once.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class ProductSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ProductSearchAdapter.ViewHolder target;

    @UiThread
    public ProductSearchAdapter$ViewHolder_ViewBinding(ProductSearchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvIstail = Utils.findRequiredViewAsType(source, R.id.tv_istail, "field 'tvIstail'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
        target.tvBasis = Utils.findRequiredViewAsType(source, R.id.tv_basis, "field 'tvBasis'", TextView.class);
        target.tvPremium = Utils.findRequiredViewAsType(source, R.id.tv_premium, "field 'tvPremium'", TextView.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSearchAdapter.ViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.tvIstail = null;
        target.tvDate = null;
        target.tvProductInfo = null;
        target.tvBasis = null;
        target.tvPremium = null;
        target.tvStock = null;
        target.tvBuy = null;
        target.llDetail = null;
    }
}
