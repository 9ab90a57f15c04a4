// Stand-in for SmartRefreshLayout 1.0.5 (com.scwang.smartrefresh.layout.header.ClassicsHeader): a spinner and a
// line of text, shown by SmartRefreshLayout at its top while a refresh runs.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText("正在刷新...");
        title.setPadding(size / 2, size / 2, 0, size / 2);
        addView(title);
    }
}
