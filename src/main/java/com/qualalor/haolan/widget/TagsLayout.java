package com.qualalor.haolan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qualalor.haolan.view.FlowLayout;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A flow of TagButtons. setTags makes one tag per item, shows the item's name and keeps the item
 * as the tag's view tag. A tap on a tag of STYLE_CHECK toggles it; then the listener gets the tag
 * and its index, so it reads the new checked state. Tags added with addView report taps too.
 */
public class TagsLayout extends FlowLayout {

    public interface OnTagCheckedListener {
        void onTagClick(View view, int position);
    }

    private OnTagCheckedListener tagListener;

    public TagsLayout(Context context) {
        super(context);
        init();
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        int spacing = (int) (8 * getResources().getDisplayMetrics().density);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        super.setOnItemClickListener(new TagTapListener(this));
    }

    public void setOnItemClickListener(OnTagCheckedListener listener) {
        this.tagListener = listener;
    }

    /**
     * Replaces the tags with one per item, in list order, all of the given style.
     */
    public void setTags(List<?> items, int style) {
        removeAllViews();
        for (Object item : items) {
            TagButton button = new TagButton(getContext());
            button.setStyle(style);
            button.setText(nameOf(item));
            button.setTag(item);
            addView(button);
        }
    }

    /** The item's getName() when it has one, otherwise its text form. */
    static String nameOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method getName = item.getClass().getMethod("getName");
            Object name = getName.invoke(item);
            if (name != null) {
                return name.toString();
            }
        } catch (Exception e) {
            // No readable name: fall back to the text form.
        }
        return item.toString();
    }

    void onTagTapped(View view, int position) {
        if (view instanceof TagButton && ((TagButton) view).style == TagButton.STYLE_CHECK) {
            ((TagButton) view).toggle();
        }
        if (tagListener != null) {
            tagListener.onTagClick(view, position);
        }
    }

    static class TagTapListener implements FlowLayout.OnItemClickListener {
        final TagsLayout layout;

        TagTapListener(TagsLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onItemClick(View view, int position) {
            layout.onTagTapped(view, position);
        }
    }
}
