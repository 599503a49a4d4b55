/*
 * Screen that lists health index entries. init sets the title and back button, wires item clicks,
 * shows a loading dialog and starts loadHealthIndex. That method is marked to run off the main
 * thread: it sends a queryHealthIndexPageList request through apiClient with requestHelper as the
 * error handler. It hands any returned list to showList and then calls dismissLoading whether or
 * not a list came back; both of those are marked for the UI thread.
 */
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_healtn_index)
public class HealtnIndexActivity extends BaseActivity {
	@ViewById
	ListView listView;
	/**
	 * Rebuilt on every showList call over the latest result list.
	 */
	HealthIndexAdapter adapter;

	@RestService
	ApiService apiClient;

	@Bean
	NetworkErrorHandler requestHelper;

	@AfterViews
	void init() {
		setTitleText(R.string.health_index);
		setLeft(0, R.drawable.news_back_normal);
		initListView();
		LoadingDialog.show(context, R.string.searching, true);
		loadHealthIndex();
	}

	@Background
	void loadHealthIndex() {
		// Installed before each request so HTTP error responses go to requestHelper.
		apiClient.setRestErrorHandler(requestHelper);

		// read timeout 20 s, connect timeout 10 s
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(1000 * 20);
		config.setConnectTimeout(1000 * 10);
		// A new factory replaces the template's one on every load, so these timeouts apply to this
		// request and to any later use of the same apiClient.
		apiClient.getRestTemplate().setRequestFactory(config);
		
		ApiRequest<Object> request = new ApiRequest<Object>();
		request.setCmd("queryHealthIndexPageList");
		Gson gson = new Gson();
		Log.d("网络请求发送", "" + gson.toJson(request));
		ApiResponse<List<HealthIndexItem>> response = apiClient
				.listHealthIndexes(request);
		// A null response, or one without detail, leaves the list as it was; the dialog is still
		// closed below.
		if (null != response && null != response.getDetail()) {
			Logger.info("网络请求返回" + response.toString());
			showList(response.getDetail());
		}
		dismissLoading();
	}

	@UiThread
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	@UiThread
	void showList(List<HealthIndexItem> healthList) {
		adapter = new HealthIndexAdapter(HealtnIndexActivity.this, healthList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Looks listView up by id again and attaches the click listener; init calls this before the
	 * first adapter is set.
	 */
	public void initListView() {
		listView = (ListView) findViewById(R.id.health_index_listview);
		listView.setOnItemClickListener(new HealthIndexItemClickListener(this));
	}

}
