/*
 * Shows two lists for one key number from the launching intent: herbal medicines and patent
 * medicines. initViews shows a loading dialog, titles the screen with keyName and calls
 * loadPreDescription. loadPreDescription sends a queryPreDescription request, dismisses the dialog
 * and passes the herb list and the fmu list to showPreDescriptions. The online-shop button opens
 * the drug search with keyName, and the phone button fetches the configured number into
 * servicePhone before showCallDialog asks to dial. @Background methods run off the UI thread and
 * @UiThread methods run on it, so servicePhone is written on one thread and read on the other.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ChineseMedicineAdapter;
import adapter.PatentMedicineAdapter;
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
import com.qualalor.haolan.activity.online.SearchDrugListActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_queue_predescription)
public class QueryPreDescriptionActivity extends BaseActivity {

	@ViewById(R.id.ill_detail_quickphonebottom)
	ImageView quickPhoneButton;

	@ViewById(R.id.ill_detail_OnlineShop)
	TextView onlineShopView;

	@ViewById(R.id.ill_detail_consultdoctorbottom)
	ImageView consultDoctorButton;

	@ViewById(R.id.lv_zhongyao)
	ListView chineseMedicineList;

	@ViewById(R.id.lv_chengyao)
	ListView patentMedicineList;

	/**
	 * Shared client; callPhone and loadPreDescription each set its error handler, and
	 * loadPreDescription also replaces its request factory.
	 */
	@RestService
	ApiService api;

	@Bean
	NetworkErrorHandler requestConfig;
	String phoneNumber;
	String servicePhone;

	// Set by the row listeners to the MedDetailActivity type: "3" herbs, "2" patent medicines.
	String type;
	private ChineseMedicineAdapter chineseMedicineAdapter;
	private PatentMedicineAdapter patentMedicineAdapter;
	private String keyNo;
	private String keyName;

	@AfterViews
	void initViews() {
		// The dialog is dismissed once loadPreDescription's request returns.
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
		// Missing extras give null, so a null keyName becomes the title and a null keyNo goes into
		// the request.
		keyName = getIntent().getStringExtra("keyName");
		keyNo = getIntent().getStringExtra("keyNo");
		keyName = getIntent().getStringExtra("keyName");
		setTitleText(keyName);
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.news_home_normal, new QueryHomeClickListener(this));
		// Starts the request; the results arrive later through showPreDescriptions.
		loadPreDescription(keyNo);
	}

	@Click({R.id.ill_detail_consultdoctorbottom, R.id.ill_detail_quickphonebottom, R.id.ill_detail_OnlineShop})
	void onClick(View view) {
		InputUtils.disableViewBriefly(view);
		switch (view.getId()) {
			case R.id.ill_detail_consultdoctorbottom:
				startActivity(new Intent(QueryPreDescriptionActivity.this, AdvisoryDoctorActivity.class));
				break;
			case R.id.ill_detail_quickphonebottom:
				callPhone();
				break;
			case R.id.ill_detail_OnlineShop:
				Intent intent = new Intent(QueryPreDescriptionActivity.this, SearchDrugListActivity_.class);
				// keyName is forwarded under the "drugs" extra.
				intent.putExtra("drugs", keyName);
				startActivity(intent);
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
		api.setRestErrorHandler(requestConfig);
		ApiResponse apiResponse = api.getConfig(apiRequest);
		// Only result 0 leads to the dialog; a null response or any other code ends silently.
		if (apiResponse != null && apiResponse.getResult() == 0) {
			String result = (String) apiResponse.getDetail();
			// servicePhone holds the configured phone number string; showCallDialog puts it in the
			// message.
			servicePhone = result;
			showCallDialog();
		}

	}

	@UiThread
	void showCallDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("快捷电话");
		customBuilder.setMessage("您确定拨打电话" + servicePhone + "进行咨询吗？");
		customBuilder.setNegativeButton("取消",
				new QueryDialogClickListener(this));
		customBuilder.setPositiveButton("确定",
				new QueryDialogConfirmListener(this));
		customBuilder.create().show();
	}

	@Background
	void loadPreDescription(String keyNo) {
		api.setRestErrorHandler(requestConfig);
		// Each load sets a new factory on the shared RestTemplate, with 20000 ms to connect and
		// 10000 ms to read; later getConfig calls inherit it.
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setConnectTimeout(20 * 1000);
		config.setReadTimeout(10 * 1000);
		api.getRestTemplate().setRequestFactory(config);
		ApiRequest<PreDescriptionParams> searchParamApiRequest = new ApiRequest<PreDescriptionParams>();
		// Only key_no is set on the parameters; their type is left unset for this command.
		searchParamApiRequest.setCmd("queryPreDescription");
		PreDescriptionParams preDescriptionParams = new PreDescriptionParams();
		preDescriptionParams.setKey_no(keyNo);
		searchParamApiRequest.setParams(preDescriptionParams);
		Log.d("网络请求发送", new Gson().toJson(searchParamApiRequest) + "");
		ApiResponse<ProductBundle> medicalPlanApiResponse = api.getMedicalPlanDetail(searchParamApiRequest);
		// The dialog closes before the response is checked, so it goes away even when nothing
		// comes back.
		LoadingDialog.dismiss();
		if (medicalPlanApiResponse != null && medicalPlanApiResponse.getDetail() != null) {
			ProductBundle productBundle = medicalPlanApiResponse
					.getDetail();
			// The herb list feeds the first list view and the fmu list the second.
			List<KeyName> medList = productBundle.getHerList();
			List<KeyName> fmuList = productBundle.getFmuList();
			showPreDescriptions(medList, fmuList);
		}
	}

	@UiThread
	void showPreDescriptions(List<KeyName> medList, List<KeyName> fmuList) {
		chineseMedicineAdapter = new ChineseMedicineAdapter(this, medList);
		patentMedicineAdapter = new PatentMedicineAdapter(this, fmuList);
		chineseMedicineList.setAdapter(chineseMedicineAdapter);
		patentMedicineList.setAdapter(patentMedicineAdapter);

		// A list gets a click listener only when it has at least one row.
		if (medList.size() != 0) {
			chineseMedicineList.setOnItemClickListener(new QueryTypeThreeItemListener(this, medList));
		}
		if (fmuList.size() != 0) {
			patentMedicineList.setOnItemClickListener(new QueryTypeTwoItemListener(this, fmuList));
		}
	}
}
