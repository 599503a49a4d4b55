/*
 * Collects a consultation request (age, sex, description, departments and fee) and sends it to the
 * server as an "addNewPrepareOrder" command on a background thread. It then shows a full-screen
 * countdown popup until a doctor takes the order or the time runs out. Login state and account
 * type come from the first row of the local user table, and login is requested with request code
 * 100. A "robOrderJpush" broadcast makes the activity query the order by number and open the chat.
 * The order number and response saved by submitOrder are read later by cancelOrder, queryOrder and
 * the countdown, so a successful submit must come first.
 */
package com.qualalor.haolan.activity.advisory;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.CountdownTime;
import model.OrderDetail;
import model.PrepareOrderParams;
import model.PrepareOrderResult;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.chat.activity.ChatActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppUtil;
import com.qualalor.haolan.util.CustomDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(R.layout.activity_quickdoctor)
public class QuickDoctorActivity extends BaseActivity {
    /**
     * Replaced with a new timer on each showCountdown call; openChat, the cancel dialog and
     * onDestroy stop it.
     */
    OrderCountdownTimer countdownTimer;
    /**
     * Request code for the department screen; onActivityResult pairs it with
     * ChooseDepartmentActivity.RESULT_CODE, not RESULT_OK.
     */
    public final static int REQUEST_CODE_CHOOSE_DEPT = 101;
    @ViewById(R.id.section_rlayout)
    LinearLayout sectionLayout;// 科室
    @ViewById(R.id.choose_dep)
    TextView departmentText;// 科室文本
    @ViewById(R.id.consult_button)
    Button consultButton;// 咨询按钮
    @ViewById(R.id.age_et)
    TextView ageText;// 年龄
    @ViewById(R.id.sex_et)
    CheckBox sexCheckBox;// 性别
    @ViewById(R.id.choose_service_price)
    TextView servicePriceText;// 服务费
    @ViewById(R.id.describe_et)
    EditText describeEdit;// 病情描述
    // 订单相关
    private View countdownView;
    /**
     * These popup views are bound again each time showCountdown inflates a new popup; the timer
     * callbacks write into whichever set was bound last.
     */
    private TextView minuteText, titleText;
    private TextView secondText;
    private Button cancelButton;
    private ImageView imageView;
    private LinearLayout timeLayout;
    // 订单响应，生成详情
    private PrepareOrderResult orderResponse;
    private OrderDetail orderDetail;
    /**
     * Copied from the prepare-order response; queryOrder sends it and openChat passes it to the
     * chat screen.
     */
    private String orderNum;
    // 接单广播接收者
    private RobOrderReceiver robOrderReceiver;
    // 选择服务费
    RadioGroup priceRadioGroup;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userInfoDao;
    List<UserInfo> userInfoList;
    /**
     * Taken from the first local user row; they keep their old values (accountType starts at 0)
     * until a row is found.
     */
    private String userId, hxUsername;
    private int accountType;
    @RestService
    ApiService apiService;
    @Bean
    NetworkErrorHandler apiConfig;
    private CustomDialog.Builder priceDialogBuilder;
    private CustomDialog priceDialog;
    private View priceView;
    RadioButton priceButton1, priceButton2, priceButton3, priceButton4;
    /**
     * Holds the four fee buttons in price1 to price4 order, so the fee click can find the one
     * whose label matches the displayed fee.
     */
    private List<RadioButton> priceButtons;
    /**
     * Starts at "M"; the sex click toggles it by counting clicks.
     */
    private String sex = "M";
    private int genderClickCount = 0;// 性别点击次数统计
    /**
     * Fee value without the "元" suffix, e.g. "5"; the text view shows it with the suffix.
     */
    String servicePrice = "5";
    private String describeText = "";
    private String ageValue = "";
    private ArrayList<String> deptKeys = new ArrayList<String>();// 选中科室关键词
    private ArrayList<String> deptNames = new ArrayList<String>();// 选中科室名称
    /**
     * Written by the background loadUserInfo and read on the UI thread, so it is volatile.
     */
    private volatile Boolean loggedIn = false;
    PopupWindow popupWindow = null;// 倒计时弹窗
    /**
     * Cleared before submitOrder starts and set back at its end, so consult taps made while a
     * request is in flight send nothing.
     */
    private Boolean canSubmit = true;

    @AfterViews
    void initViews() {
        setTitleText(R.string.quick_doctor);
        setLeft(0, R.drawable.news_back_normal,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow = null;
                        QuickDoctorActivity.this.finish();
                    }
                });
        loadUserInfo();
        initPriceDialog();
    }

    @Background
    void loadUserInfo() {
        try {
            userInfoList = userInfoDao.queryForAll();
            if (userInfoList != null && userInfoList.size() > 0) {
                userId = userInfoList.get(0).getId();
                hxUsername = userInfoList.get(0).getHxusername();
                accountType = userInfoList.get(0).getAccounttype();
                loggedIn = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @OnActivityResult(100)
    void handleLoginResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        loadUserInfo();
    }

    @Click({R.id.section_rlayout, R.id.consult_button, R.id.choose_price, R.id.sex_et})
    public void onClick(View view) {
        // Each clicked view is disabled briefly before handling, which limits double taps.
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.section_rlayout:
                Intent intent = new Intent(this, ChooseDepartmentActivity_.class);
                // The current age, fee and description go to the department screen, which returns
                // them; onActivityResult then overwrites these fields with the returned values.
                ageValue = ageText.getText().toString();
                describeText = describeEdit.getText().toString();
                intent.putExtra("age", ageValue);
                intent.putExtra("price", servicePrice);
                intent.putExtra("describe", describeText);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_DEPT);
                break;
            case R.id.sex_et:
                // Parity of the count picks the value: the 1st click gives "F", the 2nd "M", the
                // 3rd "F". The checkbox's checked state is never read.
                genderClickCount++;
                if (genderClickCount % 2 == 0) {
                    sex = "M";
                } else {
                    sex = "F";
                }
                break;
            case R.id.choose_price:
                // Compares each button label with the displayed fee, e.g. "5元", so the dialog
                // opens with the current fee checked.
                for (int i = 0; i < priceButtons.size(); i++) {
                    if (priceButtons.get(i).getText().equals(servicePriceText.getText().toString())) {
                        priceButtons.get(i).setChecked(true);
                    }
                }
                priceDialog.show();
                break;
            case R.id.consult_button:
                // Not logged in: opens the login screen with request code 100, which the result
                // handler matches.
                if (!loggedIn) {
                    Intent loginActivity = new Intent();
                    loginActivity.setClass(QuickDoctorActivity.this,
                            LoginActivity_.class);
                    // 请求码标记
                    startActivityForResult(loginActivity, 100);
                } else {
                    //判断从本地获取用户登录信息中accountType字段是否是患者
                    ageValue = ageText.getText().toString();
                    describeText = describeEdit.getText().toString();
                    // Only accountType 3 may send an order; every other value gets a tip.
                    if (accountType == 3) {
                        // All four must be present; deptKeys is filled only from the department
                        // screen result.
                        if (ageValue.equals("") || describeText.equals("") || deptKeys.isEmpty() || servicePrice.equals("")) {
                            tip("请完善条件!");
                            return;
                        }
                        // Registered once per pending order; the receiver unregisters itself after
                        // its first matching broadcast.
                        if (robOrderReceiver == null) {
                            registerRobReceiver();// 注册接单广播接收者
                        }
                        if (canSubmit) {
                            canSubmit = false;
                            submitOrder();
                        }
                    } else {
                        tip("只有患者才能发单！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Background
    void submitOrder() {
        ApiRequest<PrepareOrderParams> request = new ApiRequest();
        Map<String, String> params = new HashMap<String, String>();
        PrepareOrderParams chatPacket = new PrepareOrderParams();
        chatPacket.setAppUserId(userId);
        chatPacket.setRegistrationId(hxUsername);
        chatPacket.setAge(ageValue);
        chatPacket.setDescription(describeText);
        chatPacket.setDepts(deptKeys);
        chatPacket.setPrice(servicePrice);
        chatPacket.setSex(sex);
        request.setCmd("addNewPrepareOrder");
        request.setParams(chatPacket);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        apiService.setRestErrorHandler(apiConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(config);
        // This local variable shadows the field, so the next branch writes the field through this.
        ApiResponse orderResponse = apiService.createPrepareOrder(request);
        if (orderResponse != null) {
            if (orderResponse.getResult() == 0) {
                Log.d("网络请求结果", "" + orderResponse.toString());
                this.orderResponse = (PrepareOrderResult) orderResponse.getDetail();
                orderNum = this.orderResponse.getData().getOrderNum();
                tip("发单成功");
                showCountdown();
            } else {
                tip(orderResponse.getResultNote());
            }
        } else {
            tip("系统繁忙，请稍后在试！");
        }
        // Reopens the submit gate after any of the three outcomes.
        canSubmit = true;
    }

    // 取消发单
    @Background
    void cancelOrder(String which) {
        ApiRequest request = new ApiRequest();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderResponse.getData().getOrderNum());
        request.setCmd("cancelPrepareOrder");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        apiService.setRestErrorHandler(apiConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(config);
        ApiResponse cancelOrderResponse = apiService.cancelPrepareOrder(request);
        if (cancelOrderResponse != null) {
            if (cancelOrderResponse.getResult() == 0) {
                tip("退单成功");
            } else {
                if (which.equals("确定")) {
                    tip(cancelOrderResponse.getResultNote());
                }
            }
        }
    }

    /**
     * Registers a high-priority receiver for the "robOrderJpush" action at runtime and keeps it in
     * robOrderReceiver so it can be unregistered.
     */
    private void registerRobReceiver() {
        robOrderReceiver = new RobOrderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("robOrderJpush");
        registerReceiver(robOrderReceiver, intentFilter);
    }

    private class RobOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("robOrderJpush")) {
                queryOrder();
                if (robOrderReceiver != null) {
                    unregisterReceiver(robOrderReceiver);
                    robOrderReceiver = null;
                }
            }
        }
    }

    // 查询订单
    @Background
    void queryOrder() {
        ApiRequest request = new ApiRequest();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderNum", orderNum);
        request.setCmd("queryOrderHisByOrderNum");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        apiService.setRestErrorHandler(apiConfig);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(config);
        ApiResponse<OrderDetail> detailResponse = apiService
                .getOrderByNumber(request);
        if (detailResponse != null) {
            if (detailResponse.getResult() == 0) {
                orderDetail = new OrderDetail();
                // The new OrderDetail from the line above is replaced at once by the response
                // detail.
                orderDetail = detailResponse.getDetail();
                openChat();
            }
        }
    }

    @UiThread
    void openChat() {
        popupWindow.dismiss();
        countdownTimer.cancel();
        Intent intent = new Intent(QuickDoctorActivity.this, ChatActivity_.class);
        intent.putExtra("userId", orderDetail.getDoctorinfo()
                .getAccount());
        intent.putExtra("doctorId", orderDetail.getDoctorinfo()
                .getId());
        intent.putExtra("docName", orderDetail
                .getDoctorinfo().getName());
        intent.putExtra("orderNo", orderNum);
        intent.putExtra("doctorDeal",
                orderDetail.getDoctorinfo());
        startActivity(intent);
    }

    /************************* 订单倒计时 ****************************/

    @UiThread
    void showCountdown() {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            countdownView = mInflater.inflate(
                    R.layout.activity_patient_schedul_timecount, null);
            timeLayout = (LinearLayout) countdownView.findViewById(R.id.time_layout);
            minuteText = (TextView) countdownView.findViewById(R.id.min);
            titleText = (TextView) countdownView.findViewById(R.id.titleTv);
            secondText = (TextView) countdownView.findViewById(R.id.second);
            cancelButton = (Button) countdownView.findViewById(R.id.cancel);
            // Temporary handler; the listener set a few lines below replaces it before the user
            // can tap.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(countdownView,
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(countdownView, Gravity.CENTER, 0, 0);
        }
        cancelButton.setText("取消订单");
        titleText.setText("距离订单结束还有");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });
        // Ticks once per second, e.g. an out time of 300000 ms gives about 300 ticks before
        // onFinish.
        countdownTimer = new OrderCountdownTimer(orderResponse.getOutTime(), 1000);
        countdownTimer.start();
    }

    /**
     * Drives the popup: each tick writes the remaining minutes and seconds, and the finish
     * switches the popup into its timed-out state.
     */
    class OrderCountdownTimer extends CountDownTimer {
        final QuickDoctorActivity activity = QuickDoctorActivity.this;

        public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds become whole seconds before conversion, e.g. 125000 ms gives 125
            // seconds; AppUtil.toTime splits that into the minute and second strings.
            CountdownTime time = AppUtil.toTime(millisUntilFinished / 1000);
            minuteText.setText(time.getMin());
            secondText.setText(time.getSecond());
        }

        @Override
        public void onFinish() {
            minuteText.setText("00");
            secondText.setText("00");
            titleText.setText("您发的订单已超时");
            cancelButton.setText("确定");
            showTimeoutDialog();
            cancelOrder("确定");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }

    }

    /************************* 退出提示 ****************************/

    final void showCancelDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("你确定要取消订单吗?");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder("取消");
                        dialog.dismiss();
                        popupWindow.dismiss();
                        countdownTimer.cancel();
                    }
                });

        builder.create().show();
    }

    /**
     * Shown by the back key; confirming closes the screen without keeping the form values.
     */
    final void showExitDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("你确定不咨询医生？退出后不保存你所填写的信息");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        QuickDoctorActivity.this.finish();
                    }
                });

        builder.create().show();
    }

    /**
     * Cancel closes the popup. Confirm calls submitOrder directly with the last form values,
     * without the canSubmit gate or the field checks; for accountType 4 neither button dismisses
     * the dialog.
     */
    private void showTimeoutDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("订单超时，你确定要重新发单吗？");
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        popupWindow.dismiss();
                        if (accountType != 4) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (accountType != 4) {
                            submitOrder();
                            dialog.dismiss();
                        }
                    }
                });

        builder.create().show();
    }

    /**
     * Builds the fee dialog once. A button's label is both the shown fee and the value source: "元"
     * is stripped, so "10元" stores "10", and checking any button also closes the dialog.
     */
    private void initPriceDialog() {
        priceView = LayoutInflater.from(this).inflate(
                R.layout.price_radiobutton_layout, null);
        priceDialogBuilder = new CustomDialog.Builder(this);
        priceDialogBuilder.setTitle("设置价格");
        priceButton1 = (RadioButton) priceView.findViewById(R.id.price1);
        priceButton2 = (RadioButton) priceView.findViewById(R.id.price2);
        priceButton3 = (RadioButton) priceView.findViewById(R.id.price3);
        priceButton4 = (RadioButton) priceView.findViewById(R.id.price4);
        priceButtons = new ArrayList<RadioButton>();
        priceButtons.add(priceButton1);
        priceButtons.add(priceButton2);
        priceButtons.add(priceButton3);
        priceButtons.add(priceButton4);
        priceRadioGroup = (RadioGroup) priceView
                .findViewById(R.id.choose_radioGroup);
        priceRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // 按钮文字即服务费显示文字
                        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                        // RadioGroup can report a checked id with no button, e.g. -1 after the
                        // check is cleared, so a null lookup is ignored.
                        if (checkedButton != null) {
                            servicePriceText.setText(checkedButton.getText());
                            servicePrice = checkedButton.getText().toString().replace("元", "");
                            priceDialog.dismiss();
                        }
                    }
                });
        priceDialogBuilder.setContentView(priceView);
        priceDialog = priceDialogBuilder.create();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies the returned age, fee, description and department lists into the fields. Department
     * keys and the label change only when names come back non-empty; views are updated only for
     * values that are not null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The department screen reports success with its RESULT_CODE rather than RESULT_OK.
        if (requestCode == REQUEST_CODE_CHOOSE_DEPT
                && resultCode == ChooseDepartmentActivity.RESULT_CODE) {
            ageValue = data.getStringExtra("age");
            servicePrice = data.getStringExtra("price");
            describeText = data.getStringExtra("describe");
            deptNames = data.getStringArrayListExtra("Names");
            if (deptNames != null && deptNames.size() > 0) {
                deptKeys = data.getStringArrayListExtra("KeyNos");
                departmentText.setText(deptNames.toString());
            }
            if (ageValue != null) {
                ageText.setText(ageValue);
            }
            if (servicePrice != null) {
                // Appends "元" so the label matches a fee button's text and the fee click can check
                // it.
                servicePriceText.setText(servicePrice + "元");
            }
            if (describeText != null) {
                describeEdit.setText(describeText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (robOrderReceiver != null) {
            unregisterReceiver(robOrderReceiver);
        }
    }
}
