/*
 * Binds ImageShow's back area, with a debouncing listener that calls onViewClicked, and stores the
 * PhotoView in its field. unbind clears both fields and the listener, and can run only once.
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

public class ImageShow_ViewBinding extends SimpleActivity_ViewBinding {
  private ImageShow target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View baseBackClick;

  @UiThread
  public ImageShow_ViewBinding(ImageShow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageShow_ViewBinding(final ImageShow target, View source) {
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
    // Throws if the id is missing or the view is not a PhotoView.
    target.ivSourcePhoto = Utils.findRequiredViewAsType(source, R.id.iv_source_photo, "field 'ivSourcePhoto'", PhotoView.class);
  }

  @Override
  public void unbind() {
    ImageShow target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.ivSourcePhoto = null;

    baseBackClick.setOnClickListener(null);
    baseBackClick = null;

    super.unbind();
  }
}
