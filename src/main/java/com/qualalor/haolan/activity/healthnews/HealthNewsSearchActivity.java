/*
 * Searches news items by title keyword and shows the results page by page in a pull-to-refresh
 * list. handleSearchInput and the header and footer refresh callbacks set pageNo and call
 * searchNews. searchNews does the request off the UI thread, passes the page to showNewsList and
 * then calls finishRefreshing. pageNo is state shared by these methods: page 1 replaces the shown
 * list and later pages append to it. Tapping a row opens the detail screen with that item's id.
 */
package com.qualalor.haolan.activity.healthnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.InformationPageItem;
import app.chat.model.SearchParams;
import app.chat.model.UserInfo;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.List;

/**
 * 搜索
 */
@EActivity(R.layout.activity_health_news_search)
public class HealthNewsSearchActivity extends BaseActivity implements
        PullToRefreshView.HeaderRefreshListener,
        PullToRefreshView.FooterRefreshListener
{
    @ViewById(R.id.etx_title)
    EditText searchInput;

    @ViewById(R.id.lv_health_news)
    ListView newsListView;

    @ViewById(R.id.pull_refresh_view)
    PullToRefreshView refreshView;

    @Bean
    HealthNewsAdapter adapter;

    @Bean
    NetworkErrorHandler sessionInfo;

    @RestService
    ApiService httpRequest;

    /**
     * On page 1 this field is replaced by the response's own list, so later pages append into that
     * list.
     */
    private List<InformationPageItem> newsList = Lists.newArrayList();

    private String userId = "";

    /**
     * Reset to 1 for a new search or a header refresh, and raised by one for a footer refresh;
     * both searchNews and showNewsList read it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set from each non-null response's total record count.
     */
    private int totalRecordNum = 0;

    // 获取ormlite的dao
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo,Integer> infoDao;

    @AfterViews
    void initViews()
    {
        // The user id is read once, after views are bound, and reused for every search.
        userId = getLocalUserId();
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setFocusable(false);
        refreshView.setClickable(false);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 搜索新闻
     *
     * @param keyword
     */
    @Background
    void searchNews(String keyword)
    {
        // The error handler and a new request factory are set on every search: 20 s to connect and
        // 10 s to read.
        httpRequest.setRestErrorHandler(sessionInfo);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20* 1000);
        config.setReadTimeout(10* 1000);
        httpRequest.getRestTemplate().setRequestFactory(config);
        ApiRequest<SearchParams> requestData = new ApiRequest<SearchParams>();
        SearchParams params = new SearchParams();
        params.setUser_id(userId);
        params.setPageNo(String.valueOf(pageNo));
        params.setPageSize(String.valueOf(pageSize));
        params.setTitle(keyword);
        requestData.setCmd("searchInformation");
        requestData.setParams(params);
        Log.d("网络请求发送",""+new Gson().toJson(requestData));
        ApiResponse<List<InformationPageItem>> response = httpRequest.listInformation(requestData);
        // On a null response the list is left as it was, but finishRefreshing below still runs, so
        // the refresh indicators stop either way.
        if (response != null)
        {
            List<InformationPageItem> newsList = response.getDetail();
            Log.d("网络请求返回",""+response);
            totalRecordNum = response.getTotalRecordNum();
            // A null detail becomes an empty list, so page 1 then clears the list and a later page
            // appends nothing.
            showNewsList(newsList != null ? newsList : Lists.<InformationPageItem>newArrayList());
        }
        finishRefreshing();
    }

    @UiThread
    void showNewsList(List<InformationPageItem> newsList)
    {
        // Example: with pageSize 10, page 1 shows 10 rows, and a footer refresh to page 2 appends
        // up to 10 more, for 20.
        if (pageNo == 1)
        {
            this.newsList = newsList;
        }
        else
        {
            this.newsList.addAll(newsList);
        }
        adapter.setItems(this.newsList);
        // The adapter is set on the list again on every update before the change is announced.
        newsListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @ItemClick(R.id.lv_health_news)
    public void onNewsItemClick(InformationPageItem item)
    {
        //把id穿梭到infodetailactivity去
        Bundle bundle =new Bundle();
        bundle.putString("infoId",item.getId());
        jumpNewActivity(HealthInfoDetailActivity_.class,bundle);
    }

    @Click({R.id.tv_title_right,R.id.imv_title_left})
    void onTitleBarClick(View v)
    {
        // Both title-bar buttons close the screen.
        switch (v.getId())
        {
            case R.id.tv_title_right:
                finish();
                break;
            case R.id.imv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    void handleSearchInput(String search)
    {
        // Empty text clears the shown rows and shows a prompt; pageNo is not reset here.
        if (TextUtils.isEmpty(search))
        {
            tip(getString(R.string.find_what));
            newsList.clear();
            adapter.notifyDataSetChanged();
        }
        else
        {
            pageNo = 1;
            searchNews(search);
        }
    }

    /**
     * Returns the id of the first stored user row, or "" when the query fails or the table is
     * empty.
     */
    private String getLocalUserId(){
        String id ="";
        List<UserInfo> userInformationDaoList =null;
        try {
            userInformationDaoList = infoDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if(userInformationDaoList !=null && userInformationDaoList.size() >0){
            id = userInformationDaoList.get(0).getId();
        }

        return id;

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        String keyword = searchInput.getText().toString();
        // Empty text fails the length check, so no search runs and only the refresh indicators are
        // cleared.
        if (keyword != null && keyword !="" && keyword.length() > 0)
        {
            pageNo = 1;
            searchNews(keyword);
            return;
        }
        finishRefreshing();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        String keyword = searchInput.getText().toString();
        if (keyword != null && keyword !="" && keyword.length() > 0)
        {
            // The page number is raised before the request, so the response is appended as the
            // next page.
            pageNo++;
            searchNews(keyword);
            return;
        }
        finishRefreshing();
    }

    @UiThread
    void finishRefreshing()
    {
        // Skipped when the refresh view is not bound; both indicators are cleared whichever pull
        // started the request.
        if (refreshView != null)
        {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }

}
