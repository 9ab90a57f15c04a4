/*
 * Adds a global-layout listener to the activity's content child. On each layout pass it compares
 * the window's visible bottom with the root view height. When the keyboard seems to cover more
 * than a quarter of that height, it shrinks the child to the visible height; otherwise it restores
 * the child's original height. The instance lives on through that listener, since assistActivity
 * keeps no reference to it.
 */
package icl.com.xmmg.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘弹起页面往上顶: in full-screen / immersive screens adjustResize does not work, so the content
 * view is resized to the area the soft keyboard leaves visible.
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * The layout height found at construction, put back when the keyboard is judged hidden.
     */
    private final int originalHeight;
    /**
     * Starts at 0, so the first layout pass always sets a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        originalHeight = frameLayoutParams.height;
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Unchanged heights are skipped because requestLayout starts another layout pass, and
        // without this check the view would keep re-laying itself out.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // With a root height of 2000 and a visible bottom of 1200, the difference of 800 is
            // over 2000 / 4 = 500, so the child is set to 1200 px. A difference of 100 from system
            // bars stays under the threshold.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹出
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = originalHeight;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
