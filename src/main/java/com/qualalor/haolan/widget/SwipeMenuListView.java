/*
 * The list's adapter is wrapped so that every row view is a MenuRow: the adapter's view plus a
 * horizontal strip of buttons that is built once from the menu creator. Each gesture takes one of
 * three paths: closing the open row (closing), dragging a row's offset (swiping), or passing the
 * events to ListView. onInterceptTouchEvent and onTouchEvent share the touch-down state in downX,
 * downY, downOffset and touchRow, and onDown resets both flags at every touch-down. openRow tracks
 * the one row left open and is cleared whenever that row is shut or recycled.
 */
package com.qualalor.haolan.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import java.util.List;

/**
 * A ListView whose rows open a menu when swiped to the left. The menu creator fills each row's
 * menu; tapping a menu item calls the menu item listener with the row's position, the menu and
 * the item's index, and closes the menu unless the listener returns true. Only one row is open at
 * a time: touching anywhere else first closes it.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * The platform's distance in pixels that a finger must travel sideways before a drag counts as
     * a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's offset at touch-down, so that dragging an open row continues from menuWidth
     * instead of jumping back to 0.
     */
    private int downOffset;
    /**
     * The row under the touch-down, or null when the touch is on no position or on a child that is
     * not a MenuRow.
     */
    private MenuRow touchRow;
    private MenuRow openRow;
    private boolean swiping;
    /**
     * Stays true for the whole gesture whose touch-down shut openRow; the rest of that gesture's
     * events are consumed, so it neither scrolls the list nor taps a row.
     */
    private boolean closing;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping makes getView return MenuRows; a null adapter is passed on unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(this, adapter));
    }

    void onMenuItemClick(MenuRow row, int index) {
        // A listener that returns true keeps the menu open; with no listener, the row always
        // closes.
        boolean keepOpen = menuItemClickListener != null
                && menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        if (!keepOpen) {
            row.setOffset(0);
            if (openRow == row) {
                openRow = null;
            }
        }
    }

    /**
     * pointToPosition gives an adapter position, and subtracting the first visible position turns
     * it into a child index. For example, position 12 with position 10 at the top is child 2.
     */
    private MenuRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /** Records a touch-down; returns true when it only closes the open row. */
    private boolean onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchRow = rowAt(downX, downY);
        downOffset = touchRow == null ? 0 : touchRow.offset;
        // A touch-down anywhere except on the open row shuts that row and claims the gesture. A
        // touch-down on the open row itself falls through, so the row can be dragged further or
        // shut.
        if (openRow != null && openRow != touchRow) {
            openRow.setOffset(0);
            openRow = null;
            closing = true;
            return true;
        }
        closing = false;
        return false;
    }

    /**
     * A move starts a swipe only on a row that has menu items, once the sideways travel passes
     * touchSlop and is larger than the vertical travel. With a slop of 16, dx -20 and dy 5 starts
     * a swipe, while dx -20 and dy 25 does not and leaves the scroll to the list.
     */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return touchRow != null && touchRow.menuWidth > 0 && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Intercepting the touch-down sends the rest of the gesture to onTouchEvent, so no
                // row receives the tap that only closes the open row.
                if (onDown(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting a move takes the event stream away from the touched child; the
                // framework sends that child ACTION_CANCEL.
                if (startsSwipe(ev)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has already recorded this touch-down.
                if (closing) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (closing) {
                    return true;
                }
                // When no child took the touch-down, later moves come straight here without
                // passing onInterceptTouchEvent, so the swipe must be detected here as well.
                if (!swiping && startsSwipe(ev)) {
                    swiping = true;
                    // The list stops its own press and scroll handling for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // obtain makes a copy, so the event being handled keeps its own action; the
                    // copy is recycled once ListView has seen it.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // The offset grows as the finger moves left. Dragging 60 px left from 0 gives
                    // 60; dragging an open 200 px menu 50 px right gives 150. setOffset clamps the
                    // result to 0..menuWidth, so a rightward drag on a closed row stays at 0.
                    touchRow.setOffset(downOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing) {
                    closing = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // The row snaps to the nearer end. With a 200 px menu, half is 100: an offset
                    // of 101 opens the row, and an offset of 100 closes it.
                    if (touchRow.offset > touchRow.menuWidth / 2) {
                        touchRow.setOffset(touchRow.menuWidth);
                        openRow = touchRow;
                    } else {
                        touchRow.setOffset(0);
                        // Dragging the open row shut clears openRow, so the next touch-down
                        // elsewhere does not try to close it again.
                        if (openRow == touchRow) {
                            openRow = null;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** A row: the adapter's view with its menu to the right, shifted left by offset pixels. */
    static class MenuRow extends ViewGroup {
        View content;
        final LinearLayout menuView;
        final SwipeMenu menu;
        /**
         * The sum of the item widths, fixed when the row is built. It is the largest possible
         * offset, so a row without items (width 0) never starts a swipe.
         */
        final int menuWidth;
        int offset;
        /**
         * The adapter position last bound by MenuAdapter.getView; it is read when a button is
         * tapped.
         */
        int position;

        /**
         * Runs once per row view. The buttons and their click listeners made here are kept when
         * ListView recycles the row for other positions.
         */
        MenuRow(Context context, View content, SwipeMenu menu, SwipeMenuListView listView) {
            super(context);
            this.content = content;
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            int width = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                SwipeMenuItem item = items.get(i);
                ImageView itemView = new ImageView(context);
                itemView.setScaleType(ImageView.ScaleType.CENTER);
                itemView.setImageDrawable(item.getIcon());
                itemView.setBackgroundDrawable(item.getBackground());
                // The click listener holds the row rather than a position, so a tap after
                // recycling reports the row's current position.
                itemView.setOnClickListener(new MenuItemClick(listView, this, i));
                menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(),
                        LinearLayout.LayoutParams.MATCH_PARENT));
                width += item.getWidth();
            }
            menuWidth = width;
            menuView.setGravity(Gravity.CENTER_VERTICAL);
            // The content is added first, as child 0; setContent relies on this when it reinserts
            // new content at index 0.
            addView(content);
            addView(menuView);
        }

        void setContent(View newContent) {
            // An adapter may return the convertView it was given or a new view; only a different
            // view is swapped in.
            if (newContent != content) {
                removeView(content);
                content = newContent;
                addView(content, 0);
            }
        }

        void setOffset(int newOffset) {
            // Clamped into 0..menuWidth. With a 200 px menu, -30 becomes 0 and 250 becomes 200.
            offset = Math.max(0, Math.min(menuWidth, newOffset));
            // Children are placed directly from the last measured size, without requestLayout, so
            // a drag moves them on every event without a new measure pass.
            layoutChildren();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            // The row takes the list's width unless that is unspecified, in which case it takes
            // the content's width; its height always follows the content.
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = content.getMeasuredHeight();
            // The menu is given exactly menuWidth by the row's height, so the buttons, laid out
            // with MATCH_PARENT height, fill the row from top to bottom.
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutChildren();
        }

        private void layoutChildren() {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // At offset 0 the content fills the row, and the menu sits just past the right edge,
            // outside the row. At width 1080 and offset 200, the content spans -200..880 and the
            // menu 880..1080.
            content.layout(-offset, 0, width - offset, height);
            menuView.layout(width - offset, 0, width - offset + menuWidth, height);
        }
    }

    static class MenuItemClick implements View.OnClickListener {
        final SwipeMenuListView listView;
        final MenuRow row;
        final int index;

        MenuItemClick(SwipeMenuListView listView, MenuRow row, int index) {
            this.listView = listView;
            this.row = row;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            listView.onMenuItemClick(row, index);
        }
    }

    /** Wraps each row view of the list's adapter in a MenuRow. */
    static class MenuAdapter implements WrapperListAdapter {
        final SwipeMenuListView listView;
        final ListAdapter adapter;

        MenuAdapter(SwipeMenuListView listView, ListAdapter adapter) {
            this.listView = listView;
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row;
            // A recycled MenuRow keeps its menu and buttons, and the creator is not asked again.
            // Its offset goes back to 0, and it stops being openRow because it now shows another
            // position.
            if (convertView instanceof MenuRow) {
                row = (MenuRow) convertView;
                row.setContent(adapter.getView(position, row.content, parent));
                row.setOffset(0);
                if (listView.openRow == row) {
                    listView.openRow = null;
                }
            } else {
                // A new row gets content built without a convertView and a fresh menu. With no
                // creator set, the menu stays empty and the row cannot be swiped.
                View content = adapter.getView(position, null, parent);
                SwipeMenu menu = new SwipeMenu();
                if (listView.menuCreator != null) {
                    listView.menuCreator.create(menu);
                }
                row = new MenuRow(parent.getContext(), content, menu, listView);
            }
            // Set on every bind, so button taps report the position the row shows now.
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        /**
         * This and every method below pass straight to the wrapped adapter, so counts, ids, view
         * types and observers are the wrapped adapter's own.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
