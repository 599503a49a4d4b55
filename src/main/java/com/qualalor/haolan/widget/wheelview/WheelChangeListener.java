package com.qualalor.haolan.widget.wheelview;

/**
 * Told each time a wheel's current item changes, while it turns and when it is set.
 */
public interface WheelChangeListener {

    void onWheelChanged(WheelView wheel, int oldValue, int newValue);
}
