/*
 * Shows the user agreement. Once views are bound it sets the back icon and title, then fetches the
 * config with id user_register_item and renders its detail as HTML in a TextView. The request is
 * built and sent in loadConfigById, and the result reaches the view only through showDetail, which
 * is marked to run on the UI thread.
 */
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

import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {
    @ViewById(value = R.id.tv_agreement_detail)
    TextView detailText;

    @RestService
    ApiService httpClient;

    @Bean
    NetworkErrorHandler loadingDialog;

    @AfterViews
    void initViews() {
        //设置头部
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("用户协议");
        // Called from initViews on the UI thread, but the generated subclass queues this on a
        // background executor.
        loadConfigById("user_register_item");
    }

    @Background
    void loadConfigById(String configId) {
        // Network failures go to this handler. The call then returns null, which the check below
        // relies on.
        httpClient.setRestErrorHandler(loadingDialog);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        // Timeouts are in milliseconds: 20 s to read and 10 s to connect.
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<LoginRequestParams> request = new ApiRequest<>();
        LoginRequestParams params = new LoginRequestParams();
        params.setConfigId(configId);
        request.setCmd("queryConfigById");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse response = httpClient.getConfig(request);
        Log.d("网络请求返回", response + "");
        if (response != null) showDetail(response.getDetail().toString());
    }

    @UiThread
    void showDetail(String detail) {
        detailText.setText(Html.fromHtml(detail));
    }
}
