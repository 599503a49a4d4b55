/*
 * Shows the treatment for the item named in the Intent: a western drug list and a Chinese drug
 * list from queryTreatmentDescription, plus buttons to consult a doctor, call a service number or
 * open the online pharmacy. initViews shows a loading dialog and starts loadTreatment, which runs
 * off the UI thread and passes both lists to showDrugLists. The phone button runs callServicePhone
 * in the background to fetch the number into servicePhone, and showCallDialog then reads it on the
 * UI thread.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;
import com.qualalor.haolan.activity.online.OnlinePharmacyActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import adapter.ChineseDrugAdapter;
import adapter.WesternDrugAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.KeyName;
import app.chat.model.PreDescriptionParams;
import app.chat.model.ProductBundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 治疗说明：西药、中药列表及咨询入口
 */
@EActivity(R.layout.activity_treament_description)
public class TreatmentDescriptionActivity extends BaseActivity {

    @ViewById(R.id.ill_detail_consultdoctorbottom)
    ImageView illDetailConsultImage;
    @ViewById(R.id.ill_detail_quickphonebottom)
    ImageView illDetailPhoneImage;
    @ViewById(R.id.ill_detail_OnlineShop)
    TextView onlineShopText;
    @ViewById(R.id.lv_xiyao)
    ListView westListView;
    @ViewById(R.id.lv_zhongyao)
    ListView chineseListView;
    @RestService
    ApiService httpRequester;
    @Bean
    NetworkErrorHandler requestConfig;
    private WesternDrugAdapter westAdapter;
    private ChineseDrugAdapter chineseAdapter;
    private String keyNo;
    private String keyName;
    /**
     * Sent as the type of the treatment request; it is fixed at "1" here.
     */
    String configType = "1";
    /**
     * Written by callServicePhone on a background thread before it calls showCallDialog, which
     * reads it.
     */
    String servicePhone;

    @AfterViews
    void initViews() {
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);

        // The "key_no" extra selects the treatment, and the "keyName" extra becomes the title.
        keyNo = getIntent().getStringExtra("key_no");
        keyName = getIntent().getStringExtra("keyName");

        setTitleText(keyName);
        setLeft(0, R.drawable.news_back_normal);
        setRight(0, R.drawable.news_home_normal, new TreatmentFinishListener(this));

        loadTreatment(configType, keyNo);
    }

    @Click({R.id.ill_detail_consultdoctorbottom, R.id.ill_detail_quickphonebottom,
            R.id.ill_detail_OnlineShop})
    void onViewClick(View v) {
        // The tapped view is disabled briefly before the branch runs.
        InputUtils.disableViewBriefly(v);
        switch (v.getId()) {
            case R.id.ill_detail_consultdoctorbottom:
                startActivity(new Intent(this, AdvisoryDoctorActivity.class));
                break;
            case R.id.ill_detail_quickphonebottom:
                callServicePhone();
                break;
            case R.id.ill_detail_OnlineShop:
                startActivity(new Intent(this, OnlinePharmacyActivity_.class));
                break;
        }
    }

    /**
     * Asks queryConfigById for the "phone_number" entry and opens the confirm dialog only when
     * result is 0, using the detail as the number. A null response or any other result code shows
     * nothing. Only the error handler is set here, with no timeouts of its own.
     */
    @Background
    void callServicePhone(){
        ApiRequest<Map<String, String> > request = new ApiRequest<Map<String, String> >();
        HashMap<String, String > params = new HashMap<String, String>();
        params.put("configId", "phone_number");
        request.setCmd("queryConfigById");
        request.setParams(params);

        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(request));
        httpRequester.setRestErrorHandler(requestConfig);
        ApiResponse<String > response = httpRequester.getConfig(request);
        if(response != null){
            if(response.getResult() == 0){
                servicePhone = response.getDetail();
                showCallDialog();
            }
        }
    }

    @UiThread
    void showCallDialog(){
        CustomDialog.Builder normalDialog = new CustomDialog.Builder(this);
        // 设置标题
        normalDialog.setTitle("快捷电话");
        // The dialog text embeds servicePhone, which callServicePhone has already assigned.
        normalDialog
                .setMessage("您确定拨打电话"+servicePhone+"进行咨询吗？");
        normalDialog.setNegativeButton("取消", new TreatmentDismissListener(this));
        normalDialog.setPositiveButton("确定", new CallConfirmListener(this));
        // 显示
        normalDialog.create().show();
    }

    /**
     * Installs the error handler and a 10 s connect and 20 s read timeout, then sends type and
     * key_no through getMedicalPlan. A null detail closes the dialog and returns without touching
     * the lists. Otherwise druList goes to the western list and fmuList to the Chinese list.
     */
    @Background
    void loadTreatment(String type, String keyNo) {
        httpRequester.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequester.getRestTemplate().setRequestFactory(config);
        ApiRequest<PreDescriptionParams> request = new ApiRequest<PreDescriptionParams>();
        request.setCmd("queryTreatmentDescription");
        PreDescriptionParams params = new PreDescriptionParams();
        params.setType(type);
        params.setKey_no(keyNo);
        request.setParams(params);

        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(request));

        ApiResponse<ProductBundle> response = httpRequester.getMedicalPlan(request);
        if (response != null) {
            ProductBundle result = response.getDetail();
            if (result == null) {
                LoadingDialog.dismiss();
                return;
            }
            List<KeyName> drugs1 = result.getDruList();
            List<KeyName> drugs2 = result.getFmuList();
            // The dialog is closed before the lists are posted to the UI thread.
            LoadingDialog.dismiss();
            showDrugLists(drugs1, drugs2);
        }
    }

    /**
     * Adapters are set even when a list is null or empty. Each item click listener is attached
     * only when its list has at least one entry, so a listener is never built around a null or
     * empty list.
     */
    @UiThread
    void showDrugLists(List<KeyName> drugs1, List<KeyName> drugs2) {
        westAdapter = new WesternDrugAdapter(this, drugs1);
        chineseAdapter = new ChineseDrugAdapter(this, drugs2);
        westListView.setAdapter(westAdapter);
        chineseListView.setAdapter(chineseAdapter);

        if(drugs1 != null && drugs1.size() != 0) {
            westListView.setOnItemClickListener(new TreatmentTypeOneItemClickListener(this, drugs1));
        }
        if(drugs2 != null && drugs2.size() != 0) {
            chineseListView.setOnItemClickListener(new TreatmentTypeTwoItemClickListener(this, drugs2));
        }
    }
}
