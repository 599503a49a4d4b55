/*
 * Shows a strip of quick symptom tags and a list of symptom search results. setupViews wires the
 * tag and item click listeners, gives the list an empty adapter and an empty view, then starts
 * loadQuickTags. search records the text as currentKeyword and runs searchInBackground, which
 * sends a querySym request and hands any detail list to showList. showList applies that list only
 * if its keyword still equals currentKeyword. The @Background and @UiThread methods here are the
 * bodies that the generated subclass moves onto a worker thread or the main thread.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import adapter.SymptomListAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.SearchItem;
import app.chat.model.QuickQueryParams;
import app.chat.model.SymptomNameParams;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 搜索症状（常见症状）
 */
@EActivity(R.layout.activity_search_sym)
public class SearchSymActivity extends BaseActivity {
    /**
     * Shared by both background methods, and each one replaces its error handler and request
     * factory before sending.
     */
    @RestService
    ApiService apiClient;
    @ViewById(R.id.search_sym_list)
    ListView listView;
    @ViewById(R.id.tsl_tags2)
    TagsLayout tagsLayout;
    @ViewById
    LinearLayout emptyView;
    @Bean
    NetworkErrorHandler requestConfig;
    /**
     * Created in initList, so clearList and showList need setupViews to have run first.
     */
    private SymptomListAdapter adapter;

    // 当前选中的关键字
    TagButton selectedTag = null;

    /** The text last searched for; null once the list is cleared. Only its results are shown. */
    String currentKeyword;

    @AfterViews
    void setupViews() {
        tagsLayout.setOnItemClickListener(new SearchSymTagClickListener(this));
        initList();
        loadQuickTags();
    }

    public void search(String name) {
        // Set before the request leaves, so a late reply to an earlier text fails the check in
        // showList. Example: search("co") then search("cough"); if the "co" reply arrives last,
        // "co" differs from "cough" and that reply is dropped.
        currentKeyword = name;
        searchInBackground(name);
    }

    public void clearList() {
        // A null keyword makes every pending reply fail keyword.equals(currentKeyword), so nothing
        // refills the list after it is cleared.
        currentKeyword = null;
        adapter.setData(new ArrayList<SearchItem>());
        adapter.notifyDataSetChanged();
    }

    @Background
    void searchInBackground(String name) {
        apiClient.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        // A new factory is made on every call, with a 20 000 ms read timeout and a 10 000 ms
        // connect timeout.
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        apiClient.getRestTemplate().setRequestFactory(config);

        ApiRequest<SymptomNameParams> request = new ApiRequest<SymptomNameParams>();
        SymptomNameParams params = new SymptomNameParams();
        params.setName(name);
        request.setCmd("querySym");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));

        ApiResponse response = apiClient.searchSymptomsOrIllnesses(request);
        // A null response or detail shows a tip. An empty list reaches showList and shows a toast.
        // The cast is unchecked, so detail is taken to hold SearchItem elements.
        if (response != null && response.getDetail() != null) {
            Logger.info("网络请求返回" + response.toString());
            List<SearchItem> itemList = (List<SearchItem>) response.getDetail();
            showList(name, itemList);
        } else {
            tip("无热门数据");
        }
        // Reached on both branches of the check above; the base body is empty.
        onSearchFinished();
    }

    @UiThread
    void onSearchFinished() {
    }

    @Background
    void loadQuickTags() {
        apiClient.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        apiClient.getRestTemplate().setRequestFactory(config);

        ApiRequest<QuickQueryParams> request = new ApiRequest<QuickQueryParams>();
        QuickQueryParams params = new QuickQueryParams();
        params.setType("2");
        request.setCmd("quickQueryIllOrSymOrDrug");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse response = apiClient
                .quickSearch(request);
        // Unlike searchInBackground, a null response or detail here shows no tip, and the tags
        // stay as they are.
        if (response != null && response.getDetail() != null) {
            Logger.info("网络请求返回" + response.toString());
            List<SearchItem> itemList = (List<SearchItem>) response.getDetail();
            showTags(itemList);
        }
    }

    @UiThread
    void showTags(List<SearchItem> itemList) {
        if (itemList != null) {
            if (itemList != null && itemList.size() > 0) {
                tagsLayout.setTags(itemList, 2);
            } else {
                Toast.makeText(SearchSymActivity.this, "无数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @UiThread
    void showList(String keyword, List<SearchItem> itemList) {
        // Same rule as showTags: null is ignored, empty shows a toast, and the old rows stay. The
        // results of a text no longer searched for are dropped.
        if (itemList != null && keyword.equals(currentKeyword)) {
            if (itemList != null && itemList.size() > 0) {
                adapter.setData(itemList);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SearchSymActivity.this, "未检索到该症状", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initList() {
        // The empty view is tied to the list before the adapter is set, so it shows whenever the
        // adapter has no rows.
        listView.setEmptyView(emptyView);
        List<SearchItem> words = new ArrayList<SearchItem>();
        adapter = new SymptomListAdapter(this, words);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchSymItemClickListener(this)) ;
    }

}
