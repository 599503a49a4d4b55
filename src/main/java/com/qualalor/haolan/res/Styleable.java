package com.qualalor.haolan.res;

import com.qualalor.haolan.R;

/**
 * Attribute sets read by the custom views, in the index order the views read them.
 */
public class Styleable {
    /**
     * SlideSwitch: off, on, slider, checked-text and unchecked-text colours, on text, off text,
     * checked flag, shape type (indices 0-8).
     */
    public static final int[] slideswitch = R.styleable.slideswitch;
}
