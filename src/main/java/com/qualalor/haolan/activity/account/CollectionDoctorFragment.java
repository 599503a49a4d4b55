/*
 * Shows the doctors a user has collected in a pull-to-refresh list, paging through results fetched
 * by a REST call. init reads the user id from the arguments and requests page 1. loadDoctors turns
 * each returned consultation record into a Doctor tagged with its department name and hands the
 * list to showDoctors, which replaces or appends depending on the refresh view's page. Header and
 * footer pulls reload the page the refresh view reports, and each load path ends in finishRefresh.
 * onResume separately fills mDatas with the department tree, and newInstance creates the wrapper
 * subclass that supplies threading.
 */
package com.qualalor.haolan.activity.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.androidannotations.annotations.rest.RestService;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.ConsultationInfo;
import app.chat.model.Department;
import app.chat.model.Doctor;
import app.chat.model.DoctorQuery;
import app.chat.model.SubDepartment;
import response.PersonNode;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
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

@EFragment(R.layout.activity_collectiondoctor)
public class CollectionDoctorFragment extends BaseFragment implements PullToRefreshView.HeaderRefreshListener,
        PullToRefreshView.FooterRefreshListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_DONE = 2;
    private ArrayList<View> views = new ArrayList<>();
    @Bean
    NetworkErrorHandler uiHelper;
    @RestService
    ApiService httpRequest;
    @ViewById(R.id.get_a_doctor_listview)
    ListView doctorListView;
    @ViewById(R.id.pull_refresh_view)
    PullToRefreshView pullToRefreshView;
    DoctorAdapter doctorAdapter;
    private ViewLeft viewLeft;
    private AreaPicker viewTitle;
    private ViewRight viewRight;
    private List<Doctor> doctorList = Lists.newArrayList();
    private int currentPage = 1;
    private String searchCondition = "";
    private String cityname = "";
    private String districtname = "";
    private String hosname = "";
    private String shixian = "";
    /**
     * Sent to the server as the doctor kind, given to the adapter, and forwarded as "type" when a
     * doctor's details are opened.
     */
    private String doctorkindid = "1";
    /**
     * Department tree built by loadDepartments: one node per top-level department, whose children
     * are its sub-departments.
     */
    List<PersonNode> mDatas = new ArrayList<>();
    private String userid;

    /**
     * Returns the CollectionDoctorWrapper subclass rather than this class, so its hand-wired
     * dependencies and thread dispatch apply; the user id travels in the arguments under "ID",
     * which init reads back.
     */
    public static synchronized CollectionDoctorWrapper newInstance(String userid) {
        CollectionDoctorWrapper fragment = new CollectionDoctorWrapper();
        Bundle data = new Bundle();
        data.putSerializable("ID", userid);
        fragment.setArguments(data);

        return fragment;
    }

    @AfterViews
    void init() {
        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterRefreshListener(this);
        pullToRefreshView.setFocusable(false);
        pullToRefreshView.setClickable(false);
        // Shown before the first load; finishRefresh dismisses it whether the load returns doctors
        // or no data at all.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        userid = (String) getArguments().getSerializable("ID");
        // The first load asks for page 1 regardless of the refresh view's page.
        loadDoctors("1", userid, doctorkindid);
    }

    @Background
    void loadDoctors(String pageNo, String userid, String doctorkindid) {
        // The refresh view is registered with the error handler, and that handler is set on the
        // REST client, on every call before the request goes out.
        uiHelper.setRefreshView(pullToRefreshView);
        httpRequest.setRestErrorHandler(uiHelper);
        // A new request factory with a 20-second connect and 10-second read timeout replaces the
        // template's factory on each call, so these limits apply to later requests made through
        // httpRequest.
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20000);
        config.setReadTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(config);
        ApiRequest request = new ApiRequest<>();
        DoctorQuery doctorQuery = new DoctorQuery();
        doctorQuery.setPageNo(pageNo);
        doctorQuery.setAppuserid(userid);
        doctorQuery.setDoctorkind(doctorkindid);
        request.setCmd("queryCollectionRecPageList");
        request.setParams(doctorQuery);
        Gson gson = new Gson();
        String reqest = gson.toJson(request);
        Log.d("网络请求发送", reqest + "");
        ApiResponse response = httpRequest.listCollectionRecords(request);
        // With no response or no detail, only the indicators are closed and the list keeps what it
        // showed before.
        if (response == null || response.getDetail() == null) {
            finishRefresh();
            return;
        }
        List<ConsultationInfo> consultationInfos = (List<ConsultationInfo>) response.getDetail();
        // An empty page marks the footer as empty but the method still runs on, so showDoctors
        // receives an empty list; on page 1 that clears the shown list.
        if (null != consultationInfos && consultationInfos.size() == 0) {
            showEmptyState();
        }
        Logger.info("网络请求返回" + response.toString());
        // The server's total record count is handed to the refresh view, which uses it for its
        // paging.
        pullToRefreshView.setTotalCount(response.getTotalRecordNum());
        List<Doctor> doctorInfos = new ArrayList<>();
        Doctor doctor = null;
        // Each record's doctor gets the record's department name copied into deptnameCN before it
        // is collected; two records, for example, yield two doctors in the same order.
        for (ConsultationInfo consultationInfo : consultationInfos) {
            doctor = consultationInfo.getDoctorinfo();
            doctor.setDeptnameCN(consultationInfo.getHosdepartmentinfo().getDeptname());
            doctorInfos.add(doctor);
        }
        showDoctors(doctorInfos);
        finishRefresh();
    }

    @Background
    void loadDepartments() {
        httpRequest.setRestErrorHandler(uiHelper);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20000);
        config.setReadTimeout(10000);
        httpRequest.getRestTemplate().setRequestFactory(config);
        ApiRequest request = new ApiRequest<>();
        request.setCmd("getAllHosdepartments");

        Gson gson = new Gson();
        String reqest = gson.toJson(request);
        Log.d("网络请求发送", reqest + "");
        ApiResponse response = httpRequest.listHospitalDepartments(request);
        // A null response, a null detail or an empty list ends the method with mDatas unchanged.
        if (response != null) {
            List<Department> departments = (List<Department>) response.getDetail();
            if (departments == null) {
                return;
            }
            if (departments.size() == 0) {
                return;
            } else {
                Logger.info("网络请求返回" + response.toString());
                // Each department becomes a node whose children are its sub-departments; one with
                // a null or empty sub-list still gets a node with no children. Nodes are appended
                // to mDatas, not replacing it.
                for (Department department : departments) {
                    List<PersonNode> people = new ArrayList<PersonNode>();
                    if (department.getSondeptlist() != null && department.getSondeptlist().size() > 0) {
                        List<SubDepartment> sondepts = department.getSondeptlist();
                        for (SubDepartment sondept : sondepts) {
                            PersonNode node = new PersonNode(sondept.getId(), sondept.getDeptname());
                            people.add(node);
                        }
                    }
                    PersonNode personNode = new PersonNode(department.getId(), department.getDeptname(), people);
                    mDatas.add(personNode);
                }
            }


        }
    }

    @ItemClick(R.id.get_a_doctor_listview)
    public void onDoctorClick(Doctor doctor) {
        Bundle bundle = new Bundle();
        bundle.putString("doctorid", doctor.getId());
        bundle.putString("type", doctorkindid);
        // The detail screen receives the doctor id and the current kind under "type".
        jumpNewActivity(DoctorDetailActivity_.class, bundle);
    }

    @UiThread
    void showDoctors(List<Doctor> doctors) {
        // Page 1 replaces the list with the received one and keeps that reference, so later pages
        // append into the same list; 10 doctors on page 1 and 10 on page 2 leave 20 shown.
        if (pullToRefreshView.getPage() == 1) {
            this.doctorList = doctors;
        } else {
            this.doctorList.addAll(doctors);
        }
        // A new adapter is built over the whole list on each call.
        doctorAdapter = new DoctorAdapter(getActivity(), doctorList, this.doctorkindid);
        doctorListView.setAdapter(doctorAdapter);
        doctorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Both pulls load the page number the refresh view reports at that moment, and showDoctors
        // reads the same getPage() to decide between replacing and appending.
        loadDoctors(pullToRefreshView.getPage() + "", userid, doctorkindid);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        loadDoctors(pullToRefreshView.getPage() + "", userid, doctorkindid);
    }

    @UiThread
    void finishRefresh() {
        LoadingDialog.dismiss();
        // Skips the indicator calls when no refresh view is bound.
        if (pullToRefreshView != null) {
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

        // The department tree is fetched again on every resume, not only on first display.
        loadDepartments();
    }


}
