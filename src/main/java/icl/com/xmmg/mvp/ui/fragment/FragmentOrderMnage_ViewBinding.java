/*
 * Connects a FragmentOrderMnage to the views of its inflated layout. The constructor looks each
 * view up by resource id in source, casts it and stores it in a field of the fragment. It also
 * gives seven of those views a click listener that forwards to the fragment's onViewClicked. The
 * binding keeps its own references to those seven views so that unbind can later detach their
 * listeners. The constructor runs first, on the UI thread, and unbind may then run once; a second
 * call throws.
 */
package icl.com.xmmg.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class FragmentOrderMnage_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FragmentOrderMnage target;

  /**
   * Clickable views kept only so unbind can remove their listeners; by that step the fragment's
   * own fields are already nulled, so these are the remaining handles.
   */
  private View tvTabWaitingView;
  private View tvTabKeepingView;
  private View tvTabReceivingView;
  private View tvTabSettleView;
  private View tvTabAllView;
  private View tvOrderCommonView;
  private View tvOrderDemandView;

  @UiThread
  public FragmentOrderMnage_ViewBinding(final FragmentOrderMnage target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches the untyped view once, so the same
    // instance is both cast into the fragment field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // LinearLayout; the quoted text names the field in that error message.
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_tab_waiting, "field 'tvTabWaiting' and method 'onViewClicked'");
    target.tvTabWaiting = Utils.castView(view, R.id.tv_tab_waiting, "field 'tvTabWaiting'", TextView.class);
    tvTabWaitingView = view;
    // All seven listeners forward to the same onViewClicked, so the fragment must tell the views
    // apart by the clicked view's id. The debouncing base class drops further clicks that arrive
    // before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_keeping, "field 'tvTabKeeping' and method 'onViewClicked'");
    target.tvTabKeeping = Utils.castView(view, R.id.tv_tab_keeping, "field 'tvTabKeeping'", TextView.class);
    tvTabKeepingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_receiving, "field 'tvTabReceiving' and method 'onViewClicked'");
    target.tvTabReceiving = Utils.castView(view, R.id.tv_tab_receiving, "field 'tvTabReceiving'", TextView.class);
    tvTabReceivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_settle, "field 'tvTabSettle' and method 'onViewClicked'");
    target.tvTabSettle = Utils.castView(view, R.id.tv_tab_settle, "field 'tvTabSettle'", TextView.class);
    tvTabSettleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onViewClicked'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    tvTabAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The line views, pager and header get no listener, so only their fields are set.
    target.tvLineWaiting = Utils.findRequiredViewAsType(source, R.id.tv_line_waiting, "field 'tvLineWaiting'", TextView.class);
    target.tvLineKeeping = Utils.findRequiredViewAsType(source, R.id.tv_line_keeping, "field 'tvLineKeeping'", TextView.class);
    target.tvLineReceiving = Utils.findRequiredViewAsType(source, R.id.tv_line_receiving, "field 'tvLineReceiving'", TextView.class);
    target.tvLineSettle = Utils.findRequiredViewAsType(source, R.id.tv_line_settle, "field 'tvLineSettle'", TextView.class);
    target.tvLineAll = Utils.findRequiredViewAsType(source, R.id.tv_line_all, "field 'tvLineAll'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_common, "field 'tvOrderCommon' and method 'onViewClicked'");
    target.tvOrderCommon = Utils.castView(view, R.id.tv_order_common, "field 'tvOrderCommon'", TextView.class);
    tvOrderCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_demand, "field 'tvOrderDemand' and method 'onViewClicked'");
    target.tvOrderDemand = Utils.castView(view, R.id.tv_order_demand, "field 'tvOrderDemand'", TextView.class);
    tvOrderDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.daohangDetailHeader = Utils.findRequiredViewAsType(source, R.id.daohang_detail_header, "field 'daohangDetailHeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderMnage target = this.target;
    // A null target means unbind already ran; because target is cleared on the next line, any
    // later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old view hierarchy once those views
    // are destroyed.
    target.baseBack = null;
    target.baseTitle = null;
    target.tvTabWaiting = null;
    target.tvTabKeeping = null;
    target.tvTabReceiving = null;
    target.tvTabSettle = null;
    target.tvTabAll = null;
    target.tvLineWaiting = null;
    target.tvLineKeeping = null;
    target.tvLineReceiving = null;
    target.tvLineSettle = null;
    target.tvLineAll = null;
    target.viewPager = null;
    target.llLine = null;
    target.tvOrderCommon = null;
    target.tvOrderDemand = null;
    target.daohangDetailHeader = null;

    // Each listener captures the fragment, so removing it stops the detached views from keeping
    // the fragment reachable; the view references are then dropped too.
    tvTabWaitingView.setOnClickListener(null);
    tvTabWaitingView = null;
    tvTabKeepingView.setOnClickListener(null);
    tvTabKeepingView = null;
    tvTabReceivingView.setOnClickListener(null);
    tvTabReceivingView = null;
    tvTabSettleView.setOnClickListener(null);
    tvTabSettleView = null;
    tvTabAllView.setOnClickListener(null);
    tvTabAllView = null;
    tvOrderCommonView.setOnClickListener(null);
    tvOrderCommonView = null;
    tvOrderDemandView.setOnClickListener(null);
    tvOrderDemandView = null;
  }
}
