/*
 * Hooks OrderManage's onViewClicked to five views found by id under the root view. It stores no
 * view fields on the activity, only the clicked views kept here for cleanup. unbind may run once:
 * it clears the target, detaches all five listeners, then calls the superclass.
 */
package icl.com.xmmg.mvp.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class OrderManage_ViewBinding extends SimpleActivity_ViewBinding {
  private OrderManage target;

  private View backClickView;
  private View eyeClickView;
  private View forgetClickView;
  private View registerClickView;
  private View nextClickView;

  @UiThread
  public OrderManage_ViewBinding(OrderManage target) {
    // The decor view is the search root, covering the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManage_ViewBinding(final OrderManage target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each id must exist under the root or findRequiredView throws, so all five views have to be
    // present for the screen to bind.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onViewClicked'");
    backClickView = view;
    // Every listener is debounced and forwards to onViewClicked, which decides by view id what to
    // do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eye, "method 'onViewClicked'");
    eyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    forgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    eyeClickView.setOnClickListener(null);
    eyeClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;

    super.unbind();
  }
}
