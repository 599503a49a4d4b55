package com.qualalor.haolan.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * A checkable tag. Its look follows its style and whether it is checked; checking it does not
 * happen on its own, but through TagsLayout (for STYLE_CHECK) or the tag listener.
 *
 * Styles: STYLE_CHECK (1) toggles on each tap, for picking several tags; STYLE_CLICK (2) is a plain
 * tag whose listener decides; STYLE_ATTR (3) is an attribute value of which the listener keeps one
 * checked per row.
 */
public class TagButton extends CheckedTextView {

    public static final int STYLE_CHECK = 1;
    public static final int STYLE_CLICK = 2;
    public static final int STYLE_ATTR = 3;

    private static final int[] STATE_CHECKED = {android.R.attr.state_checked};
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_NORMAL = {};

    int style = STYLE_CLICK;

    public TagButton(Context context) {
        this(context, null);
    }

    public TagButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setStyle(STYLE_CLICK);
    }

    public void setStyle(int style) {
        this.style = style;
        int accent = style == STYLE_ATTR ? Color.parseColor("#ff6600") : Color.parseColor("#2fb3a0");
        float density = getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        background.addState(STATE_CHECKED, shape(accent, accent, density));
        background.addState(STATE_PRESSED, shape(Color.parseColor("#eeeeee"), accent, density));
        background.addState(STATE_NORMAL, shape(Color.WHITE, Color.parseColor("#cccccc"), density));
        setBackgroundDrawable(background);
        setTextColor(new ColorStateList(new int[][]{STATE_CHECKED, STATE_NORMAL},
                new int[]{Color.WHITE, Color.parseColor("#333333")}));
    }

    private static GradientDrawable shape(int fill, int stroke, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke((int) Math.max(1, density), stroke);
        drawable.setCornerRadius(4 * density);
        return drawable;
    }
}
