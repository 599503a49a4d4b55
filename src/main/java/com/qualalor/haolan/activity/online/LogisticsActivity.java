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

/**
 * 物流跟踪界面
 */
@ee.m_2(a = R.layout.activity_logistics)
public class LogisticsActivity extends BaseActivity {

    /**
     * Both collaborators are set up by LogisticsActivity_ before super.onCreate, so they exist
     * before afterViews can start a query.
     */
    @ee.h_2
    NetworkErrorHandler preferences;
    @eg.m_2
    ApiService request;

    @ee.bp_2(a = R.id.lv_logistics_detail)
    ListView detailListView;

    @ee.bp_2(a = R.id.tv_state)
    TextView stateText;
    @ee.bp_2(a = R.id.tv_company)
    TextView companyText;
    @ee.bp_2(a = R.id.tv_product_id)
    TextView productIdText;
    private LogisticsAdapter detailAdapter;

    private  String logisticsNum;
    /**
     * Fills the three header lines and the detail list. LogisticsActivity_ reposts this call to
     * the main looper, so the query code may call it from off the UI thread.
     */
    @ee.bo_2
    void showLogistics(String company,String status,String productId,List<DeliveryAddress> logisticsDetailList){
        // A null status shows the pending-pickup wording instead of the text "null".
        if(status!=null){
            stateText.setText("物流状态："+status);
        }else{
            stateText.setText("物流状态：商家正在通知快递公司揽件");
        }
        companyText.setText("信息来源："+company);
        productIdText.setText("运单编号："+productId);
        // A new adapter is built on every call, so each result replaces the previous list.
        detailAdapter = new LogisticsAdapter(this, logisticsDetailList);
        detailListView.setAdapter(detailAdapter);
    }

    @ee.e_2
    void afterViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("物流跟踪");

        // The tracking number comes from the "logistics" extra put in by the launching screen.
        logisticsNum = getIntent().getStringExtra("logistics");
        if(!logisticsNum.equals("")){
            queryLogistics(logisticsNum);
        }
    }

    /**
     * 物流信息查询
     */
    @ee.g_2
    void queryLogistics(String logisticsNum) {
        // The error listener is registered before any request is made, so it is already in place
        // when getLogistics runs.
        request.setErrorListener(preferences);
        fd.v_2 httpConfig = new fd.v_2();
        // 20 * 1000 is 20000 and 10 * 1000 is 10000; every request in these screens uses the same
        // pair.
        httpConfig.c(20*1000);
        httpConfig.b(10*1000);
        // The config is applied to the template before the call below, so it must stay ahead of
        // getLogistics.
        request.getRestTemplate().a(httpConfig);

        ApiRequest<DeliveryAddress> requestObj = new ApiRequest<DeliveryAddress>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setLogisticsNum(logisticsNum);
        requestObj.setCmd("queryLogisticsByLogisticsNum");
        requestObj.setParams(deliveryAddress);
        Log.d("网络请求发送", "" + new Gson().toJson(requestObj));
        ApiResponse<LogisticsInfo> response = request.getLogistics(requestObj);
        Log.d("网络请求返回", "" +response);
        // With a null response nothing is shown and the screen keeps its layout defaults.
        if (response != null) {
            LogisticsInfo result = response.getDetail();
            String company = result.getLogisticsCompany();
            String productId = result.getLogisticsNum();
            String status = result.getState();
            List<DeliveryAddress> logisticsDetailList = result.getLogisticsDetailList();
            // Company and state codes are turned into display names through LookupTables; the
            // tracking number is shown as returned.
            String companyName= LookupTables.getCompanyName(company);
            String statusName = LookupTables.getStatusName(status);
            Log.d("company", companyName);
            showLogistics(companyName, statusName, productId,logisticsDetailList);
        }
    }
}
