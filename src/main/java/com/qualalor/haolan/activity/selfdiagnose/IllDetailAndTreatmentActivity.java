/*
 * Shows an illness description and its treatments for the keyNo and type it was launched with,
 * plus quick-action buttons. init shows a loading dialog, sets up the title bar and starts
 * loadDetailAndTreatment on a background thread. That method fetches the detail, keeps its key
 * number, name and section in fields, and hands the treatments and the joined text to
 * showTreatment on the UI thread. The stored fields are later passed to IllDetailActivity_ by the
 * "more" click. The quick-phone button fetches a configured number in the background and shows a
 * confirm dialog that opens the dialer.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.online.DrugListActivity02_;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.TreatmentAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.IllnessDetail;
import app.chat.model.PreDescriptionParams;
import model.TreatmentItem;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(R.layout.activity_detail_treatment)
public class IllDetailAndTreatmentActivity extends BaseActivity {
    /**
     * Injected REST client. Each request method attaches requestConfig to it before calling the
     * server.
     */
    @RestService
    ApiService httpRequest;
    @Bean
    NetworkErrorHandler requestConfig;

    @ViewById(R.id.lv_treament)
    ListView treatmentListView;

    @ViewById(R.id.tv_content)
    TextView contentText;

    @ViewById(R.id.tv_more)
    TextView moreText;

    @ViewById(R.id.tv_dept)
    TextView deptText;

    @ViewById(R.id.ill_detail_consultdoctorbottom)
    ImageView consultDoctorButton;

    @ViewById(R.id.ill_detail_quickphonebottom)
    ImageView quickPhoneButton;

    @ViewById(R.id.ill_detail_OnlineShop)
    TextView onlineShopText;

    private TreatmentAdapter treatmentAdapter;
    private String keyNo;
    private String name;
    /**
     * Filled from the response. It stays 0 until a detail has loaded, so a "more" click before
     * then sends "0".
     */
    private int keyNumber;
    /**
     * Filled from the response. showTreatment shows it only when it is non-empty.
     */
    private String section;
    String type;
    String phoneNumber;

    @AfterViews
    void init(){
        // The dialog stays up until loadDetailAndTreatment finishes, whether or not data arrived.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,true);
        setTitleText("疾病与治疗方案");
        setLeft(0,R.drawable.news_back_normal);
        setRight(0,R.drawable.news_home_normal, new HomeNavigationClickListener(this));

        // getStringExtra returns null for an absent extra, and that null goes into the request
        // unchanged.
        keyNo = getIntent().getStringExtra("keyNo");
        type = getIntent().getStringExtra("type");
        loadDetailAndTreatment(type,keyNo);
    }

    @Background
    void loadDetailAndTreatment(String type, String keyNo) {
        // Before every load, the error handler and timeouts are set: 20000 ms read and 10000 ms
        // connect, installed as a new request factory on the client's RestTemplate.
        httpRequest.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory fetchConfig = new SimpleClientHttpRequestFactory();
        fetchConfig.setReadTimeout(20000);
        fetchConfig.setConnectTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(fetchConfig);
        ApiRequest<PreDescriptionParams> request = new ApiRequest<>();
        // The command string selects the server operation, and params carry the type and key_no
        // being looked up.
        request.setCmd("queryIllDetailAndTreatment");
        PreDescriptionParams params = new PreDescriptionParams();
        params.setType(type);
        params.setKey_no(keyNo);
        request.setParams(params);
        Log.d("网络请求发送", new Gson().toJson(request) + "");

        ApiResponse<IllnessDetail> response = httpRequest.getMedicalOrder(request);
        // With a null response or no detail nothing is shown, but the loading dialog is still dismissed.
        if (response != null && response.getDetail() != null) {
            IllnessDetail illnessDetail = response.getDetail();
            List<TreatmentItem> treatmentList = illnessDetail.getTreatmentList();
            List<String> nameList = illnessDetail.getNameList();
            // Kept in fields so that a later "more" click can forward them.
            keyNumber = illnessDetail.getKEY_NO();
            name = illnessDetail.getName();
            section = illnessDetail.getSection();
            StringBuffer contentBuffer = new StringBuffer();
            // Lines are joined with newlines removed and no separator, so ["ab\n", "c"] becomes
            // "abc".
            for (String detailContent : nameList) {
                detailContent = detailContent.replaceAll("\n","");
                contentBuffer.append(detailContent);
            }
            // Views can only be touched on the UI thread, so the result goes through the @UiThread
            // method.
            showTreatment(treatmentList,contentBuffer);
        }
        LoadingDialog.dismiss();
    }

    /**
     * 点击监听
     */
    @Click({R.id.tv_more,R.id.ill_detail_consultdoctorbottom,R.id.ill_detail_quickphonebottom,R.id.ill_detail_OnlineShop})
    void onClick(View view) {
        // Applied to every handled view before dispatching on its id.
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(this,IllDetailActivity_.class);
                intent.putExtra("type",type);
                // Converted to a string because IllDetailActivity_ reads keyNo with getString. For
                // example, 12 becomes "12".
                intent.putExtra("keyNo",keyNumber+"");
                intent.putExtra("keyName",name);
                startActivity(intent);
                break;
            case R.id.ill_detail_consultdoctorbottom:
               tip("开发中...");
                break;
            case R.id.ill_detail_quickphonebottom:
               callQuickPhone();
                break;
            case R.id.ill_detail_OnlineShop:
               startActivity(new Intent(this, DrugListActivity02_.class));
                break;
        }
    }

    /**
     * 快捷电话
     */
    @Background
    void callQuickPhone() {
        ApiRequest<Map<String, String>> request = new ApiRequest<>();
        Map<String, String> map = new HashMap<>();
        map.put("configId", "phone_number");
        request.setCmd("queryConfigById");
        request.setParams(map);
        Log.d("网络请求发送", new Gson().toJson(request) + "");
        httpRequest.setRestErrorHandler(requestConfig);
        ApiResponse<String> response = httpRequest.getConfig(request);
        // A result of 0 counts as success. Any other result or a null response leaves phoneNumber
        // unchanged and shows nothing.
        if (null != response && 0 == response.getResult()) {
            phoneNumber = response.getDetail();
            showCallDialog();
        }
    }

    /**
     * 显示拨打电话的对话框
     */
    @UiThread
    void showCallDialog() {
        //电话号码为phoneNumber
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                this);
        // phoneNumber is read when the message is built, and read again from the field when the
        // confirm button is pressed.
        customBuilder
                .setTitle("快捷电话")
                .setMessage("您确定拨打电话" + phoneNumber + "进行咨询吗？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                //跳转到电话intent
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                //电话的Uri
                                Uri uri = Uri.parse("tel:" + phoneNumber);
                                // ACTION_DIAL opens the dialer with the number filled in. The user
                                // still has to place the call.
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });

        customBuilder.create().show();
    }

    @UiThread
    void showTreatment(List<TreatmentItem> treatmentList,StringBuffer contentBuffer) {
        // A new adapter is built on every call and replaces the list's previous content.
        treatmentAdapter = new TreatmentAdapter(this, treatmentList);
        treatmentListView.setAdapter(treatmentAdapter);
        contentText.setText(contentBuffer);
        // The section is shown only when it is non-null and non-empty. Otherwise deptText keeps
        // whatever visibility the layout gives it.
        if(!"".equals(section) && section != null) {
            deptText.setText(section);
            deptText.setVisibility(View.VISIBLE);
        }
        // Must come after setAdapter, because the height is computed from the list's current
        // adapter.
        setListViewHeight(treatmentListView);
        // The listener is attached only when there are rows. With a null or empty list, the rows
        // get no click handling.
        if(treatmentList!=null && treatmentList.size() != 0) {
            treatmentListView.setOnItemClickListener(new TreatmentItemClickListener(this, treatmentList));
        }
    }

    /**
     * 动态设置listview的高度
     */
    public void setListViewHeight(ListView listView) {
        // With no adapter the method returns early and the height is left alone.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its own natural height.
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider is added between each pair of rows. Three rows of 100 px with 2 px dividers
        // give 300 + 2 * 2 = 304. An empty adapter gives 0, because max clamps -1 to 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // Applying the new params requests a layout, so the list takes the full height of its rows
        // instead of scrolling itself.
        listView.setLayoutParams(params);
    }
}
