/*
 * The helper is configured with chained setters; start then hooks one ScrollListener to the scroll
 * view's scroll, layout and attach events, and each of these calls update. update turns scrollY
 * into a fraction of offset, sets the title background's alpha from it and hands the fraction to
 * the transition set. The transition set is requested from the provider on the first update after
 * the scroll view has a width, and the views' starting positions are recorded at that moment.
 */
package com.qualalor.haolan.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Ties a title bar to the scrolling of a ScrollView: over the first offset pixels of scroll, the
 * title's background fades in and the views of the callback's transition set move and shrink
 * into the title bar; beyond the offset they stay there.
 *
 * Use: TitleScrollHelper.with(scrollView).title(id, titleLayout).offset(px).callback(provider).start().
 */
public class TitleScrollHelper {

    private final ScrollView scrollView;
    private View titleView;
    /**
     * Kept at 1 or more, here and in offset(), so the division in update can never divide by zero.
     */
    private int offset = 1;
    private ViewTransitionProvider provider;
    private ViewTransitionSet transitionSet;

    private TitleScrollHelper(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public static TitleScrollHelper with(ScrollView scrollView) {
        return new TitleScrollHelper(scrollView);
    }

    /** The view with this id inside titleLayout (or titleLayout itself) fades in. */
    public TitleScrollHelper title(int id, View titleLayout) {
        View view = titleLayout.findViewById(id);
        this.titleView = view != null ? view : titleLayout;
        return this;
    }

    public TitleScrollHelper offset(int offset) {
        this.offset = Math.max(1, offset);
        return this;
    }

    public TitleScrollHelper callback(ViewTransitionProvider provider) {
        this.provider = provider;
        return this;
    }

    public void start() {
        ScrollListener listener = new ScrollListener(this);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(listener);
        // Layout events let the transition set be created once the views have sizes, even before
        // any scroll has happened.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        scrollView.addOnAttachStateChangeListener(listener);
        update();
    }

    void update() {
        int scrollY = scrollView.getScrollY();
        // With offset 300, scrollY 150 gives 0.5 and alpha 127; scrollY 450 is capped at 1 and
        // alpha 255; a negative scrollY gives 0.
        float fraction = Math.min(1f, Math.max(0f, (float) scrollY / offset));
        if (titleView != null && titleView.getBackground() != null) {
            // mutate keeps the alpha change from reaching other views that share this drawable's
            // state.
            Drawable background = titleView.getBackground().mutate();
            background.setAlpha((int) (255 * fraction));
        }
        // Until the provider returns a non-null set, it is asked again on every update.
        if (provider != null && transitionSet == null && scrollView.getWidth() > 0) {
            transitionSet = provider.createTransitionSet();
            if (transitionSet != null) {
                transitionSet.recordStart(scrollY);
            }
        }
        if (transitionSet != null) {
            transitionSet.apply(fraction, scrollY);
        }
    }

    static class ScrollListener implements ViewTreeObserver.OnScrollChangedListener,
            ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
        final TitleScrollHelper helper;

        ScrollListener(TitleScrollHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onScrollChanged() {
            helper.update();
        }

        @Override
        public void onGlobalLayout() {
            helper.update();
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // After attaching, the view may report a different observer, so the listeners are
            // moved onto it. Removing them first keeps them from being added twice when it is the
            // same observer.
            ViewTreeObserver observer = v.getViewTreeObserver();
            observer.removeOnScrollChangedListener(this);
            observer.removeGlobalOnLayoutListener(this);
            observer.addOnScrollChangedListener(this);
            observer.addOnGlobalLayoutListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            ViewTreeObserver observer = v.getViewTreeObserver();
            observer.removeOnScrollChangedListener(this);
            observer.removeGlobalOnLayoutListener(this);
        }
    }
}
