/*
 * Shows the signed-in user's delivery addresses in a list and lets one be picked. After views are
 * bound, init reads the stored user's id and calls loadAddressList. That method runs in the
 * background, sends a queryAddressInfoList request and hands the response detail to
 * showAddressList on the UI thread. onResume repeats the load each time the screen returns to the
 * foreground.
 */
package com.qualalor.haolan.activity.online;

import android.util.Log;
import android.widget.ListView;

import app.chat.model.Address;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.DeliveryAddress;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.AddressAdapter;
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

@EActivity(value= R.layout.activity_choose_address)
public class ChooseAddressActivity extends BaseActivity {
    @ViewById(value=R.id.lv_address_info)
    ListView addressList;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo,Integer> userDao;
    /**
     * All stored user rows, of which only the first row's id is read.
     */
    List<UserInfo> users;

    // 地址列表适配器
    private AddressAdapter addressAdapter;
    /**
     * Stays null when the user table is empty or the query fails, and is passed on to the request
     * as it is.
     */
    private String userId;
    @RestService
    ApiService httpRequest;
    @Bean
    NetworkErrorHandler requestConfig;
    @AfterViews
    void init() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("选择收货地址");
        // 顶部导航栏
        setRight(R.string.button_management, 0, new OpenManageAddressListener(this));

        // 获取到用户信息
        try {
            users = userDao.queryForAll();
            // The size check avoids get(0) throwing on an empty table.
            if (users!=null && users.size()>0){
                userId = users.get(0).getId();
                Log.d("myId",userId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs whether or not a user id was found.
        loadAddressList(userId);

    }

    @Background
    void loadAddressList(String userId) {
        // The error handler and timeouts are reapplied before every request: 20 000 ms to read and
        // 10 000 ms to connect.
        httpRequest.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        httpRequest.getRestTemplate().setRequestFactory(config);
        ApiRequest req = new ApiRequest<>();
        // The request parameters carry only the user id.
        DeliveryAddress deliveryAddress=new DeliveryAddress();
        deliveryAddress.setUser_id(userId);
        req.setCmd("queryAddressInfoList");
        req.setParams(deliveryAddress);
        Gson gson = new Gson();
        Log.d("网络请求发送",""+gson.toJson(req));
        // Blocks until the server answers or a timeout fires, which is why this method runs off
        // the UI thread.
        ApiResponse response = httpRequest.listAddresses(req);

        Log.d("网络请求返回",""+response);
        // A null response leaves the list on screen unchanged.
        if (response!=null) {
            // The detail is cast to a raw List, and showAddressList treats its elements as
            // Address.
            showAddressList((List) response.getDetail());

        }
    }

    @UiThread
    void showAddressList(List<Address> records) {
        // One listener instance serves both the adapter and row clicks, so both work on the same
        // records list.
        ChooseAddressPickListener pickListener = new ChooseAddressPickListener(this, records);
        addressAdapter = new AddressAdapter(this, records, userId, pickListener);
        addressList.setAdapter(addressAdapter);
        addressList.setOnItemClickListener(pickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first display both init and this call start a load, because init runs during onCreate
        // before onResume.
        loadAddressList(userId);
    }
}
