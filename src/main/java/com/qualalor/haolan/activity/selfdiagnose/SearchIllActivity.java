/*
 * Illness search page shown inside the search host. After its views are bound it fetches popular
 * illnesses into a tag layout. queryIllByName then runs a two-stage search on a background thread:
 * a type "1" request, whose items become the list a type "2" request appends to. Results reach the
 * list on the UI thread only while their text still equals currentKeyword, and clearAdapter resets
 * both the rows and the keyword.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import adapter.SearchIllAdapter;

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
 * 疾病搜索
 */
@EActivity(value = R.layout.activity_search_ill)
public class SearchIllActivity extends BaseActivity {

    @ViewById(value = R.id.tsl_tags2)
    TagsLayout tagsLayout;

    @ViewById
    LinearLayout emptyView;

    @ViewById(value = R.id.search_ill_list)
    ListView listView;

    @RestService
    ApiService apiService;


    @Bean
    NetworkErrorHandler appSettings;


    private SearchIllAdapter adapter;

    TagButton selectedTag = null;

    /** The text last searched for; null once the list is cleared. Only its results are shown. */
    String currentKeyword;

    @AfterViews
    void afterViews() {
        //设置标签被点击时间
        tagsLayout.setOnItemClickListener(new SearchIllTagClickListener(this));
        //初始化列表
        initAdapter();
        //加载热门搜索数据
        quickQueryIll();
    }

    /**
     * The keyword is recorded before the request starts so showQueryResults can match results to
     * it; null results mark the first stage.
     */
    public void queryIllByName(String name) {
            currentKeyword = name;
            queryIll("1",name,null);
    }

    public void clearAdapter() {
        // Nulling the keyword makes any result still in flight be dropped on arrival.
        currentKeyword = null;
        adapter.setData(new ArrayList<SearchItem>());
        adapter.notifyDataSetChanged();
    }

    /**
     * Trace: "abc" with stage one returning A, B and stage two returning C leads to queryIll("2",
     * "abc", [A, B]), which appends C and shows [A, B, C]. If stage two gets no response, [A, B]
     * is still shown; if stage one gets none, nothing is shown.
     */
    @Background
    void queryIll(String type,String name,List<SearchItem> results) {
        // Each call sets the error handler and a fresh request factory with a 20 s read and 10 s
        // connect timeout on the rest template before sending.
        apiService.setRestErrorHandler(appSettings);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20000);
        httpConfig.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(httpConfig);

        ApiRequest<QuickQueryParams> req = new ApiRequest<>();
        QuickQueryParams params = new QuickQueryParams();
        params.setName(name);
        params.setType(type);
        req.setCmd("queryIll");
        req.setParams(params);

        Log.d("网络请求发送",""+new Gson().toJson(req));

        ApiResponse apiResponse =  apiService.searchSymptomsOrIllnesses(req);
        if(apiResponse != null && apiResponse.getDetail() != null){
            Logger.info("网络请求返回" + apiResponse.toString());
            if(type == "2"){
                List<SearchItem> items = (List<SearchItem>)apiResponse.getDetail();
                for(SearchItem item:items){
                    // Each item is tagged with the stage that produced it, so the merged list
                    // keeps "1" and "2" items apart.
                    item.setType(type);
                }
                if(results != null){
                    results.addAll(items);
                }
                showQueryResults(name,results);
            }
            if(type == "1"){
                //v1返回,v2查询
                List<SearchItem> items = (List<SearchItem>)apiResponse.getDetail();
                for(SearchItem item:items){
                    item.setType(type);
                }
                // Stage one's items become the list that stage two appends to and shows.
                queryIll("2",name,items);
            }
        }else if(type == "2"){
            showQueryResults(name,results);
        }
    }

    @SuppressWarnings("unchecked")
    @Background
    void quickQueryIll() {
        apiService.setRestErrorHandler(appSettings);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20000);
        httpConfig.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(httpConfig);
        ApiRequest<QuickQueryParams> req = new ApiRequest<>();
        QuickQueryParams params = new QuickQueryParams();
        params.setType("1");
        req.setCmd("quickQueryIllOrSymOrDrug");
        req.setParams(params);

        Log.d("网络请求发送",""+new Gson().toJson(req));

        // The popular list is requested with type "1"; a missing response leaves the tags empty
        // and shows nothing.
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
                item.setType("1");
            }
            tagsLayout.setTags(data,2);
        }else{
            // A non-null empty list shows a short toast instead of tags.
            Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            return;
        }
    }


    @UiThread
    void showQueryResults(String keyword, List<SearchItem> data) {
        // The results of a text no longer searched for are dropped.
        if (data == null || !keyword.equals(currentKeyword)) {
            return;
        }
        // An empty list calls clearAdapter, which also nulls currentKeyword, so later results for
        // the same text are dropped until it is searched again.
        if(data != null && data.size() > 0){
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }else{
            clearAdapter();
            Toast.makeText(this, "未检索到该疾病", Toast.LENGTH_SHORT).show();
        }
    }

    private void initAdapter() {
        adapter = new SearchIllAdapter(this, new ArrayList<SearchItem>());
        // emptyView shows whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchIllItemClickListener(this));
    }

}
