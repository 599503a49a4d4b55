/*
 * Lists doctors or health advisers page by page under a row of filter tabs. init wires
 * pull-to-refresh, opens a loading dialog and reads the type extra, which defaults to "1". For "1"
 * it fetches departments in the background, and their result builds the tabs on the UI thread; for
 * other types it builds the tabs at once. It then configures the rest client and asks for page 1.
 * queryDoctors runs off the UI thread and hands the page to showDoctors, which replaces or appends
 * the list; it always ends in finishLoading. The filter fields carry the current choices into
 * every query.
 */
package com.qualalor.haolan.activity.advisory;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Department;
import app.chat.model.SubDepartment;
import app.chat.model.Doctor;
import app.chat.model.DoctorSearch;

import app.view.inject.InjectResource;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.advisory.DoctorAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.view.AreaPicker;
import com.qualalor.haolan.view.GetDoctorTabView;
import com.qualalor.haolan.view.ViewLeft;
import com.qualalor.haolan.view.ViewRight;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.rest.RestService;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import response.PersonNode;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择医生/健康参谋
 */

@EActivity(value = R.layout.activity_choosedoctor)
public class ChooseDoctorActivity extends BaseActivity implements PullToRefreshView.HeaderRefreshListener, PullToRefreshView.FooterRefreshListener{

    @ViewById(value = R.id.get_a_doctor_listview)
    ListView doctorList;
    
    /**
     * init reassigns this with findViewById, and the tabs are built on that value.
     */
    @InjectResource(layoutId = R.id.expandtab_view)
    GetDoctorTabView expandTabView;
    
    @RestService
    ApiService request;
    @Bean
    NetworkErrorHandler commonHelper;
    
    DoctorAdapter adapter;
    
    @ViewById(value = R.id.pull_refresh_view)
    PullToRefreshView refreshView;
    
    @InjectResource(layoutId = R.id.back, subtitle = "doBinded")
    ImageView backView;
    
    private static final int TAB_ALL = 0;
    private static final int TAB_DEPARTMENT = 1;
    private static final int TAB_SORT = 2;
    /**
     * Filled in tab order to match the titles list in buildTabs, and never cleared here.
     */
    private ArrayList<View> tabViews = new ArrayList<View>(); 
    ViewLeft leftView;
    AreaPicker filterView;
    ViewRight rightView;
    List<Doctor> doctors = Lists.newArrayList();
    int pageNo=1;
    private String pendingQuery="";
    /**
     * Current filter values. All start empty and are sent unchanged in the first query.
     */
    String areaCode = "";
    String skilledExpert = "";
    String departments = "";
    String sortParams = "";
    /**
     * Read from the intent. "1" loads departments for the filter tab, "0" builds only two tabs,
     * and the value must parse as an int for ViewRight.
     */
    String type = "1";
    /**
     * One node per department follows entry 0. The list stays empty for types other than "1".
     */
    List<PersonNode> deptTabs = new ArrayList<PersonNode>();

    @AfterViews
    void init(){

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        refreshView.setFocusable(false);
        refreshView.setClickable(false);
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        expandTabView=(GetDoctorTabView)findViewById(R.id.expandtab_view);
        // A missing extra gives null and becomes "1", so type is non-null for every later equals
        // call.
        type = this.getIntent().getStringExtra("type") ==null?"1":this.getIntent().getStringExtra("type");
        if(type.equals("1")){
            loadDepartments();
            setTitleText(R.string.choose_doctor);

        }else{
            setTitleText(R.string.choose_HealthDoctor);
            // deptTabs is still empty here, and showTabs ignores it for these types anyway.
            showTabs(deptTabs);
        }

        setLeft(0, R.drawable.news_back_normal);
        
        // The error handler is given the refresh view and set on the client before the first
        // request goes out.
        commonHelper.setRefreshView(refreshView);
        request.setRestErrorHandler(commonHelper);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        request.getRestTemplate().setRequestFactory(config);
        // The first query always asks for page "1" with the empty default filters.
        queryDoctors("1",skilledExpert,departments,sortParams,areaCode,type);

    }
    
    public void doBinded(View v) {
        switch (v.getId()) {
        case R.id.back:
                finish();
            break;
        default:
            break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the values sent are the ones passed
     * in, not the fields.
     */
    @Background
    void queryDoctors(String pageNo,String skilledExpert,String departments,String sortParams,String areaCode,String type){
        ApiRequest edrequest = new ApiRequest();
        DoctorSearch searchParams = new DoctorSearch();
        searchParams.setPageNo(pageNo);
        searchParams.setDepartments(departments);
        searchParams.setSkilledexpert(skilledExpert);
        searchParams.setSortpars(sortParams);
        searchParams.setArecode(areaCode);
        searchParams.setType(type);
        edrequest.setCmd("queryDoctorInfoPageList");
        edrequest.setParams(searchParams);
        String myResponseInfo = new Gson().toJson(edrequest);
        Log.d("网络请求发送", myResponseInfo+"");
        request.setRestErrorHandler(commonHelper);
        SimpleClientHttpRequestFactory config= new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        request.getRestTemplate().setRequestFactory(config);
        ApiResponse<List<Doctor>> response = request.listDoctors(edrequest);
        // Only a non-null response with result 0 reaches showDoctors. Any other outcome skips it,
        // while finishLoading runs in every case.
        if (response != null)
            if(response.getResult()==0) {
                List<Doctor> temp = response.getDetail();
                Logger.info("网络请求发送"+response.toString());
                refreshView.setTotalCount(response.getTotalRecordNum());
                // A null detail becomes an empty list, so a page 1 with no data clears the shown
                // list.
                showDoctors(temp != null ? temp : new ArrayList<Doctor>());
            }
        finishLoading();

    }

    @Background
    void loadDepartments() {
        ApiRequest edrequest = new ApiRequest();
        edrequest.setCmd("getAllHosdepartments");
        String myResponseInfo = new Gson().toJson(edrequest);
        Log.d("网络请求发送", myResponseInfo+"");
        request.setRestErrorHandler(commonHelper);
        SimpleClientHttpRequestFactory config= new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        request.getRestTemplate().setRequestFactory(config);
        ApiResponse<List<Department>> response = request.listHospitalDepartments(edrequest);
        if (response!= null) {
            List<Department> temp = response.getDetail();
            if (temp!= null && temp.size()> 0) {
                Logger.info("网络请求返回" + response.toString());
                List<PersonNode> sonDeps = new ArrayList<PersonNode>();
                // Entry 0 of deptTabs is a synthetic all-departments group with key "all". Its one
                // child has an empty id, which matches the empty departments default.
                PersonNode allDeps = new PersonNode("","全部科室");
                sonDeps.add(allDeps);
                PersonNode all = new PersonNode("all","全部科室",sonDeps);
                deptTabs.add(all);
                // Example: department A with sub-departments a1 and a2, and B with none, give
                // deptTabs [all, A(a1, a2), B()]. Unlike the department picker, a parent without
                // children still becomes an entry.
                for (Department bean : temp) {
                    List<PersonNode> sonDeps1 = new ArrayList<PersonNode>();
                    if (bean.getSondeptlist() != null
                            && bean.getSondeptlist().size()> 0) {
                        for (SubDepartment bean2 : bean.getSondeptlist()) {
                            PersonNode person = new PersonNode(bean2.getId(),bean2.getDeptname());
                            sonDeps1.add(person);
                        }
                    }
                    PersonNode sonDep = new PersonNode(bean.getId(),bean.getDeptname(),sonDeps1);
                    deptTabs.add(sonDep);
                }
                // Tabs are built only after a non-empty department list, so a load that returns
                // nothing leaves the screen without tabs.
                showTabs(deptTabs);
            }

        }
    }

    /**
     * Uses the deptTabs field rather than the parameter; both are the same list whenever this
     * class calls it.
     */
    @UiThread
    void showTabs(List<PersonNode> deptTabs){
        if(type.equals("1")){
            filterView = new AreaPicker(this ,this.deptTabs);
            filterView.setDataBean(this.deptTabs);
        }else{
            filterView = new AreaPicker(this,true);
        }
        // Integer.parseInt throws NumberFormatException if type is not numeric.
        rightView = new ViewRight(this ,Integer.parseInt(type));
        leftView = new ViewLeft(this);
        buildTabs();
        bindTabListeners();
    }

    /**
     * Opens the detail screen with the doctor's id and the current type in the bundle.
     */
    @ItemClick(value = R.id.get_a_doctor_listview)
    public void onDoctorItemClick(Doctor doctorBean){
        Bundle bundle=new Bundle();
        bundle.putString("doctorid", doctorBean.getId());
        bundle.putString("type", type);
        jumpNewActivity(DoctorDetailActivity_.class, bundle);

    }

    @UiThread
    void showDoctors(List<Doctor> doctor){
        // The page number is read from refreshView when the results are shown. Example: page 1
        // with 10 doctors replaces the list, then page 2 with 10 more grows it to 20. Page 1 keeps
        // the passed list itself, so later pages are added into that same list.
        if(refreshView.getPage() ==1)
            doctors = doctor;
        else{

            doctors.addAll(doctor);
        }

        adapter=new DoctorAdapter(ChooseDoctorActivity.this,doctors,type);
        doctorList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // Both refresh directions query whatever page refreshView reports, using the current
        // filter fields.
        queryDoctors(""+refreshView.getPage(),skilledExpert,departments,sortParams,areaCode,type);

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        queryDoctors(""+refreshView.getPage(),skilledExpert,departments,sortParams,areaCode,type);


    }

    @UiThread
    void finishLoading() {
        LoadingDialog.dismiss();
        if (refreshView != null) {
            // A total count of zero marks the footer as having no more pages.
            if (refreshView.getTotalCount() == 0) {
                refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_NO_MORE);
            }
            // Both header and footer are completed, because the caller does not track which one
            // was pulled.
            refreshView.onHeaderRefreshComplete();
            refreshView.onFooterRefreshComplete();
        }
    }


    @UiThread
    void showEmptyState() {
        refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_NO_MORE);
    }

    /**
     * Type "0" yields two tabs (left, right); any other type yields three, with filterView in the
     * middle. Each title pairs with the view at the same index.
     */
    private void buildTabs(){

        //init left
        tabViews.add(leftView);
        ArrayList<String> titles=new ArrayList<String>();
        if("0".equals(type)){
            titles.add("专长");
            titles.add("智能排序");
        }else{
            tabViews.add(filterView);
            titles.add("医生专长");
            titles.add("选择科室");
            titles.add("智能排序");
        }
        tabViews.add(rightView);
        // init value
        expandTabView.setValue(titles, tabViews);

    }

    private void bindTabListeners(){
        leftView.setOnSelectListener(new ChooseDoctorSkillCallback(this));
        filterView.setOnSelectListener(new ChooseDoctorDepartmentCallback(this));
        rightView.setOnSelectListener(new ChooseDoctorSortCallback(this));
    }

}
