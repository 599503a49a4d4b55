/*
 * Lists the user's coupons and tracks which one is selected. init reads the cPosition extra and
 * takes the first stored user's account. It then installs the commit button and calls
 * loadCouponList, which sends a queryCouponfAuthRecList request in the background. The response
 * detail goes to showCouponList on the UI thread. showCouponList installs the adapter, marks the
 * incoming position and, when that position lies inside the list, records that coupon's id and
 * name.
 */
package com.qualalor.haolan.activity.online;

import android.util.Log;
import android.widget.ListView;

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

@EActivity(value= R.layout.activity_coupon)
public class CouponActivity extends BaseActivity {
    @ViewById(value=R.id.coupon_list)
    ListView couponList;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo,Integer> couponDao;
    /**
     * Stored UserInfo rows, of which only the first row's account is read.
     */
    List<UserInfo> couponRecords;
    // 选中优惠券id，名称，以及其在列表中位置
    String selectedCouponId;
    String selectedCouponName;
    /**
     * A value of -1 means no coupon was preselected.
     */
    int selectedPosition;
    // 优惠券列表适配器
    CouponAdapter couponAdapter;
    /**
     * Holds the first stored user's account, or null when no user row was read.
     */
    private String userId;
    @RestService
    ApiService httpRequest;
    @Bean
    NetworkErrorHandler requestConfig;
    @AfterViews
    void init() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("优惠券");
        // A missing cPosition extra gives -1.
        selectedPosition=getIntent().getIntExtra("cPosition",-1);



        // 获取到用户信息
        try {
            couponRecords = couponDao.queryForAll();
            if (couponRecords!=null && couponRecords.size()>0){
                // The account, not the id, is what the request sends as appuserId.
                userId = couponRecords.get(0).getAccount();
                Log.d("myId",userId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        setRight(R.string.commit, 0, new CouponResultClickListener(this));


        // Runs whether or not an account was found.
        loadCouponList(userId);

    }

    @Background
    void loadCouponList(String userId) {
        // Before each request the error handler and timeouts are reset: 20 000 ms to read and 10
        // 000 ms to connect.
        httpRequest.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        httpRequest.getRestTemplate().setRequestFactory(config);
        ApiRequest req = new ApiRequest<>();
        Coupon coupon=new Coupon();
        coupon.setAppuserId(userId);
        req.setCmd("queryCouponfAuthRecList");
        req.setParams(coupon);
        Gson gson = new Gson();
        Log.d("网络请求发送",""+gson.toJson(req));
        // Blocks until the server replies or a timeout fires, so this must stay off the UI thread.
        ApiResponse<List<Coupon>> response = httpRequest.listCouponAuths(req);

        // A null response leaves the current list as it is.
        if (response!=null) {
            showCouponList(response.getDetail());

        }
    }

    @UiThread
    void showCouponList(List<Coupon> records) {
        couponAdapter = new CouponAdapter(this, records,"2");
        couponList.setAdapter(couponAdapter);
        // The adapter receives the position before the bounds check below, so it may be -1 or out
        // of range.
        couponAdapter.setSelectedPosition(selectedPosition);
        Log.d("aaaa",""+selectedPosition);
        // Example: cPosition 2 with five records selects records.get(2). With two records, or with
        // -1, the id and name keep their previous values.
        if (selectedPosition != -1 && records != null && selectedPosition >= 0 && selectedPosition < records.size()) {
            selectedCouponId=records.get(selectedPosition).getId();
            selectedCouponName=records.get(selectedPosition).getCouponName();
        }

        // Row clicks work on the same records list the adapter shows.
        couponList.setOnItemClickListener(new CouponItemClickListener(this, records));
        // Redraws the rows after the selected position has been set.
        couponAdapter.notifyDataSetChanged();
    }
}
