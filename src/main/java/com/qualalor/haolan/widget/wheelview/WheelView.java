/*
 * The wheel's state is currentItem plus scrollingOffset: item i is drawn (i - currentItem) *
 * itemHeight + scrollingOffset px from the middle slot. Drags go through the gesture listener to
 * doScroll. A fling runs the Scroller, and computeScroll feeds each frame's change to doScroll,
 * then settle animates scrollingOffset back to 0. doScroll moves currentItem so the offset stays
 * within half an item, telling the listeners at each change. Item views are taken from the adapter
 * once per index and cached until setViewAdapter.
 */
package com.qualalor.haolan.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.qualalor.haolan.widget.wheelview.adapters.BaseWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A vertical picker wheel. It shows visibleItems items of its adapter with the current item in
 * the middle between two lines. Dragging or flinging turns it; when it stops it settles on the
 * item nearest the middle. Each change of the current item, while turning or by setCurrentItem, is
 * reported to the changing listeners with the old and new index.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Milliseconds the settle animation takes.
     */
    private static final int SETTLE_DURATION = 300;

    private BaseWheelTextAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem = 0;
    /**
     * 0 means not yet measured; getItemHeight fills it in on first use.
     */
    private int itemHeight = 0;
    /** Pixels the items are shifted down from the rest position of currentItem. */
    private int scrollingOffset = 0;
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
    /**
     * Views by item index, each built once without a convertView and kept until the adapter
     * changes.
     */
    private final Map<Integer, View> itemViews = new HashMap<Integer, View>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * The Scroller y already applied. Every fling and settle starts its Scroller at 0, so
     * computeScroll passes on only the change since the last frame.
     */
    private int lastScrollY;
    private boolean flinging;
    /**
     * flinging and settling mark which animation computeScroll is driving; fling and settle each
     * clear the other flag.
     */
    private boolean settling;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#cccccc"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(BaseWheelTextAdapter adapter) {
        this.viewAdapter = adapter;
        itemViews.clear();
        itemHeight = 0;
        scrollingOffset = 0;
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        int count = getItemsCount();
        // The current item is clamped into the new adapter's range (0 when it is empty) without
        // telling the listeners.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes the item at index current, clamped to the adapter's items. */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        flinging = false;
        settling = false;
        // The offset is reset so the item lands exactly in the middle slot; the listeners are told
        // only if the index changes.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        // Setting the same index again reports nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (WheelChangeListener listener : changingListeners) {
                listener.onWheelChanged(this, old, currentItem);
            }
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, null);
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        // Measures item 0 with no constraints. If there are no items, or the height comes out as
        // 0, the height falls back to 40 dp, for example 120 px at density 3. Once set, it stays
        // until setViewAdapter.
        if (itemHeight == 0 && getItemsCount() > 0) {
            View view = getItemView(0);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight == 0) {
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        // At least 100 dp wide, widened to the widest of the first 20 items.
        for (int i = 0; i < Math.min(getItemsCount(), 20); i++) {
            View view = getItemView(i);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                width = Math.max(width, view.getMeasuredWidth());
            }
        }
        // For example, 40 px items and 5 visible items ask for 200 px; resolveSize then applies
        // the parent's limits.
        int height = getItemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        int width = getWidth();
        // The top of the middle slot. With a height of 200 and h of 40, the slot spans 80..120.
        int top = getHeight() / 2 - h / 2;
        if (count > 0) {
            // Draws one more item beyond each visible half, so items sliding in at the edges are
            // painted. With 5 visible items, half is 3, so up to 7 items are drawn.
            int half = visibleItems / 2 + 1;
            for (int i = currentItem - half; i <= currentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View view = getItemView(i);
                if (view == null) {
                    continue;
                }
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, h);
                canvas.save();
                // With top 80, h 40, currentItem 4 and offset 10, item 3 is drawn at 80 - 40 + 10
                // = 50.
                canvas.translate(0, top + (i - currentItem) * h + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        canvas.drawLine(0, top, width, top, linePaint);
        canvas.drawLine(0, top + h, width, top + h, linePaint);
        // Items fade out towards the top and bottom edges.
        int[] fade = {0xEEFFFFFF, 0x00FFFFFF};
        GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, fade);
        // The top strip covers everything above the middle slot, going from near-opaque white at
        // the edge to transparent at the slot; the bottom strip mirrors it below the slot.
        topShadow.setBounds(0, 0, width, top);
        topShadow.draw(canvas);
        GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, fade);
        bottomShadow.setBounds(0, top + h, width, getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Turns the wheel by delta pixels (positive moves the items down, towards earlier items). The
     * wheel stops at its first and last items.
     */
    void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        // position is how far the middle slot lies from item 0, in pixels. With h 40, currentItem
        // 3, offset 0 and delta 25, position is 95; it rounds to index 2 (2.375), leaving an
        // offset of 80 - 95 = -15.
        int position = currentItem * h - (scrollingOffset + delta);
        // The wheel stops at its ends. With 10 items of 40 px, position stays within 0..360.
        position = Math.max(0, Math.min((count - 1) * h, position));
        int index = Math.round((float) position / h);
        // Because index is the rounded position, the offset stays within about half an item of 0.
        scrollingOffset = index * h - position;
        changeCurrentItem(index);
        invalidate();
    }

    void fling(float velocityY) {
        settling = false;
        flinging = true;
        lastScrollY = 0;
        // The Scroller starts at 0 with the fling velocity and has effectively no limits, so the
        // wheel's ends come from doScroll's clamp instead. A downward fling gives a growing y,
        // which moves the items toward earlier ones.
        scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
        invalidate();
    }

    /** Moves the current item back to the middle. */
    private void settle() {
        if (scrollingOffset != 0) {
            settling = true;
            lastScrollY = 0;
            // Animates y from 0 to -scrollingOffset, so the deltas passed to doScroll cancel the
            // offset. For example, an offset of -15 scrolls by +15 and ends at exactly 0.
            scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (!flinging && !settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            int position = currentItem * getItemHeight() - scrollingOffset;
            boolean atEnd = position <= 0 || position >= (getItemsCount() - 1) * getItemHeight();
            // A fling that reaches the first or last item is stopped at once, rather than running
            // on against the clamp.
            if (flinging && atEnd && delta != 0) {
                scroller.forceFinished(true);
            }
        }
        if (!scroller.isFinished()) {
            invalidate();
        } else if (flinging) {
            flinging = false;
            settle();
        } else {
            settling = false;
            scrollingOffset = 0;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter, touches are consumed and ignored.
        if (viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch-down stops any running animation and asks the parent not to intercept, so
            // vertical drags turn the wheel instead of scrolling a parent.
            scroller.forceFinished(true);
            flinging = false;
            settling = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean flung = gestureDetector.onTouchEvent(event);
        // Settles on release only when there was no fling. GestureDetector's return value on
        // release is true only for a fling, and a finished fling settles in computeScroll instead.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && !flung && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    static class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        final WheelView wheel;
        private float pendingScroll;

        WheelGestureListener(WheelView wheel) {
            this.wheel = wheel;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            pendingScroll = 0;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the old y minus the new y, so subtracting it gives a positive value for
            // a downward drag. Only whole pixels are passed on, and the fraction is kept: 0.7
            // passes 0, then adding 0.6 gives 1.3, which passes 1 and keeps 0.3.
            pendingScroll -= distanceY;
            int delta = (int) pendingScroll;
            pendingScroll -= delta;
            wheel.doScroll(delta);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            wheel.fling(velocityY);
            return true;
        }
    }
}
