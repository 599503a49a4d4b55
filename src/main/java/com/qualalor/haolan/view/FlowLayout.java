/*
 * Measures and lays out children with one row-wrapping rule, walked in child order and skipping
 * GONE children, so the size measured matches the positions laid out. The spacing setters post a
 * FlowLayoutRelayout, and addView sets each child's click listener to a FlowItemClickListener
 * carrying its index.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when a child no longer fits.
 * Children are separated by horizontalSpacing within a row and by verticalSpacing between rows.
 * Every added child reports its clicks, with its index at the time it was added, to the item
 * click listener.
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    OnItemClickListener itemClickListener;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        // post queues the relayout on the view's message queue rather than running it at once.
        post(new FlowLayoutRelayout(this));
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        post(new FlowLayoutRelayout(this));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Replaces any click listener the child already had. The index is fixed here, so inserting
        // a child at index 0 ahead of three others gives it 0 while they keep 0, 1 and 2.
        child.setOnClickListener(new FlowItemClickListener(this, child, indexOfChild(child)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec);
        // The space for one row excludes both horizontal paddings.
        int lineLimit = maxWidth - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first child of a row is always placed, so a child wider than the limit gets a
            // row of its own instead of an empty row.
            if (!lineEmpty && lineWidth + horizontalSpacing + w > lineLimit) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight + verticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
                lineEmpty = true;
            }
            // Spacing goes only between children: with limit 300, spacing 10 and widths of 100,
            // the row holds 100, then 210, and the third child (320) wraps.
            lineWidth += (lineEmpty ? 0 : horizontalSpacing) + w;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
        }
        // The last row is closed after the loop and adds no trailing verticalSpacing.
        usedWidth = Math.max(usedWidth, lineWidth);
        usedHeight += lineHeight;

        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY or AT_MOST spec from the parent override or cap the wanted
        // size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A right edge in local coordinates, while x starts at the left padding, so the test
        // matches onMeasure's paddingLeft + lineWidth against the same limit.
        int lineLimit = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The same wrap rule as onMeasure, so children fall on the rows that were measured.
            if (!lineEmpty && x + horizontalSpacing + w > lineLimit) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
                lineEmpty = true;
            }
            if (!lineEmpty) {
                x += horizontalSpacing;
            }
            // Children are top-aligned within a row; a shorter child leaves space below it.
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
        }
    }
}
