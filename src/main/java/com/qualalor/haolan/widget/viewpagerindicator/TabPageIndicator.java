/*
 * setViewPager registers this view as the pager's page-change listener and builds one TextView tab
 * per page of the pager's adapter. setCurrentItem is the shared path for both tab taps and page
 * changes: it moves the pager when needed, marks only the matching tab as selected, and posts a
 * TabReveal to center that tab. The selected state is what switches a tab's text from grey to the
 * accent color.
 */
package com.qualalor.haolan.widget.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled by the adapter's page titles.
 * Tapping a tab shows its page; the tab of the page shown is marked and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};

    private final LinearLayout tabLayout;
    private ViewPager viewPager;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Setting the same pager again does nothing, so the listener is never added to it twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // A pager without an adapter is refused, because the tabs are built from the adapter.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        // Relies on a pager already set through setViewPager. The tabs are rebuilt from scratch,
        // so this must be called again whenever the adapter's pages change.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title still gives a tab, empty but tappable.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(new ColorStateList(new int[][]{STATE_SELECTED, STATE_NORMAL},
                    new int[]{Color.parseColor("#2fb3a0"), Color.parseColor("#666666")}));
            int padding = (int) (16 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Marks the pager's current page. The index already matches the pager, so the pager itself
        // is not moved.
        setCurrentItem(viewPager.getCurrentItem());
        requestLayout();
    }

    void setCurrentItem(int item) {
        // A tab tap moves the pager, which calls onPageSelected and runs this method again with
        // the same index. On that second pass the check skips setting the pager again.
        if (viewPager.getCurrentItem() != item) {
            viewPager.setCurrentItem(item);
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            boolean selected = i == item;
            tab.setSelected(selected);
            if (selected) {
                // Posted, so the scroll runs later on the UI thread rather than during this call,
                // when a freshly added tab may not have been laid out yet.
                post(new TabReveal(this, tab));
            }
        }
    }

    /**
     * Only page selection matters to the tabs; drag progress and scroll state are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    static class TabClickListener implements OnClickListener {
        final TabPageIndicator indicator;
        final int index;

        TabClickListener(TabPageIndicator indicator, int index) {
            this.indicator = indicator;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            indicator.setCurrentItem(index);
        }
    }

    /** Scrolls the row so the given tab sits in the middle. */
    static class TabReveal implements Runnable {
        final TabPageIndicator indicator;
        final View tab;

        TabReveal(TabPageIndicator indicator, View tab) {
            this.indicator = indicator;
            this.tab = tab;
        }

        @Override
        public void run() {
            // A tab with left 400 and width 120 in a 360 px row gives 400 - 120 = 280, which puts
            // the tab in the middle. smoothScrollTo keeps the value within the scrollable range,
            // so the first tabs stay at 0.
            int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
            indicator.smoothScrollTo(scrollPos, 0);
        }
    }
}
