/*
 * Medicine search page embedded in the search host. After its views are bound it loads popular
 * medicines, sending a quick query with type "3", into a tag layout. queryMedByName runs a
 * two-stage background search: the type "1" items seed the list that the type "2" items are
 * appended to. Results are shown on the UI thread only while their text still equals
 * currentKeyword.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import adapter.SearchMedAdapter;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.QuickQueryParams;
import model.SearchItem;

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
 * 药品搜索
 */
@EActivity(value = R.layout.activity_search_med)
public class SearchMedActivity extends BaseActivity {

    @ViewById(value = R.id.search_med_list)
    ListView listView;

    @ViewById(value = R.id.tsl_tags2)
    TagsLayout tagsLayout;

    @ViewById
    LinearLayout emptyView;

    @RestService
    ApiService apiService;


    @Bean
    NetworkErrorHandler appSettings;


    private SearchMedAdapter adapter;

    TagButton selectedTag = null;

    /** The text last searched for; null once the field is cleared. Only its results are shown. */
    String currentKeyword;


    @AfterViews
    void afterViews() {
        tagsLayout.setOnItemClickListener(new SearchMedTagClickListener(this));
        initAdapter();
        quickQueryMed();
    }

    /**
     * The keyword is stored first, so results for older texts are filtered out when they arrive.
     */
    public void queryMedByName(String name) {
        currentKeyword = name;
        queryMed("1", name,null);
    }

    public void clearAdapter() {
        // Nulling the keyword makes any result still in flight be dropped.
        currentKeyword = null;
        adapter.setData(new ArrayList<SearchItem>());
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Background
    void queryMed(String type,String name,List<SearchItem> list) {
        // Each call installs the error handler and a new request factory with 20 s read and 10 s
        // connect timeouts before sending.
        apiService.setRestErrorHandler(appSettings);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20000);
        httpConfig.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(httpConfig);
        ApiRequest<QuickQueryParams> req = new ApiRequest<>();
        QuickQueryParams params = new QuickQueryParams();
        params.setName(name);
        params.setType(type);
        req.setCmd("queryMed");
        req.setParams(params);

        Log.d("网络请求发送",""+new Gson().toJson(req));

        ApiResponse apiResponse =  apiService.searchMedicines(req);
        if(apiResponse != null && apiResponse.getDetail() != null){
            Logger.info("网络请求返回" + apiResponse.toString());

            if(type == "2"){
                List<SearchItem> items = (List<SearchItem>)apiResponse.getDetail();
                for(SearchItem item:items){
                    // Items keep the stage type that produced them, so the merged list can tell
                    // "1" from "2".
                    item.setType(type);
                }
                if(list != null){
                    // Stage two's items are appended to the very list stage one produced; with a
                    // null list, showQueryResults receives null and returns.
                    list.addAll(items);
                }
                showQueryResults(name,list);
            }
            if(type == "1"){
                //v1返回,v2查询
                List<SearchItem> items = (List<SearchItem>)apiResponse.getDetail();
                for(SearchItem item:items){
                    item.setType(type);
                }
                // The second stage is a call to queryMed with type "2" and stage one's items as
                // its list.
                queryMed("2",name,items);
            }
        }else if(type == "2"){
            showQueryResults(name,list);
        }
    }

    @Background
    void quickQueryMed() {
        apiService.setRestErrorHandler(appSettings);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20000);
        httpConfig.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(httpConfig);
        ApiRequest<QuickQueryParams> req = new ApiRequest<>();
        QuickQueryParams params = new QuickQueryParams();
        // The illness page sends type "1" for its popular list; this page sends "3".
        params.setType("3");
        req.setCmd("quickQueryIllOrSymOrDrug");
        req.setParams(params);

        Log.d("网络请求发送",""+new Gson().toJson(req));

        ApiResponse apiResponse =  apiService.quickSearch(req);
        if(apiResponse != null && apiResponse.getDetail() != null){
            Logger.info("网络请求返回" + apiResponse.toString());

            List<SearchItem> items = (List<SearchItem>)apiResponse.getDetail();

            showQuickResults(items);
        }
    }


    @UiThread
    void showQuickResults(List<SearchItem> data) {
        if (data != null) {
        } else {
            return;
        }
        if(data != null && data.size() > 0){
            for (SearchItem item:data) {
                // Tags are marked "1" whatever type was requested.
                item.setType("1");
            }
            tagsLayout.setTags(data,2);
        }else{
            Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @UiThread
    void showQueryResults(String keyword, List<SearchItem> data) {
        // A null list returns quietly. An empty list keeps the previous rows and only shows the
        // toast. The results of a text no longer searched for are dropped.
        if (data != null && keyword.equals(currentKeyword)) {
        } else {
            return;
        }
        if(data != null && data.size() > 0){
            // A non-empty result replaces the adapter's data with this list object.
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this, "未检索到该药品", Toast.LENGTH_SHORT).show();
        }
    }

    private void initAdapter() {
        adapter = new SearchMedAdapter(this, new ArrayList<SearchItem>());
        // emptyView shows whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchMedItemClickListener(this));
    }

}
