/*
 * Connects a ShopProductBasisAdapter.ViewHolder to the views of one row: the constructor looks up
 * each view by id and stores it in the holder's field of the same name, and unbind sets all of
 * them back to null. One instance belongs to one holder and can be unbound only once.
 */
package icl.com.xmmg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class ShopProductBasisAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopProductBasisAdapter.ViewHolder target;

    @UiThread
    public ShopProductBasisAdapter$ViewHolder_ViewBinding(ShopProductBasisAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is absent from
        // the row layout or the view has a different class.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'tvProductInfo'", TextView.class);
        target.tvIstail = Utils.findRequiredViewAsType(source, R.id.tv_istail, "field 'tvIstail'", TextView.class);
        target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tvBillDate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBasisPrice = Utils.findRequiredViewAsType(source, R.id.tv_basis_price, "field 'tvBasisPrice'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopProductBasisAdapter.ViewHolder target = this.target;
        // Target is cleared before the fields, so a repeated unbind fails here rather than
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.tvProductInfo = null;
        target.tvIstail = null;
        target.tvBillDate = null;
        target.tvPrice = null;
        target.tvBasisPrice = null;
        target.tvCompany = null;
        target.ivAddCart = null;
        target.llDetail = null;
    }
}
