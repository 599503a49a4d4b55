/*
 * Lists the signed-in user's delivery addresses and lets the user add, edit, pick or delete one.
 * afterViews reads the intent extras, takes the user id from the first row of the local UserInfo
 * table and starts queryAddresses. queryAddresses fetches the list in the background, and
 * showAddresses stores it and attaches the adapter and the listeners on the UI thread. The
 * addresses field is shared with click and selectedAddressPosition, so both depend on
 * showAddresses having run. onResume queries again so that edits made on ReceiveAddressActivity_
 * appear when the user returns; deleteAddress reports through showDeleteResult.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.AddressAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.SwipeMenuListView;

import java.sql.SQLException;
import java.util.List;

import app.chat.model.Address;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.DeliveryAddress;
import app.chat.model.UserInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_management_address)
public class ManageAddressActivity extends BaseActivity implements AddressAdapter.OnEditClickListener {


    @RestService
    ApiService request;

    @Bean
    NetworkErrorHandler preferences;
    /**
     * Id from the "id" extra; the adapter gets it for marking a row, and selectedAddressPosition
     * matches rows against it.
     */
    private String selectedAddressId = "";
    @ViewById(value = R.id.btn_create_new)
    Button createNewButton;

    @ViewById(value = R.id.sl_address_info)
    SwipeMenuListView addressListView;
    AddressAdapter addressAdapter;

    private String userId;
    /**
     * From the "flag" extra, default 0; the value 1 leaves rows without an item click listener.
     */
    private int flag;
    private String flagAddress;
    /**
     * Starts from the "addressPosition" extra (-1 when absent). click() overwrites it with the row
     * that was opened for editing.
     */
    int addressPosition;
    List<Address> addresses; // 收货地址集合
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;
    List<UserInfo> users;

    /**
     * Runs after the views are bound; the intent extras are read before any query so that
     * showAddresses sees flag and selectedAddressId.
     */
    @AfterViews
    void afterViews() {
        flagAddress = getIntent().getStringExtra("flagAddress");
        addressPosition = getIntent().getIntExtra("addressPosition", -1);
        // Only the exact string "1" installs the custom back-button listener; null or any other
        // value uses the default.
        if ("1".equals(flagAddress)) {
            setLeft(0, R.drawable.news_back_normal, new ManageAddressSelectListener(this));
        } else {
            setLeft(0, R.drawable.news_back_normal);
        }

        setTitleText("管理收货地址");
        flag = getIntent().getIntExtra("flag", 0);
        selectedAddressId = getIntent().getStringExtra("id");
        try {
            users = userDao.queryForAll();
            // If the table is empty or the query throws, userId stays null and the address query
            // below is still sent with that null id.
            if (users != null && users.size() > 0){
                userId = users.get(0).getId();
                Log.d("myId", userId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        queryAddresses(userId);

        // The creator receives this activity and is attached once here; the adapters set later
        // reuse it.
        ManageAddressSwipeMenuCreator creator = new ManageAddressSwipeMenuCreator(this);

        // set creator
        addressListView.setMenuCreator(creator);
    }

    /**
     * 收货地址信息查询
     */
    @Background
    void queryAddresses(String userId) {
        // Same per-call setup as in the other requests: the shared error handler, plus a fresh
        // factory with a 20000 ms read timeout and a 10000 ms connect timeout.
        request.setRestErrorHandler(preferences);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20 * 1000);
        httpConfig.setConnectTimeout(10 * 1000);
        request.getRestTemplate().setRequestFactory(httpConfig);

        ApiRequest<DeliveryAddress> requestObj = new ApiRequest<DeliveryAddress>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setUser_id(userId);
        requestObj.setCmd("queryAddressInfoList");
        requestObj.setParams(deliveryAddress);
        Log.d("网络请求发送", "" + new Gson().toJson(requestObj));

        // A null response shows nothing and keeps the earlier list; a response with a null detail
        // is still passed on.
        ApiResponse<List<Address>> response = request.listAddresses(requestObj);
        Log.d("网络请求返回", "" +response);
        if (response != null) {
            // The field is replaced in showAddresses, so click() indexes the list the adapter
            // was built from.
            showAddresses(response.getDetail());
        }
    }

    @UiThread
    void showAddresses(List<Address> addresses) {
        // Each call replaces the list and the adapter, and every listener gets the same list
        // instance, so a row index means the same address everywhere.
        this.addresses = addresses;
        addressAdapter = new AddressAdapter(this, addresses, selectedAddressId, this);
        addressListView.setAdapter(addressAdapter);
        // flag 1 skips the item click listener; the swipe menu listener below is set in every
        // case.
        if (flag != 1) {
            addressListView.setOnItemClickListener(new ManageAddressItemClickListener(this, addresses));
        }
        addressListView.setOnMenuItemClickListener(new ManageAddressSwipeItemListener(this, addresses));
    }

// 在onResume()里从新查一下

    /**
     * 删除收货地址
     */
    @Background
    void deleteAddress(String id) {
        request.setRestErrorHandler(preferences);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20 * 1000);
        httpConfig.setConnectTimeout(10 * 1000);
        request.getRestTemplate().setRequestFactory(httpConfig);

        ApiRequest<DeliveryAddress> requestObj = new ApiRequest<DeliveryAddress>();
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        deliveryAddress.setId(id);
        requestObj.setCmd("doDeleteAddress");
        requestObj.setParams(deliveryAddress);
        Log.d("网络请求发送", "" + new Gson().toJson(requestObj));
        ApiResponse response = request.deleteAddress(requestObj);
        // A null response is reported as an empty note, which showDeleteResult treats as a
        // failure.
        showDeleteResult(response != null ? response.getResultNote() : "");
    }

    @UiThread
    void showDeleteResult(String resultNote) {
        // Only the exact note "Success!" counts as deleted; any other text, including "", shows
        // the failure tip.
        if (resultNote.equals("Success!")) {
            tip("删除成功");
        } else {
            tip("删除失败");
        }
    }

    @Click(value = R.id.btn_create_new)
    void onCreateNewClick(View view) {
        // Called before the switch, so the button is handled this way on every click.
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.btn_create_new:
                Intent intent = new Intent(this, ReceiveAddressActivity_.class);
                // flag 1 opens the address screen for a new entry; click() uses flag 2 together
                // with the fields of an existing row.
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Multiplies dp by the display density and truncates toward zero; for example 10 dp at density
     * 1.5 gives 15 px, and 5 dp at 1.5 gives 7.5, truncated to 7.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 刷新
     */
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate on first start, so that start sends a second
        // query alongside the one from afterViews.
        super.onResume();
        queryAddresses(userId);
    }

    /**
     * Row handed back on leaving: the row given or last opened for editing, else the row of the
     * address passed in as "id", else the first row.
     */
    int selectedAddressPosition() {
        // Needs addresses to be set by showAddresses. For example, with addressPosition -1,
        // selectedAddressId "b" and rows with ids a, b, c, the result is 1.
        if (addressPosition >= 0) {
            return addressPosition;
        }
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getId().equals(selectedAddressId)) {
                return i;
            }
        }
        // No position given and no matching id, including an empty list, falls back to row 0.
        return 0;
    }

    /**
     * 点击图标对地址进行修改
     *
     * @param v
     */
    @Override
    public void click(View v) {
        // The view's tag must be the Integer row index into addresses, as set for the edit icon;
        // each field of that row travels as an extra along with flag 2.
        Intent intent = new Intent(context, ReceiveAddressActivity_.class);
        intent.putExtra("flag", 2);
        intent.putExtra("name", addresses.get((Integer) v.getTag()).getName());
        intent.putExtra("code", addresses.get((Integer) v.getTag()).getCode());
        intent.putExtra("phonenum", addresses.get((Integer) v.getTag()).getPhonenum());
        intent.putExtra("proName", addresses.get((Integer) v.getTag()).getProName());
        intent.putExtra("cityName", addresses.get((Integer) v.getTag()).getCityName());
        intent.putExtra("areaName", addresses.get((Integer) v.getTag()).getAreaName());
        intent.putExtra("address", addresses.get((Integer) v.getTag()).getAddress());
        intent.putExtra("id", addresses.get((Integer) v.getTag()).getId()); //编号id
        // Remembered so that selectedAddressPosition returns this row once the user leaves the
        // screen.
        addressPosition = (int) v.getTag();
        startActivity(intent);
    }
}
