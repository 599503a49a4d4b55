/*
 * Shows two pages for one body part, a set of symptom tags and a list of illnesses, switched by
 * two radio buttons above an AgainstSlideViewPager. initViews reads the part keys, sex and age
 * from the launching Intent, inflates both pages, shows a loading dialog and starts two background
 * loads. loadSymptoms fills the tag layout through showSymptomTags on the UI thread. loadIllByPart
 * only stores its converted results in illItems, and that list reaches the screen only when the
 * illness radio is checked and showIllList runs. The right title action passes the symptom name
 * and key lists on to SymNameItemActivity_.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.home.HomeActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TagsLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import adapter.IllListAdapter;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.BodyPartInfo;
import model.IllByPartParams;
import app.chat.model.IllnessDate;
import model.SymptomTag;
import pager.ViewListPagerAdapter;
import response.PersonNode;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 问诊结果查询
 */
@EActivity(R.layout.activity_symptom_ill)
public class SymptomCheckItemActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @ViewById(R.id.rb_sympton)
    RadioButton symptomRadio;
    @ViewById(R.id.rb_ill)
    RadioButton illRadio;
    @ViewById(R.id.tv_title_right)
    TextView rightTitleText;
    @ViewById(R.id.img_home)
    ImageView homeImage;
    @ViewById(R.id.imv_title_left)
    ImageView leftTitleImage;
    @ViewById(R.id.viewpager)
    AgainstSlideViewPager viewPager;
    @RestService
    ApiService httpRequester;
    @Bean
    NetworkErrorHandler requestConfig;

    private View symptomView;// 症状、更多View

    private View illView; // 疾病View

    ImageView moreImage; // 更多按钮
    private ListView illListView; // 疾病列表
    private IllListAdapter illAdapter;
    private ArrayList<IllnessDate> symptomList;
    /**
     * Written by loadIllByPart on a background thread and read by onCheckedChanged on the UI
     * thread; it stays null until a load returns a non-null detail list.
     */
    private List<PersonNode> illItems;
    private TagsLayout tagsLayout; //选项标签
    /**
     * Both come from Intent extras and are passed on as the part arguments of the two loads.
     */
    String symKey;
    String keyNo;
    private int age;
    private List<View> pageViews = new ArrayList<>();
    private int isMan = 2;

    String sex = "";
    /**
     * Sent to SymNameItemActivity_ as the "symNames" and "symKeyNo" extras; an empty symNames
     * blocks that launch with a toast.
     */
    ArrayList<String> symNames=new ArrayList<>();
    ArrayList<String> symKeyNos=new ArrayList<>();

    @AfterViews
    void initViews() {
        symKey = getIntent().getStringExtra("symKey");
        keyNo = getIntent().getStringExtra("keyNo");
        isMan = getIntent().getIntExtra("isMan", 2);
        // The "isMan" value 2, which is also the default when the extra is absent, maps to sex
        // "M"; any other value maps to "F".
        if (isMan == 2) {
            sex = "M";
        } else {
            sex = "F";
        }
        // A missing "age" extra falls back to AppConstants.DEFAULT_AGE.
        age = getIntent().getIntExtra("age", AppConstants.DEFAULT_AGE);
        // One listener serves both radios, and onCheckedChanged tells them apart by view id.
        symptomRadio.setOnCheckedChangeListener(this);
        illRadio.setOnCheckedChangeListener(this);
        symptomView = LayoutInflater.from(this).inflate(
                R.layout.layout_symptom_check_item, null);
        illView = LayoutInflater.from(this).inflate(R.layout.layout_ill, null);
        illListView = (ListView) illView.findViewById(R.id.lv_ill);
        tagsLayout = (TagsLayout) symptomView.findViewById(R.id.tsl_tags);
        moreImage = (ImageView) symptomView.findViewById(R.id.img_more);

        // The order of pageViews fixes the page indexes: 0 is the symptom page and 1 the illness
        // page, matching the setCurrentItem calls in onCheckedChanged.
        pageViews.add(symptomView);
        pageViews.add(illView);

        final ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(
                pageViews);
        // The dialog opens before either load starts and is closed only by loadSymptoms or
        // loadMoreSymptoms once their response is back; loadIllByPart never closes it.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        viewPager.setAdapter(pagerAdapter);
        tagsLayout.setOnItemClickListener(new SymptomTagCheckListener(this));
        moreImage.setOnClickListener(new SymptomRefreshClickListener(this));

        // loadSymptoms receives symKey, keyNo and sex as its type, partid and spartid;
        // loadIllByPart receives type "1", then symKey, keyNo, the age as text (35 becomes "35")
        // and sex.
        loadSymptoms(symKey, keyNo, sex);
        loadIllByPart("1", symKey, keyNo, age + "", sex);
    }

    /**
     * Acts only for the button that became checked, because the radio losing its check also calls
     * here with false. The symptom page shows the right title action and hides the home icon, and
     * the illness page does the reverse. Passing false to setCurrentItem switches pages without
     * the scroll animation.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            switch (button.getId()) {
                case R.id.rb_sympton:// 症状选择
                    symptomRadio.setTextColor(getResources().getColor(
                            R.color.titlebar_background_color));
                    illRadio.setTextColor(Color.WHITE);
                    rightTitleText.setVisibility(View.VISIBLE);
                    homeImage.setVisibility(View.GONE);
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.rb_ill:// 疾病列表
                    symptomRadio.setTextColor(Color.WHITE);
                    illRadio.setTextColor(getResources().getColor(
                            R.color.titlebar_background_color));
                    rightTitleText.setVisibility(View.GONE);
                    homeImage.setVisibility(View.VISIBLE);
                    viewPager.setCurrentItem(1, false);
                    // The adapter is rebuilt from illItems each time this tab is chosen, so it may
                    // still be null if loadIllByPart has not stored results yet.
                    showIllList(illItems);
                    break;
            }
        }
    }

    @Click({R.id.imv_title_left, R.id.tv_title_right, R.id.img_home})
    void onViewClick(View v) {
        // The tapped view is disabled briefly before the branch runs.
        InputUtils.disableViewBriefly(v);
        switch (v.getId()) {
            case R.id.imv_title_left:// 返回
                finish();
                break;
            case R.id.tv_title_right:
                 // The intent is filled before the check. Its "isMan" extra carries the sex
                 // letter, not the int this activity reads, and "symPart" carries keyNo.
                 Intent intent=new Intent(this, SymNameItemActivity_.class);
                 intent.putExtra("age",age);
                 intent.putExtra("isMan",sex);
                 intent.putExtra("symPart",keyNo);
                 intent.putStringArrayListExtra("symNames",symNames);
                 intent.putStringArrayListExtra("symKeyNo",symKeyNos);
                // The next screen opens only when at least one symptom name has been collected.
                if(symNames.size()==0){
                    Toast.makeText(this,"请选择症状",Toast.LENGTH_SHORT).show();
                }else {
                    startActivity(intent);
                }
                break;
            case R.id.img_home:// 返回首页
                  // This screen is finished and then HomeActivity_ is opened.
                  finish();
                  startActivity(new Intent(this, HomeActivity_.class));
                break;
        }
    }

    /**
     * Builds a queryIllByPart request from its five arguments and turns each returned IllnessDate
     * into a PersonNode, with KEY_NO as the name and the illness name as the value. A fresh list
     * replaces illItems only when the detail list is non-null; a null response or null detail
     * leaves illItems unchanged. It sets no error handler or timeouts of its own and does not
     * touch the loading dialog.
     */
    @Background
    void loadIllByPart(String type, String partid, String spartid, String age,
                       String sex) {
        ApiRequest<IllByPartParams> request = new ApiRequest<IllByPartParams>();
        IllByPartParams params = new IllByPartParams();
        params.setType(type);
        params.setPartid(partid);
        params.setSpartid(spartid);
        params.setAge(age);
        params.setSex(sex);
        request.setCmd("queryIllByPart");
        request.setParams(params);
        ApiResponse<List<IllnessDate>> response = httpRequester
                .listIllnessesByPart(request);
        if (response != null) {
            List<IllnessDate> result = response.getDetail();
            if (result != null) {
                illItems = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    IllnessDate rule = result.get(i);
                    PersonNode item = new PersonNode();
                    item.setName(rule.getKEY_NO());
                    item.setValue(rule.getName());
                    illItems.add(item);
                }

            }
        }
    }

    /**
     * Installs the error handler and a request factory with a 10 s connect and 20 s read timeout
     * on the service's RestTemplate. It then sends querySymByPart with a BodyPartInfo built from
     * the three arguments in order, logging the request as JSON. The loading dialog is dismissed
     * whatever the response, and showSymptomTags decides whether the tags change.
     */
    @Background
    void loadSymptoms(String type, String partid, String spartid) {
        httpRequester.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequester.getRestTemplate().setRequestFactory(config);
        ApiRequest<BodyPartInfo> request = new ApiRequest<BodyPartInfo>();
        request.setCmd("querySymByPart");
        BodyPartInfo info = new BodyPartInfo(type, partid, spartid);
        request.setParams(info);

        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(request));
        ApiResponse<List<SymptomTag>> response = httpRequester
                .listSymptomsByPart(request);
        Log.d("网络请求返回", "" + response);
        LoadingDialog.dismiss();
        showSymptomTags(response);
    }

    /**
     * Follows the same steps as loadSymptoms but sends the command querySymMoreByPart through the
     * same listSymptomsByPart call, so its result replaces the shown tags in the same way.
     */
    @Background
    void loadMoreSymptoms(String type, String partid, String spartid) {
        httpRequester.setRestErrorHandler(requestConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpRequester.getRestTemplate().setRequestFactory(config);
        ApiRequest<BodyPartInfo> request = new ApiRequest<BodyPartInfo>();
        request.setCmd("querySymMoreByPart");
        BodyPartInfo info = new BodyPartInfo(type, partid, spartid);
        request.setParams(info);

        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(request));
        ApiResponse<List<SymptomTag>> response = httpRequester
                .listSymptomsByPart(request);
        Log.d("网络请求返回", "" + response);
        LoadingDialog.dismiss();
        showSymptomTags(response);
    }

    /**
     * Replaces the tags only for a non-null response with a non-empty detail list; a null
     * response, a null detail or an empty list keeps the tags already shown.
     */
    @UiThread
    void showSymptomTags(ApiResponse<List<SymptomTag>> response) {
        if (response != null) {
            List<SymptomTag> result = response.getDetail();
            if (result != null && result.size() > 0) {
                tagsLayout.setTags(result, 1);
            }
        }
    }

    /**
     * Each call creates a new adapter and a new item click listener over whatever list is passed
     * in.
     */
    private void showIllList(List<PersonNode> items) {
        illAdapter = new IllListAdapter(this, items);
        illListView.setAdapter(illAdapter);
        illListView.setOnItemClickListener(new SymptomIllItemClickListener(this));
    }
}
