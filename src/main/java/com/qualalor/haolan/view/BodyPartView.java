/*
 * Draws a base anatomy picture and, over it, the selected part's drawable and label frame, all
 * mapped from picture coordinates to the view. scale, offsetX and offsetY give that mapping,
 * toView applies it to rects, and onTouchEvent inverts it to find the touched part. setBodyType
 * swaps the part list and base picture together and drops the selection, and onDraw reads the
 * selected part to draw the highlight.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The anatomy picture for one gender and side. Tapping a part's label box or its region highlights
 * the part and reports its code (a BodyPart PART_ letter as an int) to the listener. Rects in
 * BodyPart are in the picture's own IMAGE_WIDTH x IMAGE_HEIGHT coordinates; the picture is scaled
 * to fit the view and centred.
 */
public class BodyPartView extends View {

    public interface OnPartClickListener {
        void onPartClick(int id);
    }

    /**
     * The coordinate space of every Rect in parts, and the size the base picture is fitted from.
     */
    static final int IMAGE_WIDTH = 1080;
    static final int IMAGE_HEIGHT = 1420;

    /**
     * Replaced as a whole by setBodyType; findPart and onDraw read whichever list is current.
     */
    private List<BodyPart> parts = new ArrayList<BodyPart>();
    private int baseDrawableId;
    private BodyPart selectedPart;
    private OnPartClickListener partClickListener;
    private final Paint framePaint = new Paint();

    public BodyPartView(Context context) {
        super(context);
        init();
    }

    public BodyPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BodyPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
        framePaint.setColor(Color.parseColor("#ff6600"));
        // Sets a part list and base picture before the first draw or touch.
        setBodyType(BodyPart.GENDER_MAN, BodyPart.SIDE_FRONT);
    }

    /**
     * gender: 2 man, 1 woman; side: 1 front, 2 back. Clears the selection.
     */
    public void setBodyType(int gender, int side) {
        // Any gender other than GENDER_MAN gives the woman pictures, and any side other than
        // SIDE_BACK gives the front.
        boolean man = gender == BodyPart.GENDER_MAN;
        boolean back = side == BodyPart.SIDE_BACK;
        if (man) {
            parts = back ? BodyPart.getManBackParts() : BodyPart.getManFrontParts();
            baseDrawableId = back ? R.drawable.man_back : R.drawable.man_front;
        } else {
            parts = back ? BodyPart.getWomanBackParts() : BodyPart.getWomanFrontParts();
            baseDrawableId = back ? R.drawable.women_back : R.drawable.women_front;
        }
        // The old selection belongs to the previous list, so it is dropped.
        selectedPart = null;
        invalidate();
    }

    public void setOnBodyPartSelectListener(OnPartClickListener listener) {
        this.partClickListener = listener;
    }

    /** The highlighted part, or null when none is. */
    public BodyPart getSelectPart() {
        return selectedPart;
    }

    /** Removes the highlight. */
    public void reset() {
        selectedPart = null;
        invalidate();
    }

    /**
     * The smaller ratio fits the whole picture in the view; at 540x1000 the ratios are 0.5 and
     * about 0.70, so 0.5, and the picture is drawn 540x710.
     */
    private float scale() {
        return Math.min((float) getWidth() / IMAGE_WIDTH, (float) getHeight() / IMAGE_HEIGHT);
    }

    private float offsetX() {
        return (getWidth() - IMAGE_WIDTH * scale()) / 2f;
    }

    private float offsetY() {
        // Centres the picture; in that example offsetX is 0 and offsetY is (1000 − 710) / 2 = 145.
        return (getHeight() - IMAGE_HEIGHT * scale()) / 2f;
    }

    /**
     * Scales each edge and adds the offsets, truncating to int; with scale 0.5 and offsets 0 and
     * 145, picture point (100, 200) becomes (50, 245).
     */
    private Rect toView(Rect r) {
        float s = scale();
        return new Rect((int) (offsetX() + r.left * s), (int) (offsetY() + r.top * s),
                (int) (offsetX() + r.right * s), (int) (offsetY() + r.bottom * s));
    }

    /**
     * The part at a point of the picture: a label box wins; otherwise the smallest region that
     * holds the point, since regions overlap.
     */
    BodyPart findPart(int x, int y) {
        // Label boxes are tried in list order, and the first that holds the point wins whatever
        // its size.
        for (BodyPart part : parts) {
            if (part.getFrameRect() != null && part.getFrameRect().contains(x, y)) {
                return part;
            }
        }
        BodyPart found = null;
        long foundArea = Long.MAX_VALUE;
        for (BodyPart part : parts) {
            Rect r = part.getPartRect();
            if (r != null && r.contains(x, y)) {
                // Compared strictly, so when two regions have equal areas the one earlier in the
                // list is kept.
                long area = (long) r.width() * r.height();
                if (area < foundArea) {
                    found = part;
                    foundArea = area;
                }
            }
        }
        return found;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the scale would be zero and every rect would collapse.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawDrawable(canvas, baseDrawableId, new Rect(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT));
        if (selectedPart != null) {
            // The part's overlay is drawn into its own region rect; a part with id 0 or no rect
            // gets only its frame.
            if (selectedPart.getPartRect() != null && selectedPart.getDrawableId() != 0) {
                drawDrawable(canvas, selectedPart.getDrawableId(), selectedPart.getPartRect());
            }
            if (selectedPart.getFrameRect() != null) {
                canvas.drawRect(toView(selectedPart.getFrameRect()), framePaint);
            }
        }
    }

    private void drawDrawable(Canvas canvas, int drawableId, Rect imageRect) {
        if (drawableId == 0) {
            return;
        }
        // The drawable is looked up again on each draw.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(toView(imageRect));
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event is what makes the view receive the matching up
                // event.
                return true;
            case MotionEvent.ACTION_UP:
                float s = scale();
                // A zero size gives scale 0, and the division below would fail.
                if (s <= 0) {
                    return true;
                }
                // The inverse of toView: with scale 0.5 and offsetY 145, a touch at (300, 445) is
                // picture point (600, 600).
                int x = (int) ((event.getX() - offsetX()) / s);
                int y = (int) ((event.getY() - offsetY()) / s);
                BodyPart part = findPart(x, y);
                // A tap that hits no part keeps the current selection and reports nothing.
                if (part != null) {
                    selectedPart = part;
                    invalidate();
                    if (partClickListener != null) {
                        // Reported on every hit, even when the part was already selected.
                        partClickListener.onPartClick(part.getPart());
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
