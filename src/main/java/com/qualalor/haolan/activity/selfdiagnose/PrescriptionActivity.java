/*
 * Shows treatment prescriptions for a type and key number taken from the launching intent.
 * initViews shows a loading dialog, sets the title bar and calls loadPrescription.
 * loadPrescription sends a queryTreatmentDescription request, dismisses the dialog and hands the
 * prescription list and name list to showPrescriptions. The phone button runs callPhone, which
 * fetches the configured number into phoneNumber and then calls showCallDialog to ask before
 * dialing. @Background methods run off the UI thread and @UiThread methods run on it, so
 * phoneNumber is written on one thread and read on the other.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.PrescriptionAdapter;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.KeyName;
import app.chat.model.PreDescriptionParams;
import app.chat.model.ProductBundle;
import org.androidannotations.annotations.rest.RestService;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.advisory.AdvisoryDoctorActivity;
import com.qualalor.haolan.activity.online.DrugListActivity02_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_predescription)
public class PrescriptionActivity extends BaseActivity {

	/**
	 * Both requests share one client; each call resets its error handler, and loadPrescription
	 * also replaces its request factory.
	 */
	@RestService
	ApiService apiService;

	@ViewById(R.id.ill_detail_quickphonebottom)
	ImageView quickPhoneButton;

	@ViewById(R.id.ill_detail_OnlineShop)
	TextView onlineShopView;

	@ViewById(R.id.ill_detail_consultdoctorbottom)
	ImageView consultDoctorButton;

	@ViewById(R.id.lv_treament)
	ListView treatmentList;

	@ViewById(R.id.tv_content)
	TextView contentText;

	@Bean
	NetworkErrorHandler networkErrorHandler;
	String phoneNumber;
	private PrescriptionAdapter prescriptionAdapter;
	private String keyNo;
	String type;

	@AfterViews
	void initViews() {
		// The dialog is dismissed in loadPrescription once the request returns.
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
		// An absent extra yields null, which is passed into the request unchanged.
		keyNo = getIntent().getStringExtra("key_no");
		type = getIntent().getStringExtra("type");
		setTitleText("治疗方剂");
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.news_home_normal, new PrescriptionHomeClickListener(this));
		loadPrescription(type, keyNo);
	}

	@Click({R.id.ill_detail_consultdoctorbottom, R.id.ill_detail_quickphonebottom, R.id.ill_detail_OnlineShop})
	void onClick(View view) {
		InputUtils.disableViewBriefly(view);
		switch (view.getId()) {
			case R.id.ill_detail_consultdoctorbottom:
				startActivity(new Intent(PrescriptionActivity.this, AdvisoryDoctorActivity.class));
				break;
			case R.id.ill_detail_quickphonebottom:
				callPhone();
				break;
			case R.id.ill_detail_OnlineShop:
				startActivity(new Intent(PrescriptionActivity.this, DrugListActivity02_.class));
				break;
		}
	}

	// 获取电话
	@Background
	void callPhone() {
		ApiRequest apiRequest = new ApiRequest();
		Map param = new HashMap();
		param.put("configId", "phone_number");
		apiRequest.setCmd("queryConfigById");
		apiRequest.setParams(param);
		Log.d("网络请求发送", new Gson().toJson(apiRequest) + "");
		apiService.setRestErrorHandler(networkErrorHandler);
		ApiResponse apiResponse = apiService.getConfig(apiRequest);
		// Only a result code of 0 counts as success; a null response or any other code ends
		// quietly with no dialog.
		if (apiResponse != null && apiResponse.getResult() == 0) {
			// The detail is cast straight to String, so the service must return the number as a
			// string.
			String result = (String) apiResponse.getDetail();
			phoneNumber = result;
			showCallDialog();
		}

	}

	@UiThread
	void showCallDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(
				this);
		customBuilder.setTitle("快捷电话");
		customBuilder.setMessage("您确定拨打电话" + phoneNumber + "进行咨询吗？");
		customBuilder.setNegativeButton("取消",
				new PrescriptionDialogClickListener(this));
		customBuilder.setPositiveButton("确定",
				new PrescriptionDialogConfirmListener(this));
		customBuilder.create().show();
	}

	@Background
	void loadPrescription(String type, String keyNo) {
		apiService.setRestErrorHandler(networkErrorHandler);
		// A new factory is set on every load, with a connect timeout of 20 * 1000 = 20000 ms and a
		// read timeout of 10000 ms. It replaces the shared RestTemplate's factory, so later
		// getConfig calls use the same timeouts.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setConnectTimeout(20 * 1000);
		config.setReadTimeout(10 * 1000);
		apiService.getRestTemplate().setRequestFactory(config);
		ApiRequest<PreDescriptionParams> searchParamApiRequest = new ApiRequest<PreDescriptionParams>();
		searchParamApiRequest.setCmd("queryTreatmentDescription");
		PreDescriptionParams preDescriptionParams = new PreDescriptionParams();
		preDescriptionParams.setType(type);
		preDescriptionParams.setKey_no(keyNo);
		searchParamApiRequest.setParams(preDescriptionParams);
		Log.d("网络请求发送", new Gson().toJson(searchParamApiRequest) + "");
		ApiResponse<ProductBundle> medicalPlanApiResponse = apiService.getMedicalPlan(searchParamApiRequest);
		// The dialog is dismissed before the response is checked, so it also closes when the
		// request fails or returns nothing.
		LoadingDialog.dismiss();
		// With no response or no detail, showPrescriptions is not called and the list stays empty.
		if (medicalPlanApiResponse != null && medicalPlanApiResponse.getDetail() != null) {
			ProductBundle productBundle = medicalPlanApiResponse
					.getDetail();
			List<KeyName> preList = productBundle.getPreList();
			List<String> content = productBundle.getNameList();
			showPrescriptions(preList, content);
		}
	}

	@UiThread
	void showPrescriptions(List<KeyName> preList, List<String> content) {
		// A new adapter replaces the old one on each call.
		prescriptionAdapter = new PrescriptionAdapter(this, preList);
		treatmentList.setAdapter(prescriptionAdapter);
		// Rows get a click listener only when there is at least one prescription.
		if (preList != null && preList.size() != 0) {
			treatmentList.setOnItemClickListener(new PrescriptionItemClickListener(this, preList));
		}
		StringBuffer sb = new StringBuffer();
		if (content != null) {
			for (String string : content) {
				// Newlines are dropped from each name and the names are joined with no separator;
				// for example "a", newline, "b" followed by "c" gives "abc". A null content list
				// leaves the text empty.
				sb.append(string.replaceAll("\n", ""));
			}
		}
		contentText.setText(sb);

	}
}
