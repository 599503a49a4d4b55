/*
 * Draws 27 equal cells from top to bottom, each with its letter centred, and maps a touch's y to a
 * cell index. onTouchEvent keeps chosen and touching, and onDraw reads them to highlight the
 * letter and shade the bar. The listener fires only when the index changes, and lifting or
 * cancelling the touch clears both fields.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index bar of the letters A to Z and "#". Touching or sliding over it reports each
 * newly touched letter once to the listener, and the bar is shaded while it is touched.
 */
public class MyLetterAlistView extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String s);
    }

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangedListener letterListener;
    /**
     * -1 means no letter is highlighted. Since -1 never equals a valid index, the first touch of
     * each gesture always reports its letter.
     */
    private int chosen = -1;
    private boolean touching;
    private final Paint paint = new Paint();

    public MyLetterAlistView(Context context) {
        super(context);
    }

    public MyLetterAlistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterAlistView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangedListener listener) {
        this.letterListener = listener;
    }

    /**
     * Index of the letter under y, kept within the bar: a touch above the first letter gives 0 and
     * one below the last gives the last.
     */
    int letterIndexAt(float y) {
        // The height is split into equal cells. For example, with height 540 and y 100: 100 / 540
        // * 27 = 5, which is "F". The cast truncates toward zero, and the clamp then handles
        // touches outside the bar.
        int index = (int) (y / getHeight() * LETTERS.length);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight();
        int width = getWidth();
        float cellHeight = (float) height / LETTERS.length;
        paint.setAntiAlias(true);
        // Taking 80% of the smaller of cell height and view width keeps each glyph inside its cell
        // on tall or narrow bars.
        paint.setTextSize(Math.min(cellHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == chosen);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
            // down until the glyph's middle sits on the cell's centre.
            float y = cellHeight * i + cellHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                int index = letterIndexAt(event.getY());
                if (index != chosen) {
                    chosen = index;
                    if (letterListener != null) {
                        letterListener.onLetterChanged(LETTERS[index]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                chosen = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps MOVE and UP coming to this view after DOWN.
        return true;
    }
}
