/*
 * Shows one doctor's profile and leads the user into a paid text or phone consultation. On view
 * setup it reads the doctor id and consult type from the launching intent, checks the local user
 * table for a stored login, and starts background requests for the doctor's details, the first
 * page of evaluations and a configured phone number. Their results come back to UI-thread methods
 * that fill the header views, a single-row service grid and an evaluation list stretched to its
 * full height inside the scroll view. The favourite checkbox either toggles a server collection
 * record or sends the user to login with request code 100. The order path runs from the order-flag
 * check through the consult-type handlers and payment dialogs to createOrder, which on success
 * opens a chat or the dialer. Fields such as serviceId, consultTypeName, deductMoney, currency and
 * isBackPressed are shared state read along that path.
 */
package com.qualalor.haolan.activity.advisory;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Appraisal;
import app.chat.model.Doctor;
import app.chat.model.ServiceItem;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.adapter.advisory.EvaluateAdapter;
import com.qualalor.haolan.adapter.advisory.ServiceDoctorAdapter;
import com.qualalor.haolan.chat.activity.ChatActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.view.MyListView;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TitleScrollHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.androidannotations.annotations.rest.RestService;
import org.androidannotations.annotations.res.DrawableRes;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName:DoctorDetailActivity
 * @Description:医生列表-医生信息详情
 */
@EActivity(R.layout.activity_doctor_detail)
public class DoctorDetailActivity extends BaseActivity {

    /**
     * REST client for every request here; each background method installs netConfig as its error
     * handler just before calling it.
     */
    @RestService
    ApiService netService;
    @Bean
    NetworkErrorHandler netConfig;
    /**
     * ORMLite DAO over the stored user rows; only the first row's id is ever used as appUserId.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userDao;
    /**
     * Rows last read by checkLoginState; onClick checks them before wiping the table ahead of a
     * login.
     */
    List<UserInfo> loginRecords;

    /**
     * Clicking this header loads the next evaluation page through onClick.
     */
    @ViewById(R.id.pull_to_refresh_header)
    RelativeLayout pullRefreshHeader;
    /**
     * Status line for the evaluation list, written by bindEvaluates and showNoEvaluate.
     */
    @ViewById(R.id.pull_to_load_text)
    TextView pullLoadText;


    @ViewById(R.id.imv_title_left)
    ImageView titleLeftImage;
    @ViewById(R.id.img_title_right)
    ImageView titleRightImage;
    @ViewById(R.id.tx_title_center)
    TextView titleCenterText;
    @ViewById(R.id.doctor_detail_scrollView)
    ScrollView detailScrollView;
    @ViewById(R.id.ll_title)
    RelativeLayout titleLayout;
    Rect rectOne;
    Rect rectTwo;
    Rect rectThree;
    Rect rectFour;
    /**
     * Filled on a background thread by loadPhoneNumber and used to build the tel: URI after a paid
     * phone consult.
     */
    String doctorPhone;

    /**
     * Assigned in fillDoctorInfo; startChatOrPay and startConsultAfterPay read its fields, so they
     * depend on the detail request having succeeded.
     */
    Doctor doctorDeal; // 医生实体类
    ServiceItem selectedService;//提供的服务实体类
    String consultTypeName;//对应的服务类型

    /**
     * Amount shown as text in the deduction messages and the payment-method dialog.
     */
    String deductMoney;
    String deductIntegral;
    static String tagTwo;
    static String tagOne;

    String doctorId;
    private String consultType;
    private String doctorName;//医生姓名
    private StickyLayout stickyLayout;
    private Dialog payDialog, confirmDialog;
    Intent intent;
    View headerView, payDialogView;

    TextView moneyText, integralText;
    RelativeLayout moneyLayout, integralLayout;
    ImageView moneySelectIcon, integralSelectIcon;

    TextView nameText, educationText, jobTitleText, deptText;
    TextView expertiseText;
    ImageView picImage;
    GridView serviceGrid;
    ServiceDoctorAdapter serviceAdapter;
    public static final int loginRequestCode = 0x0065;
    List<ServiceItem> serviceList;
    EvaluateAdapter evaluateAdapter;
    List<Appraisal> evaluateList;
    /**
     * Height is set by setListViewHeight after every bind so all rows show inside the scroll view.
     */
    @ViewById(R.id.doctor_EvaluateRec)
    MyListView evaluateListView;
    @ViewById(R.id.doctor_detail_isCollectionFlag)
    CheckBox collectionCheckBox;
    @ViewById(R.id.doctor_detail_isCollectionFlag)
    CheckBox collectionCheckBoxAlt;
    /**
     * Swapped in as the checkbox's button image whenever isCollected becomes true; the drawable
     * below is used when it becomes false.
     */
    @DrawableRes(R.drawable.ic_doctor_favourited)
    Drawable favouritedDrawable;
    @DrawableRes(R.drawable.ic_doctor_notfavourited)
    Drawable notFavouritedDrawable;

    /**
     * Sent as the order's payment currency; when the order fails, "1" selects the
     * insufficient-money tip and any other value the insufficient-points tip.
     */
    String currency = "1";
    private boolean isCollected = false;
    /**
     * Stays empty until checkLoginState finds a stored user, and is sent as is in every request
     * that carries the user id.
     */
    String appUserId = "";
    boolean isLoggedIn = false;
    /**
     * Evaluation page to request next; bindEvaluates increments it after each non-empty page, so 1
     * means nothing has been bound yet.
     */
    int pageNo = 1;

    /**
     * Becomes true only when createOrder gets result 0; startConsultAfterPay does nothing while it
     * is false.
     */
    boolean isPaid = false;
    String serviceId = "";
    /**
     * consultTypeName is compared against these two labels to choose the text or phone branch.
     */
    private static final String textConsultType = "图文咨询";
    private static final String phoneConsultType = "电话咨询";
    private static final String stateOne = "1";
    private static final String stateTwo = "2";
    /**
     * Boolean from the showOrderFlag response: false opens the chat directly, true sends the user
     * into payment handling.
     */
    Boolean isOrderShown = false;
    /**
     * Gates handleTextConsult in startChatOrPay; it is set back to true by the back key and at the
     * end of createOrder.
     */
    Boolean isBackPressed = true;


    /**
     * Runs once the annotated views are injected. checkLoginState runs synchronously first, so
     * appUserId is already set when loadDoctorDetail builds its parameters. bindViews must run
     * before fillDoctorInfo writes to its views.
     */
    @AfterViews
    void initData() {
        // This dialog is closed by dismissLoading at the end of loadEvaluateList, not by the
        // detail request.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        setLeft(0, R.drawable.news_back_normal);
        intent = getIntent();
        // The launching intent must carry the "doctorid" and "type" string extras; if either is
        // missing, toString is called on null and throws.
        doctorId = intent.getStringExtra("doctorid").toString();
        consultType = intent.getStringExtra("type").toString();
        checkLoginState(); //查询用户表看是否登录
        bindViews();
        loadDoctorDetail(doctorId);
        loadEvaluateList(doctorId);
        loadPhoneNumber();
        final DoctorDetailGuideBuilder builder2 = new DoctorDetailGuideBuilder(this);
        TitleScrollHelper.with(detailScrollView)
                .title(R.id.ll_title, titleLayout)
                .offset(180)
                .callback(builder2)
                .start();
        // A focusable child inside a ScrollView can pull the scroll position to itself when its
        // content is set, so the list and grid are made non-focusable.
        evaluateListView.setFocusable(false);
        serviceGrid.setFocusable(false);
    }

    /**
     * 进行登录状态判断
     */
    public void checkLoginState() {
        //查询appUSerid及查询是否曾经登录过
        try {
            // Any stored row counts as logged in, and the first row supplies appUserId. An empty
            // table clears the flag but leaves appUserId unchanged. On SQLException both fields
            // keep their previous values.
            loginRecords = userDao.queryForAll();
            if (null != loginRecords && loginRecords.size() > 0) {
                isLoggedIn = true;
                appUserId = loginRecords.get(0).getId();
            }
            if (loginRecords.size() == 0) {
                isLoggedIn = false;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        Logger.info("当前用户Id" + appUserId);
        Logger.info("当前用户是否登录" + isLoggedIn);
    }

    /**
     * 获取电话号码
     */
    @Background
    void loadPhoneNumber() {
        // Runs in the background and asks for the config entry "phone_number". Its detail is
        // stored only when the result is 0; otherwise doctorPhone keeps its previous value.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("configId", "phone_number");
        req.setCmd("queryConfigById");
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);//添加网络请求异常
        ApiResponse<String> quesResponse = netService.getConfig(req);
        if (null != quesResponse) {
            if (0 == quesResponse.getResult()) {
                doctorPhone = quesResponse.getDetail();
            }
        }

    }

    /**
     * 销毁广播接收器接收者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        unregisterReceiver(refreshReceiver);

    }

    /**
     * 初始化广播接收器接收者
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the sender's action exactly, including its spelling.
        intentFilter.addAction("RefreshEvakuate");
        this.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Built with a reference to this activity; registered in onResume for the "RefreshEvakuate"
     * action.
     */
    private BroadcastReceiver refreshReceiver = new DoctorDetailRefreshReceiver(this);


    /**
     * These views are looked up by hand rather than injected, and fillDoctorInfo relies on them
     * being set.
     */
    void bindViews() {
        nameText = (TextView) findViewById(R.id.doctor_detail_name);
        educationText = (TextView) findViewById(R.id.doctor_detail_medicaleducation);
        expertiseText = (TextView) findViewById(R.id.doctor_detail_skilledexpert);
        picImage = (ImageView) findViewById(R.id.doctor_detail_picurl);
        jobTitleText = (TextView) findViewById(R.id.doctor_detail_jobtitle);
        deptText = (TextView) findViewById(R.id.doctor_detail_deptnameCN);
        serviceGrid = (GridView) findViewById(R.id.doctor_detail_gridView);
    }

    @Background
    void loadDoctorDetail(String doctorId) {

        // appuserid is sent along with the doctor id, and the returned doctor's iscollected flag
        // drives the favourite icon. Views are filled only when the detail is non-null and the
        // result is 0; otherwise the screen stays as it is.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("doctorid", doctorId);
        para.put("appuserid", appUserId);
        req.setCmd("getDetailOfDoctor");
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);//添加网络请求异常
        ApiResponse<Doctor> quesResponse = netService.getDoctor(req);
        if (null != quesResponse) {
            Doctor docInfo = quesResponse.getDetail();
            if (null != docInfo && 0 == quesResponse.getResult()) {
                fillDoctorInfo(docInfo);
                Logger.info("网络请求返回" + quesResponse.toString());
            }
        }


    }
    //收藏或取消收藏

    @Background
    void toggleCollection(String appUserId, String doctorId, boolean isCollected) {
        // The isCollected argument is a snapshot of the field taken at click time. It picks both
        // the command name and the ApiService method: true deletes the record and false inserts
        // it.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("doctorid", doctorId);
        para.put("appuserid", appUserId);
        if (isCollected) {//true的话
            req.setCmd("deleteCollectionRec");
        } else {
            req.setCmd("insertCollectionRec");
        }
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);//添加网络请求异常
        ApiResponse<String> quesResponse;
        if (isCollected) {
            quesResponse = netService.cancelCollectionRecord(req);
        } else {
            quesResponse = netService.submitCollectionRecord(req);
        }

        // Result 0 maps to code 1 after a delete and code 0 after an insert; any other result maps
        // to code 2. A null response shows nothing and leaves the icon and field unchanged.
        if (null != quesResponse) {
            if (0 == quesResponse.getResult()) {
                if (isCollected) {
                    showCollectionResult(1);
                } else {
                    showCollectionResult(0);
                }
                Logger.info("网络请求返回" + quesResponse.toString());
            } else {
                showCollectionResult(2);
            }
        }

    }

    @Background
    void loadEvaluateList(String doctorId) {
        // Requests page pageNo for this doctor. A non-empty page goes to bindEvaluates, an empty
        // or null list goes to showNoEvaluate, and a non-zero result shows the data-error tip.
        // Called from initData, the header click and onRestart.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("pageNo", pageNo + "");
        para.put("doctorid", doctorId);
        req.setCmd("queryEvaluateRecPageList");
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);//添加网络请求异常
        ApiResponse<List<Appraisal>> resp = netService.listEvaluateRecords(req);
        if (null != resp) {
            if (0 == resp.getResult()) {
                List<Appraisal> Evaluates = resp.getDetail();


                if (null != Evaluates && Evaluates.size() > 0) {
                    bindEvaluates(Evaluates);
                } else {
                    showNoEvaluate();
                }
                Logger.info("网络请求返回" + resp.toString());
            } else {
                showCollectionResult(2);
            }
        }
        // Reached whether or not the response was null, so the loading dialog from initData closes
        // unless the request throws.
        dismissLoading();


    }

    @UiThread
    void bindEvaluates(List<Appraisal> evaluates) {
        // Page 1 replaces the list and later pages append to it. If the merged list has fewer than
        // 10 items, the no-newer-evaluations text is shown; for example, 7 items after page 1. A
        // new adapter is built each time, and the height is then recomputed.
        if (pageNo == 1) {
            evaluateList = evaluates;
        } else {
            evaluateList.addAll(evaluates);
        }
        if (evaluateList.size() < 10) {
            pullLoadText.setText("暂无最新的评价");
        }
        pageNo++;
        evaluateAdapter = new EvaluateAdapter(this, evaluateList);
        evaluateListView.setAdapter(evaluateAdapter);
        evaluateAdapter.notifyDataSetChanged();
        setListViewHeight(evaluateListView);
    }

    /**
     * Measures every row with an unspecified (0) spec and sums the heights, then adds the divider
     * height plus 20 for each gap between rows. For example, 3 rows of 100 px with a 2 px divider
     * give 300 + 22 × 2 = 344. A ListView inside a ScrollView otherwise sizes to roughly one row.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() + 20) * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        Log.d("列表的数量", "" + listAdapter.getCount());

    }


    /**
     * Draws an opaque circle whose diameter is the shorter side, at the top-left corner. It then
     * draws the whole bitmap scaled into that square with SRC_IN, so only pixels inside the circle
     * remain. The output keeps the original size, for example 200×100 gives a 100 px circle at the
     * left with the rest transparent.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int diameter;
        if (width > height) {
            diameter = height;
        } else {
            diameter = width;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, diameter, diameter);
        canvas.drawRoundRect(rectF, diameter / 2, diameter / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }

    public boolean interceptTouch(MotionEvent ev) {
        return false;
    }


    @UiThread
    void dismissLoading() {
        LoadingDialog.dismiss();
    }

    @UiThread
    void showNoEvaluate() {
        if (pageNo == 1) {
            pullLoadText.setText("暂无评论，快去评价一个");
        } else {
            pullLoadText.setText("暂无最新的评价");
        }

    }

    /**
     * Request code 100 matches the startActivityForResult call in onClick, and -1 is
     * Activity.RESULT_OK. checkLoginState then re-reads the table, and its result replaces the
     * flag set here whenever the query succeeds. The details are reloaded so the favourite state
     * matches the new user.
     */
    @OnActivityResult(100)
    void onLoginResult(int result, Intent data) {
        if (-1 == result) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
        checkLoginState();
        loadDoctorDetail(doctorId);//继续执行方法
    }

    /**
     * Code 0 means collected, 1 uncollected, 2 data error and 3 login needed. Only 0 and 1 change
     * isCollected and the icon, and any other value does nothing.
     */
    @UiThread
    void showCollectionResult(int result) {
        if (0 == result) {
            tip("收藏成功!");
            collectionCheckBox.setButtonDrawable(favouritedDrawable);
            isCollected = true;
        } else if (1 == result) {
            tip("取消收藏成功!");
            collectionCheckBox.setButtonDrawable(notFavouritedDrawable);
            isCollected = false;
        } else if (2 == result) {
            tip("数据返回异常");
        } else if (3 == result) {
            tip("请登录!");
        }
    }


    @Click({R.id.pull_to_refresh_header, R.id.doctor_detail_isCollectionFlag})
    public void onClick(View view) {
        // Applied to the clicked view before any branch runs.
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            case R.id.pull_to_refresh_header:
                loadEvaluateList(doctorId);
                break;
            // 进行已登录判断
            case R.id.doctor_detail_isCollectionFlag:
                if (isLoggedIn) {
                    toggleCollection(appUserId, doctorId, isCollected);
                } else {
                    showCollectionResult(3);
                    // Clears the stored user rows before the login screen opens, so
                    // checkLoginState afterwards sees only rows written since then.
                    if (loginRecords != null && loginRecords.size() > 0) {
                        try {
                            userDao.delete(userDao.queryForAll());
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent(this, LoginActivity_.class);
                    startActivityForResult(intent, 100);
                }

                break;
        }
    }

    /**
     * 调用查询是否ODER已经创建过
     */
    @Background
    void checkOrderFlag() {
        // Sends appUserId and serviceId to showOrderFlag. On result 0 the returned Boolean is
        // stored in isOrderShown before startChatOrPay runs; other results show the server's note,
        // and a null response shows a busy message.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("appUserId", appUserId);
        para.put("doctorServiceId", serviceId);
        req.setCmd("showOrderFlag");
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);//添加网络请求异常
        ApiResponse<Boolean> resp = netService.getOrderFlag(req);
        if (null != resp) {
            if (0 == resp.getResult()) {
                Log.d("网络请求发送", "" + resp.toString());
                isOrderShown = resp.getDetail();
                startChatOrPay();

            } else {
                tip(resp.getResultNote());
            }
        } else {
            tip("系统繁忙，请稍后重试");
        }
    }

    //  启动在线聊天
    @UiThread
    void startChatOrPay() {
        // When no order is flagged, the chat opens directly with the doctor's chat user name, id,
        // the whole Doctor object and the doctor's name. Otherwise the text-consult handling runs
        // only while isBackPressed is true.
        if (!isOrderShown) {
            startActivity(new Intent(this, ChatActivity_.class)
                    .putExtra("userId", doctorDeal.getHxusername())
                    .putExtra("doctorId", doctorDeal.getId())
                    .putExtra("doctorDeal", doctorDeal)
                    .putExtra("docName", doctorDeal.getName()));
        } else {//如果已经创建订单的话，
            if (isBackPressed) {
                handleTextConsult();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        //物理返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {
            isBackPressed = true;
        }
        return super.onKeyDown(keyCode, e);
    }

    //处理图文咨询
    private void handleTextConsult() {
        // Acts only when the selected service is the text type. consultType "0" (the intent's
        // "type" extra) opens the payment-method dialog, and any other value opens the direct
        // money-deduction confirmation.
        if (consultTypeName.equals(textConsultType)) {
            if (consultType.equals("0")) {
                showTextPayDialog();
            } else {
                showTextConsultDialog();
            }
        }
    }

    //处理电话咨询
    private void handlePhoneConsult() {
        // Same split as the text handler, but for the phone service type.
        if (consultTypeName.equals(phoneConsultType)) {
            if (consultType.equals("0")) {
                showPhonePayDialog();
            } else {
                showPhoneConsultDialog();
            }
        }

    }

    /**
     * 图文咨询提示dialog
     */
    private void showTextConsultDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("该操作将会从您的账户扣除" + this.deductMoney + "元，确认图文咨询？");
        builder.setNegativeButton("取消", new DoctorDetailCloseFlagListener(this));

        builder.setPositiveButton("确定", new DoctorDetailSelectOneListener(this));

        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 电话咨询提示dialog
     */
    private void showPhoneConsultDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("该操作将会从您的账户扣除" + deductMoney + "元，确认电话咨询？");
        builder.setNegativeButton("取消", new DoctorDetailEndFlagListener(this));

        builder.setPositiveButton("确定", new DoctorDetailSelectOneRefreshListener(this));

        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * Package-visible entry point into the phone-consult branch.
     */
    final void consultPhone() {

        handlePhoneConsult();
    }

    /**
     * Starts the order request for the service held in the serviceId field.
     */
    final void orderCallback(String serviceid) {

        createOrder();

    }

    /**
     * 显示图文dialog
     */

    private void showTextPayDialog() {


        // Re-inflates the dialog content, so each dialog gets fresh views and the view fields
        // point at the newest ones.
        buildPayView();


        CustomDialog.Builder builder = new CustomDialog.Builder(DoctorDetailActivity.this);
        builder.setTitle("选择支付方式");
        builder.setContentView(payDialogView);

        builder.setNegativeButton("取消", new DoctorDetailExitFlagListener(this));
        builder.setPositiveButton("确定", new DoctorDetailDialogConfirmListener(this));
        builder.create().show();
    }

    /**
     * 显示电话支付dialog
     */
    private void showPhonePayDialog() {
        buildPayView();
        CustomDialog.Builder builder = new CustomDialog.Builder(DoctorDetailActivity.this);
        builder.setTitle("选择支付方式");
        builder.setContentView(payDialogView);

        builder.setNegativeButton("取消", new DoctorDetailDismissFlagListener(this));

        builder.setPositiveButton("确定", new DoctorDetailConfirmListener(this));
        builder.create().show();
    }

    /**
     * 网络接口调用，创建订单
     */
    @Background
    void createOrder() {
        // Sends appUserId, serviceId and currency to createOrderByUser, with a 20 s read timeout
        // and a 10 s connect timeout set on the client's RestTemplate. Result 0 marks the order
        // paid and continues on the UI thread. A non-zero result shows the insufficient-balance
        // tip for the chosen currency, and a null response shows a payment failure.
        ApiRequest<Map<String, String>> req = new ApiRequest<Map<String, String>>();
        Map<String, String> para = new HashMap<String, String>();
        para.put("appUserId", appUserId);
        para.put("serviceId", serviceId);
        para.put("currency", currency);
        req.setCmd("createOrderByUser");
        req.setParams(para);
        Gson gson = new Gson();
        Log.d("网络请求发送", "" + gson.toJson(req));
        netService.setRestErrorHandler(netConfig);
        // 设置网络超时
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20 * 1000);
        config.setConnectTimeout(10 * 1000);
        netService.getRestTemplate().setRequestFactory(config);
        // 请求服务器
        ApiResponse<String> resp = netService.createOrder(req);
        if (null != resp) {

            if (0 == resp.getResult()) {

                isPaid = true;
                startConsultAfterPay();
            } else {
                if (currency.equals("1")) {
                    tip("账户金额不足");
                } else {
                    tip("积分余额不足");
                }
            }
        } else {
            tip("支付失败");

        }
        // Runs after every outcome, so the next order-flag check can reach handleTextConsult
        // again.
        isBackPressed = true;
    }

    /**
     * 构建dialog 的内容框
     */
    private void buildPayView() {
        // The two rows show the money and points amounts, and each row's clicks go to its own
        // listener built with this activity.
        payDialogView = LayoutInflater.from(this).inflate(R.layout.customdialog_view, null);
        moneyText = (TextView) payDialogView.findViewById(R.id.moneyRb);
        integralText = (TextView) payDialogView.findViewById(R.id.integralRb);
        moneyLayout = (RelativeLayout) payDialogView.findViewById(R.id.moneyRbRL);
        integralLayout = (RelativeLayout) payDialogView.findViewById(R.id.integralRbRL);
        integralSelectIcon = (ImageView) payDialogView.findViewById(R.id.select_integralRb);
        moneySelectIcon = (ImageView) payDialogView.findViewById(R.id.select_moneyRb);

        moneyText.setText("扣除" + deductMoney + "元");
        integralText.setText("扣除" + deductIntegral + "积分");
        moneyLayout.setOnClickListener(new DoctorDetailShowTextTabListener(this));
        integralLayout.setOnClickListener(new DoctorDetailShowPhoneTabListener(this));
    }

    /**
     * 医生详情中信息表填充，并判断收藏状态
     */
    @UiThread
    void fillDoctorInfo(Doctor docInfo) {
        // Stores the doctor for the chat and dial paths, fills the header, and loads the photo
        // through Universal Image Loader with a circle displayer that uses a white stroke of width
        // 0. It then sets the favourite icon and isCollected from iscollected.
        doctorDeal = docInfo;
        nameText.setText(docInfo.getName());


        doctorName = doctorDeal.getName();

        expertiseText.setText(docInfo.getSkilledexpert());
        educationText.setText(docInfo.getMedicaleducation());
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.news_defaultimage)
                .showImageOnLoading(R.drawable.news_defaultimage)
                .displayer(new CircleBitmapDisplayer(0xffffffff, 0)).build();
        imageLoader.displayImage(docInfo.getPicurl(), picImage, options);
        deptText.setText(docInfo.getDeptnameCN());
        jobTitleText.setText(docInfo.getJobtitle());
        if (docInfo.iscollected()) {
            collectionCheckBox.setButtonDrawable(favouritedDrawable);
            isCollected = true;
        } else {
            collectionCheckBox.setButtonDrawable(notFavouritedDrawable);
            isCollected = false;
        }

        serviceList = docInfo.getServicereclist();
        if (serviceList != null && serviceList.size() > 0) {

            // Lays the services out in one row, each column 100 dp wide. For example, 3 services
            // at density 2.0 give columns of 200 px and a grid 600 px wide with 3 columns. A null
            // or empty list leaves the grid untouched.
            int size = serviceList.size();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);//获取当前屏幕的密度
            float density = dm.density;
            int gridviewWidth = (int) (size * (100) * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            serviceGrid.setLayoutParams(params); //设置GrodView布局参数
            serviceGrid.setColumnWidth((int) (100 * density));
            //每个列的宽
            serviceGrid.setHorizontalSpacing(8); //item间水平间隔
            serviceGrid.setStretchMode(GridView.NO_STRETCH);  //设置为不拉伸
            serviceGrid.setNumColumns(size);
            serviceAdapter = new ServiceDoctorAdapter(this, serviceList, consultType);
            serviceGrid.setAdapter(serviceAdapter);
            serviceAdapter.notifyDataSetChanged();
            serviceGrid.setOnItemClickListener(new DoctorDetailItemClickListener(this));
        }
    }

    /**
     * 咨询完成再次调用回调
     */
    @Override
    protected void onRestart() {
        // Reloads evaluations when the user returns to this screen. Because pageNo has already
        // advanced, this asks for the next page and appends it.
        super.onRestart();
        loadEvaluateList(doctorId);
    }

    /**
     * 成功支付后的界面的回调函数
     */
    @UiThread
    void startConsultAfterPay() {
        // Runs only after a paid order. The text type opens the chat with the same extras as
        // startChatOrPay. The phone type opens the dialer prefilled with doctorPhone; ACTION_DIAL
        // does not place the call. Any other type does nothing.
        if (isPaid) {
            if (this.consultTypeName.equals(textConsultType)) {
                Toast.makeText(this, "付款成功", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, ChatActivity_.class)
                        .putExtra("userId", doctorDeal.getHxusername())
                        .putExtra("doctorId", doctorDeal.getId())
                        .putExtra("doctorDeal", doctorDeal)
                        .putExtra("docName", doctorDeal.getName()));
            } else if (this.consultTypeName.equals(phoneConsultType)) {
                Toast.makeText(this, "付款成功", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + doctorPhone);
                intent.setData(data);
                startActivity(intent);
            }

        }
    }
}
