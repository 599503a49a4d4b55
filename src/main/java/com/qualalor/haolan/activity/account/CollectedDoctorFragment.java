/*
 * Shows a paged list of the doctors a user has collected, fetched from the server, and lets a tap
 * open a doctor's detail screen. After the views are bound it shows a loading dialog, reads the
 * user id from the arguments and loads page 1; pulling the header or footer reloads with the page
 * number kept by PullToRefreshView. Each load runs on a background thread, turns every returned
 * ConsultationInfo into a Doctor carrying its department name, then hands the list to the UI
 * thread, which replaces or appends depending on the page. Every resume also fetches all hospital
 * departments into a two-level tree.
 */
package com.qualalor.haolan.activity.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.ConsultationInfo;
import app.chat.model.Department;
import app.chat.model.SubDepartment;
import app.chat.model.Doctor;
import app.chat.model.DoctorQuery;
import response.PersonNode;

import com.google.common.collect.Lists;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseFragment;
import com.qualalor.haolan.activity.advisory.DoctorDetailActivity_;
import com.qualalor.haolan.adapter.advisory.DoctorAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.view.AreaPicker;
import com.qualalor.haolan.view.ViewLeft;
import com.qualalor.haolan.view.ViewRight;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EFragment(value = R.layout.activity_collectiondoctor)
public class CollectedDoctorFragment extends BaseFragment implements PullToRefreshView.HeaderRefreshListener,
		PullToRefreshView.FooterRefreshListener {
	/**
	 * Shared REST client; each load resets its error handler and its request factory before
	 * calling it.
	 */
	@RestService
	ApiService apiClient;
	@Bean
	NetworkErrorHandler requestHelper;
	@ViewById(value = R.id.get_a_doctor_listview)
	ListView doctorListView;
	/**
	 * Rebuilt from scratch on every showDoctors call rather than reused.
	 */
	DoctorAdapter doctorAdapter;
	@ViewById(value = R.id.pull_refresh_view)
	PullToRefreshView pullToRefreshView;
	
	private AreaPicker emptyView;
	private ViewLeft leftView;
	private ViewRight rightView;
	
	private ArrayList<View> viewList = new ArrayList<View>();
	/**
	 * Backing list of the adapter: replaced when the pull view is on page 1, extended on later
	 * pages.
	 */
	private List<Doctor> doctors = Lists.newArrayList();
	private int pageNo = 1;
	private String searchName = "";
	private String cityName = "";
	private String deptName = "";
	private String gender = "";
	private String level = "";
	/**
	 * Sent as the doctor kind in every request and also passed to the adapter and to the detail
	 * screen as "type".
	 */
	private String doctorKind = "0";
	/**
	 * Tree of top-level departments whose children are their sub-departments, appended to by
	 * loadDepartments.
	 */
	List<PersonNode> departments = new ArrayList<PersonNode>();
	
	private static final int STATE_NONE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_DONE = 2;
	/**
	 * Taken from the "ID" argument in initViews and reused by both refresh callbacks.
	 */
	private String userId;
	
	// 传值
	public static synchronized CollectionDoctorProxy newInstance(String id) {
		// Builds a CollectionDoctorProxy and stores the id under "ID", the key initViews reads
		// back with getSerializable.
		CollectionDoctorProxy entertainmentFragment = new CollectionDoctorProxy();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ID", id);
		entertainmentFragment.setArguments(bundle);
		return entertainmentFragment;
	}
	
	/**
	 * Runs once the views are bound; the fragment must have arguments holding "ID", since
	 * getArguments() is used without a null check.
	 */
	@AfterViews
	void initViews() {
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setFocusable(false);
		pullToRefreshView.setClickable(false);
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
		userId = (String) getArguments().getSerializable("ID");
		// The first load always asks for page "1" regardless of the pull view's page.
		loadDoctors("1", userId, doctorKind);
	}
	
	@Background
	void loadDoctors(String pageNumber, String appUserId, String kind) {
		
		requestHelper.setRefreshView(pullToRefreshView);

		apiClient.setRestErrorHandler(requestHelper);
		// A new factory with a 20,000 ms read timeout and 10,000 ms connect timeout replaces the
		// one on the shared RestTemplate on every call.
		SimpleClientHttpRequestFactory c = new SimpleClientHttpRequestFactory();
		c.setReadTimeout(20000);
		c.setConnectTimeout(10000);
		apiClient.getRestTemplate().setRequestFactory(c);
		ApiRequest ar = new ApiRequest();
		DoctorQuery dq = new DoctorQuery();
		dq.setPageNo(pageNumber);
		dq.setAppuserid(appUserId);
		dq.setDoctorkind(kind);
		
		ar.setCmd("queryCollectionRecPageList");
		ar.setParams(dq);
		Log.d("网络请求发送", "" + new com.google.gson.Gson()
				.toJson(ar));
		ApiResponse apiResponse = apiClient.listCollectionRecords(ar);// 传值
		// With a null response or detail no list update happens, but hideLoading below still ends
		// the dialog and refresh.
		if (apiResponse != null && apiResponse.getDetail() != null) {
			List<ConsultationInfo> doctorsOri = (List<ConsultationInfo>) apiResponse.getDetail();
			// An empty page only marks the footer empty; the loop then yields an empty list, so on
			// page 1 showDoctors clears the display.
			if (doctorsOri != null && doctorsOri.size() == 0) {
				showEmptyState();
			}
			Logger.info("网络请求返回" + apiResponse.toString());
			pullToRefreshView.setTotalCount(apiResponse.getTotalRecordNum());
			List<Doctor> doctors = new ArrayList<Doctor>();
			// Each record must carry both doctor info and hospital department info, since the
			// department name is copied onto the doctor without null checks.
			for (ConsultationInfo ci : doctorsOri) {
				Doctor doctor = ci.getDoctorinfo();
				doctor.setDeptnameCN(ci.getHosdepartmentinfo().getDeptname());
				doctors.add(doctor);
			}
			showDoctors(doctors);
		}
		// Reached after any non-throwing outcome, so the dialog and refresh indicators end whether
		// or not data arrived.
		hideLoading();
	}
	
	/**
	 * Fetches all hospital departments in the background and converts them to PersonNode trees; it
	 * changes no view.
	 */
	@Background
	void loadDepartments() {

		apiClient.setRestErrorHandler(requestHelper);
		SimpleClientHttpRequestFactory c = new SimpleClientHttpRequestFactory();
		c.setReadTimeout(20000);
		c.setConnectTimeout(10000);
		apiClient.getRestTemplate().setRequestFactory(c);
		ApiRequest ar = new ApiRequest();
		ar.setCmd("getAllHosdepartments");
		Log.d("网络请求发送", "" + new com.google.gson.Gson()
				.toJson(ar));
		ApiResponse apiResponse = apiClient.listHospitalDepartments(ar);
		if (apiResponse != null) {
			List<Department> tempdepartments = (List<Department>) apiResponse.getDetail();
			// A null or empty department list leaves the tree untouched.
			if (tempdepartments != null && tempdepartments.size() > 0) {
				Logger.info("网络请求返回" + apiResponse.toString());
				for (Department department : tempdepartments) {
					List<PersonNode> children = new ArrayList<PersonNode>();
					// Departments without sub-departments still get a node, with an empty children
					// list.
					if (department.getSondeptlist()!= null && department.getSondeptlist().size() >0) {
						for (SubDepartment d : department.getSondeptlist()) {
							PersonNode p = new PersonNode(d.getId(), d.getDeptname());
							children.add(p);
						}
					}
					PersonNode person = new PersonNode(department.getId(),
							department.getDeptname(), children);
					departments.add(person);
				}
			}
		}
	}
	
	/**
	 * The clicked list item arrives as a Doctor; its id and the current doctor kind go to the
	 * detail activity.
	 */
	@ItemClick(value = R.id.get_a_doctor_listview)
	public void openDoctorDetail(Doctor doctor) {
		Bundle bundle = new Bundle();
		bundle.putString("doctorid", doctor.getId());
		bundle.putString("type", doctorKind);
		jumpNewActivity(DoctorDetailActivity_.class, bundle);
	}
	
	/**
	 * Example: page 1 with 10 doctors makes the list those 10; a later page with 10 more grows it
	 * to 20.
	 */
	@UiThread
	void showDoctors(List<Doctor> doctors) {
		// Decided by the pull view's page at display time, not by the page number that was
		// requested.
		if (pullToRefreshView.getPage() == 1) {
			this.doctors = doctors;
		} else {
			this.doctors.addAll(doctors);
		}
		doctorAdapter = new DoctorAdapter(getActivity(), this.doctors, doctorKind);
		doctorListView.setAdapter(doctorAdapter);

		doctorAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		loadDoctors("" + pullToRefreshView.getPage(), userId, doctorKind); // 传值
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadDoctors("" + pullToRefreshView.getPage(), userId, doctorKind);//传值
	}
	
	@UiThread
	void hideLoading() {
		LoadingDialog.dismiss();
		if (null != pullToRefreshView) {
			pullToRefreshView.onHeaderRefreshComplete();
			pullToRefreshView.onFooterRefreshComplete();
		}
	}
	
	@UiThread
	void showEmptyState() {
		pullToRefreshView.setFooterState(PullToRefreshView.FOOTER_STATE_EMPTY);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadDepartments();
	}
}
