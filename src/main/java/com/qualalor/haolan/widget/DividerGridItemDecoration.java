/*
 * getItemOffsets reserves room below each item and, in a grid, to the right of every column but
 * the last, and onDraw paints the divider into that room. Both read the column count from
 * spanCount, so any layout manager other than a grid counts as one column. When the theme gives no
 * divider, neither method does anything and items get no offset.
 */
package com.qualalor.haolan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider below each item of a RecyclerView and, in a grid, between its
 * columns. Items are offset so the dividers do not cover them.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = {android.R.attr.listDivider};

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * A GridLayoutManager gives its span count; any other manager, or none, gives 1.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Drawables with no intrinsic size report -1, so at least one pixel is kept.
            int height = Math.max(1, divider.getIntrinsicHeight());
            int width = Math.max(1, divider.getIntrinsicWidth());
            int top = child.getBottom() + params.bottomMargin;
            // In a grid the bar runs one divider width further right, filling the corner where it
            // meets the vertical divider.
            divider.setBounds(child.getLeft() - params.leftMargin, top,
                    child.getRight() + params.rightMargin + (spanCount > 1 ? width : 0), top + height);
            divider.draw(c);
            if (spanCount > 1) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop() - params.topMargin, left + width,
                        child.getBottom() + params.bottomMargin);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // With 3 spans, positions 2, 5, 8 are last columns because (position + 1) % 3 == 0. A view
        // with no adapter position (-1) also gives 0 and so gets no right offset.
        boolean lastColumn = spanCount == 1 || (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : Math.max(1, divider.getIntrinsicWidth()),
                Math.max(1, divider.getIntrinsicHeight()));
    }
}
