/*
 * Screen that shows one health index entry as HTML. The id and title arrive as intent extras; init
 * puts the title in the header, shows a loading dialog and calls loadDetail with the id.
 * loadDetail, marked for a background thread, sends a queryHealthIndex request carrying the id.
 * When a detail comes back it passes the entry's content to showHtml, and in every case it then
 * calls dismissLoading; both of those are marked for the UI thread.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.util.Log;
import android.webkit.WebView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.HealthIndexItem;
import app.chat.model.IdRequestParams;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_healtn_index_detail)
public class HealtnIndexDetailActivity extends BaseActivity {

	@RestService
	ApiService apiClient;
	@Bean
	NetworkErrorHandler requestHelper;

	@ViewById(value = R.id.health_index_detail_wed)
	WebView webView;

	@Extra(value = "id")
	String detailId;

	@Extra(value = "title")
	String title;

	@AfterViews
	void init() {
		setTitleText(title);
		setLeft(0, R.drawable.news_back_normal);
		LoadingDialog.show(context, R.string.searching, true);
		loadDetail(detailId);
	}

	@Background
	void loadDetail(String id) {
		apiClient.setRestErrorHandler(requestHelper);
		// A fresh factory with a 20 s read timeout and a 10 s connect timeout replaces the
		// template's one before every request.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(1000 * 20);
		config.setConnectTimeout(1000 * 10);
		apiClient.getRestTemplate().setRequestFactory(config);

		ApiRequest<Object> request = new ApiRequest<Object>();
		IdRequestParams idRequest = new IdRequestParams();
		idRequest.setId(id);
		request.setCmd("queryHealthIndex");
		// The id goes inside IdRequestParams, so it is sent as the request's params next to the
		// command name.
		request.setParams(idRequest);
		Gson gson = new Gson();
		Log.d("网络请求发送", "" + gson.toJson(request));

		ApiResponse<HealthIndexItem> response = apiClient
				.getHealthIndex(request);
		// With no response or no detail the page stays blank, but the dialog below is still
		// dismissed.
		if (null != response && null != response.getDetail()) {
			Logger.info("网络请求返回" + response.toString());
			showHtml(response.getDetail().getContent());
		}
		dismissLoading();
	}

	@UiThread
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	@UiThread
	void showHtml(String content) {
		// Base URL and history URL are null; the content string is rendered as HTML in UTF-8.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

}
