package com.qualalor.haolan.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseFragment;
import com.qualalor.haolan.activity.healthnews.HealthInfoDetailActivity_;
import com.qualalor.haolan.activity.healthnews.HealthNewsAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.CollectionPageParams;
import model.InformationCollectItem;
import app.chat.model.InformationPageItem;

import java.util.ArrayList;
import java.util.List;

@ee.p_2(a = R.layout.myfavourties_fragment)
public class HealthFavouritesFragment extends BaseFragment implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {
    @eg.m_2
    ApiService apiService;
    @ee.h_2
    HealthNewsAdapter newsAdapter;
    @ee.h_2
    NetworkErrorHandler errorHandler;
    @ee.bp_2(a = R.id.pull_refresh_view)
    PullToRefreshView refreshView;
    @ee.bp_2(a = R.id.lv_health_news)
    ListView listView;
    private List<InformationPageItem> items = com.google.common.collect.gd.a();

    public static HealthFavouritesFragmentWrapper newInstance(String str) {
        HealthFavouritesFragmentWrapper healthFavouritesFragmentWrapper = new HealthFavouritesFragmentWrapper();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ID", str);
        healthFavouritesFragmentWrapper.setArguments(bundle);
        return healthFavouritesFragmentWrapper;
    }

    @ee.e_2
    void initViews() {
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.refreshView.setFocusable(false);
        this.refreshView.setClickable(false);
        LoadingDialog.show(this.context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadFavourites();
    }

    @ee.g_2
    void loadFavourites() {
        this.apiService.setErrorListener(this.errorHandler);
        fd.v_2 httpConfig = new fd.v_2();
        httpConfig.c(20000);
        httpConfig.b(10000);
        this.apiService.getRestTemplate().a(httpConfig);
        String userId = (String) getArguments().getSerializable("ID");
        ApiRequest apiRequest = new ApiRequest();
        CollectionPageParams collectionPageParams = new CollectionPageParams();
        collectionPageParams.setUser_id(userId);
        collectionPageParams.setPageNo(String.valueOf(this.refreshView.getPage()));
        collectionPageParams.setPageSize(String.valueOf(this.refreshView.getPerpage()));
        apiRequest.setCmd("queryUserInformationCollectPageList");
        apiRequest.setParams(collectionPageParams);
        Log.d("网络请求发送", "" + new com.google.gson.k_2().b(apiRequest));
        ApiResponse listUserInformation = this.apiService.listUserInformation(apiRequest);
        if (listUserInformation != null) {
            List list = (List) listUserInformation.getDetail();
            List<InformationPageItem> arrayList = new ArrayList<>();
            Log.d("网络请求返回", "" + listUserInformation);
            for (int i = 0; i < list.size(); i++) {
                com.google.gson.x_2 information = ((InformationCollectItem) list.get(i)).getInformation();
                InformationPageItem informationPageItem = new InformationPageItem();
                informationPageItem.setId(information.c("id").d());
                informationPageItem.setLogoFile(information.c("logoFile").d());
                informationPageItem.setTitle(information.c("title").d());
                informationPageItem.setCreateTimeStr(information.c("createTimeStr").d());
                informationPageItem.setPageViews(information.c("pageViews").d());
                informationPageItem.setCollectNumber(information.c("collectNumber").d());
                arrayList.add(i, informationPageItem);
            }
            this.refreshView.setTotalCount(listUserInformation.getTotalRecordNum());
            showFavourites(arrayList);
        }
        finishRefresh();
    }

    @ee.bo_2
    void showFavourites(List<InformationPageItem> list) {
        if (this.refreshView.getPage() == 1) {
            this.items = list;
        } else {
            this.items.addAll(list);
        }
        this.newsAdapter.setItems(this.items);
        this.listView.setAdapter(this.newsAdapter);
        this.newsAdapter.notifyDataSetChanged();
    }

    @ee.ai_2(a = 2131427570)
    public void onInformationClick(InformationPageItem informationPageItem) {
        Intent intent = new Intent(getActivity(), HealthInfoDetailActivity_.class);
        intent.putExtra("infoId", informationPageItem.getId());
        startActivity(intent);
    }

    @ee.aj_2
    public void onInformationLongClick(InformationPageItem informationPageItem) {
        Toast.makeText(getActivity(), "长点" + informationPageItem.getTitle(), 0).show();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
        loadFavourites();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
        loadFavourites();
    }

    @ee.bo_2
    void finishRefresh() {
        LoadingDialog.dismiss();
        if (this.refreshView != null) {
            this.refreshView.onHeaderRefreshComplete();
            this.refreshView.onFooterRefreshComplete();
        }
    }
}
