package com.qualalor.haolan.widget;

/**
 * Says where views should end up when a TitleScrollHelper's scroll reaches its offset. It is asked
 * once, after the views are laid out, so it can read their sizes and the targets' positions.
 */
public abstract class ViewTransitionProvider {

    public abstract ViewTransitionSet createTransitionSet();
}
