/*
 * Shows the detail of one symptom whose id and name arrive as the keyNo and keyName extras.
 * setupViews sets the title bar, adds a header holding nameTextView to the list, shows a loading
 * dialog and starts loadDetail. loadDetail sends querySymDetail in the background, passes any
 * SearchResult to showDetail and then always calls dismissProgress. Each of the three bottom
 * buttons either fetches the phone number config and shows a call dialog, or opens the doctor or
 * online shop screen.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.IllDetailAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.IllDetailItem;
import app.chat.model.SearchResult;
import app.chat.model.SymptomDetail;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;
import com.qualalor.haolan.activity.online.OnlinePharmacyActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(R.layout.activity_search_sym_detail)
public class SearchSymDetailActivity extends BaseActivity {
    /**
     * Not injected: addHeader sets it from the inflated header, so showDetail relies on setupViews
     * having called addHeader first.
     */
    TextView nameTextView;
    @ViewById(R.id.symContentList)
    ListView contentListView;
    @RestService
    ApiService apiClient;
    @Extra("keyName")
    String symKeyName;
    @ViewById(R.id.ill_detail_consultdoctorbottom)
    ImageView consultDoctorButton;
    @ViewById(R.id.ill_detail_quickphonebottom)
    ImageView quickPhoneButton;
    @ViewById(R.id.ill_detail_OnlineShop)
    TextView onlineShopButton;
    @Bean
    NetworkErrorHandler requestConfig;
    /**
     * Written on a worker thread by requestPhoneConfig and read by showCallDialog; it keeps the
     * last successful value.
     */
    String phoneNumber;

    /**
     * 症状ID
     */
    @Extra("keyNo")
    String symKeyNo;

    /**
     * 初始化视图
     */
    @AfterViews
    void setupViews() {
        // 设置标题
        setTitleText(symKeyName);
        // 设置返回按钮和文字
        setLeft(0, R.drawable.news_back_normal);
        // 设置首页按钮和文字
        setRight(0, R.drawable.ic_home_normal, new SymDetailFinishClickListener(this));
        // The header is added before loadDetail can reach showDetail, which sets the adapter;
        // older ListView versions reject addHeaderView after setAdapter.
        addHeader();
        // Closed by dismissProgress, which loadDetail reaches whether or not a detail came back.
        LoadingDialog.show(this.context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadDetail(symKeyNo);
    }

    @Click({ R.id.ill_detail_quickphonebottom, R.id.ill_detail_consultdoctorbottom
            , R.id.ill_detail_OnlineShop})
    void onActionClick(View v) {
        com.qualalor.haolan.common.InputUtils.disableViewBriefly(v);
        switch (v.getId()) {
            case R.id.ill_detail_quickphonebottom:
                // 快捷电话
                requestPhoneConfig();
                break;
            case R.id.ill_detail_consultdoctorbottom:
                // 咨询医生
                startActivity(new Intent(SearchSymDetailActivity.this,
                        AdvisoryDoctorActivity.class));
                break;
            case R.id.ill_detail_OnlineShop:
                // 在线商城
                startActivity(new Intent(SearchSymDetailActivity.this, OnlinePharmacyActivity_.class));
                break;
            default:
                break;
        }
    }

    /**
     * 请求系统配置的电话号码
     */
    @Background
    void requestPhoneConfig() {

        // Built with raw types and a plain map, whose single entry asks for the config with id
        // phone_number.
        ApiRequest request = new ApiRequest();
        Map params = new HashMap();
        params.put("configId", "phone_number");
        request.setCmd("queryConfigById");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        // Only the error handler is set here, so the request uses whatever factory apiClient's
        // RestTemplate already has, such as the one loadDetail installs.
        apiClient.setRestErrorHandler(requestConfig);
        ApiResponse response = apiClient.getConfig(request);
        // Only result 0 leads to the call dialog; any other result or a null response shows
        // nothing. The detail must be a String, or the cast throws.
        if (response != null && response.getResult() == 0) {
            phoneNumber = (String) response.getDetail();
            showCallDialog();
        }
    }

    /**
     * 显示拨打电话确认对话框
     */
    @UiThread
    void showCallDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("快捷电话");
        // Reads phoneNumber as stored by requestPhoneConfig just before this dialog was requested.
        builder.setMessage("您确定拨打电话" + phoneNumber + "进行咨询吗？");
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.setPositiveButton("确定", new SearchResultsPoster(this));

        builder.create().show();
    }

    /**
     * 加载症状详情
     * 
     * @param keyNo
     *            症状ID
     */
    @Background
    void loadDetail(String keyNo) {
        apiClient.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        // 20 s read timeout and 10 s connect timeout.
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<SymptomDetail> request = new ApiRequest<SymptomDetail>();
        SymptomDetail params = new SymptomDetail();
        params.setKey_no(keyNo);
        request.setCmd("querySymDetail");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse response = apiClient.querySymptomDetail(request);
        // A null response or detail skips showDetail, so no tip appears, but the dialog is still
        // dismissed below.
        if (response != null && response.getDetail() != null) {
            Logger.info("网络请求返回" + response.toString());
            SearchResult searchResult = (SearchResult) response.getDetail();
            showDetail(searchResult);
        }
        dismissProgress();
    }

    /** 关闭加载框 */
    @UiThread
    void dismissProgress() {
        LoadingDialog.dismiss();
    }

    /**
     * 显示症状详情
     * 
     * @param searchResult
     *            症状详情信息
     */
    @UiThread
    void showDetail(SearchResult searchResult) {
        // A null result shows a tip and leaves the header and list as they were.
        if (searchResult == null) {
            tip("无数据");
            return;
        }
        List<String> nameList = searchResult.getNameList();
        StringBuffer nameBuffer = new StringBuffer();
        if (nameList != null && nameList.size() != 0) {
            for (String name : nameList) {
                // Names are joined with no separator after their newlines are removed; for the
                // names "Head" followed by a newline and "ache", the header reads "Headache". A
                // null or empty list gives empty text.
                nameBuffer.append(name.replaceAll("\n", ""));
            }
        }
        nameTextView.setText(nameBuffer.toString());
        List<IllDetailItem> list = searchResult.getContentList();
        // A new adapter is made on every call, and the content list is passed as returned.
        IllDetailAdapter illDetailAdapter = new IllDetailAdapter(this, list);
        contentListView.setAdapter(illDetailAdapter);
    }

    /**
     * 给ListView添加头部显示
     */
    public void addHeader() {
        // Inflated with no parent, so any layout_ attributes on the header's root are not applied.
        View headView = LayoutInflater.from(this).inflate(
                R.layout.activity_med_detail_headview,
                null);
        nameTextView = (TextView) headView.findViewById(R.id.name_tv);
        contentListView.addHeaderView(headView);
    }

}
