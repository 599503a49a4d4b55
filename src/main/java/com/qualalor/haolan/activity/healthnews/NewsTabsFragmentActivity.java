/*
 * Loads the news categories from the server, then shows one pager tab per category with a leading
 * hot tab. loadInformationTypes runs off the UI thread and passes a non-empty list to showTabs on
 * the UI thread. showTabs adds the hot entry with id -1 and builds the adapter, which creates one
 * list fragment for each entry up front. Pages leaving the pager are hidden, not removed, and
 * shown again when they return.
 */
package com.qualalor.haolan.activity.healthnews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.InformationType;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.rest.RestService;

import java.util.List;

/**
 * 资讯标签
 */
@EActivity(R.layout.activity_news_tabs)
public class NewsTabsFragmentActivity extends BaseActivity
{
    @ViewById
    ViewPager viewPager;

    @ViewById
    TabPageIndicator tabIndicator;

    @RestService
    ApiService httpRequest;

    @Bean
    NetworkErrorHandler sessionInfo;

    @AfterViews
    void initViews()
    {
        // In the generated subclass this call only queues the request, so the title bar is set
        // before any result arrives.
        loadInformationTypes();
        setTitleText(R.string.health_news);
        setLeft(0, R.drawable.news_back_normal);
        setRight(0, R.drawable.news_search_normal, new NewsTabsSearchClickListener(this));
    }

    /**
     * 加载标签列表
     */
    @Background
    void loadInformationTypes()
    {
        ApiRequest<String> requestData = new ApiRequest<String>();
        requestData.setCmd("queryInformationTypePageList");
        Log.d("网络请求发送",""+new Gson().toJson(requestData));
        // The error handler is set before the request is sent, so failures go through it.
        httpRequest.setRestErrorHandler(sessionInfo);
        ApiResponse<List<InformationType>> respons = httpRequest.listInformationTypes(requestData);
        // A null response shows nothing; a null or empty list shows the load-failure tip instead
        // of tabs.
        if (respons != null)
        {
            Logger.info("网络请求返回" + respons.toString());
            List<InformationType> informationTypeList = respons.getDetail();
            Logger.info("网络请求返回 informationTypeList:" + informationTypeList);
            if (informationTypeList != null && informationTypeList.size() > 0)
            {
                showTabs(informationTypeList);
            }
            else
            {
                tip(getString(R.string.load_fail));
            }
        }
    }

    @UiThread
    void showTabs(List<InformationType> informationTypeList)
    {
        InformationType typeBean = new InformationType();
        typeBean.setId("-1");
        typeBean.setName(getString(R.string.tab_hot));
        // Inserting at index 0 makes the hot tab first and shifts each server category by one, so
        // 3 categories give 4 tabs. The passed list is changed in place and kept by the adapter.
        informationTypeList.add(0, typeBean);
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), informationTypeList);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.notifyDataSetChanged();
    }

    class TabsPagerAdapter extends FragmentPagerAdapter
    {
        public FragmentManager fragmentManager;

        /**
         * Filled in the constructor, one fragment per type at the same index, so getItem and
         * destroyItem can index it directly.
         */
        public List<HealthNewsListFragment> fragments = Lists.newArrayList();

        private List<InformationType> types;

        public TabsPagerAdapter(FragmentManager fm, List<InformationType> types)
        {
            super(fm);
            this.fragmentManager = fm;
            this.types = types;
            for (int i = 0; i < types.size(); i++)
            {
                HealthNewsListFragment fragment = HealthNewsListFragment.newInstance(types.get(i), i);
                fragments.add(fragment);
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            return instantiateFragment(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The modulo keeps the index in range, and an empty or null list gives a blank title.
            return types != null && types.size() > 0? types.get(position % types.size()).getName() : "";
        }

        @Override
        public int getCount()
        {
            return types.size();
        }

        public Fragment instantiateFragment(ViewGroup container, int position) {
            // The base adapter reuses a fragment the manager already holds for this position, or
            // else adds the one from getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        /**
         * The base method is not called, so a page leaving range is only hidden and stays
         * attached, to be shown again by instantiateFragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = fragments.get(position);
            fragmentManager.beginTransaction().hide(fragment).commit();
        }


    }

}
