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

@ee.m_2(a = R.layout.activity_healtn_index_detail)
public class HealtnIndexDetailActivity extends BaseActivity {

	@eg.m_2
	ApiService apiClient;
	@ee.h_2
	NetworkErrorHandler requestHelper;

	@ee.bp_2(a = R.id.health_index_detail_wed)
	WebView webView;

	@ee.x_2(a = "id")
	String detailId;

	@ee.x_2(a = "title")
	String title;

	@ee.e_2
	void init() {
		setTitleText(title);
		setLeft(0, R.drawable.news_back_normal);
		LoadingDialog.show(context, R.string.searching, true);
		// detailId comes from the "id" extra; with no such extra it stays null and is sent as-is.
		loadDetail(detailId);
	}

	@ee.g_2
	void loadDetail(String id) {
		apiClient.setRestErrorHandler(requestHelper);
		// Same 20 000 ms and 10 000 ms values as the health index list screen.
		fd.v_2 config = new fd.v_2();
		config.c(1000 * 20);
		config.b(1000 * 10);
		apiClient.getRestTemplate().a(config);

		ApiRequest<Object> request = new ApiRequest<Object>();
		IdRequestParams idRequest = new IdRequestParams();
		idRequest.setId(id);
		request.setCmd("queryHealthIndex");
		request.setParams(idRequest);
		Gson gson = new Gson();
		Log.d("网络请求发送", "" + gson.toJson(request));

		ApiResponse<HealthIndexItem> response = apiClient
				.getHealthIndex(request);
		// Without a detail nothing is rendered, but the loading dialog is still dismissed.
		if (null != response && null != response.getDetail()) {
			Logger.info("网络请求返回" + response.toString());
			showHtml(response.getDetail().getContent());
		}
		dismissLoading();
	}

	@ee.bo_2
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	@ee.bo_2
	void showHtml(String content) {
		// A null base URL means relative links and resources in the HTML have no base to resolve
		// against.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
	}

}
