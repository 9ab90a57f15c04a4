// Stand-in for flexbox 1.0 (com.google.android.flexbox.FlexboxLayoutManager): lays the items out left to right in
// rows, starting a new row when the next item does not fit (FlexWrap.WRAP), and scrolls vertically. Only the
// row direction and flex-start justification the app sets are supported.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Only mFlexWrap is read in layout; the direction and justification set here change nothing,
     * unlike the library, which lays out columns or justified rows from them.
     */
    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.WRAP;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollOffset, mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), rowHeight = 0;
        // Every item is attached on each pass, not just those on screen as in the library, which
        // recycles views that scroll out.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (mFlexWrap == FlexWrap.WRAP && x > left && x + w > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - mScrollOffset, x + w, y + h - mScrollOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = y + rowHeight + getPaddingBottom();
        int max = Math.max(0, mContentHeight - getHeight());
        if (mScrollOffset > max) {
            offsetChildrenVertical(mScrollOffset - max);
            mScrollOffset = max;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, mContentHeight - getHeight());
        int offset = Math.max(0, Math.min(max, mScrollOffset + dy));
        int consumed = offset - mScrollOffset;
        mScrollOffset = offset;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
