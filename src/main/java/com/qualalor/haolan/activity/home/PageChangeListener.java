package com.qualalor.haolan.activity.home;

import android.support.v4.view.ViewPager;

/**
 * Page listener of the home menu pager. The pages are switched by swiping or by the arrow
 * buttons (showNextPage, showPreviousPage); nothing else depends on the current page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
