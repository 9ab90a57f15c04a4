/*
 * Connects the title-bar views of SimpleActivity to its fields and sends clicks on the back area
 * to onViewClicked. unbind reverses this and may run only once.
 */
package icl.com.xmmg.mvp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;

public class SimpleActivity_ViewBinding implements Unbinder {
  private SimpleActivity target;

  private View baseBackView;

  @UiThread
  public SimpleActivity_ViewBinding(SimpleActivity target) {
    // With no explicit source, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleActivity_ViewBinding(final SimpleActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'baseTitle'", TextView.class);
    // Required lookups throw if the id is absent, so a layout without base_back fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackView = view;
    // ButterKnife's debouncing listener collapses rapid repeat clicks into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitle = null;
    target.baseBack = null;

    baseBackView.setOnClickListener(null);
    baseBackView = null;
  }
}
