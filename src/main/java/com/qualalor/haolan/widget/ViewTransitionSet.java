package com.qualalor.haolan.widget;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * End states for a set of views: each view's target size (bounds), target top-left corner on the
 * screen (position) and an extra scale. apply moves every view part of the way there.
 */
public class ViewTransitionSet {

    static class Target {
        Rect bounds;
        Point position;
        float scale = 1;
        /** Screen position of the view, untransformed, when the scroll was at startScroll. */
        int startX;
        int startY;
        int startScroll;
        boolean started;
    }

    private final Map<View, Target> targets = new LinkedHashMap<View, Target>();

    public static ViewTransitionSet create() {
        return new ViewTransitionSet();
    }

    private Target target(View view) {
        Target target = targets.get(view);
        if (target == null) {
            target = new Target();
            targets.put(view, target);
        }
        return target;
    }

    public ViewTransitionSet setBounds(View view, Rect bounds) {
        target(view).bounds = bounds;
        return this;
    }

    public ViewTransitionSet setPosition(View view, Point position) {
        target(view).position = position;
        return this;
    }

    public ViewTransitionSet setScale(View view, float scale) {
        target(view).scale = scale;
        return this;
    }

    /**
     * Records where each view is now, untransformed, at the given scroll position of its
     * container.
     */
    void recordStart(int scrollY) {
        int[] location = new int[2];
        for (Map.Entry<View, Target> entry : targets.entrySet()) {
            View view = entry.getKey();
            Target target = entry.getValue();
            view.getLocationOnScreen(location);
            target.startX = location[0] - (int) view.getTranslationX();
            target.startY = location[1] - (int) view.getTranslationY();
            target.startScroll = scrollY;
            target.started = true;
        }
    }

    /**
     * Moves each view the fraction (0 to 1) of the way from its place to its target, keeping it
     * pinned there once the fraction is 1 however far the container scrolls.
     */
    void apply(float fraction, int scrollY) {
        for (Map.Entry<View, Target> entry : targets.entrySet()) {
            View view = entry.getKey();
            Target target = entry.getValue();
            if (!target.started) {
                continue;
            }
            int currentX = target.startX;
            int currentY = target.startY - (scrollY - target.startScroll);
            view.setPivotX(0);
            view.setPivotY(0);
            if (target.position != null) {
                view.setTranslationX(fraction * (target.position.x - currentX));
                view.setTranslationY(fraction * (target.position.y - currentY));
            }
            float endScaleX = target.scale;
            float endScaleY = target.scale;
            if (target.bounds != null && view.getWidth() > 0 && view.getHeight() > 0) {
                endScaleX *= (float) target.bounds.width() / view.getWidth();
                endScaleY *= (float) target.bounds.height() / view.getHeight();
            }
            view.setScaleX(1 + fraction * (endScaleX - 1));
            view.setScaleY(1 + fraction * (endScaleY - 1));
        }
    }
}
