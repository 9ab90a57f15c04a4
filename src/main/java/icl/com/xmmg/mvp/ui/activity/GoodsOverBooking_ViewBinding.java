/*
 * Wires GoodsOverBooking's three clickable views to its fields and to its one click handler. The
 * constructor looks up each id under the source view, casts it into the activity's field,
 * remembers the view, and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses all of this and can run only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class GoodsOverBooking_ViewBinding extends SimpleActivity_ViewBinding {
  private GoodsOverBooking target;

  /**
   * These view references exist only so unbind can detach the listener from the same view it was
   * attached to.
   */
  private View baseBackClick;
  private View tvAccountClick;
  private View tvContinueClick;

  @UiThread
  public GoodsOverBooking_ViewBinding(GoodsOverBooking target) {
    // The window's decor view is the lookup root, so the content layout must already be set, or
    // findRequiredView throws at the first id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOverBooking_ViewBinding(final GoodsOverBooking target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description text only feeds the exception message that is thrown if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClick = view;
    // The debouncing listener suppresses rapid repeat clicks before the activity's own
    // AntiShakeUtils check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onViewClicked'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsOverBooking target = this.target;
    // Clearing target first makes a second unbind fail here with a clear message, before it would
    // reach the view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.tvAccount = null;
    target.tvContinue = null;

    baseBackClick.setOnClickListener(null);
    baseBackClick = null;
    tvAccountClick.setOnClickListener(null);
    tvAccountClick = null;
    tvContinueClick.setOnClickListener(null);
    tvContinueClick = null;

    super.unbind();
  }
}
