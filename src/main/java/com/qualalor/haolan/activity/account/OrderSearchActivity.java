/*
 * Searches information items by title and shows them in a pull-to-refresh list. A text watcher on
 * titleEditText calls runSearch, which resets to page 1 and starts search on a background thread.
 * search posts a paged request with the stored userId, hands the reply to showResults and then
 * calls finishRefresh. Pulling the header reloads page 1, and pulling the footer asks for the next
 * page. The shared pageNo decides whether showResults replaces or extends the items list. The
 * userId comes from the first UserInfo row in the local database.
 */
package com.qualalor.haolan.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.InformationPageItem;
import app.chat.model.SearchParams;
import app.chat.model.UserInfo;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.healthnews.HealthInfoDetailActivity_;
import com.qualalor.haolan.activity.healthnews.HealthNewsAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.List;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(R.layout.activity_order_search)
public class OrderSearchActivity extends BaseActivity implements
		PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {

	@ViewById(R.id.lv_health_news)
	ListView listView;

	@ViewById(R.id.etx_title)
	EditText titleEditText;

	@Bean
	HealthNewsAdapter newsAdapter;
	@ViewById(R.id.pull_refresh_view)
	PullToRefreshView pullRefreshView;
	@Bean
	NetworkErrorHandler dataHelper;

	@RestService
	ApiService httpRequest;

	// 保存查询返回的列表
	private List<InformationPageItem> items = Lists.newArrayList();

	// 本人id
	private String userId = "";

	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> informationDao;

	// 加载列表
	private int pageNo = 1;
	/**
	 * Sent as a string with each request; with pageNo 3 the server is asked for items 21 to 30.
	 */
	private int pageSize = 10;
	/**
	 * Set from each reply's total record count.
	 */
	private int totalCount = 0;

	@AfterViews
	void setupViews() {
		// Read once after the views are bound; every later search reuses this value.
		userId = queryFirstUserId();
		pullRefreshView.setOnHeaderRefreshListener(this);
		pullRefreshView.setOnFooterRefreshListener(this);
		// Keeps the refresh container from taking focus or clicks away from the list and the
		// search field.
		pullRefreshView.setFocusable(false);
		pullRefreshView.setClickable(false);
		// From here on, typing triggers searches through runSearch.
		titleEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 搜索
	 * 
	 * @param title
	 */
	@Background
	void search(String title) {
		httpRequest.setRestErrorHandler(dataHelper);
		// The request factory is rebuilt on each search: 10 s to connect and 20 s to read.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20 * 1000);
		config.setConnectTimeout(10 * 1000);
		httpRequest.getRestTemplate().setRequestFactory(config);
		ApiRequest<SearchParams> request = new ApiRequest<SearchParams>();
		SearchParams searchParams = new SearchParams();
		searchParams.setUser_id(userId);
		// Paging values travel as strings, so page 2 of size 10 is sent as "2" and "10".
		searchParams.setPageNo(pageNo + "");
		searchParams.setPageSize(pageSize + "");
		searchParams.setTitle(title);
		request.setCmd("searchInformation");
		request.setParams(searchParams);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse<List<InformationPageItem>> response = httpRequest
				.listInformation(request);
		// A null reply leaves items and totalCount as they were, but finishRefresh below still
		// stops the spinners.
		if (response != null) {
			List<InformationPageItem> results = response.getDetail();
			Log.d("网络请求返回", "" + response);
			totalCount = response.getTotalRecordNum();
			showResults(results);
		}
		// Runs on success and on failure, so the loading dialog and the pull indicators always
		// close.
		finishRefresh();

	}

	@UiThread
	void showResults(List<InformationPageItem> results) {
		// Page 1 replaces the list with the server's own list object; later pages append to it, so
		// after two footer pulls items holds pages 1 to 3.
		if (pageNo == 1) {
			items = results;
		} else {
			items.addAll(results);
		}
		newsAdapter.setItems(items);
		// The adapter is set again each time, and then it is told its data changed.
		listView.setAdapter(newsAdapter);
		newsAdapter.notifyDataSetChanged();
	}

	@ItemClick(R.id.lv_health_news)
	public void onItemClick(InformationPageItem t) {
		Bundle bundle = new Bundle();
		// The detail screen gets the tapped item's id under the key infoId.
		bundle.putString("infoId", t.getId());
		jumpNewActivity(HealthInfoDetailActivity_.class, bundle);
	}

	@Click({ R.id.imv_title_left, R.id.tv_title_right })
	void onButtonClick(View v) {
		switch (v.getId()) {
		// Both title-bar views close the screen.
		case R.id.imv_title_left:
		case R.id.tv_title_right:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * searchWatcher触发当文字改变时进行搜索
	 * 
	 * @param title
	 */
	void runSearch(String title) {
		// An empty field shows a prompt and empties the list instead of sending a search.
		if (TextUtils.isEmpty(title)) {
			tip(getString(R.string.find_what));
			items.clear();
			newsAdapter.notifyDataSetChanged();
		} else {
			LoadingDialog.show(context,
					R.string.pull_to_refresh_footer_refreshing_label, true);
			// Each new search term starts from page 1, so showResults replaces the old results
			// rather than appending to them.
			pageNo = 1;
			search(title);
		}
	}

	/**
	 * 加载用户自己的id
	 * 
	 * @return
	 */
	private String queryFirstUserId() {
		String id = "";
		List<UserInfo> userList = null;
		try {
			// A failed query is only printed; the method then returns an empty id.
			userList = informationDao.queryForAll();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		if (userList != null) {
			if (userList.size() > 0) {
				id = userList.get(0).getId();
			}
		}
		return id;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		String title = titleEditText.getText().toString();
		// With no title there is nothing to reload, so the indicator is just closed.
		if (title == null || title == "" || title.length() <= 0) {
			finishRefresh();
		} else {
			pageNo = 1;
			search(title);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		String title = titleEditText.getText().toString();
		if (title == null || title == "" || title.length() <= 0) {
			finishRefresh();
		} else {
			// pageNo is increased before the request, so the reply is appended as the next page.
			pageNo++;
			search(title);
		}
	}

	/**
	 * finish refreshing
	 */
	@UiThread
	void finishRefresh() {
		LoadingDialog.dismiss();
		// Guards the case where this runs before pullRefreshView has been bound; the loading
		// dialog is dismissed either way.
		if (pullRefreshView != null) {
			pullRefreshView.onHeaderRefreshComplete();
			pullRefreshView.onFooterRefreshComplete();
		}
	}
}
