/*
 * Lists the signed-in user's dividend records in a pull-to-refresh list. Setup reads the first
 * stored UserInfo row's id, configures the REST client and requests the page that pullRefreshView
 * reports. The background call passes the rows to showDividents on the main thread, then clears
 * the refresh indicators. Pulling the header or footer repeats the same request; page 1 replaces
 * the held list and later pages append to it.
 */
package com.qualalor.haolan.activity.account;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.ChildRecord;
import app.chat.model.UserInfo;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.DividendDetailAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.List;

//应用--收入明细
@EActivity(R.layout.activity_divident)
public class DividentDetailActivity extends BaseActivity implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {

    @ViewById(R.id.lv_divident)
    ListView dividentListView;

    /**
     * Accumulates rows across pages: replaced on page 1, appended to on later pages.
     */
    private List<ChildRecord> dividentList = Lists.newArrayList();
    private String userId = "";
    private String dataType;
    private String childrenRelation;
    
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userInfoDao;
    
//  保存查询UserInfo结果的List
	List<UserInfo> userInfoList;
    
    @ViewById(R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;

    @Bean
    NetworkErrorHandler requestHelper;
    
    @RestService
    ApiService httpClient;
    
    @AfterViews
    void init() {
    	childrenRelation = getIntent().getStringExtra("ChildrenRelation");
        // Appends "03" to the DATA extra; a missing extra gives "null03" through string
        // concatenation.
        dataType = getIntent().getStringExtra("DATA")+"03";
        setTitleText("我的收入");
        setLeft(0, R.drawable.news_back_normal);

        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setFocusable(false);
        pullRefreshView.setClickable(false);
        requestHelper.setRefreshView(pullRefreshView);
		
		// The error handler and timeouts (20 s read, 10 s connect) are in place before the first
		// request; queryDividents sets the timeouts again on each call.
		httpClient.setRestErrorHandler(requestHelper);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
    	httpConfig.setReadTimeout(20000);
    	httpConfig.setConnectTimeout(10000);
    	httpClient.getRestTemplate().setRequestFactory(httpConfig);
		
		// Must come before queryDividents, which takes the userId read here; with no stored user
		// the request is sent with an empty id.
		loadUserId();
		queryDividents(userId);
    }

    /**
     * Uses only the first UserInfo row; on an empty table or SQLException userId stays empty.
     */
    private void loadUserId() {
    	try {
			userInfoList = userInfoDao.queryForAll();
			if (userInfoList.size() == 0) {
			}
			if (userInfoList != null && userInfoList.size() > 0) {
				userId = userInfoList.get(0).getId();
			}
		} catch (SQLException e) {

			e.printStackTrace();
		}
	}
    
    @Background
    void queryDividents(String userId) {
    	SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
    	httpConfig.setReadTimeout(20000);
    	httpConfig.setConnectTimeout(10000);
    	httpClient.getRestTemplate().setRequestFactory(httpConfig);
		
        ApiRequest apiRequest = new ApiRequest();
        ChildRecord post = new ChildRecord();
        post.setUserid(userId);
        post.setPageNo(String.valueOf(pullRefreshView.getPage()));
        post.setPageSize(String.valueOf(pullRefreshView.getPerpage()));
        apiRequest.setCmd("queryDividentRecPageListSum");
        apiRequest.setParams(post);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        
        
        // With the error handler set, a failed call yields null and only hideRefreshing runs
        // afterwards.
        ApiResponse<List<ChildRecord>> ar = httpClient.listDividentSums(apiRequest);
        if (ar != null) {
            List<ChildRecord> dividentList = ar.getDetail();
            
            if(dividentList!=null){
            	// A page with no rows hides the footer, so no further footer pull is offered.
            	if(dividentList.size() == 0){
            		hideFooter();
            	}
            }
            Log.d("网络请求返回", "" + ar.toString());
            
            pullRefreshView.setTotalCount(ar.getTotalRecordNum());
            Log.d("q", ""+pullRefreshView);
            
            // The rows, possibly null, go to the UI thread; showDividents turns null into an empty
            // list.
            showDividents(dividentList);
        }
        // Runs after each returned call, so the header and footer indicators stop even when no
        // response arrived.
        hideRefreshing();
    }

    @UiThread
    void hideRefreshing() {
    	LoadingDialog.dismiss();
    	if (pullRefreshView!=null) {
    		pullRefreshView.onHeaderRefreshComplete();
    		pullRefreshView.onFooterRefreshComplete();
		}
    }
    
    @UiThread
    void hideFooter() {
    	pullRefreshView.setFooterVisibility(View.GONE);//隐藏footer
		
	}

    @UiThread
    void showDividents(List<ChildRecord> dividentList) {
        if (dividentList == null) {
            dividentList = Lists.newArrayList();
        }
        // Worked example: page 1 with 10 rows shows 10; page 2 with 5 more makes 15; a later
        // page-1 load replaces them all with the new rows.
        if (pullRefreshView.getPage() == 1) {
            this.dividentList = dividentList;
        } else {
            this.dividentList.addAll(dividentList);
        }
        // A new adapter is built over the whole accumulated list on each call.
        DividendDetailAdapter adapter = new DividendDetailAdapter(this, this.dividentList);
        dividentListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
    	queryDividents(userId);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    	queryDividents(userId);
    }
    
    @Background
    void queryDividentsForUser(String userId, String Type) {
    	SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
    	httpConfig.setReadTimeout(20000);
    	httpConfig.setConnectTimeout(10000);
    	httpClient.getRestTemplate().setRequestFactory(httpConfig);
		
        ApiRequest apiRequest = new ApiRequest();
        ChildRecord post = new ChildRecord();
        post.setUserid(userId);
        post.setChildrenRelation(Type);
        post.setPageNo(String.valueOf(pullRefreshView.getPage()));
        post.setPageSize(String.valueOf(pullRefreshView.getPerpage()));
        apiRequest.setCmd("queryDividentRecPageListForAppUser");
        apiRequest.setParams(post);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        
        ApiResponse<List<ChildRecord>> ar = httpClient.listDividentsForUser(apiRequest);
        if (ar != null) {
            List<ChildRecord> dividentList = ar.getDetail();
            if(dividentList!=null){
            	if(dividentList.size() == 0){
            		hideFooter();
            		
            		Log.d("网络请求返回", "ddd" + ar.toString());
            	}
            }
            Log.d("网络请求返回", "" + ar.toString());
            pullRefreshView.setTotalCount(ar.getTotalRecordNum());
            
        }
    }

}
