/*
 * Shows a drug's description, looked up by the key number and type it was launched with, as a list
 * under a header that holds the joined name text. Buttons let the user consult a doctor, call a
 * support number or search the shop. init sets the title from the name extra, adds the header,
 * shows a loading dialog and starts loadDrugDescription in the background. That call sends any
 * result to showDescription on the UI thread and then always calls hideLoading. nameText is shared
 * between the header setup and showDescription, which is why the header must be added first. The
 * quick-phone path fetches a configured number and confirms it in a dialog before opening the
 * dialer.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;
import com.qualalor.haolan.activity.online.SearchDrugListActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.IllDetailAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.IllDetailItem;
import app.chat.model.IllnessItem;
import app.chat.model.SearchResult;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(R.layout.activity_med_detail)
public class MedDetailActivity extends BaseActivity {
    @RestService
    ApiService httpRequest;
    @Bean
    NetworkErrorHandler requestConfig;

    /**
     * Filled from the "keyName" extra. It is used both as the screen title and as the shop search
     * term.
     */
    @Extra("keyName")
    String name;
    @Extra("type")
    String type;
    /**
     * Filled from the "keyNo" extra and sent as key_no in the description request.
     */
    @Extra("keyNo")
    String keyNo;

    @ViewById(R.id.medContentList)
    ListView medContentList;

    @ViewById(R.id.ill_detail_consultdoctorbottom)
    ImageView consultDoctorButton;

    @ViewById(R.id.ill_detail_quickphonebottom)
    ImageView quickPhoneButton;

    @ViewById(R.id.ill_detail_OnlineShop)
    TextView onlineShopText;

    /**
     * Assigned only in addHeaderView and written by showDescription.
     */
    private TextView nameText;
    String phoneNumber;

    @AfterViews
    void init() {
        setTitleText(name);
        setLeft(0, R.drawable.news_back_normal);
        setRight(0, R.drawable.news_home_normal, new MedDetailHomeClickListener(this));

        // Must come before loadDrugDescription, because nameText stays null until the header is
        // inflated.
        addHeaderView();
        LoadingDialog.show(context,R.string.pull_to_refresh_footer_refreshing_label,true);
        loadDrugDescription(keyNo,type);
    }

    /**
     * 点击监听
     */
    @Click({R.id.ill_detail_consultdoctorbottom,R.id.ill_detail_quickphonebottom,R.id.ill_detail_OnlineShop})
    void onClick(View view) {
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.ill_detail_consultdoctorbottom:
              // Opens the consultation screen with no extras.
              startActivity(new Intent(this, AdvisoryDoctorActivity.class));

                break;
            case R.id.ill_detail_quickphonebottom:
               callQuickPhone();
                break;
            case R.id.ill_detail_OnlineShop:
                Intent intent = new Intent(this, SearchDrugListActivity_.class);
                // The drug name is passed as the "drugs" extra for the search screen to use.
                intent.putExtra("drugs",name);
                startActivity(intent);
                break;
        }
    }
    /**
     * 快捷电话
     */
    @Background
    void callQuickPhone() {
        ApiRequest<Map<String, String>> request = new ApiRequest<>();
        Map<String, String> map = new HashMap<>();
        map.put("configId", "phone_number");
        request.setCmd("queryConfigById");
        request.setParams(map);
        Log.d("网络请求发送", new Gson().toJson(request) + "");
        httpRequest.setRestErrorHandler(requestConfig);
        ApiResponse<String> response = httpRequest.getConfig(request);
        // A result of 0 counts as success. Any other result or a null response leaves phoneNumber
        // unchanged and shows no dialog.
        if (null != response && 0 == response.getResult()) {
            phoneNumber = response.getDetail();
            showCallDialog();
        }
    }

    /**
     * 显示拨打电话的对话框
     */
    @UiThread
    void showCallDialog() {
        //电话号码为phoneNumber
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                this);
        customBuilder
                .setTitle("快捷电话")
                .setMessage("您确定拨打电话" + phoneNumber + "进行咨询吗？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                //跳转到电话intent
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                //电话的Uri
                                Uri uri = Uri.parse("tel:" + phoneNumber);
                                // ACTION_DIAL only fills the number into the dialer, and the user
                                // confirms the call there.
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });

        customBuilder.create().show();
    }

    @Background
    void loadDrugDescription(String keyNo, String type) {
        // Before every load, the error handler and timeouts are set: 20000 ms read and 10000 ms
        // connect, installed as a new request factory on the client's RestTemplate.
        httpRequest.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory fetchConfig = new SimpleClientHttpRequestFactory();
        fetchConfig.setReadTimeout(20000);
        fetchConfig.setConnectTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(fetchConfig);
        ApiRequest<IllnessItem> request = new ApiRequest<>();
        IllnessItem illnessItem = new IllnessItem();
        illnessItem.setKey_no(keyNo);
        illnessItem.setType(type);
        // The command selects the server operation, and the IllnessItem carries the key_no and
        // type.
        request.setCmd("queryDrugDescription");
        request.setParams(illnessItem);
        Log.d("网络请求发送", new Gson().toJson(request) + "");


        ApiResponse<SearchResult> response = httpRequest.queryDrugDescription(request);
        // With a null response or detail, the list keeps no adapter and the header text stays
        // unset.
        if (response != null && response.getDetail()!=null) {
            Logger.info("网络请求返回"+ response.toString());
            showDescription(response.getDetail());
        }
        // Reached whether or not data arrived, so the dialog shown in init is dismissed.
        hideLoading();

    }

    @UiThread
    void hideLoading() {
        LoadingDialog.dismiss();
    }

    @UiThread
    void showDescription(SearchResult illnessDetail) {
        List<String> nameList = illnessDetail.getNameList();
        StringBuffer nameContent = new StringBuffer();
        // A null or empty list leaves the header text as an empty string.
        if(nameList!=null &&nameList.size() != 0){
            for (String detailContent : nameList) {
                // Lines are joined with newlines removed and no separator, so ["ab\n", "c"]
                // becomes "abc".
                detailContent = detailContent.replaceAll("\n", "");
                nameContent.append(detailContent);
            }
        }
        nameText.setText(nameContent.toString());
        List<IllDetailItem> detailList = illnessDetail.getContentList();
        // The content list is passed to the adapter without a null check.
        IllDetailAdapter detailAdapter = new IllDetailAdapter(this, detailList);
        medContentList.setAdapter(detailAdapter);


    }

    public void addHeaderView() {
        // Inflated with a null parent, so the header layout's own layout_ attributes are not
        // applied against a parent.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_med_detail_headview,null);
        nameText = (TextView) headerView.findViewById(R.id.name_tv);
        // Called once per init, before showDescription sets the adapter, so the header sits above
        // the content rows.
        medContentList.addHeaderView(headerView);
    }

}
