/*
 * Shows the user's orders on two pager pages, consult orders on page 0 and mall orders on page 1,
 * and two radio buttons switch between them. initView reads the first stored user, builds both
 * pull-to-refresh lists and fetches consult page 1. The mall list is fetched when its tab is
 * checked, on each onResume and on pulls. Each query runs off the UI thread and hands its rows to
 * a show method, which replaces the list on page 1 or appends to it, then stops the refresh
 * animation. Order rows call back into click, which asks to cancel, opens logistics, or confirms
 * receipt through updateOrderStatus and then reloads.
 */
package com.qualalor.haolan.activity.account;

import adapter.ConsultOrderAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.ConsultOrder;
import app.chat.model.OrderInfo;
import model.ProductOrder;
import app.chat.model.UserInfo;
import pager.ViewListPagerAdapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.online.LogisticsActivity_;
import com.qualalor.haolan.adapter.online.OrderAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 我的账户
 */
@EActivity(value = R.layout.activity_myaccount)
@SuppressWarnings("rawtypes")
public class MyAccountActivity extends BaseActivity implements
        RadioButton.OnCheckedChangeListener,
        OrderAdapter.OrderClickListener, PullToRefreshView.HeaderRefreshListener,
        PullToRefreshView.FooterRefreshListener {
    /**
     * Shared REST client. Each request method sets the error handler on it, and the mall and
     * status methods also replace its request factory before calling.
     */
    @RestService
    ApiService httpRequest;

    @ViewById(value = R.id.mall_order)
    RadioButton mallOrderButton;

    @ViewById(value = R.id.consult_order)
    RadioButton consultOrderButton;

    @ViewById(value = R.id.viewpager)
    AgainstSlideViewPager viewPager;

    /**
     * Error handler set on httpRequest before every request. queryConsultOrders also points it at
     * the consult refresh view.
     */
    @Bean
    NetworkErrorHandler requestTag;

    private View consultOrderView, shopOrderView;

    private ListView shopOrderList, consultOrderList;

    PullToRefreshView shopOrderRefreshView, consultOrderRefreshView;

    /**
     * Order matters: index 0 is the consult page and index 1 the mall page, matching
     * setCurrentItem(0) and setCurrentItem(1) and currentTab values 1 and 2.
     */
    private List<View> pageViews = new ArrayList<View>();

    @ViewById(value = R.id.item_goods_delete)
    ImageView deleteGoodsIcon;

    @ViewById(value = R.id.item_goods_wuliu)
    ImageView logisticsIcon;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;

    List<UserInfo> users;

    /**
     * Id of the first stored UserInfo row. It stays null if the table is empty or the query fails,
     * and null is then sent in every request.
     */
    String userId;

    /**
     * Rows behind the mall list. click indexes it with the Integer tag of the tapped view, so it
     * must be the same list the adapter shows.
     */
    List<ProductOrder> shopOrders;

    List<ConsultOrder> consultItems;

    String status;

    // The Alipay account and key of the tapped order, set by AccountItemClickListener.
    String phone;

    String address;

    String deliveryStatus;

    String paymentStatus;

    /**
     * Filter sent with every mall query: the current user and the status fields.
     */
    OrderInfo orderQuery;

    OrderAdapter orderAdapter;

    ConsultOrderAdapter consultAdapter;

    /**
     * 1 means the consult tab and 2 the mall tab. It starts at 1 because the pager opens on page
     * 0. Pulls use it to pick which list to query.
     */
    int currentTab = 1;

    @AfterViews
    void initView() {
        setLeft(0, R.drawable.news_back_normal);
        try {
            users = userDao.queryForAll();
            if (users != null && users.size() > 0) {
                userId = users.get(0).getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        consultOrderButton.setOnCheckedChangeListener(this);
        mallOrderButton.setOnCheckedChangeListener(this);

        // Each page is inflated on its own. The two layouts use different ids for their refresh
        // views, pull_refresh_view for consult and pull_to_refresh_view for mall.
        consultOrderView = LayoutInflater.from(this).inflate(
                R.layout.layout_consult_order, null);
        shopOrderView = LayoutInflater.from(this).inflate(
                R.layout.layout_shop_order, null);
        shopOrderRefreshView = (PullToRefreshView) shopOrderView
                .findViewById(R.id.pull_to_refresh_view);

        consultOrderRefreshView = (PullToRefreshView) consultOrderView
                .findViewById(R.id.pull_refresh_view);

        // Both refresh views report to this activity. onHeaderRefresh and onFooterRefresh tell the
        // pages apart by currentTab, not by the view argument.
        shopOrderRefreshView.setOnHeaderRefreshListener(this);
        shopOrderRefreshView.setOnFooterRefreshListener(this);
        shopOrderRefreshView.setFocusable(false);
        shopOrderRefreshView.setClickable(false);

        consultOrderRefreshView.setOnHeaderRefreshListener(this);
        consultOrderRefreshView.setOnFooterRefreshListener(this);
        consultOrderRefreshView.setFocusable(false);
        consultOrderRefreshView.setClickable(false);

        shopOrderList = (ListView) shopOrderView.findViewById(R.id.order_list);
        consultOrderList = (ListView) consultOrderView
                .findViewById(R.id.consult_order_list);

        pageViews.add(consultOrderView);
        pageViews.add(shopOrderView);

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        orderQuery = new OrderInfo();
        orderQuery.setUserId(userId);
        // Status, delivery and payment status are sent as empty strings rather than left null.
        orderQuery.setStatus("");
        orderQuery.setDeliveryStatus("");
        orderQuery.setPaymentStatus("");
        // Only consult page 1 is fetched here because the pager opens on the consult page. The
        // mall list first loads in onResume, which runs after this.
        queryConsultOrders("1");
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // Calls with arg1 false, for a button being unchecked, are ignored.
        if (arg1) {
            switch (arg0.getId()) {
                case R.id.consult_order:
                    currentTab = 1;
                    consultOrderButton.setTextColor(getResources().getColor(
                            R.color.titlebar_background_color));
                    mallOrderButton.setTextColor(Color.WHITE);
                    // false turns off the page-change animation.
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.mall_order:
                    // This dialog is dismissed at the end of queryShopOrders, after the request
                    // returns.
                    LoadingDialog.show(context,
                            R.string.pull_to_refresh_footer_refreshing_label,
                            true);
                    currentTab = 2;
                    consultOrderButton.setTextColor(Color.WHITE);
                    mallOrderButton.setTextColor(getResources().getColor(
                            R.color.titlebar_background_color));
                    viewPager.setCurrentItem(1, false);
                    // The mall list is fetched again on every switch to its tab. The consult list
                    // is not.
                    queryShopOrders("1", orderQuery);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        if (currentTab == 1) {
            queryConsultOrders("" + consultOrderRefreshView.getPage());
        } else {
            queryShopOrders("1", orderQuery);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (currentTab == 1) {
            queryConsultOrders("" + consultOrderRefreshView.getPage());
        } else {
            queryShopOrders("1", orderQuery);
        }
    }

    @UiThread
    void stopRefreshing(int tab) {
        // Header and footer are both completed because either may have started the request. Only
        // the view of the tab whose list was queried is touched.
        if (tab == 1) {
            if (consultOrderRefreshView != null) {
                consultOrderRefreshView.onHeaderRefreshComplete();
                consultOrderRefreshView.onFooterRefreshComplete();
            }
        } else {
            if (shopOrderRefreshView != null) {
                shopOrderRefreshView.onHeaderRefreshComplete();
                shopOrderRefreshView.onFooterRefreshComplete();
            }
        }
    }

    @UiThread
    void showNoMoreData(int tab) {
        if (tab == 1) {
            // The two views get different footer state codes, which are read by
            // PullToRefreshView.setFooterState.
            consultOrderRefreshView.setFooterState(6);
        } else {
            shopOrderRefreshView.setFooterState(5);
        }
    }

    @Background
    void queryConsultOrders(String pageNo) {
        ApiRequest<Map<String, String>> apiRequest = new ApiRequest<Map<String, String>>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("appUserId", userId);
        params.put("pageNo", pageNo);
        // Fixed page size of 10. pageNo is the page number as a string.
        params.put("pageSize", "10");
        apiRequest.setCmd("queryOrderHistoryRecPageList");
        apiRequest.setParams(params);
        Log.d("网|络请求发送", "" + new Gson().toJson(apiRequest));
        // Set before the call so the error handler holds the consult refresh view during this
        // request.
        requestTag.setRefreshView(consultOrderRefreshView);
        httpRequest.setRestErrorHandler(requestTag);
        ApiResponse<List<ConsultOrder>> apiResponse = httpRequest
                .listOrderHistory(apiRequest);
        if (apiResponse != null) {
            // Only result 0 updates the list. Any other result, or a null response, leaves the
            // list as it was, but stopRefreshing below still runs.
            if (apiResponse.getResult() == 0) {
                List<ConsultOrder> data = apiResponse.getDetail();
                // A null list skips this check and is passed to showConsultOrders as an empty one.
                if (data != null && data.size() == 0) {
                    showNoMoreData(1);
                }
                Log.d("网|络请求发送", "" + apiResponse.toString());
                consultOrderRefreshView.setTotalCount(apiResponse
                        .getTotalRecordNum());
                showConsultOrders(data != null ? data : new ArrayList<ConsultOrder>());
            }
        }
        // Reached after success, after a non-zero result and after a null response, so the pull
        // animation ends in each of those cases.
        stopRefreshing(1);
    }

    @UiThread
    void showConsultOrders(List<ConsultOrder> _items) {
        // The page is read when this runs on the UI thread, not when the request was sent. Page 1
        // replaces consultItems with the new rows, and any other page appends them: 10 rows on
        // page 1 and then 4 on page 2 give 14.
        if (consultOrderRefreshView.getPage() == 1) {
            consultItems = _items;
        } else {
            consultItems.addAll(_items);
        }
        // A new adapter is built on each call, over the same consultItems list.
        consultAdapter = new ConsultOrderAdapter(MyAccountActivity.this, consultItems);
        consultOrderList.setAdapter(consultAdapter);
        consultAdapter.notifyDataSetChanged();
    }

    /**
     * The page sent is taken from shopOrderRefreshView.getPage(). Any non-null response is shown,
     * since no result code is checked.
     */
    // One queue with updateOrderStatus: the list reloaded after a cancel or receipt is read once
    // the change is made, and a page asked for later arrives later.
    @Background(serial = "shopOrders")
    void queryShopOrders(String pageNo, OrderInfo orderInfo) {
        httpRequest.setRestErrorHandler(requestTag);
        // A new factory with a 20 s read timeout and a 10 s connect timeout replaces the factory
        // of the shared template. queryConsultOrders sets none, so it runs with whichever factory
        // the template holds at that moment.
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(config);

        ApiRequest<ProductOrder> apiRequest = new ApiRequest<ProductOrder>();
        ProductOrder productOrder = new ProductOrder();
        productOrder.setPageNo(String.valueOf(shopOrderRefreshView.getPage()));
        productOrder.setOrder(orderInfo);
        apiRequest.setCmd("listProductOrders");
        apiRequest.setParams(productOrder);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        ApiResponse<List<ProductOrder>> apiResponse = httpRequest
                .listProductOrders(apiRequest);
        if (apiResponse != null) {

            List<ProductOrder> data = apiResponse.getDetail();
            // An empty list switches the footer to its no-more state. A null list skips that and
            // is shown as empty.
            if (data != null && data.size() == 0) {
                showNoMoreData(2);
            }
            Log.d("网络请求返回", "" + apiResponse);
            shopOrderRefreshView.setTotalCount(apiResponse.getTotalRecordNum());
            showShopOrders(data != null ? data : new ArrayList<ProductOrder>());
            Log.d("zdTag", "" + shopOrderRefreshView.getPage());
        }
        // Both run after a null or non-null response, ending the pull and closing the dialog
        // opened in onCheckedChanged.
        stopRefreshing(2);
        LoadingDialog.dismiss();
    }

    @UiThread
    void showShopOrders(List<ProductOrder> _orders) {

        // Same page rule as showConsultOrders: page 1 replaces shopOrders and later pages append
        // to it.
        if (shopOrderRefreshView.getPage() == 1) {
            shopOrders = _orders;
        } else {
            shopOrders.addAll(_orders);
        }
        // The raw List cast fits OrderAdapter's parameter. this is passed as the
        // OrderClickListener, so the row buttons reach click.
        orderAdapter = new OrderAdapter(MyAccountActivity.this, (List) shopOrders, "1",
                this);

        shopOrderList.setAdapter(orderAdapter);
        // Row taps go to AccountItemClickListener, which is given this activity.
        shopOrderList.setOnItemClickListener(new AccountItemClickListener(this));
        orderAdapter.notifyDataSetChanged();

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.item_goods_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("您确定取消订单?");
                // The confirm button hands the tapped view to CancelOrderClickListener. The
                // negative button goes to MyAccountDialogDismissListener.
                builder.setPositiveButton("确定",
                        new CancelOrderClickListener(this, v));
                builder.setNegativeButton("取消",
                        new MyAccountDialogDismissListener(this));
                builder.create();
                builder.show();
                break;
            case R.id.item_goods_wuliu:
                Intent intent = new Intent(this, LogisticsActivity_.class);
                // The view's tag holds the row position as an Integer and indexes shopOrders. A
                // tag that is not an Integer throws.
                intent.putExtra("logistics",
                        shopOrders.get((Integer) v.getTag()).getLogistics());
                startActivity(intent);
                break;
            case R.id.item_comfire_status:
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(shopOrders.get((Integer) v.getTag()).getId());
                // Operate code "7" is sent with type "2", so showUpdateResult reports the
                // receipt-confirmation message.
                updateOrderStatus("7", userId, "确认收货", orderInfo, "2");
                // The reload goes through onResume rather than a direct queryShopOrders call.
                onResume();
                break;
            default:
                break;
        }
    }

    /**
     * type is not sent to the server. It only picks the message in showUpdateResult.
     */
    @Background(serial = "shopOrders")
    void updateOrderStatus(String operate, String operator,
                           String description, OrderInfo orderInfo, String type) {
        httpRequest.setRestErrorHandler(requestTag);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(config);

        ApiRequest<ProductOrder> apiRequest = new ApiRequest<ProductOrder>();
        ProductOrder productOrder = new ProductOrder();
        productOrder.setOperate(operate);
        productOrder.setOperator(operator);
        productOrder.setDescription(description);
        productOrder.setOrder(orderInfo);
        apiRequest.setCmd("updateOrderStatus");
        apiRequest.setParams(productOrder);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        ApiResponse<Object> apiResponse = httpRequest
                .confirmProductOrder(apiRequest);
        // No reply (requestTag has told the user): nothing to show.
        if (apiResponse == null) return;
        // Success is decided by the result note, not by a result code.
        String result = apiResponse.getResultNote();
        showUpdateResult(result, type);
    }

    @UiThread
    void showUpdateResult(String result, String type) {
        // Only the exact note "Success!" counts as success. Type "1" picks the cancel messages and
        // any other type the receipt ones.
        if (result.equals("Success!")) {
            if (type.equals("1")) {
                tip("取消成功");
            } else {
                tip("确认收货成功");
            }

        } else {
            if (type.equals("1")) {
                tip("取消失败");
            } else {
                tip("确认收货失败");
            }
        }
    }

    /**
     * Runs outside the shopOrders queue and does not reload the list. Only a tip reports the
     * outcome.
     */
    @Background
    void deleteOrder(OrderInfo orderInfo) {
        httpRequest.setRestErrorHandler(requestTag);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(config);

        ApiRequest<ProductOrder> apiRequest = new ApiRequest<ProductOrder>();
        ProductOrder productOrder = new ProductOrder();
        productOrder.setOrder(orderInfo);
        apiRequest.setCmd("deleteProductOrder");
        apiRequest.setParams(productOrder);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        ApiResponse<Object> apiReponse = httpRequest
                .deleteProductOrder(apiRequest);
        if (apiReponse == null) return;
        String result = apiReponse.getResultNote();
        showDeleteResult(result);
    }

    @UiThread
    void showDeleteResult(String result) {
        if (result.equals("Success!")) {
            tip("删除成功");
        } else {
            tip("删除失败");
        }
    }

    /**
     * Runs after onCreate, so initView has already set shopOrderRefreshView. It reloads the mall
     * list on every resume, including a return from LogisticsActivity_.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("zdTag", shopOrderRefreshView.getPage() + "******");
        queryShopOrders("" + shopOrderRefreshView.getPage(), orderQuery);
    }

}
