package com.qualalor.haolan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A horizontally scrolling ruler of ages 1 to MAX_AGE. The age under the centre of the bar is
 * reported while it moves (onAgeScrolling) and, once a fling has settled, as the selected age
 * (onAgeSelected); the bar then snaps to that age.
 */
public class AgeScrollBar extends HorizontalScrollView {

    public interface OnAgeChangeListener {
        void onAgeSelected(int age);

        void onAgeScrolling(int age);
    }

    public enum ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    static final int MAX_AGE = 100;

    final String tag = "AgeScrollBar";
    final Handler handler = new Handler();
    /** Milliseconds between two samples of scrollX while a fling settles. */
    final int checkDelay = 50;
    /** Width of one year on the ruler, in pixels. */
    float ageWidth;
    int lastScrollX;
    ScrollState scrollState = ScrollState.IDLE;
    OnAgeChangeListener onAgeChangeListener;
    private int selectedAge = 1;
    private boolean positionPending = true;
    private final Ruler ruler;

    public AgeScrollBar(Context context) {
        this(context, null);
    }

    public AgeScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        ageWidth = 12 * getResources().getDisplayMetrics().density;
        ruler = new Ruler(context, this);
        addView(ruler);
    }

    public void setOnAgeChangeListener(OnAgeChangeListener listener) {
        this.onAgeChangeListener = listener;
    }

    /**
     * Scrolls so that the given age sits under the centre of the bar. Ages outside 1 to MAX_AGE
     * are clamped.
     */
    public void setSelectAge(int age) {
        selectedAge = Math.max(1, Math.min(MAX_AGE, age));
        lastScrollX = (int) ((selectedAge - 0.5f) * ageWidth);
        scrollTo(lastScrollX, 0);
        // Before the first layout the ruler has no width yet, so the scroll is applied again then.
        positionPending = getWidth() == 0;
    }

    /** The age whose span of the ruler holds the given scroll position. */
    int ageAt(int scrollX) {
        int age = (int) Math.ceil(scrollX / ageWidth);
        return Math.max(1, Math.min(MAX_AGE, age));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (positionPending) {
            positionPending = false;
            scrollTo((int) ((selectedAge - 0.5f) * ageWidth), 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollState != ScrollState.IDLE && onAgeChangeListener != null) {
            onAgeChangeListener.onAgeScrolling(ageAt(l));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                scrollState = ScrollState.TOUCH_SCROLL;
                handler.removeCallbacksAndMessages(null);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Polls scrollX until the fling stops; see ScrollSettleRunnable.
                lastScrollX = getScrollX();
                handler.postDelayed(new ScrollSettleRunnable(this), checkDelay);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The drawn scale: a tick per year, a long tick and number every ten years. */
    static class Ruler extends View {
        final AgeScrollBar bar;
        final Paint paint = new Paint();

        Ruler(Context context, AgeScrollBar bar) {
            super(context);
            this.bar = bar;
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int barWidth = bar.getMeasuredWidth() > 0 ? bar.getMeasuredWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            int width = (int) (MAX_AGE * bar.ageWidth) + barWidth;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height == 0) {
                height = (int) (60 * getResources().getDisplayMetrics().density);
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float offset = bar.getWidth() / 2f;
            int height = getHeight();
            for (int age = 1; age <= MAX_AGE; age++) {
                float x = offset + (age - 0.5f) * bar.ageWidth;
                boolean major = age % 10 == 0;
                float tick = major ? height * 0.4f : height * 0.2f;
                canvas.drawLine(x, 0, x, tick, paint);
                if (major || age == 1) {
                    String text = String.valueOf(age);
                    canvas.drawText(text, x - paint.measureText(text) / 2, height * 0.75f, paint);
                }
            }
        }
    }
}
