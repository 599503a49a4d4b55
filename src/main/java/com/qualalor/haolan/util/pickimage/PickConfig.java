package com.qualalor.haolan.util.pickimage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker limits, and the screens taking part in one pick so they can be closed together.
 */
public class PickConfig {
    /**
     * The most pictures one record can hold.
     */
    public static int maxCount = 9;
    public static List<Activity> listeners = new ArrayList<Activity>();
}
