/*
 * Connects IdentifyState's four views to its fields. Clicks on the back area and the next button
 * reach onViewClicked through debouncing listeners, while ivState and tvState only receive field
 * references. unbind detaches both listeners, nulls every field, and may be called just once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class IdentifyState_ViewBinding extends SimpleActivity_ViewBinding {
  private IdentifyState target;

  private View baseBackClick;
  /**
   * Held only so unbind can remove the listener from the same view.
   */
  private View tvNextClick;

  @UiThread
  public IdentifyState_ViewBinding(IdentifyState target) {
    // Looks views up under the decor view, so the activity's layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyState_ViewBinding(final IdentifyState target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    baseBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout change here fails at bind time.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IdentifyState target = this.target;
    // Nulling target before the rest makes a repeated unbind throw immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.ivState = null;
    target.tvState = null;
    target.tvNext = null;

    baseBackClick.setOnClickListener(null);
    baseBackClick = null;
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;

    super.unbind();
  }
}
