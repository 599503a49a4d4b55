/*
 * Loads a user's collected health-news items page by page from the API and shows them in a
 * pull-to-refresh list. initViews opens a loading dialog and starts loadFavourites, which runs off
 * the UI thread. That load builds a paged request from the user id argument and the refresh view's
 * page counters, converts each returned entry's JSON information object into an
 * InformationPageItem, and hands the list to showFavourites. Page 1 replaces the shown items while
 * later pages are appended, and finishRefresh then closes the dialog and ends both refresh
 * animations. Tapping a row opens the detail screen for that item.
 */
package com.qualalor.haolan.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseFragment;
import com.qualalor.haolan.activity.healthnews.HealthInfoDetailActivity_;
import com.qualalor.haolan.activity.healthnews.HealthNewsAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.CollectionPageParams;
import model.InformationCollectItem;
import app.chat.model.InformationPageItem;

import java.util.ArrayList;
import java.util.List;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EFragment(value = R.layout.myfavourties_fragment)
public class HealthFavouritesFragment extends BaseFragment implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {
    @RestService
    ApiService apiService;
    @Bean
    HealthNewsAdapter newsAdapter;
    @Bean
    NetworkErrorHandler errorHandler;
    @ViewById(value = R.id.pull_refresh_view)
    PullToRefreshView refreshView;
    @ViewById(value = R.id.lv_health_news)
    ListView listView;
    /**
     * Items currently shown; every load either replaces this list (page 1) or extends it, so all
     * loads share it.
     */
    private List<InformationPageItem> items = Lists.newArrayList();

    /**
     * Stores the user id under the "ID" argument key that loadFavourites reads back; the object
     * returned is the wrapper subclass, which binds the views and handles threading.
     */
    public static HealthFavouritesFragmentWrapper newInstance(String str) {
        HealthFavouritesFragmentWrapper healthFavouritesFragmentWrapper = new HealthFavouritesFragmentWrapper();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", str);
        healthFavouritesFragmentWrapper.setArguments(bundle);
        return healthFavouritesFragmentWrapper;
    }

    @AfterViews
    void initViews() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setFocusable(false);
        this.refreshView.setClickable(false);
        // Shown before the first load; finishRefresh dismisses it whether or not a response
        // arrived.
        LoadingDialog.show(this.context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadFavourites();
    }

    @Background
    void loadFavourites() {
        // The error handler and a request factory with a 20000 ms read timeout and a 10000 ms
        // connect timeout are installed again on every load, before the request is sent.
        this.apiService.setRestErrorHandler(this.errorHandler);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20000);
        httpConfig.setConnectTimeout(10000);
        this.apiService.getRestTemplate().setRequestFactory(httpConfig);
        String userId = (String) getArguments().getSerializable("ID");
        ApiRequest apiRequest = new ApiRequest();
        CollectionPageParams collectionPageParams = new CollectionPageParams();
        collectionPageParams.setUser_id(userId);
        // Page number and page size are read from the refresh view at call time, so whatever page
        // it holds decides which slice is requested; both are sent as strings.
        collectionPageParams.setPageNo(String.valueOf(this.refreshView.getPage()));
        collectionPageParams.setPageSize(String.valueOf(this.refreshView.getPerpage()));
        apiRequest.setCmd("queryUserInformationCollectPageList");
        apiRequest.setParams(collectionPageParams);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        ApiResponse listUserInformation = this.apiService.listUserInformation(apiRequest);
        // A null response skips both the list update and the total count, but the refresh is still
        // finished below.
        if (listUserInformation != null) {
            // Each element of the detail is cast to InformationCollectItem, so the response must
            // hold items of that type.
            List list = (List) listUserInformation.getDetail();
            List<InformationPageItem> arrayList = new ArrayList<>();
            Log.d("网络请求返回", "" + listUserInformation);
            for (int i = 0; i < list.size(); i++) {
                JsonObject information = ((InformationCollectItem) list.get(i)).getInformation();
                InformationPageItem informationPageItem = new InformationPageItem();
                informationPageItem.setId(getString(information, "id"));
                informationPageItem.setLogoFile(getString(information, "logoFile"));
                informationPageItem.setTitle(getString(information, "title"));
                informationPageItem.setCreateTimeStr(getString(information, "createTimeStr"));
                informationPageItem.setPageViews(getString(information, "pageViews"));
                informationPageItem.setCollectNumber(getString(information, "collectNumber"));
                // Inserting at index i is the same as appending here, because i starts at 0 and
                // grows by one, so response order is kept.
                arrayList.add(i, informationPageItem);
            }
            // The total record count from the response is handed to the refresh view along with
            // its page counters.
            this.refreshView.setTotalCount(listUserInformation.getTotalRecordNum());
            showFavourites(arrayList);
        }
        finishRefresh();
    }

    @UiThread
    void showFavourites(List<InformationPageItem> list) {
        // Page 1 swaps in the new list so a pull-down does not duplicate rows; any other page
        // appends, e.g. 10 rows on page 2 after 10 rows on page 1 gives 20 items.
        if (this.refreshView.getPage() == 1) {
            this.items = list;
        } else {
            this.items.addAll(list);
        }
        this.newsAdapter.setItems(this.items);
        // The adapter is set on the list again on every update, then notified of the new items.
        this.listView.setAdapter(this.newsAdapter);
        this.newsAdapter.notifyDataSetChanged();
    }

    @ItemClick(value = R.id.lv_health_news)
    public void onInformationClick(InformationPageItem informationPageItem) {
        Intent intent = new Intent(getActivity(), HealthInfoDetailActivity_.class);
        intent.putExtra("infoId", informationPageItem.getId());
        startActivity(intent);
    }

    @ItemLongClick
    public void onInformationLongClick(InformationPageItem informationPageItem) {
        // Shows the literal prefix followed by the item title; a duration of 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(getActivity(), "长点" + informationPageItem.getTitle(), 0).show();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
        // Pull-down and pull-up both run the same load; which page is fetched depends only on the
        // refresh view's current page.
        loadFavourites();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        loadFavourites();
    }

    /**
     * Returns null when the key is missing or holds JSON null, so absent fields stay null rather
     * than throwing; otherwise getAsString gives the text form, e.g. the number 12 becomes "12".
     */
    private static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    @UiThread
    void finishRefresh() {
        LoadingDialog.dismiss();
        // Checked because refreshView is only assigned once the fragment's views have been bound.
        if (this.refreshView != null) {
            this.refreshView.onHeaderRefreshComplete();
            this.refreshView.onFooterRefreshComplete();
        }
    }
}
