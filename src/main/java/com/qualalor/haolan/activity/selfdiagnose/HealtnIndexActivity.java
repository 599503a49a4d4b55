package com.qualalor.haolan.activity.selfdiagnose;

import android.util.Log;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.HealthIndexItem;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import adapter.HealthIndexAdapter;

import java.util.List;

@ee.m_2(a = R.layout.activity_healtn_index)
public class HealtnIndexActivity extends BaseActivity {
	@ee.bp_2
	ListView listView;
	HealthIndexAdapter adapter;

	@eg.m_2
	ApiService apiClient;

	@ee.h_2
	NetworkErrorHandler requestHelper;

	/**
	 * Shows the loading dialog before the request; every path through loadHealthIndex ends in
	 * dismissLoading.
	 */
	@ee.e_2
	void init() {
		setTitleText(R.string.health_index);
		setLeft(0, R.drawable.news_back_normal);
		// Must run before loading so the item click listener is attached before any list data is
		// shown.
		initListView();
		LoadingDialog.show(context, R.string.searching, true);
		loadHealthIndex();
	}

	@ee.g_2
	void loadHealthIndex() {
		// Both error handling and timeouts are set on the shared client before each request.
		apiClient.setRestErrorHandler(requestHelper);

		// read timeout 20 s, connect timeout 10 s
		fd.v_2 config = new fd.v_2();
		config.c(1000 * 20);
		config.b(1000 * 10);
		apiClient.getRestTemplate().a(config);
		
		ApiRequest<Object> request = new ApiRequest<Object>();
		request.setCmd("queryHealthIndexPageList");
		Gson gson = new Gson();
		Log.d("网络请求发送", "" + gson.toJson(request));
		ApiResponse<List<HealthIndexItem>> response = apiClient
				.listHealthIndexes(request);
		// A null response or null detail leaves the list untouched; the dialog is still dismissed
		// below.
		if (null != response && null != response.getDetail()) {
			Logger.info("网络请求返回" + response.toString());
			showList(response.getDetail());
		}
		dismissLoading();
	}

	@ee.bo_2
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	@ee.bo_2
	void showList(List<HealthIndexItem> healthList) {
		// Each call builds a fresh adapter and replaces any earlier one rather than appending to
		// it.
		adapter = new HealthIndexAdapter(HealtnIndexActivity.this, healthList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void initListView() {
		listView = (ListView) findViewById(R.id.health_index_listview);
		listView.setOnItemClickListener(new HealthIndexItemClickListener(this));
	}

}
