/*
 * Lets the user pick departments from a tag grid and returns the choice to the caller. init
 * inflates one page holding a TagsLayout, shows it in a single-page pager, opens a loading dialog,
 * copies the age, sex, price and describe extras, then calls loadDepartments. That call fetches
 * every hospital department off the UI thread, flattens each sub-department into a DepartmentTag
 * and passes the list to showDepartments, which fills the tags and closes the dialog. The commit
 * button sends back names and keyNos under RESULT_CODE, along with the copied extras.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.DepartmentTag;
import app.chat.model.Department;
import app.chat.model.SubDepartment;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TagsLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.rest.RestService;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import pager.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 选择科室
 */
@EActivity(value = R.layout.choose_department)
public class ChooseDepartmentActivity extends BaseActivity {
    @ViewById(value = R.id.viewpager)
    AgainstSlideViewPager viewPager;
    @RestService
    ApiService request;
    @Bean
    NetworkErrorHandler commonHelper;
    private View departmentItemView;
    private List<View> itemViews = new ArrayList<View>();
    private TagsLayout tagsLayout;
    /**
     * loadDepartments appends to this list and nothing here clears it, so a second load adds the
     * same tags again.
     */
    List<DepartmentTag> departments = new ArrayList<DepartmentTag>();
    /**
     * Result code the commit click hands to setResult; callers check for 101.
     */
    public static final int RESULT_CODE = 101;
    /**
     * Sent back as the "Names" extra, with keyNos as "KeyNos". An empty list blocks the commit
     * with a toast.
     */
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> keyNos = new ArrayList<String>();
    /**
     * init replaces these defaults with getStringExtra, which yields null for any extra the caller
     * left out.
     */
    private String sex = "M";
    private int selectedIndex = 0;
    private String price = "5";
    private String describe = "";
    private String age = "";

    @AfterViews
    void init() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("选择科室");
        departmentItemView = LayoutInflater.from(this).inflate(
                R.layout.layout_department_check_item, null);
        tagsLayout = (TagsLayout) departmentItemView
                .findViewById(R.id.tsl_tags);

        // The pager gets exactly one page, the inflated tag view.
        itemViews.add(departmentItemView);
        ViewListPagerAdapter watermarkAdapter = new ViewListPagerAdapter(
                itemViews);
        // Stays up until showDepartments dismisses it.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        viewPager.setAdapter(watermarkAdapter);

        tagsLayout.setOnItemClickListener(new DepartmentTagListener(this));

        age = this.getIntent().getStringExtra("age");
        sex = this.getIntent().getStringExtra("sex");
        price = this.getIntent().getStringExtra("price");
        describe = this.getIntent().getStringExtra("describe");

        loadDepartments();
    }

    @Background
    void loadDepartments() {
        ApiRequest edrequest = new ApiRequest();
        edrequest.setCmd("getAllHosdepartments");
        String myResponseInfo = new Gson().toJson(edrequest);
        Log.d("网络请求发送", "" + myResponseInfo);
        // The error handler and a fresh request factory, with a 10 s connect and a 20 s read
        // timeout, are set on the shared client before every call.
        request.setRestErrorHandler(commonHelper);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        request.getRestTemplate().setRequestFactory(config);
        ApiResponse<List<Department>> response = request.listHospitalDepartments(edrequest);
        // Nothing is shown for a null response. A null or empty detail list still reaches
        // showDepartments with whatever tags were already collected.
        if (response != null) {
            List<Department> temp = response.getDetail();
            if (temp != null && temp.size() > 0) {
                Logger.info("网络请求返回" + response.toString());
                // Only sub-departments become tags, never their parents. For example, departments
                // with three and zero sub-departments yield three tags.
                for (Department bean : temp) {
                    if (bean.getSondeptlist() != null
                            && bean.getSondeptlist().size() > 0) {
                        for (SubDepartment bean2 : bean.getSondeptlist()) {
                            DepartmentTag departmentTag = new DepartmentTag();
                            departmentTag.setKEY_NO(bean2.getId());
                            departmentTag.setName(bean2.getDeptname());
                            departments.add(departmentTag);
                        }
                    }
                }
            }
            showDepartments(departments);
        }
    }

    @UiThread
    void showDepartments(List<DepartmentTag> departments) {
        // An empty list leaves the tag layout untouched, but the dialog is dismissed either way.
        if (departments != null && departments.size() > 0) {
            tagsLayout.setTags(departments, 1);
        }
        LoadingDialog.dismiss();
    }

    @Click(value = R.id.choose_dep_commit)
    void onCommitClick(View v) {
        switch (v.getId()) {
        case R.id.choose_dep_commit:
            Intent intent = new Intent();
            intent.putStringArrayListExtra("Names", names);
            intent.putStringArrayListExtra("KeyNos", keyNos);
            intent.putExtra("age", age);
            intent.putExtra("price", price);
            intent.putExtra("describe", describe);
            // The intent is built before this check but is only returned when at least one name
            // has been selected.
            if (names.size() == 0) {
                Toast.makeText(this, "请选择科室", Toast.LENGTH_SHORT).show();
            } else {
                setResult(RESULT_CODE, intent);
                finish();
            }
            break;
        }
    }
}
