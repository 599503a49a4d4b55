/*
 * Shows one product category as a paged grid and lets the user re-sort it by sales or by price.
 * initViews sets up the pull-to-refresh view, issues the first request and reads the cached user
 * to decide whether the cart icon is shown. requestDrugList runs on a background thread and asks
 * ApiService for the page pullRefreshView is on. It hands the result to showDrugs on the UI
 * thread, which replaces the list on page 1 and appends to it otherwise. Each sort button keeps
 * its current direction in its view tag, which reloadDrugs reads again on every pull refresh.
 */
package com.qualalor.haolan.activity.online;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.adapter.online.OnlinePharmaciesListAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.Product;
import model.ProductQuery;
import app.chat.model.UserInfo;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@EActivity(value = R.layout.activity_drug_list)
public class DrugListActivity
    extends BaseActivity
    implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener
{

    /**
     * Sort type values sent to the server.
     */
    static final String SORT_BY_PRICE = "0";
    static final String SORT_BY_SELL = "1";
    private static final boolean ENABLE_FLAG_OFF = false;
    private static final boolean ENABLE_FLAG_ON = true;
    /**
     * Sort kinds and directions go straight into ProductQuery; SORT_NONE with SORT_ASC is the
     * default request.
     */
    static final String SORT_NONE = "";
    static final String SORT_ASC = "asc";
    static final String SORT_DESC = "desc";

    @RestService
    ApiService api;

    @Bean
    NetworkErrorHandler networkTracker;

    @ViewById(value = R.id.get_a_doctor_gridview)
    GridView gridView;

    @ViewById(value = R.id.pull_refresh_view)
    PullToRefreshView pullRefreshView;

    @ViewById(value = R.id.drug_group_select)
    RadioGroup drugGroupSelect;

    @ViewById(value = R.id.sell_tv)
    RadioButton sellButton;

    @ViewById(value = R.id.price_tv)
    RadioButton priceButton;

    @ViewById(value = R.id.combine_tv)
    RadioButton combineButton;

    @ViewById(value = R.id.shopping_iv)
    ImageView shoppingImage;

    @DrawableRes(value = R.drawable.ic_bottomtotop)
    Drawable sortUpIcon;

    @DrawableRes(value = R.drawable.ic_toptobottom)
    Drawable sortDownIcon;

    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;

    @Extra(value = "drugListId")
    String listId;

    @Extra(value = "drugListName")
    String listName;

    private List<Product> drugs = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Selects the branch taken in reloadDrugs; onSortClick does not change it.
     */
    String sortType = SORT_NONE;
    /**
     * Replaced by the first cached user's account type in loadCachedItems; it keeps its initial
     * value when no user is cached.
     */
    int accountType = 56;

    /**
     * Holds the last result of userDao.queryForAll and stays null if the first query throws.
     */
    private List<UserInfo> cachedUsers = null;

    @AfterViews
    void initViews() {
        // setCompoundDrawables draws a drawable only within its bounds, so both icons get bounds
        // here before onSortClick uses them.
        sortUpIcon.setBounds(0, 0, sortUpIcon.getMinimumWidth(), sortUpIcon.getMinimumHeight());
        sortDownIcon.setBounds(0, 0, sortUpIcon.getMinimumWidth(), sortUpIcon.getMinimumHeight());
        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterRefreshListener(this);
        pullRefreshView.setFocusable(false);
        pullRefreshView.setClickable(false);
        setTitleText(listName);
        setLeft(0,R.drawable.news_back_normal);
        setRight(0, R.drawable.ic_pillsearch, new OpenSearchDrugListener(this));
        // The dialog opened here is closed by finishRefresh and dismissLoading at the end of
        // requestDrugList.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
        // Requests the first page with no sort. requestDrugList runs in the background and returns
        // at once, so the listener and the cache load below run while the request is in flight.
        requestDrugList(listId,SORT_NONE,SORT_ASC);
        drugGroupSelect.setOnCheckedChangeListener(new DrugListSortChangeListener(this));
        loadCachedItems();
    }

    /**
     * 查找缓存用户信息
     */
    private void loadCachedItems() {
        try {
            cachedUsers = userDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An account type of 2 or 0 hides the cart icon; any other value, the default included,
        // leaves it visible.
        if (cachedUsers != null && cachedUsers.size() > 0) {
            accountType = cachedUsers.get(0).getAccounttype();
            if (accountType == 2 || accountType == 0) {
                shoppingImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The bundle keys match DrugDetailActivity_'s EXTRA_ constants; a product with no price object
     * is sent as "0.00".
     */
    @ItemClick(value = R.id.get_a_doctor_gridview)
    void openDrugDetail(int position){
        Bundle bundle = new Bundle();
        bundle.putString("drugId", drugs.get(position).getId());
        bundle.putString("drugName", drugs.get(position).getName());
        bundle.putString("drugDes", drugs.get(position).getDescription());
        if (drugs.get(position).getPrice() != null){
            String price = String.valueOf(drugs.get(position).getPrice().getMinMarketPrice());
            bundle.putString("drugPrice", price==null?"0.00":price);
        }else {
            bundle.putString("drugPrice", "0.00");
        }

        ActivityStack.add(this);
        jumpNewActivity(DrugDetailActivity_.class, bundle);
    }

    /**
     * For the sort buttons the tag is the current direction, and true means ascending was asked
     * last. Each click flips it: a tag of true shows the down icon, sets false and requests sort
     * "1" descending, and the next click shows the up icon, sets true and requests ascending. The
     * tag must already hold a Boolean, since unboxing a null tag throws NullPointerException.
     * restartPaging is called before the request reads getPage().
     */
    @Click(value = {R.id.sell_tv, R.id.price_tv, R.id.shopping_iv})
    void onSortClick(View view){
        switch (view.getId()){
            case R.id.sell_tv:
                pullRefreshView.restartPaging();
                if ((Boolean) sellButton.getTag()){
                    sellButton.setCompoundDrawables(null, null, sortDownIcon, null);
                    sellButton.setTag(false);
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
                    requestDrugList(listId,SORT_BY_SELL,SORT_DESC);
                } else {
                    sellButton.setCompoundDrawables(null, null, sortUpIcon, null);
                    sellButton.setTag(true);
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
                    requestDrugList(listId, SORT_BY_SELL,SORT_ASC);
                }
                break;
            case R.id.price_tv:
                pullRefreshView.restartPaging();
                if ((Boolean) priceButton.getTag()){
                    priceButton.setCompoundDrawables(null, null, sortDownIcon, null);
                    priceButton.setTag(false);
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
                    requestDrugList(listId,SORT_BY_PRICE,SORT_DESC);
                } else {
                    priceButton.setCompoundDrawables(null, null, sortUpIcon, null);
                    priceButton.setTag(true);
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
                    requestDrugList(listId,SORT_BY_PRICE,SORT_ASC);
                }
                break;
            case R.id.shopping_iv:
                // A non-empty cached user id goes to the shopping list, otherwise to the login
                // screen.
                if (!TextUtils.isEmpty(getCachedId())){
                    jumpNewActivity(ShoppingListActivity_.class);
                } else {
                    jumpNewActivity(LoginActivity_.class);
                }
                break;
        }
    }

    /**
     * 获取缓存用户id
     */
    private String getCachedId(){
        // Yields an empty string when no user is cached or the query throws; it also refreshes
        // cachedUsers as a side effect.
        try {
            cachedUsers = userDao.queryForAll();
            if (cachedUsers!=null && cachedUsers.size() > 0) {
                return cachedUsers.get(0).getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "" ;
    }

    @Background
    void requestDrugList(String listId, String sortType, String order) {
        networkTracker.setRefreshView(pullRefreshView);
        api.setRestErrorHandler(networkTracker);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        api.getRestTemplate().setRequestFactory(config);
        ProductQuery productQuery = new ProductQuery();
        productQuery.setCategory(listId);
        // The page number comes from pullRefreshView, not from pageNo, so the view's paging state
        // decides which page is fetched.
        productQuery.setPageNo(String.valueOf(pullRefreshView.getPage()));
        productQuery.setSortType(sortType);
        productQuery.setSortDirection(order);

        ApiRequest<ProductQuery> request = new ApiRequest<>();
        request.setCmd("categoryProducts");
        request.setParams(productQuery);
        Log.d("网络请求发送", new Gson().toJson(request)+"");
        ApiResponse<List<Product>> response = api.listCategoryProducts(request);
        // An empty list marks no more data, and a nonzero result with a null detail shows an error
        // tip. Anything else, including a null list with result 0, updates the total count and
        // shows the products, with an empty list used in place of null. A null response skips all
        // three.
        if (response != null) {
            List<Product> products = response.getDetail();
            if (products!=null && products.size() == 0) {
                showNoMoreData();
            } else {
                if ((response.getResult() != 0) && (response.getDetail() == null)) {
                    tip("服务器数据异常");
                } else {
                    Log.d("网络请求返回", "" + response);
                    pullRefreshView.setTotalCount(response.getTotalRecordNum());
                    showDrugs(products != null ? products : new ArrayList<Product>());
                }
            }
        }
        // Reached for every returned response, null included, so the spinner and the refresh
        // headers are reset whatever the outcome.
        finishRefresh();
        dismissLoading();
    }

    @UiThread
    void dismissLoading(){
        LoadingDialog.dismiss();
    }

    @UiThread
    void showDrugs(List<Product> products) {
        // Page 1 replaces the list by reference with the received one, and later pages append to
        // it; a new adapter over the whole list is set each time.
        if (pullRefreshView.getPage() == 1) {
            drugs = products;
        } else {
            drugs.addAll(products);
        }
        OnlinePharmaciesListAdapter adapter = new OnlinePharmaciesListAdapter(this, drugs);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Repeats the request for the sort kind in sortType; an empty sortType uses the default
     * ascending order. A true tag means the last sort click asked ascending (the next asks
     * descending), so the same direction is asked again.
     */
    private void reloadDrugs(){
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
        if (sortType.equals(SORT_NONE)) {
            requestDrugList(listId, SORT_NONE, SORT_ASC);
        } else if (sortType.equals(SORT_BY_PRICE)) {
            if (!(Boolean) priceButton.getTag()) {
                requestDrugList(listId, SORT_BY_PRICE, SORT_DESC);
            } else {
                requestDrugList(listId, SORT_BY_PRICE, SORT_ASC);
            }
        } else {
            if (!(Boolean) sellButton.getTag()) {
                requestDrugList(listId, SORT_BY_SELL, SORT_DESC);
            } else {
                requestDrugList(listId, SORT_BY_SELL, SORT_ASC);
            }
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling from the top repeats the current sort request; the page it fetches is whatever
        // pullRefreshView reports.
        reloadDrugs();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pulling from the bottom reissues the request for the next page pullRefreshView moved to.
        reloadDrugs();
    }

    /**
     * Completes both header and footer refresh, since either pull may have started the request;
     * the null check covers calls made before views are bound.
     */
    @UiThread
    void finishRefresh() {
        LoadingDialog.dismiss();
        if (pullRefreshView != null) {
            pullRefreshView.onHeaderRefreshComplete();
            pullRefreshView.onFooterRefreshComplete();
        }
    }

    @UiThread
    void showNoMoreData(){
        // Set when a request returns an empty list, marking that the footer has no further pages
        // to load.
        pullRefreshView.setFooterState(PullToRefreshView.FOOTER_STATE_NO_MORE);
    }

}
