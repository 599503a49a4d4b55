/*
 * Attaches a TabPageIndicator from activity_news_tabs to a ViewPager fed by a small in-test
 * adapter, changes the page from either side, and reads the tab row back as text. The helpers read
 * the tabs as TextViews in the row at the indicator's child 0, with the selected one found through
 * isSelected. The adapter's title list is reachable from the test, so a page can be added and both
 * the pager and the indicator told of the change.
 */
package com.qualalor.haolan.widget.viewpagerindicator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The news category tabs (activity_news_tabs): one tab per page titled by the adapter, a tap on a
 * tab shows its page, the marked tab follows the page shown, and new pages get new tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPageIndicatorTest {

    @Test
    public void tabsFollowThePagerBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_news_tabs);
        TabPageIndicator indicator = (TabPageIndicator) activity.findViewById(R.id.tabPageIndicator);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        Pages pages = new Pages("热门", "养生保健", "疾病防治", "母婴育儿");
        pager.setAdapter(pages);
        indicator.setViewPager(pager);
        // Idling runs layout and any work the indicator posted before the first read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[热门*, 养生保健, 疾病防治, 母婴育儿]", tabs(indicator));

        // Tapping a tab view should move the pager to that tab's position and move the mark with
        // it.
        tab(indicator, 2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("[热门, 养生保健, 疾病防治*, 母婴育儿]", tabs(indicator));

        // Changing the pager directly should move the mark as well.
        pager.setCurrentItem(3);
        assertEquals("[热门, 养生保健, 疾病防治, 母婴育儿*]", tabs(indicator));

        pages.titles.add("老年健康");
        pages.notifyDataSetChanged();
        // The adapter is notified first so the pager sees five pages, then the indicator rebuilds
        // its tabs. The mark stays on page 3.
        indicator.notifyDataSetChanged();
        assertEquals("[热门, 养生保健, 疾病防治, 母婴育儿*, 老年健康]", tabs(indicator));
    }

    private static View tab(TabPageIndicator indicator, int index) {
        // Reads the tab row as the indicator's first child, where index is the tab's position in
        // that row.
        return ((ViewGroup) indicator.getChildAt(0)).getChildAt(index);
    }

    /** The tab titles in order, the marked one with a star. */
    private static String tabs(TabPageIndicator indicator) {
        ViewGroup row = (ViewGroup) indicator.getChildAt(0);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            titles.add(tab.getText() + (tab.isSelected() ? "*" : ""));
        }
        return titles.toString();
    }

    static class Pages extends PagerAdapter {
        final List<String> titles;

        Pages(String... titles) {
            // Copied into an ArrayList because Arrays.asList is fixed-size and the test later adds
            // a title.
            this.titles = new ArrayList<String>(Arrays.asList(titles));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a TextView holding its title. It is added to the container and returned
            // as its own key, which isViewFromObject compares by identity and destroyItem removes.
            TextView page = new TextView(container.getContext());
            page.setText(titles.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
