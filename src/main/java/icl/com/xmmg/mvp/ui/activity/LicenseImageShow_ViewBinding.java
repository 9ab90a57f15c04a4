/*
 * Looks up LicenseImageShow's back view and PhotoView in the layout and forwards back-view clicks
 * through a debounced listener to onViewClicked. unbind clears both fields and the listener, and
 * it can do so only once.
 */
package icl.com.xmmg.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import icl.com.xmmg.R;
import icl.com.xmmg.mvp.base.SimpleActivity_ViewBinding;

public class LicenseImageShow_ViewBinding extends SimpleActivity_ViewBinding {
  private LicenseImageShow target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View view2131230773;

  @UiThread
  public LicenseImageShow_ViewBinding(LicenseImageShow target) {
    // Lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicenseImageShow_ViewBinding(final LicenseImageShow target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The back view is found once, then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onViewClicked'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSourcePhoto = Utils.findRequiredViewAsType(source, R.id.iv_source_photo, "field 'ivSourcePhoto'", PhotoView.class);
  }

  @Override
  public void unbind() {
    LicenseImageShow target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.ivSourcePhoto = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;

    super.unbind();
  }
}
