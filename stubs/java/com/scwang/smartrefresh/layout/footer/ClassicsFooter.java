// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a spinner and a
// line of text, shown by SmartRefreshLayout at its bottom while more data loads.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar progress;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText("正在加载...");
        title.setPadding(size / 2, size / 2, 0, size / 2);
        addView(title);
    }

    /** Size of the spinner in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        progress.setLayoutParams(new LayoutParams(px, px));
        return this;
    }
}
