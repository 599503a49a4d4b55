/*
 * Lists illnesses matching the symptoms chosen earlier, lets the user switch between the western
 * ("1") and Chinese ("2") medicine type, and lets them edit the symptoms in a popup. initData
 * reads the patient and symptom extras, fills the header and calls fetchIllBySyms off the UI
 * thread. fetchIllBySyms passes its result to showIllnesses, which installs a new adapter and
 * records the first illness as keyNo and keyName. The type field is both the current selection and
 * the guard that discards late responses. keyNo feeds the detail search and the symptom popup.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.listing.ItemListAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.IllnessItem;
import app.chat.model.PatientInfo;
import model.SymQueryParams;
import model.SymptomTag;

import com.google.gson.Gson;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.DividerGridItemDecoration;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PopupContainer;
import com.qualalor.haolan.widget.TagsLayout;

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

@EActivity(R.layout.activity_symptom_name)
public class SymNameItemActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Injected from activity_symptom_name before initData runs, so initData can use these views
     * directly.
     */
    @ViewById(R.id.id_recyclerview)
    RecyclerView recyclerView;

    @ViewById(R.id.imv_title_left)
    ImageView titleLeftImage;

    @ViewById(R.id.img_home)
    ImageView homeImage;

    @ViewById(R.id.rb_xiyi)
    RadioButton westernRadio;

    @ViewById(R.id.rb_zhongyi)
    RadioButton chineseRadio;

    @ViewById(R.id.tv_person)
    TextView personText;

    @ViewById(R.id.tv_symptom)
    TextView symptomText;

    @ViewById(R.id.img_sym_modify)
    ImageView modifyImage;

    @ViewById(R.id.img_search)
    ImageView searchImage;


    /**
     * Filled from the "isMan" extra; only "M" is treated as male, and any other value as female.
     */
    String sex = "";

    @RestService
    ApiService requestClient;

    /**
     * Installed as the REST error handler on requestClient before each request.
     */
    @Bean
    NetworkErrorHandler requestHeaders;

    ItemListAdapter adapter;
    /**
     * Created in initData; onBackPressed and the modify click both use it, so it must exist before
     * either runs.
     */
    PopupContainer popupContainer;
    /**
     * Reassigned on each modify click, so showSymptoms fills the TagsLayout in the popup currently
     * shown.
     */
    private TagsLayout tagsLayout;
    private Button modifyConfirmButton;
    private View modifyView;
    private String personInfo;
    private String symptomPart;
    private ArrayList<String> symNames = new ArrayList<>();
    private ArrayList<String> symKeyNos = new ArrayList<>();
    //修改症状后返回的症状id
    ArrayList<String> filteredKeyNos = new ArrayList<>();
    private List<SymptomTag> symptomItems = new ArrayList<>();

    private String selectedSymNames = "";
    /**
     * Set from the first illness in the latest non-empty result; an empty result leaves both
     * unchanged.
     */
    String keyNo,keyName;
    //标识中、西医，::: "1"西医;"2"中医
    String type = "1";
    //记录年龄变量
    int age;


    @AfterViews
    void initData() {
        // This loading dialog is dismissed by fetchIllBySyms once a response for the current type
        // arrives.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        sex = getIntent().getStringExtra("isMan");
        // age falls back to AppConstants.DEFAULT_AGE when the extra is missing.
        age = getIntent().getIntExtra("age", AppConstants.DEFAULT_AGE);
        symptomPart = getIntent().getStringExtra("symPart");

        //列表传过来的症状名和症状ID
        symNames = getIntent().getStringArrayListExtra("symNames");
        symKeyNos = getIntent().getStringArrayListExtra("symKeyNo");


        //把此前传过来的症状名拼接成一个串
        for (int i = 0; i < symNames.size(); i++) {
            // Names are joined with "、" and no leading separator; for example, ["cough", "fever",
            // "rash"] becomes "cough、fever、rash".
            if (selectedSymNames == "") {
                selectedSymNames = selectedSymNames + symNames.get(i).toString();
            } else {
                selectedSymNames = selectedSymNames + "、" + symNames.get(i).toString();
            }
        }

        //设置性别和年龄
        if (sex.equals("M")) {
            personInfo = "男， " + age + "岁";
        } else {
            personInfo = "女， " + age + "岁";
        }

        personText.setText(personInfo);
        symptomText.setText("已选症状：" + selectedSymNames);

        //初始化PopupWindow
        popupContainer = new PopupContainer(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //单选按钮监听
        westernRadio.setOnCheckedChangeListener(this);
        chineseRadio.setOnCheckedChangeListener(this);

        //默认获取疾病默认选择西医
        fetchIllBySyms(type, symKeyNos, age + "", sex);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the unchecked callback for the other button is
        // ignored, so one switch issues one request.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_xiyi:
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
                    westernRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
                    chineseRadio.setTextColor(Color.WHITE);
                    // type is updated before the request starts, so fetchIllBySyms can tell a late
                    // response for the old type from the current one.
                    type = "1";
                    // Edited symptom ids take over once filteredKeyNos is non-empty; until then
                    // the intent's symKeyNos are queried.
                    if (filteredKeyNos.size() == 0) {
                        fetchIllBySyms(type, symKeyNos, age + "", sex);
                    } else {
                        fetchIllBySyms(type, filteredKeyNos, age + "", sex);
                    }
                    break;

                case R.id.rb_zhongyi:
                    LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
                    westernRadio.setTextColor(Color.WHITE);
                    chineseRadio.setTextColor(getResources().getColor(R.color.titlebar_background_color));
                    type = "2";
                    if (filteredKeyNos.size() == 0) {
                        fetchIllBySyms(type, symKeyNos, age + "", sex);
                    } else {
                        fetchIllBySyms(type, filteredKeyNos, age + "", sex);
                    }
                    break;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Back closes an open popup first, and only leaves the screen when no popup is showing.
        if (!popupContainer.isShowing()) {
            super.onBackPressed();
        } else {
            popupContainer.dismiss();
        }
    }

    @Click({R.id.imv_title_left, R.id.img_sym_modify, R.id.img_search, R.id.img_home})
    void onViewClick(View v) {
        InputUtils.disableViewBriefly(v);
        switch (v.getId()) {
            case R.id.imv_title_left:
                finish();
                break;

            //返回首页按钮
            case R.id.img_home:
                startActivity(new Intent(this, HomeActivity_.class));
                break;

            //症状修改
            case R.id.img_sym_modify:
                // New lists on each opening are shared by the tag listener and the confirm
                // listener, so the confirm sees exactly the tags picked in this popup.
                final ArrayList<String> modifiedSymNames = new ArrayList<>();
                final ArrayList<String> modifiedSymIds = new ArrayList<>();
                // Any popup already open is dismissed before a new view is inflated and shown.
                popupContainer.dismiss();
                modifyView = LayoutInflater.from(this).inflate(R.layout.modify_symptom_check_item, null);
                tagsLayout = (TagsLayout) modifyView.findViewById(R.id.tsl_tags);
                modifyConfirmButton = (Button) modifyView.findViewById(R.id.btn_modify);

                //获取标签监听
                tagsLayout.setOnItemClickListener(new SymNameTagCheckListener(this, modifiedSymNames, modifiedSymIds));

                //获取默认症状，填入参数
                // keyNo is the first illness from the latest showIllnesses and stays null until a
                // result arrives.
                fetchSymsByIll(type, keyNo, sex);

                //显示PopWindow
                popupContainer.show(modifyView);

                //修改确定按钮监听
                modifyConfirmButton.setOnClickListener(new SymNameConfirmListener(this, modifiedSymNames, modifiedSymIds));
                break;

            //查询详情
            case R.id.img_search:
                // Sends keyNo from the latest list together with the currently selected type.
                Intent intent = new Intent(this, IllDetailAndTreatmentActivity_.class);
                intent.putExtra("keyNo", keyNo);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }


    @Background
    void fetchSymsByIll(String type, String keyNo, String sex) {
        // The error handler and a new request factory are set on the shared client on every call,
        // giving each request a 10-second connect timeout and a 20-second read timeout.
        requestClient.setRestErrorHandler(requestHeaders);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        requestClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<PatientInfo> params = new ApiRequest<>();
        params.setCmd("querySymsByIll");
        params.setParams(new PatientInfo(type, keyNo, sex));
        Log.d("网络请求发送", "" + new Gson().toJson(params));

        // Runs on a background thread, and the response, even a null one, is handed to
        // showSymptoms on the UI thread.
        ApiResponse<List<SymptomTag>> response = requestClient.listSymptomsByIllness(params);
        Log.d("网络请求返回", "" + response);
        showSymptoms(response);
    }

    @UiThread
    void showSymptoms(ApiResponse<List<SymptomTag>> response) {
        // A null response or an empty list leaves the current tags untouched.
        if (response != null) {
            List<SymptomTag> datas = response.getDetail();
            if (datas != null && datas.size() > 0) {
                tagsLayout.setTags(datas, 1);
            }
        }
    }


    @Background
    void fetchIllBySyms(String type, ArrayList<String> symNames, String age, String sex) {
        requestClient.setRestErrorHandler(requestHeaders);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        requestClient.getRestTemplate().setRequestFactory(config);

        ApiRequest<SymQueryParams> params = new ApiRequest<>();
        params.setCmd("queryIllBySyms");
        SymQueryParams queryParams = new SymQueryParams();
        queryParams.setType(type);
        queryParams.setKey_no(symNames);
        queryParams.setAge(age);
        queryParams.setSex(sex);
        params.setParams(queryParams);
        Log.d("网络请求发送", "" + new Gson().toJson(params));


        ApiResponse<List<IllnessItem>> response = requestClient.listIllnessesBySymptoms(params);
        // Drops a response whose type no longer matches the selection. For example, a "1" request
        // is in flight and the user picks 中医, so this.type becomes "2". The "1" reply compares
        // unequal and is discarded, and the dialog is left for the "2" request to dismiss.
        if (!type.equals(this.type)) {
            return;
        }
        if (response != null) {
            List<IllnessItem> datas = response.getDetail();
            LoadingDialog.dismiss();
            showIllnesses(datas);
        }
    }

    @UiThread
    void showIllnesses(List<IllnessItem> datas) {
        // A new adapter replaces the list each time, so rows from an earlier type or symptom set
        // are never mixed with new ones.
        adapter = new ItemListAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        // With no illnesses the search button is made unclickable, and keyNo and keyName keep
        // their previous values.
        if (datas == null || datas.size() == 0) {
            searchImage.setClickable(false);
        } else {
            searchImage.setClickable(true);
            // Appending "" turns KEY_NO into a String whatever its type.
            keyNo = datas.get(0).getKEY_NO()+"";
            keyName = datas.get(0).getName();
            // The select listener is given the same list the adapter shows.
            adapter.setListener(new SymNameTagSelectListener(this, datas));
        }
    }
}
