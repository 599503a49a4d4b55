/*
 * Shows the tracking state of one shipment. The number arrives in the "logistics" intent extra,
 * and afterViews hands it to queryLogistics. queryLogistics sends a queryLogisticsByLogisticsNum
 * request off the UI thread and passes the decoded fields to showLogistics, which fills the three
 * header texts and the detail list on the UI thread. The two methods share no state beyond the
 * bound views; data reaches the screen only as call arguments, so afterViews must run once the
 * views exist.
 */
package com.qualalor.haolan.activity.online;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.LogisticsAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.LookupTables;

import java.util.List;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.DeliveryAddress;
import model.LogisticsInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 物流跟踪界面
 */
@EActivity(value = R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity {

    /**
     * Installed as the REST error handler on the shared request at the start of every query.
     */
    @Bean
    NetworkErrorHandler preferences;
    @RestService
    ApiService request;

    @ViewById(value = R.id.lv_logistics_detail)
    ListView detailListView;

    @ViewById(value = R.id.tv_state)
    TextView stateText;
    @ViewById(value = R.id.tv_company)
    TextView companyText;
    @ViewById(value = R.id.tv_product_id)
    TextView trackingNumberText;
    private LogisticsAdapter detailAdapter;

    private  String logisticsNum;
    /**
     * Runs on the UI thread and builds a new adapter on each call, replacing any earlier list.
     */
    @UiThread
    void showLogistics(String company,String status,String trackingNumber,List<DeliveryAddress> logisticsDetailList){
        // A null status, which is what reaches here when LookupTables.getStatusName gives null, is
        // shown as a fixed waiting message instead of the state text.
        if(status!=null){
            stateText.setText("物流状态："+status);
        }else{
            stateText.setText("物流状态：商家正在通知快递公司揽件");
        }
        companyText.setText("信息来源："+company);
        trackingNumberText.setText("运单编号："+trackingNumber);
        detailAdapter = new LogisticsAdapter(this, logisticsDetailList);
        detailListView.setAdapter(detailAdapter);
    }

    @AfterViews
    void afterViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("物流跟踪");

        // An empty number skips the query, so the header texts and list stay as the layout defines
        // them.
        logisticsNum = getIntent().getStringExtra("logistics");
        if(!logisticsNum.equals("")){
            queryLogistics(logisticsNum);
        }
    }

    /**
     * 物流信息查询
     */
    @Background
    void queryLogistics(String logisticsNum) {
        // Each call re-installs the error handler and a fresh request factory on the shared
        // request: a 20 * 1000 = 20000 ms read timeout and a 10 * 1000 = 10000 ms connect timeout.
        request.setRestErrorHandler(preferences);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20*1000);
        httpConfig.setConnectTimeout(10*1000);
        request.getRestTemplate().setRequestFactory(httpConfig);

        ApiRequest<DeliveryAddress> requestObj = new ApiRequest<DeliveryAddress>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setLogisticsNum(logisticsNum);
        requestObj.setCmd("queryLogisticsByLogisticsNum");
        requestObj.setParams(deliveryAddress);
        Log.d("网络请求发送", "" + new Gson().toJson(requestObj));
        ApiResponse<LogisticsInfo> response = request.getLogistics(requestObj);
        Log.d("网络请求返回", "" +response);
        // Nothing is shown when the call returns null or has no detail.
        if (response != null && response.getDetail() != null) {
            LogisticsInfo result = response.getDetail();
            String company = result.getLogisticsCompany();
            String trackingNumber = result.getLogisticsNum();
            String status = result.getState();
            List<DeliveryAddress> logisticsDetailList = result.getLogisticsDetailList();
            // Only the company and state codes go through LookupTables before display; the
            // tracking number and the detail list are passed on exactly as received.
            String companyName= LookupTables.getCompanyName(company);
            String statusName = LookupTables.getStatusName(status);
            Log.d("company", companyName);
            showLogistics(companyName, statusName, trackingNumber,logisticsDetailList);
        }
    }
}
