/*
 * Lets a logged-in user rate a doctor and write an evaluation. initPage binds the views, starts
 * loadUserInfo in the background and shows the doctor from the "doctorDeal" extra, which also
 * supplies doctorId. onClick checks login, rating and content, then calls submitEvaluate, whose
 * outcome comes back through showSubmitResult codes. loggedIn and appUserId are written by the
 * background load and read by onClick on the main thread, and submitting blocks a second submit
 * while one is in flight.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Doctor;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_user_evaluate)
public class UserEvaluateActivity extends BaseActivity {

    @RestService
    ApiService requestClient;

    /**
     * loadUserInfo takes the first row of this table as the current user.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo,Integer> userInformationDao;

    TextView nameView;

    @Bean
    NetworkErrorHandler session;

    TextView skilledExpertView;
    ImageView avatarView;
    TextView jobTitleView;
    RadioGroup ratingGroup;
    private TextView commitButton;
    TextView contentView;
    RadioButton badRadio, goodRadio, sosoRadio, veryGoodRadio;
    private String appUserId;
    private String doctorId;

    private String content;

    /**
     * Volatile because the background load writes it while onClick reads it; nothing here sets it
     * back to false.
     */
    private volatile Boolean loggedIn = false;
    public static final int REQUEST_LOGIN = 101;
    List<UserInfo> userInformationList;
    /**
     * Sent as appraisemark; stays "4" unless the rating listener changes it.
     */
    String rating = "4";
    /**
     * Set in onClick; only showSubmitResult codes 0 and 1 clear it, so the prompts for codes 3 to
     * 5 leave it as it was.
     */
    private boolean submitting = false;
    private Doctor doctor;

    /**
     * loadUserInfo returns at once, so loggedIn can still be false right after this. bindViews
     * must run before showDoctorInfo writes to the views, and the extra must hold a non-null
     * Doctor.
     */
    @AfterViews
    void initPage() {
        setLeft(0,R.drawable.news_back_normal);
        setTitleText("评价");
        bindViews();
        loadUserInfo();
        doctor = (Doctor) getIntent().getSerializableExtra("doctorDeal");
        showDoctorInfo(doctor);
    }

    void bindViews() {
        skilledExpertView = (TextView) findViewById(R.id.item_doctor_detail_medicaleducation);
        nameView = (TextView) findViewById(R.id.item_doctor_detail_account);
        avatarView = (ImageView) findViewById(R.id.item_doctor_detail_avatar);
        jobTitleView = (TextView) findViewById(R.id.item_doctor_detail_deptnameCN);
        commitButton = (TextView) findViewById(R.id.evaluate_commit);
        contentView = (TextView) findViewById(R.id.item_doctor_pingjia_content);
        ratingGroup = (RadioGroup) findViewById(R.id.ic_biaoqing);
        badRadio = (RadioButton) findViewById(R.id.ic_bad);
        goodRadio = (RadioButton) findViewById(R.id.ic_good);
        sosoRadio = (RadioButton) findViewById(R.id.ic_soso);
        veryGoodRadio = (RadioButton) findViewById(R.id.ic_verygood);
        // Checked before the change listener is attached, so the listener is not told of this
        // initial choice.
        veryGoodRadio.setChecked(true);

        Display display = getWindowManager().getDefaultDisplay();
        Log.d("屏幕的宽高---",display.getWidth()+"---"+display.getHeight());
        veryGoodRadio.getViewTreeObserver()
                .addOnGlobalLayoutListener(new UserEvaluateTextSizeListener(this));
        ratingGroup
                .setOnCheckedChangeListener(new UserEvaluateRatingListener(this));
    }


    /**
     * An empty table or an SQLException leaves appUserId and loggedIn unchanged.
     */
    @Background
    void loadUserInfo() {
        try {
            userInformationList = userInformationDao.queryForAll();
            if (userInformationList != null && userInformationList.size() > 0) {
                appUserId = userInformationList.get(0).getId();
                loggedIn = true;
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sends insertEvaluateRec with a 20 s read timeout and a 10 s connect timeout. A null response
     * or a nonzero result reports code 1, which also allows another submit.
     */
    @Background
    void submitEvaluate(String content) {
        ApiRequest<Map<String, String>> request = new ApiRequest<Map<String, String>>();

        // Four string parameters: both ids, the already encoded content and the current rating.
        Map map = new HashMap<String, String>();
        map.put("doctorid", doctorId);
        map.put("appuserid", appUserId);
        map.put("content", content);
        map.put("appraisemark", rating);
        request.setCmd("insertEvaluateRec");
        request.setParams(map);

        Log.d("网络请求发送",""+new Gson().toJson(request));
        // The error handler and a new factory with the two timeouts are installed on the shared
        // client before each request.
        requestClient.setRestErrorHandler(session);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        requestClient.getRestTemplate().setRequestFactory(config);
        ApiResponse response = requestClient.submitEvaluateRecord(request);
        if (response != null) {
            int result = response.getResult();
            // Only result 0 counts as success: the result is posted, the activity finishes, and
            // the "RefreshEvakuate" broadcast must match the receivers' action string exactly.
            if (result == 0) {
                showSubmitResult(0);
                finish();
                Intent intent = new Intent();
                intent.setAction("RefreshEvakuate");
                sendBroadcast(intent);

            } else {
                showSubmitResult(1);
            }
        } else {
            showSubmitResult(1);
        }
    }

    /**
     * Codes: 0 success and 1 failure both clear submitting; 3 asks for login, 4 for a rating and 5
     * for content. Any other value shows nothing.
     */
    @UiThread
    void showSubmitResult(int result) {
        if (result == 0) {
            submitting = false;
            tip("评价成功!");
        } else if (result == 1) {
            submitting = false;
            tip("数据返回异常");
        } else if(result ==3) {
			tip("请登录!");
        }else if (result == 4) {
            tip("请选择满意度");
        }
        else if (result == 5) {
            tip("请填写评价内容！");
        }

    }


    /**
     * Sets doctorId, which submitEvaluate sends; the ImageLoader singleton must already be
     * initialized, or displayImage throws.
     */
    void showDoctorInfo(Doctor doctor) {
        skilledExpertView.setText(doctor.getSkilledexpert());
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                doctor.getPicurl(), avatarView);
        jobTitleView.setText(doctor.getJobtitle());
        nameView.setText(doctor.getName());
        doctorId = doctor.getId();

    }

    /**
     * Back from the login opened by a commit while logged out: the stored user is read again, so
     * the next commit goes through.
     */
    @OnActivityResult(REQUEST_LOGIN)
    void onLoginResult(int resultCode) {
        // resultCode is not checked; loggedIn changes only if a user row now exists.
        loadUserInfo();
    }

    @Click(R.id.evaluate_commit)
    public void onClick(View v){
        InputUtils.hideSoftInput(v);
        switch (v.getId()) {
            case R.id.evaluate_commit:
                if (!loggedIn) {
                    // Prompts for login and opens LoginActivity_; onLoginResult reloads the user
                    // when it returns.
                    showSubmitResult(3);
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity_.class);
                    startActivityForResult(intent, REQUEST_LOGIN);
                    return;
                }
                content = contentView.getText().toString();
                // Empty only if the rating listener cleared it, since it starts as "4".
                if(rating.isEmpty()){
                    showSubmitResult(4);
                    return;
                }
                // 去掉首尾空白后验证是否为空字符串
                if(content.trim().isEmpty()){
                    showSubmitResult(5);
                    return;
                }
                if (!submitting) {
                    submitting = true;
                    // The check uses the raw text but the AppUtil.encode form is sent; submitting
                    // stays true until showSubmitResult 0 or 1 runs on the UI thread.
                    submitEvaluate(AppUtil.encode(content));
                } else {
                    tip("正在提交，请耐心等待");
                }
                break;
            default:
                break;
        }
    }
}
