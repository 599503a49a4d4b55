package com.qualalor.haolan.activity.login;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.LoginRequestParams;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;

import ee.bo_2;
import ee.bp_2;

@ee.m_2(a = R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {
    @bp_2(a = R.id.tv_agreement_detail)
    TextView detailText;

    @eg.m_2
    ApiService httpClient;

    @ee.h_2
    NetworkErrorHandler loadingDialog;

    @ee.e_2
    void initViews() {
        //设置头部
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("用户协议");
        // The config id picks which server text is shown as the user agreement.
        loadConfigById("user_register_item");
    }

    @ee.g_2
    void loadConfigById(String configId) {
        // The error listener and the rest template settings are set again on every call, before
        // the request goes out.
        httpClient.setErrorListener(loadingDialog);
        fd.v_2 config = new fd.v_2();
        config.c(20000);
        config.b(10000);
        httpClient.getRestTemplate().a(config);
        ApiRequest<LoginRequestParams> request = new ApiRequest<>();
        LoginRequestParams params = new LoginRequestParams();
        params.setConfigId(configId);
        request.setCmd("queryConfigById");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse response = httpClient.getConfig(request);
        Log.d("网络请求返回", response + "");
        // A null response leaves the text as it was. The detail is passed on as a string.
        if (response != null) showDetail(response.getDetail().toString());
    }

    @bo_2
    void showDetail(String detail) {
        // The detail is treated as HTML markup, not plain text.
        detailText.setText(Html.fromHtml(detail));
    }
}
