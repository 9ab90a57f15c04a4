package icl.com.xmmg.weigth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Status stamp image. Unless the layout fixes the height, the drawable set as background keeps its
 * aspect ratio: the height follows the measured width.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed height, or no background of known size, keeps the normal measurement.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                || getBackground() == null || getBackground().getIntrinsicWidth() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = width * getBackground().getIntrinsicHeight() / getBackground().getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
