/*
 * Screen for one illness record, opened with the extras keyNo, keyName and type. init shows a
 * loading dialog, titles the page with keyName, starts loadIllDetail and adds a header view to the
 * list. The background load posts showIllDetail, which fills the list adapter with the content
 * items and fills the header with the joined names and the section. The bottom buttons open
 * AdvisoryDoctorActivity or DrugListActivity02_, or fetch a configured phone number whose arrival
 * posts a confirmation dialog.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.IllDetailItem;
import model.IllDetailResult;
import app.chat.model.IllnessItem;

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

import adapter.IllDetailAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_ill_detail)
public class IllDetailActivity extends BaseActivity {
	@Extra(value = "keyNo")
	String keyNo;
	@Extra(value = "keyName")
	String keyName;
	/**
	 * Replaced by each successful loadIllDetail, and the same list is handed to the adapter.
	 */
	List<IllDetailItem> contentList;
	@ViewById(value = R.id.lv_ill_detail)
	ListView listView;
	@ViewById(value = R.id.ill_detail_consultdoctorbottom)
	ImageView consultDoctorButton;
	@ViewById(value = R.id.ill_detail_quickphonebottom)
	ImageView quickPhoneButton;
	@ViewById(value = R.id.ill_detail_OnlineShop)
	TextView onlineShopButton;
	@RestService
	ApiService apiClient;
	@Bean
	NetworkErrorHandler requestHelper;
	/**
	 * Both live in the list header built by initHeaderView and stay null until it runs.
	 */
	TextView nameView;
	TextView sectionView;

	/**
	 * Set only by a successful requestPhoneNumber, just before showCallDialog reads it for its
	 * message.
	 */
	String phoneNumber;

	/**
	 * Starts as "1"; init sends whatever value the field holds as the illness type in
	 * loadIllDetail.
	 */
	@Extra(value = "type")
	String type = "1";

	@AfterViews
	void init() {
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label,
				true);
		setTitleText(keyName);
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.ic_home_normal, new IllDetailFinishListener(this));
		// The header must be in place before showIllDetail writes nameView and sectionView and
		// calls setAdapter; that method is marked to run later on the UI thread, after init
		// returns.
		loadIllDetail(type, keyNo);
		initHeaderView();
	}
	@Background
	void requestPhoneNumber(){
		ApiRequest<Object> request = new ApiRequest<Object>();
		Map map = new HashMap();
		map.put("configId", "phone_number");
		request.setCmd("queryConfigById");
		request.setParams(map);
		Gson gson = new Gson();
		Log.d("网络请求发送", "" + gson.toJson(request));
		// Unlike loadIllDetail, this sets no request factory, so the template keeps whichever one
		// it already has.
		apiClient.setRestErrorHandler(requestHelper);
		ApiResponse<String> result = apiClient.getConfig(request);
		// A result code of 0 counts as success; a null result or any other code leaves phoneNumber
		// unchanged and shows no dialog.
		if (result != null && result.getResult() == 0) {
			phoneNumber = result.getDetail();
			showCallDialog();
		}
	}
	/**
	 * 显示拨打电话的对话框
	 */
	@UiThread
	void showCallDialog() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle("快捷电话");
		builder.setMessage("您确定拨打电话" + phoneNumber + "进行咨询吗？");
		builder.setNegativeButton("取消", new IllDetailDismissListener(this));
		builder.setPositiveButton("确定", new IllDetailCallListener(this));
		builder.create().show();
	}
	private void initHeaderView() {
		View headerView=LayoutInflater.from(IllDetailActivity.this).inflate(R.layout.activity_med_detail_headview, null);
		nameView=(TextView) headerView.findViewById(R.id.name_tv);
		sectionView=(TextView) headerView.findViewById(R.id.section_name);
		// Added before the first setAdapter call in showIllDetail, since older ListView versions
		// accept headers only before an adapter is set.
		listView.addHeaderView(headerView);
	}

	@Click(value = { R.id.ill_detail_consultdoctorbottom,
			R.id.ill_detail_quickphonebottom, R.id.ill_detail_OnlineShop })
	void onButtonClick(View v) {
		InputUtils.disableViewBriefly(v);
		switch (v.getId()) {
		case R.id.ill_detail_consultdoctorbottom:
			startActivity(new Intent(this, AdvisoryDoctorActivity.class));
			break;
		case R.id.ill_detail_quickphonebottom:
			// Only starts the lookup; the dialog appears later, and only if the lookup succeeds.
			requestPhoneNumber();
			break;
		case R.id.ill_detail_OnlineShop:
			startActivity(new Intent(this, DrugListActivity02_.class));
			break;
		}

	}

	@Background
	void loadIllDetail(String type, String keyNo) {
		apiClient.setRestErrorHandler(requestHelper);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(1000 * 20);
		config.setConnectTimeout(1000 * 10);
		apiClient.getRestTemplate().setRequestFactory(config);
		ApiRequest<Object> request = new ApiRequest<Object>();
		IllnessItem illness = new IllnessItem();
		illness.setType(type);
		illness.setKey_no(keyNo);
		request.setCmd("queryIllDetail");
		request.setParams(illness);
		ApiResponse<IllDetailResult> result = apiClient.getMedicalDetail(request);
		// A null response or missing detail shows a no-data tip instead; the loading dialog is
		// closed in both cases.
		if (result != null && result.getDetail() != null) {
			IllDetailResult item = result.getDetail();
			List<String> nameList = item.getNameList();
			contentList = item.getContentList();
			String section = item.getSection();
			showIllDetail(contentList, nameList, section);
		} else {
			tip("无数据");
		}
		dismissLoading();
	}

	@UiThread
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	@UiThread
	void showIllDetail(List<IllDetailItem> contentList, List<String> nameList, String section) {
		// A new adapter is built on each call, over this load's content list.
		IllDetailAdapter adapter = new IllDetailAdapter(this, contentList);
		listView.setAdapter(adapter);
		// The section line is set and made visible only for non-empty text; otherwise the header
		// keeps its layout state.
		if(section!=null&&!section.equals("")){
			sectionView.setText(section);
			sectionView.setVisibility(View.VISIBLE);
		}
		// Names are joined with no separator after line breaks are removed: "A" plus a line break,
		// followed by "B", gives "AB". A null or empty list still sets nameView, to no text.
		StringBuffer names=new StringBuffer();
		if(nameList!=null&& nameList.size()!=0){
			for (String name : nameList) {
				names.append(name.replaceAll("\n", ""));
			}
			
		}
		nameView.setText(names.toString());
		
	}

}
