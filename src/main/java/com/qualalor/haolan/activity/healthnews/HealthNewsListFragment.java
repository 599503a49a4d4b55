/*
 * Shows a paged list of health news for the information type stored in the fragment arguments.
 * After the views are bound, initViews sets the refresh listeners, reads the first stored user's
 * id, shows the loading dialog and calls loadData. Header and footer pulls call loadData again.
 * loadData sends a queryInformationPageList request using the type id, user id, page number and
 * page size, then passes the rows to showInfos, which replaces the list on page 1 and appends to
 * it on later pages.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.InformationPageItem;
import app.chat.model.InformationType;
import app.chat.model.SearchParams;
import app.chat.model.UserInfo;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseFragment;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.List;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EFragment(R.layout.fragment_news)
public class HealthNewsListFragment extends BaseFragment implements
		PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {
	@ViewById(R.id.lv_health_news)
	ListView newsList;

	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> dao;
	@ViewById(R.id.pull_refresh_view)
	PullToRefreshView pullRefreshView;

	@Bean
	HealthNewsAdapter adapter;

	@Bean
	NetworkErrorHandler helper;

	@RestService
	ApiService requestClient;
	/**
	 * Holds the rows shown so far across pages; on page 1 it is replaced by the list just
	 * received.
	 */
	private List<InformationPageItem> infos = Lists.newArrayList();

	/**
	 * Stays empty until initViews reads it from the database; it is sent with every request.
	 */
	private String userId = "";

	/**
	 * Stores the type under INFORMATIONTYPE, which loadData reads, and the position under ID.
	 */
	public static HealthNewsFragment newInstance(
			InformationType informationType, int position) {
		HealthNewsFragment fragment = new HealthNewsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("INFORMATIONTYPE", informationType);
		bundle.putSerializable("ID", position);
		fragment.setArguments(bundle);
		return fragment;
	}

	@AfterViews
	void initViews() {

		pullRefreshView.setOnHeaderRefreshListener(this);
		pullRefreshView.setOnFooterRefreshListener(this);
		pullRefreshView.setFocusable(false);
		pullRefreshView.setClickable(false);
		userId = queryLastInfoId();
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,
				true);
		loadData();
	}

	/**
	 * Returns the id of the first UserInfo row, or an empty string when there are no rows or the
	 * query fails.
	 */
	private String queryLastInfoId() {
		try {
			List<UserInfo> userList = dao.queryForAll();
			if (userList != null && userList.size() > 0) {
				return userList.get(0).getId();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Background
	void loadData() {
		helper.setRefreshView(pullRefreshView);
		requestClient.setRestErrorHandler(helper);
		// A new request factory is installed on every load, with a 20 s read timeout and a 10 s
		// connect timeout.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		requestClient.getRestTemplate().setRequestFactory(config);

		// The arguments must contain INFORMATIONTYPE, as set by newInstance, or getId is called on
		// null.
		InformationType informationType = (InformationType) getArguments()
				.getSerializable("INFORMATIONTYPE");
		ApiRequest request = new ApiRequest<>();
		SearchParams params = new SearchParams();
		params.setInformationTypeId(informationType.getId());
		params.setUser_id(userId);
		// The page number and page size are owned by the refresh view, so its page counter decides
		// which slice is requested.
		params.setPageNo(String.valueOf(pullRefreshView.getPage()));
		params.setPageSize(String.valueOf(pullRefreshView.getPerpage()));
		// type id "-1" requests the hot list
		params.setIsHot("-1".equals(informationType.getId()) ? "Y" : "N");
		request.setCmd("queryInformationPageList");
		request.setParams(params);
		Log.d("网络请求发送", "" + new Gson()
				.toJson(request));
		ApiResponse response = requestClient.listInformation(request);
		// When the response is null, the list is left unchanged and only hideLoading runs.
		if (null != response) {
			List<InformationPageItem> infos = (List<InformationPageItem>) response.getDetail();
			// An empty page sets the footer to no-more but is still passed to showInfos, so on
			// page 1 it clears the list.
			if(null != infos && infos.size() == 0) {
				onLoadFailed();
			}
			Log.d("网络请求返回", "" + response);
			pullRefreshView.setTotalCount(response.getTotalRecordNum());
			// A null detail becomes an empty list, so showInfos is never passed null from here.
			showInfos(null != infos ? infos : Lists.<InformationPageItem>newArrayList());
		}
		hideLoading();
	}

	@UiThread
	void onLoadFailed() {
		pullRefreshView.setFooterState(PullToRefreshView.FOOTER_STATE_NO_MORE);
	}

	@UiThread
	void showInfos(final List<InformationPageItem> infoItems) {
		// For example, page 1 replaces infos with the new rows, while page 2 adds its rows after
		// those from page 1.
		if (pullRefreshView.getPage() == 1) {
			
			// infos now refers to the received list itself, so later pages are added into that
			// same list.
			infos = infoItems;
		} else {
			infos.addAll(infoItems);
		}
		adapter.setItems(infos);
		// The adapter is set again on every update, which also works on the first load when the
		// list has no adapter yet.
		newsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@ItemClick(R.id.lv_health_news)
	public void openDetail(InformationPageItem item) {
		Intent intent = new Intent(getActivity(), HealthInfoDetailActivity_.class);
		intent.putExtra("infoId", item.getId());
		startActivity(intent);
	}

	@ItemLongClick(R.id.lv_health_news)
	public void showTitleToast(InformationPageItem item) {
		Toast.makeText(getActivity(), "长点" + item.getTitle(), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadData();
	}

	@UiThread
	void hideLoading() {
		LoadingDialog.hide();
		// The null check covers calls made after the fragment's views are gone.
		if (pullRefreshView != null) {
			pullRefreshView.onHeaderRefreshComplete();
			pullRefreshView.onFooterRefreshComplete();
		}
	}
}
