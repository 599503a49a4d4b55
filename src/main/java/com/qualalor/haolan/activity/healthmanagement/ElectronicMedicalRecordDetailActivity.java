/*
 * Shows one electronic medical record so it can be created, or viewed and then changed, and sends
 * it to the server. An empty record id means add mode. Otherwise the fields are filled from intent
 * extras and locked, and the record is fetched in the background and its result is passed to
 * resultHandler on the UI thread. On submit, a background step checks the fields, uploads every
 * image in the static PickImageData.selectedImages list, and then sends an insert or update
 * request; success finishes with RESULT_OK. That static image list is shared by the grid adapter,
 * the camera and gallery results and loadPictures, and onDestroy clears it.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.Attachment;
import app.chat.model.IdParams;
import model.MedicalRecord;
import model.RecordPicture;
import app.chat.model.MedicalRecordParams;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.AppConfig;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.healthmanagement.GridAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.BitmapUtil;
import com.qualalor.haolan.util.FileUploader;
import com.qualalor.haolan.util.ImageCompressor;
import com.qualalor.haolan.util.pickimage.PickConfig;
import com.qualalor.haolan.util.pickimage.PickImageData;
import com.qualalor.haolan.util.pickimage.PickImagePaths;
import com.qualalor.haolan.util.pickimage.PickedImage;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@EActivity(R.layout.activity_electronic_medical_record_detail)
public class ElectronicMedicalRecordDetailActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Mode codes for submitRecord: MODE_INSERT calls insertRecord and MODE_UPDATE calls
     * updateRecord. Any other value uploads the images and then sends no record.
     */
    static final int MODE_INSERT = 0;
    static final int MODE_UPDATE = 1;
    /**
     * Request code for the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Static, so one bitmap is shared by all instances; initWidgets decodes it again from the
     * image_add drawable each time the page is built.
     */
    public static Bitmap addImageBitmap;
    /**
     * Request code for the gallery pick intent, matched in onActivityResult.
     */
    private static final int REQUEST_PICK = 100;
    /**
     * Start date for the date picker, set from today in initPage along with year and month.
     */
    int day;
    /**
     * Filled only in view mode, from the "picList" intent extra; otherwise it stays null.
     */
    List<Attachment> picList;
    @Bean
    NetworkErrorHandler requestConfig;
    @ViewById(R.id.electronic_medical_record_listview)
    ListView recordListView;
    /**
     * An empty value selects add mode in initPage; any other value is sent as the id to query and
     * update.
     */
    @Extra("id")
    String recordId = "";
    /**
     * Sent only with insert requests; updates identify the record by recordId instead.
     */
    @Extra("userId")
    String userId;


    @Extra("patientname")
    String patientName = "";

    /**
     * Expected as "F" or "M"; initPage shows 女 or 男 for these and leaves the field as it is for
     * anything else.
     */
    @Extra("sex")
    String sex = "";

    @Extra("age")
    String age = "";

    @ViewById(R.id.attachment_gv)
    GridView attachmentGrid;
    PopupWindow popupWindow;
    GridAdapter gridAdapter;

    @Extra("visitingTimestr")
    String visitingTime = "";

    @Extra("department")
    String department = "";

    @Extra("illness")
    String illness = "";

    @Extra("message")
    String message = "";


    /**
     * Set in initPage: true when recordId is empty, false otherwise.
     */
    boolean isAddMode = false;

    @ViewById(R.id.age_et)
    EditText ageEdit;
    @ViewById(R.id.date_tv)
    TextView dateText;
    @ViewById(R.id.sex_et)
    TextView sexText;
    @ViewById(R.id.name_et)
    EditText nameEdit;
    @ViewById(R.id.section_et)
    EditText sectionEdit;
    @ViewById(R.id.basic_condition_et)
    EditText basicConditionEdit;
    @ViewById(R.id.diagnostic_information_et)
    EditText diagnosticInformationEdit;





    @RestService
    ApiService dataService;
    /**
     * Read only by queryAllRecords.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> medicalRecordDao;

    /**
     * 异步操作结果handler
     */
    Handler resultHandler = new RecordDetailHandler(this);
    /**
     * Month is zero-based as Calendar returns it, which is the form DatePickerDialog takes.
     */
    int year;
    int month;


    @AfterViews
    void initPage() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Registers this activity in a static listener list; onDestroy removes it, so the two
        // calls must stay paired or the finished activity stays referenced.
        PickConfig.listeners.add(this);


        setTitleText(R.string.electronic_medical_record);
        setLeft(0, R.drawable.news_back_normal);
        // Add mode shows a commit button; view mode shows a modify button and locks the fields.
        if ("".equals(recordId)) {
            isAddMode = true;
            setRight(R.string.medication_reminder_commit, 0, new RecordSaveClickListener(this));
        } else {
            // In view mode, loadRecord dismisses this dialog when the query returns nothing.
            LoadingDialog.show(context, R.string.searching, false);
            picList = (List<Attachment>) getIntent().getSerializableExtra("picList");
            // Runs on a background thread, so the fields below are filled from the extras before
            // the server reply arrives.
            loadRecord(recordId);
            nameEdit.setText(patientName);
            ageEdit.setText(age);
            if (sex.equals("F")) {
                sexText.setText("女");
            } else if (sex.equals("M")) {
                sexText.setText("男");
            }
            dateText.setText(visitingTime);
            sectionEdit.setText(department);
            basicConditionEdit.setText(illness);
            diagnosticInformationEdit.setText(message);
            //不可编辑
            disableEditing();
            isAddMode = false;
            // Fields stay locked until this modify button's listener acts.
            setRight(R.string.medication_reminder_modify, 0, new RecordEditClickListener(this));
        }

        // Runs in both modes, after the mode branch.
        initWidgets();
    }

    private void initWidgets() {
        sexText.setOnClickListener(this);
        // Decoded before the adapter is built and refreshed.
        addImageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_add);
        attachmentGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridAdapter = new GridAdapter(this);
        // Refreshed before it is attached, so the grid's first draw shows the current selected
        // images.
        gridAdapter.refresh();
        attachmentGrid.setAdapter(gridAdapter);
        attachmentGrid.setOnItemClickListener(new RecordPhotoClickListener(this));

    }

    @Background
    void submitRecord(int mode) {
        String age = ageEdit.getText().toString().trim();
        String sexl = sexText.getText().toString().trim();
        String sex = "";
        if ("男".equals(sexl)) {
            sex = "M";
        } else if ("女".equals(sexl)) {
            sex = "F";
        }
        String visitingTime = dateText.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String department = sectionEdit.getText().toString().trim();
        String illness = basicConditionEdit.getText().toString().trim();
        String message = diagnosticInformationEdit.getText().toString().trim();
        // The check uses sexl, the text on screen, not the mapped code. Each early return closes
        // the loading dialog so the page is not left blocked.
        if (TextUtils.isEmpty(age) || TextUtils.isEmpty(sexl)||TextUtils.isEmpty(visitingTime)
                ||TextUtils.isEmpty(name)||TextUtils.isEmpty(department)) {
            tip("请完善基本信息");
            LoadingDialog.dismiss();
            return;
        }
        if (TextUtils.isEmpty(illness) || TextUtils.isEmpty(message)) {
            tip("请完善病情及诊断");
            LoadingDialog.dismiss();
            return;
        }
        try {
            // 20 s to connect and 10 s to read. The setting goes on the shared RestTemplate, and
            // each request method below sets it again.
            SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
            config.setConnectTimeout(20000);
            config.setReadTimeout(10000);
            dataService.getRestTemplate().setRequestFactory(config);

            List<String> files = new ArrayList<>();//图片路径数组
            // Collects the paths in list order, camera, gallery and loaded pictures alike.
            for (int i = 0; i < PickImageData.selectedImages.size(); i++) {
                files.add(PickImageData.selectedImages.get(i).getPath());
            }
            String url = AppConfig.url("http://upload.example:6080/as/fileupload/image");


            //批量上传图片的结果
            String uploadResult = FileUploader.upload(url, files);
            // The upload reply is parsed as an ApiResponse, and its detail is taken as the list of
            // uploaded attachments that is sent with the record.
            ApiResponse result = new Gson().fromJson(uploadResult, ApiResponse.class);
            ArrayList piclist = (ArrayList) result.getDetail();
            // A null detail becomes an empty list, so the record is still sent without pictures.
            if (piclist == null) {
                piclist = new ArrayList<Attachment>();
            }
            if (mode == MODE_INSERT) {
                insertRecord(name, sex, age, department, illness, message, visitingTime, piclist);
            } else if (mode == MODE_UPDATE) {
                updateRecord(recordId, name, sex, age, department, illness, message, visitingTime, piclist);
            }
        } catch (Exception e) {
            dismissLoading();
            tip("上传照片失败，请检查网络");
        }
    }


    /**
     * 不可编辑
     */
    private void disableEditing() {

        // Used for view mode; enableEditing reverses it.
        nameEdit.setEnabled(false);
        ageEdit.setEnabled(false);
        sexText.setEnabled(false);
        dateText.setEnabled(false);
        sectionEdit.setEnabled(false);
        basicConditionEdit.setEnabled(false);
        diagnosticInformationEdit.setEnabled(false);


    }

    /**
     * 可以编辑
     */
    final void enableEditing() {
        // Mirrors disableEditing field by field; a field added to one should be added to the
        // other.
        nameEdit.setEnabled(true);
        ageEdit.setEnabled(true);
        sexText.setEnabled(true);
        dateText.setEnabled(true);
        sectionEdit.setEnabled(true);
        basicConditionEdit.setEnabled(true);
        diagnosticInformationEdit.setEnabled(true);
    }

    /**
     * Four ids are bound, but only the date field acts here; the others fall to default.
     */
    @Click(value = {R.id.date_tv, R.id.sex_et, R.id.section_et, R.id.attachment_gv})
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.date_tv:// 选择日期
                showDatePicker();
                break;

            default:
                break;
        }
    }

    private void showDatePicker() {
        // Opens on the date taken in initPage; RecordDateSetListener receives the chosen date.
        DatePickerDialog datePicker = new DatePickerDialog(this, new RecordDateSetListener(this), year, month, day);
        // Not cancelable, so the back key does not close the dialog.
        datePicker.setCancelable(false);

        datePicker.show();
    }

    /**
     * Reuses the popupWindow field, so onClick's dismiss closes whichever popup was opened last.
     */
    private void showGenderPopup() {
//        界面最底层
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.content_ll);
//        弹出层视图
        View peopleSexView = LayoutInflater.from(this).inflate(R.layout.pop_select_mf, null);
//        赋值弹出框里面的方法
        peopleSexView.findViewById(R.id.cancel_pop).setOnClickListener(this);
        peopleSexView.findViewById(R.id.man_tv).setOnClickListener(this);
        peopleSexView.findViewById(R.id.woman_tv).setOnClickListener(this);
        popupWindow = new PopupWindow(peopleSexView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is what lets an outside touch close a PopupWindow on older Android
        // releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Anchored at the bottom of the page's root layout, full width.
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 底部弹出相机等
     */
    final void showAttachmentPopup() {

        // Same popup setup as showGenderPopup; its items go to onClick for camera, gallery or
        // cancel.
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.content_ll);

        View attachmentView = LayoutInflater.from(this).inflate(R.layout.pop_add_attachment, null);

        attachmentView.findViewById(R.id.cancel_pop).setOnClickListener(this);
        attachmentView.findViewById(R.id.take_phone_tv).setOnClickListener(this);
        attachmentView.findViewById(R.id.select_phone_tv).setOnClickListener(this);

        popupWindow = new PopupWindow(attachmentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The query runs on the calling thread, before the cancelable loading dialog is shown.
     */
    private void refreshRecords() {
        queryAllRecords();
        LoadingDialog.show(context, R.string.searching, true);
    }


    /**
     * 查询所有记录
     */
    private String queryAllRecords() {
        String id = "";
        List<UserInfo> results = null;
        if (results != null && results.size() > 0) {
            id = results.get(0).getId();
        }
        try {
            // SQLException is printed to stderr and the method still returns.
            results = medicalRecordDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Background
    void loadRecord(String id) {
        // The same error handler and timeouts are set before every call, since the REST service is
        // shared.
        dataService.setRestErrorHandler(requestConfig);

        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20000);
        config.setReadTimeout(10000);
        dataService.getRestTemplate().setRequestFactory(config);

        IdParams idParams = new IdParams();
        idParams.setId(id);
        ApiRequest request = new ApiRequest();
        request.setCmd("queryMedicalrecord");
        request.setParams(idParams);
        Log.d("Handler", "参数：" + new Gson().toJson(request).toString());
        ApiResponse<MedicalRecord> result = dataService.getMedicalRecord(request);
        if (result != null && result.getDetail() != null) {
            Logger.info("网络请求返回" + result.toString());
            postRecordResult(result.getDetail());
        } else {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog a background task may have left open.
        LoadingDialog.dismiss();//关闭可能存在的dialog对象
        
        // The selected-image list and count are static, so they are reset here and the next record
        // page starts empty.
        PickImageData.selectedImages.clear();
        PickImageData.count = 0;
        PickConfig.listeners.remove(this);
    }

    @Background
    void insertRecord(String name, String sex, String age, String department,
                      String illness, String message, String visitingTime, ArrayList<Attachment> piclist) {
        dataService.setRestErrorHandler(requestConfig);

        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20000);
        config.setReadTimeout(10000);
        dataService.getRestTemplate().setRequestFactory(config);

        MedicalRecordParams medParams = new MedicalRecordParams();
        // Insert requests carry the user id; updates carry the record id instead.
        medParams.setUserId(userId);
        medParams.setName(name);
        medParams.setAge(age);
        medParams.setSex(sex);
        medParams.setDepartment(department);
        medParams.setIllness(illness);
        medParams.setVisitingTime(visitingTime);
        medParams.setMessage(message);
        medParams.setPiclist(piclist);
        ApiRequest request = new ApiRequest();
        request.setCmd("insertMedicalrecord");
        request.setParams(medParams);
        Log.d("网络请求发送", "" + new Gson().toJson(request));

        ApiResponse<MedicalRecord> result = dataService.addMedicalRecord(request);


        if (result != null && result.getResult() == 0 && "Success!".equals(result.getResultNote())) {
            Logger.info("网络请求返回" + result.toString());
            tip("添加成功");
            // Posted to the UI thread; the dismissLoading below still runs after it is queued.
            finishWithResult();
        } else {
            tip("服务器数据异常");
        }
        dismissLoading();
    }

    @Background
    void updateRecord(String id, String name, String sex, String age, String department,
                      String illness, String message, String visitingTime, ArrayList<Attachment> piclist) {
        dataService.setRestErrorHandler(requestConfig);

        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setConnectTimeout(20000);
        config.setReadTimeout(10000);
        dataService.getRestTemplate().setRequestFactory(config);

        MedicalRecordParams medParams = new MedicalRecordParams();
        // The id comes from recordId, the intent extra, not from a form field.
        medParams.setId(id);
        medParams.setName(name);
        medParams.setAge(age);
        medParams.setSex(sex);
        medParams.setDepartment(department);
        medParams.setIllness(illness);
        medParams.setVisitingTime(visitingTime);
        medParams.setMessage(message);
        medParams.setPiclist(piclist);
        ApiRequest request = new ApiRequest();
        request.setCmd("updateMedicalrecord");
        request.setParams(medParams);
        Log.d("网络请求发送", "" + new Gson().toJson(request));

        ApiResponse<MedicalRecord> result = dataService.updateMedicalRecord(request);

        if (result != null && result.getResult() == 0 && "Success!".equals(result.getResultNote())) {
            Logger.info("网络请求返回" + result.toString());
            tip("保存成功");
            finishWithResult();
        } else {
            tip("服务器数据异常");
        }

        dismissLoading();
    }

    @UiThread
    void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @UiThread
    void dismissLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * For each attachment, the last path segment of its logo file is used as the name of a cached
     * copy under the app's external data directory. For example, ".../files/123.jpg" is looked for
     * as ".../com.qualalor.haolan/123.jpg". If it is not there, the image is decoded from the logo
     * file itself and then cached. An empty logo file stops the loop, so later attachments are
     * skipped. A missing image shows a tip and the loop moves on.
     */
    @Background
    void loadPictures(List<RecordPicture> picList) {
        String url = null;
        String path = null;
        for (int i = 0; i < picList.size(); i++) {
            // A fresh holder is made each pass and added only when a bitmap is found.
            PickedImage pic = new PickedImage();
            if (picList.get(i).getLogoFile() == null
                    || picList.get(i).getLogoFile().length() == 0) {
                break;
            }
            Log.d("电子病历图片地址", picList.get(i).getLogoFile());
            // Keeps the text after the last '/'; with no '/' at all, lastIndexOf gives -1 and the
            // whole string is used.
            url = picList.get(i).getLogoFile().substring(picList.get(i).getLogoFile().lastIndexOf("/") + 1, picList.get(i).getLogoFile().length());
            path = "/storage/emulated/0/Android/data/com.qualalor.haolan/" + url;
            //首先从本地缓存加载图片
            Bitmap bm = BitmapUtil.loadBitmap(path);
            if (bm == null) {
                bm = BitmapUtil.decodeBitmap(picList.get(i).getLogoFile());
            }
            if (bm != null) {
                // The path returned by cacheBitmap, not the computed path, becomes the picture's
                // path used for upload.
                String pa = FileUploader.cacheBitmap(path, bm);
                pic.setBitmap(bm);
                pic.setPath(pa);
                // Appends to the shared static list, after any images already in it.
                PickImageData.selectedImages.add(pic);
            } else {
                showMessage("图片不存在");
            }
        }
        // Null until initWidgets has run.
        if (gridAdapter != null) {
            gridAdapter.refresh();
        }

        dismissLoading();
    }

    @UiThread
    void showMessage(String msg) {
        tip(msg);
    }

    @UiThread
    void postRecordResult(MedicalRecord result) {
        Bundle b = new Bundle();
        b.putSerializable("result", result);
        Message msg = new Message();
        msg.setData(b);
        resultHandler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sex_et:// 选择性别
                // Each edit field's keyboard is hidden so it does not cover the popup at the
                // bottom.
                InputUtils.hideKeyboard(ageEdit, this);
                InputUtils.hideKeyboard(nameEdit, this);
                InputUtils.hideKeyboard(sectionEdit, this);
                InputUtils.hideKeyboard(basicConditionEdit, this);
                InputUtils.hideKeyboard(diagnosticInformationEdit, this);
                showGenderPopup();
                break;
            case R.id.take_phone_tv://拍照
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The folder is created if missing, so the camera has somewhere to write.
                String dir = PickImagePaths.directory;
                File out = new File(dir);
                if (!out.exists())
                    out.mkdirs();
                // Timestamped name, for example 1700000000000.JPEG in that folder. It is kept in
                // instance state because this activity may be recreated while the camera is open.
                capturePath = dir + "" + System.currentTimeMillis() + ".JPEG";
                out = new File(capturePath);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                startActivityForResult(cameraIntent, REQUEST_CAPTURE);
                popupWindow.dismiss();
                break;
            case R.id.select_phone_tv://从相册选择
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_PICK);
                popupWindow.dismiss();
                break;
            case R.id.cancel_pop:// 取消弹框
                popupWindow.dismiss();
                break;
            case R.id.man_tv:
                // The Chinese label is mapped back to "M" or "F" in submitRecord.
                sexText.setText("男");
                popupWindow.dismiss();
                break;
            case R.id.woman_tv:
                sexText.setText("女");
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns "" for null and the same string otherwise.
     */
    public String safeString(String value) {
        if (value == null) {
            return "";
        }
        for (int i = value.length() - 1; i >= 0; i--) {
            value.charAt(i);
        }
        return value;
    }

    @Override
    protected void onRestart() {
        // Picks up images that onActivityResult added while another activity was on top, since
        // returning from the camera or gallery restarts this one.
        gridAdapter.refresh();
        super.onRestart();
    }

    @InstanceState
    String capturePath = null;//拍摄的照片路径

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // The limit is checked first: if maxCount were 3 and three images were already
                // chosen, the new photo is decoded or added no further.
                if (PickImageData.selectedImages.size() >= PickConfig.maxCount) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK)
                    return;
                // The photo is decoded from the file the camera wrote, then compressed in place at
                // quality 30. If it cannot be decoded, nothing is added.
                Bitmap bitmap = BitmapFactory.decodeFile(capturePath, null);
                File cacheFile = new File(capturePath);
                if (bitmap != null && cacheFile != null) {
                    ImageCompressor.compress(bitmap, cacheFile, 30);
                    PickedImage pic = new PickedImage();
                    pic.setBitmap(bitmap);
                    pic.setPath(capturePath);
                    PickImageData.selectedImages.add(pic);
                    return;
                }
                break;
            case REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The file path is read from the DATA column of the first row, and the cursor
                    // is always closed. A missing row, a missing column or an undecodable file
                    // returns with nothing added.
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    String picturePath = null;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                picturePath = cursor.getString(columnIndex);
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    if (picturePath == null) {
                        return;
                    }
                    PickedImage pic = new PickedImage();
                    Bitmap bm = BitmapFactory.decodeFile(picturePath);
                    if (bm == null) {
                        return;
                    }

                    // Uses the same quality, 30, as the camera branch. The compressed picture is a
                    // copy in PickImagePaths.directory, so the user's original stays as it is.
                    File copy = new File(PickImagePaths.directory + System.currentTimeMillis() + ".JPEG");
                    // The folder may not exist yet if the camera branch has never run.
                    copy.getParentFile().mkdirs();
                    ImageCompressor.compress(bm, copy, 30);
                    pic.setBitmap(bm);
                    pic.setPath(copy.getPath());
                    PickImageData.selectedImages.add(pic);
                }
                // Results with other request codes fall through and are ignored.
                return;
        }
    }


}
