/*
 * Lists a user's family medicine chests page by page, with pull-to-refresh at the top and bottom,
 * buttons to scan a code or add an entry, and a first-run tip overlay. setupViews configures error
 * handling and timeouts, reads userId from the intent, sets up the tip images and starts
 * loadFamilyList; onResume and both refresh callbacks start it again. loadFamilyList runs in the
 * background, asks for the page and page size that refreshView currently holds, and hands the
 * results to UI-thread methods: showEmptyState, showFamilyList (replace on page 1, append
 * otherwise) and hideLoading. deleteFamilyMembers sends ids to the server, and onDeleteResult
 * removes the row at the given index when the reply is "Success!".
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.DeleteChestParams;
import model.FamilyMedicineChest;
import app.chat.model.MedicineChestParams;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.healthmanagement.FamilyAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.util.ArrayList;
import java.util.List;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 家庭医疗柜
 */
@EActivity(R.layout.activity_health_family)
public class HealthFamilyActivity extends BaseActivity implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener {

    /**
     * Installed as apiClient's REST error handler and given refreshView in setupViews.
     */
    @Bean
    NetworkErrorHandler userSession;

    @RestService
    ApiService apiClient;

    @ViewById(R.id.imv_title_left)
    ImageView titleLeftImage;

    @ViewById(R.id.imv_add)
    ImageView addImage;

    @ViewById(R.id.imv_scan)
    ImageView scanImage;

    @ViewById(R.id.lv_health_family)
    ListView familyListView;

    @ViewById(R.id.pull_refresh_view)
    PullToRefreshView refreshView;

    FamilyAdapter adapter;

    ImageView tipImage;
    ImageView sanTipImage;

    /**
     * showFamilyList replaces or appends to this list, and onDeleteResult removes from it by
     * index, so delete indexes must refer to this list's positions.
     */
    List<FamilyMedicineChest> familyList = Lists.newArrayList();

    /**
     * Stays empty until setupViews reads the "userId" extra; getStringExtra returns null if that
     * extra is missing.
     */
    private String userId = "";

    @AfterViews
    void setupViews() {
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setFocusable(false);
        refreshView.setClickable(false);
        // This dialog stays up until hideLoading dismisses it at the end of loadFamilyList.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        //配置统一网络异常处理
        userSession.setRefreshView(refreshView);
        apiClient.setRestErrorHandler(userSession);
        //设置网络超时
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        // 20 s read timeout and 10 s connect timeout; loadFamilyList and deleteFamilyMembers apply
        // the same values again before each request.
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        userId = getIntent().getStringExtra("userId");

        tipImage = (ImageView) findViewById(R.id.img_tip);
        sanTipImage = (ImageView) findViewById(R.id.img_san_tip);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes pixels, so both tips move up 25 px; they share one params object.
        params.setMargins(0, -25, 0, 0);
        tipImage.setLayoutParams(params);
        sanTipImage.setLayoutParams(params);

        SharedPreferences settings = getSharedPreferences("fristrun", Activity.MODE_PRIVATE);
        // Defaults to true, so tipImage shows until something stores false under "isSoupon";
        // sanTipImage's visibility is not set here.
        Boolean spb = settings.getBoolean("isSoupon", true);
        if (spb.booleanValue() == true) {
            tipImage.setVisibility(View.VISIBLE);
        } else {
            tipImage.setVisibility(View.GONE);
        }
        tipImage.setOnClickListener(new TipClickListener(this));
        sanTipImage.setOnClickListener(new SanTipClickListener(this));
        loadFamilyList(userId);
    }

    @Click({R.id.imv_title_left, R.id.imv_scan, R.id.imv_add})
    void onButtonClick(View button) {
        // Disabling the button briefly keeps a double tap from opening two screens.
        InputUtils.disableViewBriefly(button);
        switch (button.getId()) {
            case R.id.imv_title_left:
                finish();
                break;

            case R.id.imv_scan://扫描二维码
                startActivity(new Intent(HealthFamilyActivity.this, MipcaActivityCapture.class).putExtra("userId", userId));
                break;

            case R.id.imv_add://跳转添加家庭成员
                Intent intent = new Intent(HealthFamilyActivity.this, HealthFamilyAddActivity_.class);
                intent.putExtra("tempValue", "0");
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
        }
    }

    @Background
    void loadFamilyList(String userId) {//请求家庭成员列表
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<MedicineChestParams> request = new ApiRequest<MedicineChestParams>();
        MedicineChestParams params = new MedicineChestParams();
        params.setUserId(userId);
        // Page and page size are read from refreshView at request time, so the refresh gesture
        // that came before decides which page is fetched.
        params.setPageNo(String.valueOf(refreshView.getPage()));
        params.setPageSize(String.valueOf(refreshView.getPerpage()));
        request.setCmd("queryFamilyMedicineChestPageList");

        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse<List<FamilyMedicineChest>> Response = apiClient.listFamilyMedicineChests(request);
        // With a null response nothing is shown, but hideLoading still runs, so the dialog and
        // refresh indicators always close.
        if (Response != null) {
            List<FamilyMedicineChest> ar = Response.getDetail();
            //家庭成员为空时，添加缺省页
            if (ar != null) {
                // An empty page marks the footer as empty but is still passed on; on page 1 it
                // clears the list.
                if (ar.size() == 0) {
                    showEmptyState();
                }
            }
            Log.d("网络请求返回", "" + Response);
            refreshView.setTotalCount(Response.getTotalRecordNum());
            Log.d("q", "" + refreshView);
            // A null detail is turned into an empty list so showFamilyList can use it without a
            // null check.
            showFamilyList(ar != null ? ar : Lists.<FamilyMedicineChest>newArrayList());

        }
        hideLoading();
    }

    //删除家庭成员
    @Background
    void deleteFamilyMembers(ArrayList<String> list, int index) {

        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<DeleteChestParams> request = new ApiRequest<DeleteChestParams>();
        DeleteChestParams params = new DeleteChestParams();
        params.setId(list);
        request.setCmd("deleteChestList");
        request.setParams(params);

        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse<String> Response = apiClient.addFamilyMedicineChest(request);
        // With a null response onDeleteResult is never called, so the user sees no success or
        // failure tip.
        if (Response != null) {
            onDeleteResult(Response.getResultNote(), index);
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // refreshView has moved on to the next page, which showFamilyList appends to the list.
        loadFamilyList(userId);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // refreshView is back on page 1, so showFamilyList replaces the list.
        loadFamilyList(userId);
    }

    @UiThread
    void onDeleteResult(String result, int index) {
        // Exact, case-sensitive match; any other result note counts as a failed delete and leaves
        // the list unchanged.
        if (result.equals("Success!")) {
            tip("删除成功");
            familyList.remove(index);
            adapter.notifyDataSetChanged();
        } else {
            tip("删除失败");
        }
    }

    @UiThread
    void hideLoading() {
        LoadingDialog.dismiss();
        // Both completion calls are made because the same load serves header refresh, footer
        // refresh and resume.
        if (refreshView != null) {
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }

    }

    @UiThread
    void showEmptyState() {
        refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_EMPTY);
    }

    @UiThread
    void showFamilyList(List<FamilyMedicineChest> familyLists) {
        // Page 1 replaces the list reference; later pages append. With page size 10, page 1 gives
        // 10 rows and a footer refresh to page 2 adds 10 more, making 20.
        if (refreshView.getPage() == 1) {
            familyList = familyLists;
        } else {
            familyList.addAll(familyLists);
        }
        Log.d("qaqaqa1", "" + refreshView.getPerpage());

        // A new adapter is built on each call and both item listeners are set again, so the view
        // always shows the current familyList.
        adapter = new FamilyAdapter(HealthFamilyActivity.this, familyList);
        familyListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        familyListView.setOnItemClickListener(new ItemClickListener(this));
        familyListView.setOnItemLongClickListener(new ItemLongClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows changes made in the add or scan screens; on first display
        // setupViews and this method both start a load.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        loadFamilyList(userId);
        Log.d("qwqw", "**");

    }
}
