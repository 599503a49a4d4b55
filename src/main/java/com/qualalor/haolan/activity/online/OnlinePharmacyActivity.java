/*
 * Shows the top-level product categories as a list and opens a category's subcategory screen on
 * tap. initViews sets the title bar, shows a loading dialog and calls loadCategories. That method
 * sets timeouts on the API client, asks for the categories whose parent is null, and hands the
 * detail list to showCategories. A tap sends the chosen category's id and name as extras to
 * OnlinePharmaciesClassificationActivity_.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.PharmacyAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import java.util.List;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.TopCategory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_online_pharmacy)
public class OnlinePharmacyActivity extends BaseActivity {

    @RestService
    ApiService requester;
    private List<TopCategory> categories;
    private PharmacyAdapter adapter;
    @ViewById(value = R.id.lv_types)
    ListView typeListView;
    @Bean
    MainThreadErrorHandler sessionInfo;

    @AfterViews
    void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("网上药店");
        // 设置顶部搜索按钮
        setRight(0, R.drawable.ic_pillsearch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchDrugListActivity_.class));
            }
        });

        // The dialog is dismissed at the end of loadCategories once the request returns, including
        // when the response is null.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadCategories();
    }

    @Background
    void loadCategories() {
        // The error handler is set again on every load, before the request, so REST errors from
        // this call reach sessionInfo.
        requester.setRestErrorHandler(sessionInfo);
        // Request timeouts in milliseconds
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        // The read timeout of 20000 ms is 20 s, and the connect timeout of 10000 ms is 10 s. Each
        // run of loadCategories puts a fresh factory on the template.
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        requester.getRestTemplate().setRequestFactory(config);

        // Only the command is set on the request; no payload goes with it.
        ApiRequest<String> product = new ApiRequest<>();

        product.setCmd("queryProductCategoryListByParentIsNull");
        Log.d("网络请求发送", "" + new Gson().toJson(product));

        ApiResponse<List<TopCategory>> response = requester.listTopCategories(product);
        // A null response skips showCategories, so the list keeps its earlier content and only the
        // dialog closes.
        if (response != null) {
            List<TopCategory> products = response.getDetail();
            Logger.info("网络请求返回" + response.toString());
            showCategories(products);
        }
        LoadingDialog.dismiss();
    }

    @UiThread
    void showCategories(List<TopCategory> products) {
        // Each call replaces both the list and the adapter. A null detail from the response is
        // handed to the adapter as it is.
        categories = products;
        adapter = new PharmacyAdapter(this, categories);
        typeListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @ItemClick(value = R.id.lv_types)
    void openCategory(TopCategory category){
        Intent intent = new Intent();
        // The keys come from OnlinePharmaciesClassificationActivity_, so its initListView copies
        // these values into parentId and parentName.
        intent.putExtra(OnlinePharmaciesClassificationActivity_.EXTRA_PARENT_ID,category.getId());
        intent.putExtra(OnlinePharmaciesClassificationActivity_.EXTRA_PARENT_NAME,category.getName());
        intent.setClass(this,OnlinePharmaciesClassificationActivity_.class);
        // This screen is recorded on ActivityStack before the category screen starts.
        ActivityStack.add(this);
        startActivity(intent);
    }
}
