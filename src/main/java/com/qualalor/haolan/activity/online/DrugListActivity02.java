/*
 * Builds the pharmacy home on top of the generated subclass DrugListActivity02_. initViews sets up
 * the title bar and shows a loading dialog. loadCategories then fetches the top categories off the
 * main thread, stores them in categories, and calls showCategories to attach a PharmacyAdapter on
 * the UI thread. categories starts empty and is replaced, not appended to, when a response
 * arrives. Item clicks index into it, so the grid and the list must stay in step. The cart icon
 * opens either the cart or the login screen, depending on whether the local UserInfo table has a
 * row with a non-empty id.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.adapter.online.PharmacyAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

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
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.TopCategory;
import app.chat.model.UserInfo;

/**
 * 网上药店 home, opened from the home menu and the illness screens: a search bar, the cart, the
 * top product categories as a grid (a tap opens its sub-categories) and 全部分类 (the category
 * list).
 */
@EActivity(R.layout.activity_drug_list02)
public class DrugListActivity02 extends BaseActivity {

    /**
     * This and the other annotated fields are filled by DrugListActivity02_ before initViews runs.
     */
    @RestService
    ApiService requester;
    @Bean
    NetworkErrorHandler errorHandler;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;
    @ViewById(R.id.gv_category)
    GridView categoryGridView;
    @ViewById(R.id.ll_all_category)
    LinearLayout allCategoryLayout;

    /**
     * Starts empty and is only replaced by a non-null response list, so it is never null.
     */
    List<TopCategory> categories = new ArrayList<TopCategory>();

    @AfterViews
    void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("网上药店");
        allCategoryLayout.setOnClickListener(new OpenOnlinePharmacyListener(this));
        // loadCategories closes this dialog once the request returns, whether or not categories
        // arrived.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadCategories();
    }

    /**
     * The search bar: the keyword search screen.
     */
    @Click(R.id.ll_search)
    void handleClick(View view) {
        jumpNewActivity(SearchDrugListActivity_.class);
    }

    /**
     * The cart icon: the cart, or the login screen while no user is stored.
     */
    @Click(R.id.shopping_iv)
    void onViewClicked(View view) {
        // An empty string stands for no user. TextUtils.isEmpty also treats a null id read from
        // the table as no user.
        String userId = "";
        try {
            List<UserInfo> users = userDao.queryForAll();
            if (users != null && users.size() > 0) {
                // Only the first stored user is consulted.
                userId = users.get(0).getId();
            }
        } catch (SQLException e) {
            // A query failure leaves userId empty, which sends the tap to the login screen.
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(userId)) {
            jumpNewActivity(ShoppingListActivity_.class);
        } else {
            jumpNewActivity(LoginActivity_.class);
        }
    }

    /**
     * A category: its sub-categories, under the keys OnlinePharmaciesClassificationActivity_ reads.
     */
    @ItemClick(R.id.gv_category)
    void handleItemClick(int position) {
        Intent intent = new Intent(this, OnlinePharmaciesClassificationActivity_.class);
        // Reads categories at click time, so position must index the list the adapter was built
        // from.
        intent.putExtra(OnlinePharmaciesClassificationActivity_.EXTRA_PARENT_ID, categories.get(position).getId());
        intent.putExtra(OnlinePharmaciesClassificationActivity_.EXTRA_PARENT_NAME, categories.get(position).getName());
        startActivity(intent);
    }

    @Background
    void loadCategories() {
        // The error handler and timeouts are set again on every load, before the request: 20 s
        // read and 10 s connect.
        requester.setRestErrorHandler(errorHandler);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        requester.getRestTemplate().setRequestFactory(config);
        ApiRequest<String> request = new ApiRequest<String>();
        request.setCmd("queryProductCategoryListByParentIsNull");
        // Logs the request as JSON for debugging.
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse<List<TopCategory>> response = requester.listTopCategories(request);
        // A null response or null detail leaves the grid as it was, and nothing is shown from
        // here.
        if (response != null && response.getDetail() != null) {
            categories = response.getDetail();
            showCategories();
        }
        // Runs on the background thread after showCategories has only queued its work. The dialog
        // can therefore close just before the grid fills.
        LoadingDialog.dismiss();
    }

    @UiThread
    void showCategories() {
        // Each call builds a new adapter over the current categories list.
        categoryGridView.setAdapter(new PharmacyAdapter(this, categories));
    }
}
