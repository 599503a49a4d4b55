/*
 * Shows the user's favourites as three swipeable tabs whose pages all receive one user id.
 * setupTabs takes that id from the first stored UserInfo row, falling back to the launching
 * intent's "id" extra. It builds the tab names and hands both to showTabs, which attaches a fresh
 * TabPagerAdapter and binds the TabPageIndicator to the pager. onRestart repeats the whole setup,
 * so returning to the screen rebuilds the pages.
 */
package com.qualalor.haolan.activity.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import app.chat.model.UserInfo;
import app.chat.model.InformationType;

import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.viewpagerindicator.TabPageIndicator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

@EActivity(value = R.layout.activity_myfavourties)
public class MyFavourtiesActivity extends BaseActivity {

    @ViewById(value = R.id.favourtiesviewPager)
    ViewPager viewPager;
    @ViewById
    TabPageIndicator tabPageIndicator;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> dao;
    List<UserInfo> items;

    @RestService
    ApiService requestManager;
    @Bean
    NetworkErrorHandler session;
    private List<InformationType> tabList;
    private String currentId;

    @AfterViews
    void setupTabs() {
        try {
            // The stored user wins. With at least one row the id comes from row 0, and only with
            // no rows, or when the query throws, is the intent extra "id" used.
            items = dao.queryForAll();
            if (items.size() == 0) {
                currentId = getIntent().getStringExtra("id");
            }
            if (items != null && items.size() > 0) {
                currentId = items.get(0).getId();
                Log.d("调用了数据库", currentId + "--------" + getIntent().getStringExtra(currentId));
            } else {
                currentId = getIntent().getStringExtra("id");
            }
        } catch (SQLException e) {
            currentId = getIntent().getStringExtra("id");
            e.printStackTrace();
        }
        // The names read favourite news, favourite doctors and favourite consultants. The
        // insertion order below puts doctors at 0, consultants at 1 and news at 2, matching the
        // fragment order in TabPagerAdapter.
        tabList = new ArrayList<>();
        InformationType newsType = new InformationType();
        newsType.setName("收藏资讯");

        InformationType doctorType = new InformationType();
        doctorType.setName("收藏医生");

        InformationType consultType = new InformationType();
        consultType.setName("收藏顾问");

        tabList.add(0, doctorType);
        tabList.add(1, consultType);
        tabList.add(2, newsType);
        if (tabList != null) {
            Logger.debug(tabList.toString());
        }
        showTabs(tabList, currentId);
        setTitleText(R.string.myfavouties);
        setLeft(0, R.drawable.news_back_normal, new FavouritesBackClickListener(this));
    }


    /**
     * Builds a new adapter on every call, so each setupTabs run replaces the pages instead of
     * updating them.
     */
    @UiThread
    void showTabs(List<InformationType> tabList, String currentId) {

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, currentId);
        viewPager.setAdapter(pagerAdapter);
        // Bound after setAdapter so the indicator works from the new adapter.
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.notifyDataSetChanged();
    }

    @Override
    protected void onRestart() {
        // setupTabs runs before super.onRestart and queries the database again, so a changed
        // stored user gives new pages.
        setupTabs();
        super.onRestart();
    }

    /**
     * Holds exactly three prebuilt pages whose order must match the tabs list: index 0 doctors, 1
     * consultants, 2 news. All of them get the same user id.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public FragmentManager fragmentManager;
        public List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>();
        private List<InformationType> tabs;
        private String userId;

        public TabPagerAdapter(FragmentManager fm, List<InformationType> tabList, String currentId) {
            super(fm);
            this.fragmentManager = fm;
            tabs = tabList;
            userId = currentId;
            HealthFavouritesFragmentWrapper favouritesFragment = HealthFavouritesFragment.newInstance(currentId);
            CollectionDoctorWrapper collectionDoctorFragment = CollectionDoctorFragment.newInstance(currentId);
            CollectionDoctorProxy collectedDoctorFragment = CollectedDoctorFragment.newInstance(currentId);
            fragments.add(collectionDoctorFragment);
            fragments.add(collectedDoctorFragment);
            fragments.add(favouritesFragment);
        }


        @Override
        public android.support.v4.app.Fragment getItem(int paramInt) {
            // FragmentPagerAdapter asks for an item only when no fragment with that page's tag
            // exists yet, so these instances are used the first time each page is shown.
            return fragments.get(paramInt);
        }

        /**
         * Example: for userId "abc" the hashCode is 96354, so page 1 gets (96354 << 32) + 1. A
         * null userId becomes "null" through String.valueOf instead of failing.
         */
        @Override
        public long getItemId(int paramInt) {
            // Fragment tags depend on this id, so pages made for another user id are not reused.
            return ((long) String.valueOf(userId).hashCode() << 32) + paramInt;
        }

        @Override
        public CharSequence getPageTitle(int paramInt) {
            if (tabs != null && tabs.size() > 0) {
                // The modulo keeps the index inside the list, and an empty or null list gives an
                // empty title.
                InformationType fragment = tabs.get(paramInt % tabs.size());
                return fragment.getName();
            }
            return "";
        }

        @Override
        public int getCount() {

            // The page count follows tabs, so tabs must stay the same length as fragments or
            // getItem would index past the end.
            return tabs.size();
        }
    }


}
