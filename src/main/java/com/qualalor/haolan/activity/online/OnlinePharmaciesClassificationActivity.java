/*
 * Shows the subcategories of one product category as an expandable list. The parent id and name
 * come from intent extras. afterViews shows a loading dialog, binds the list and its child click
 * listener, and starts loadCategories. loadCategories fetches the child categories in the
 * background, flattens each into a group name and lists of child names and ids, closes the dialog,
 * and hands the names to showCategories for the UI thread. The productIds and productNames fields
 * keep the ids and names per group in the same order as the displayed groups.
 */
package com.qualalor.haolan.activity.online;

import android.util.Log;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.LaboratoryExpandableAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.CartCategory;
import app.chat.model.ProductCategory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

// 在线药店

/**
 * 在线药店
 */
@EActivity(value = R.layout.activity_online_pharmacies_plassification)
public class OnlinePharmaciesClassificationActivity extends BaseActivity {

    /**
     * Int constants 0 to 7, declared private and not read by any method in this class.
     */
    private static final int ITEM_TYPE_0 = 0;
    private static final int ITEM_TYPE_1 = 1;
    private static final int ITEM_TYPE_2 = 2;
    private static final int ITEM_TYPE_3 = 3;
    private static final int ITEM_TYPE_4 = 4;
    private static final int ITEM_TYPE_5 = 5;
    private static final int ITEM_TYPE_6 = 6;
    private static final int ITEM_TYPE_7 = 7;

    @Bean
    NetworkErrorHandler preferences;
    @RestService
    ApiService request;

    private ExpandableListView classifyListView;
    private LaboratoryExpandableAdapter classifyAdapter;
    /**
     * Outer index is the group, inner index the child. For example, categories A (children a1, a2)
     * and B (child b1) give [[id of a1, id of a2], [id of b1]]. Entries are only appended, so the
     * outer index matches the group index for the first load.
     */
    List<List<String>> productIds = new LinkedList<List<String>>();
    List<List<String>> productNames = new ArrayList<List<String>>();

    /**
     * Filled from the "Produc_parent_id" extra; it is the id sent as the query's parent.
     */
    @Extra(value = "Produc_parent_id")
    String parentId;
    @Extra(value = "Produc_parent_name")
    String parentName;

    @AfterViews
    void afterViews(){
        setTitleText(parentName);
        setLeft(0, R.drawable.news_back_normal);
        // The dialog is dismissed once the category request completes, whatever its result.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);

        // The list must be bound before the request starts, because showCategories sets the
        // adapter on classifyListView.
        initListView();
        loadCategories(parentId);
    }

    /**
     * 初始化列表数据
     */
    private void initListView() {
        // Looked up by hand rather than injected; afterViews guarantees the layout is already set.
        classifyListView = (ExpandableListView) findViewById(R.id.three_general_listview);
        classifyListView.setOnChildClickListener(new OnlinePharmaciesChildClickListener(this));

    }


    /**
     * 商品目录查询
     */
    @Background
    void loadCategories(String parentId) {
        // Same per-call setup as in the other screens: the error handler, plus a fresh factory
        // with a 20000 ms read timeout and a 10000 ms connect timeout.
        request.setRestErrorHandler(preferences);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setReadTimeout(20 * 1000);
        httpConfig.setConnectTimeout(10 * 1000);
        request.getRestTemplate().setRequestFactory(httpConfig);

        ApiRequest<ProductCategory> requestObj = new ApiRequest<ProductCategory>();
        ProductCategory productCategory = new ProductCategory();
        productCategory.setId(parentId);
        requestObj.setCmd("queryProductCategoryListByParentId");
        requestObj.setParams(productCategory);
        Log.d("网络请求发送", "" + new Gson().toJson(requestObj));
        ApiResponse<List<CartCategory>> response = request.listCartCategories(requestObj);
        if (response != null) {
            List<CartCategory> categoryList = response.getDetail();
            if (categoryList != null) {
                // Built fresh on each call and passed to the adapter, whereas productIds and
                // productNames are fields that grow across calls.
                List<String> groupNames = new ArrayList<String>();
                List<List<String>> childNames = new ArrayList<List<String>>();
                for (int i = 0; i < categoryList.size(); i++) {
                    groupNames.add(categoryList.get(i).getName());
                    List<String> ids = new LinkedList<String>();
                    List<String> names = new ArrayList<String>();
                    // Each category's child list is walked once, adding names and ids in the same
                    // order, so a child's name and id share the same index.
                    for (int j = 0; j < categoryList.get(i).getProductCategoryList().size(); j++) {
                        names.add(categoryList.get(i).getProductCategoryList().get(j).getName());
                        ids.add(categoryList.get(i).getProductCategoryList().get(j).getId());
                    }
                    childNames.add(names);
                    // childNames and productNames hold the same inner list objects, so the
                    // adapter's names and the stored names match item for item.
                    productNames.add(names);
                    productIds.add(ids);
                }
                // Dismissed here on success; a null response or category list dismisses it below.
                LoadingDialog.dismiss();
                showCategories(groupNames, childNames);
            } else {
                LoadingDialog.dismiss();
            }
        } else {
            LoadingDialog.dismiss();
        }
    }

    /**
     * Runs on the UI thread and replaces any earlier adapter with one built from the group names
     * and the nested child names.
     */
    @UiThread
    void showCategories(List<String> groupNames, List<List<String>> childNames) {
        classifyAdapter = new LaboratoryExpandableAdapter(
                this, groupNames, childNames);
        classifyListView.setAdapter(classifyAdapter);
    }

}
