package icl.com.xmmg.weigth;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal divider below every row of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /** Light grey, used when no colour or drawable is given. */
    private static final int DEFAULT_COLOR = 0xFFEEEEEE;

    private Drawable divider;
    private int height;

    /** 1px light grey divider. */
    public DividerItemDecoration(Context context) {
        this(context, null, 1);
    }

    /** 1px divider in the colour resource colorRes. */
    public DividerItemDecoration(Context context, int colorRes) {
        this(context, new ColorDrawable(ContextCompat.getColor(context, colorRes)), 1);
    }

    /** Divider drawn with drawable (light grey when null), height in px. */
    public DividerItemDecoration(Context context, Drawable drawable, int height) {
        this.divider = drawable != null ? drawable : new ColorDrawable(DEFAULT_COLOR);
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }
}
