/*
 * Holds the look of one menu button. SwipeMenuListView reads it through the three package-private
 * getters when it builds a row's buttons. The icon is loaded from resources at once, through the
 * stored context.
 */
package com.qualalor.haolan.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: its background, width in pixels and icon.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    /**
     * Width in pixels. SwipeMenuListView adds up the widths of a menu's items to get how far the
     * row can slide, so an item whose width is left at 0 adds no sliding room.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int resId) {
        this.icon = context.getResources().getDrawable(resId);
    }

    Drawable getBackground() {
        return background;
    }

    Drawable getIcon() {
        return icon;
    }

    int getWidth() {
        return width;
    }
}
