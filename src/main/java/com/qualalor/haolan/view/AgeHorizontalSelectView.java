/*
 * Builds a vertical stack of a large age label, a unit label and a frame that lays a 2dp orange
 * mark over an AgeScrollBar. The bar, its start age and both labels are handed to an
 * AgeSelectListener along with this view, and getAge reads selectedAge.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Age picker: a scrolling age ruler with a fixed centre mark, the number under the mark shown
 * large while scrolling, and the settled age shown with the 岁 suffix. getAge returns the age last
 * reported by the ruler.
 */
public class AgeHorizontalSelectView extends LinearLayout {

    static final int DEFAULT_AGE = 25;

    /**
     * Package-visible and starts at DEFAULT_AGE, so getAge returns 25 until something writes it.
     */
    int selectedAge = DEFAULT_AGE;

    public AgeHorizontalSelectView(Context context) {
        this(context, null);
    }

    public AgeHorizontalSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts dp to pixels for the sizes below; at density 2 the 60dp ruler is 120px tall.
        float density = getResources().getDisplayMetrics().density;

        TextView ageLabel = new TextView(context);
        ageLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        ageLabel.setGravity(Gravity.CENTER);
        // INVISIBLE, unlike GONE, keeps the label's size in the layout, so the stack does not jump
        // when it appears.
        ageLabel.setVisibility(View.INVISIBLE);
        addView(ageLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView unitLabel = new TextView(context);
        unitLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        unitLabel.setGravity(Gravity.CENTER);
        // Built from selectedAge, so with the default it reads 25岁.
        unitLabel.setText(selectedAge + "岁");
        addView(unitLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FrameLayout rulerFrame = new FrameLayout(context);
        AgeScrollBar scrollBar = new AgeScrollBar(context);
        // This first position is reported to no one: the bar's state is still IDLE, and the
        // listener is attached only on the next line.
        scrollBar.setSelectAge(selectedAge);
        scrollBar.setOnAgeChangeListener(new AgeSelectListener(this, ageLabel, unitLabel));
        rulerFrame.addView(scrollBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, (int) (60 * density)));
        View centreMark = new View(context);
        centreMark.setBackgroundColor(Color.parseColor("#ff6600"));
        // The mark is centred in the frame, and AgeScrollBar scrolls by (age − 0.5) × ageWidth
        // while Ruler offsets its ticks by half the bar width, so the selected age's tick lands
        // under it.
        rulerFrame.addView(centreMark, new FrameLayout.LayoutParams((int) (2 * density),
                (int) (60 * density), Gravity.CENTER_HORIZONTAL));
        addView(rulerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getAge() {
        return selectedAge;
    }
}
