/*
 * Looks up the eight views of a shop row by resource id and assigns them to the holder's fields:
 * an image, five text views, the detail layout and the tail-goods label. unbind nulls every field
 * so the holder stops referencing the row's views. unbind may run only once, because the target is
 * set to null first and a second call then fails the null check and throws. Each lookup throws,
 * naming the field, if the view is absent.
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

public class BasisShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BasisShopAdapter.ViewHolder target;

  @UiThread
  public BasisShopAdapter$ViewHolder_ViewBinding(BasisShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivBasismall = Utils.findRequiredViewAsType(source, R.id.iv_basismall, "field 'ivBasismall'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIstail = Utils.findRequiredViewAsType(source, R.id.tv_istail, "field 'tvIstail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasisShopAdapter.ViewHolder target = this.target;
    // The guard is reached when unbind is called again after the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBasismall = null;
    target.tvCompany = null;
    target.tvMajor = null;
    target.tvNext = null;
    target.llDetail = null;
    target.tvRanking = null;
    target.tvDate = null;
    target.tvIstail = null;
  }
}
