/*
 * Loads the coupon list of the first stored user while a loading dialog shows. initView reads the
 * user's account and starts queryCoupons in the background, which posts either showCoupons or
 * showEmptyState. Each of those two UI methods hides the view the other shows and dismisses the
 * dialog.
 */
package com.qualalor.haolan.activity.account;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Coupon;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.CouponAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import java.sql.SQLException;
import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_coupon)
public class MyCouponActivity extends BaseActivity {

	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> userDao;
	
	List<UserInfo> users;

	@RestService
	ApiService httpRequest;

	@Bean
	NetworkErrorHandler requestTag;

	@ViewById(value = R.id.coupon_list)
	ListView couponList;

	@ViewById(value = R.id.Coupon_linner)
	LinearLayout couponLayout;

	@ViewById(value = R.id.Coupon_txt_load)
	TextView loadingText;

	CouponAdapter couponAdapter;

	/**
	 * Account of the first stored UserInfo row. It is null if the table is empty or the query
	 * fails, and is sent as it is.
	 */
	private String appUserId;

	String name;

	String status;

	int pageNo;

	// The coupon the user tapped, set by MyCouponItemClickListener.
	String couponTypeId;

	String couponName;

	int selectedPosition;

	@AfterViews
	void initView() {
		setLeft(0, R.drawable.news_back_normal);
		setTitleText("优惠券");
		LoadingDialog.show(context,
				R.string.pull_to_refresh_footer_refreshing_label, true);
		try {
			users = userDao.queryForAll();
			if (users != null && users.size() > 0) {
				// The account, not the id, is what is sent as the user id.
				appUserId = users.get(0).getAccount();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		queryCoupons(appUserId);
	}

	@Background
	void queryCoupons(String appUserId) {

		httpRequest.setRestErrorHandler(requestTag);
		// A new factory with a 20 s read timeout and a 10 s connect timeout is set on the client's
		// template before each request.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		httpRequest.getRestTemplate().setRequestFactory(config);

		ApiRequest<Coupon> apiRequest = new ApiRequest<Coupon>();
		Coupon coupon = new Coupon();
		coupon.setAppuserId(appUserId);
		apiRequest.setCmd("queryCouponfAuthRecList");
		apiRequest.setParams(coupon);
		Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
		ApiResponse<List<Coupon>> apiResponse = httpRequest
				.listCouponAuths(apiRequest);
		if (apiResponse != null) {
			List<Coupon> data = apiResponse.getDetail();
			// Only an empty list shows the empty state. A null list goes to showCoupons as null.
			if (data != null && data.size() == 0) {
				showEmptyState();
			} else {
				showCoupons(data);
			}
		}
	}

	@UiThread
	void showCoupons(List<Coupon> data) {
		couponList.setVisibility(View.VISIBLE);
		couponLayout.setVisibility(View.GONE);
		couponAdapter = new CouponAdapter(MyCouponActivity.this, data, "1");
		couponList.setAdapter(couponAdapter);
		// pageNo is an int field starting at 0 and is passed as the adapter's selected position.
		couponAdapter.setSelectedPosition(pageNo);
		// The click listener gets the same list the adapter shows, so tap positions match rows.
		couponList.setOnItemClickListener(new MyCouponItemClickListener(this,
				data));
		couponAdapter.notifyDataSetChanged();
		LoadingDialog.dismiss();
	}

	@UiThread
	void showEmptyState() {
		couponList.setVisibility(View.GONE);
		couponLayout.setVisibility(View.VISIBLE);
		// The empty-state message replaces the loading text.
		loadingText.setText("暂无更多优惠卷");
		LoadingDialog.dismiss();
	}
}
