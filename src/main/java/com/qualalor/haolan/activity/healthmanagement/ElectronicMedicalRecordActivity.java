/*
 * Shows a user's medical records in a list and keeps that list in step with the server. initPage
 * wires the title, tip and adapter, then reloadRecords shows the loading dialog and asks
 * loadRecords for page 1. The background result comes back through updateRecordList, which changes
 * the records list that the adapter also reads, and refreshRecords redraws it. When deleteRecord
 * succeeds it runs onRecordDeleted, and a RESULT_OK from the form reloads page 1.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.IdParams;
import app.chat.model.MedicineChestParams;
import model.MedicalRecord;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.healthmanagement.MedicalRecordAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子病历: the user's medical records (queryMedicalrecordPageList). A row opens the record, a long
 * press offers to delete it (deleteMedicalrecord), the title's add action opens an empty record
 * form, and a record saved there reloads the list.
 */
@EActivity(R.layout.activity_electronic_medical_record)
public class ElectronicMedicalRecordActivity extends BaseActivity {
    /**
     * The request code of the record form; its RESULT_OK means a record was added or changed.
     */
    static final int REQUEST_RECORD = 100;
    /**
     * Sent as the pageSize of each load; reloadRecords is the only caller of loadRecords here and
     * always asks for page 1 of this size.
     */
    private static final String PAGE_SIZE = "100";

    @Bean
    NetworkErrorHandler errorHandler;

    @RestService
    ApiService apiService;

    /**
     * Empty until the subclass copies it from the launch extras; it is sent with each list request
     * and passed on to the form.
     */
    @Extra("userId")
    String userId = "";

    @ViewById(R.id.lv_medical_record)
    ListView recordListView;

    /**
     * Shown while the list is empty; a tap hides it.
     */
    @ViewById(R.id.tv_record_tip)
    View tipView;

    /**
     * The adapter reads this same list, so it is changed only in the UI-thread methods, and each
     * change is followed by notifyDataSetChanged.
     */
    List<MedicalRecord> records = new ArrayList<MedicalRecord>();

    MedicalRecordAdapter adapter;

    @AfterViews
    void initPage() {
        setTitleText(R.string.electronic_medical_record);
        setLeft(0, R.drawable.news_back_normal);
        setRight(R.string.electronic_medical_record_add, 0, new ElectronicMedicalRecordClickListener(this));
        tipView.setOnClickListener(new HideViewClickListener(this));
        adapter = new MedicalRecordAdapter(this, records);
        recordListView.setAdapter(adapter);
        // Set before the first request, so network errors from apiService go to errorHandler.
        apiService.setRestErrorHandler(errorHandler);
        // Runs last, once the adapter is attached, so the first result has a list to fill.
        reloadRecords();
    }

    @Background
    void loadRecords(String userId, int pageNo, String pageSize) {
        // Before each call, a fresh factory with a 10 s connect timeout and a 20 s read timeout is
        // installed on the shared RestTemplate.
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(config);
        MedicineChestParams params = new MedicineChestParams();
        params.setUserId(userId);
        params.setPageNo(String.valueOf(pageNo));
        params.setPageSize(pageSize);
        ApiRequest<MedicineChestParams> request = new ApiRequest<MedicineChestParams>();
        request.setCmd("queryMedicalrecordPageList");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse<List<MedicalRecord>> response = apiService.listMedicalRecords(request);
        // A null response or a null detail leaves the current list as it is.
        if (response != null && response.getDetail() != null) {
            updateRecordList(pageNo, response.getTotalRecordNum(), response.getDetail());
        }
        // Runs on every path, so the loading dialog never stays up.
        dismissLoading();
    }

    @Background
    void deleteRecord(String id, int position) {
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        apiService.getRestTemplate().setRequestFactory(config);
        IdParams params = new IdParams();
        params.setId(id);
        ApiRequest<IdParams> request = new ApiRequest<IdParams>();
        request.setCmd("deleteMedicalrecord");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        ApiResponse response = apiService.deleteMedicalRecord(request);
        // A result of 0 counts as success; a null response or any other code shows the failure tip
        // and leaves the list unchanged.
        if (response != null && response.getResult() == 0) {
            onRecordDeleted(id);
        } else {
            tip("删除失败");
        }
    }

    /**
     * Page 1 replaces the list; later pages are appended.
     */
    @UiThread
    void updateRecordList(int pageNo, int totalCount, List list) {
        // For example, page 1 with 3 records leaves exactly those 3, whatever was shown before.
        if (pageNo == 1) {
            records.clear();
        }
        records.addAll(list);
        refreshRecords();
    }

    @UiThread
    void onRecordDeleted(String recordId) {
        // Only the first row with a matching id is removed; an id that is not in the list changes
        // nothing, but the list is still redrawn and the success tip still shows.
        for (int i = 0; i < records.size(); i++) {
            if (recordId.equals(records.get(i).getId())) {
                records.remove(i);
                break;
            }
        }
        refreshRecords();
        tip("删除成功");
    }

    /**
     * Redraws the list; the tip shows while it is empty.
     */
    @UiThread
    void refreshRecords() {
        adapter.notifyDataSetChanged();
        tipView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the first page again, behind the loading dialog.
     */
    @UiThread
    void reloadRecords() {
        // The dialog opened here is closed by dismissLoading, which loadRecords calls once its
        // request returns.
        LoadingDialog.show(context, R.string.searching, true);
        loadRecords(userId, 1, PAGE_SIZE);
    }

    @UiThread
    void dismissLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * Opens the record in the form, read-only until its edit action; the form loads the record by
     * its id.
     */
    @ItemClick(R.id.lv_medical_record)
    void openRecord(int position) {
        // position indexes records directly, which matches the adapter because the adapter was
        // built on the same list.
        MedicalRecord record = records.get(position);
        Bundle extras = new Bundle();
        extras.putString("id", record.getId());
        // The row's fields travel as string extras alongside its id and the owner's userId.
        extras.putString("userId", userId);
        extras.putString("patientname", record.getPatientname());
        extras.putString("sex", record.getSex());
        extras.putString("age", record.getAge());
        extras.putString("visitingTimestr", record.getVisitingTimestr());
        extras.putString("department", record.getDepartment());
        extras.putString("illness", record.getIllness());
        extras.putString("message", record.getMessage());
        // Started with REQUEST_RECORD so that onActivityResult can recognise this form's result.
        jumpNewActivityForResult(ElectronicMedicalRecordDetailActivity_.class, REQUEST_RECORD, extras);
    }

    @ItemLongClick(R.id.lv_medical_record)
    void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("删除该病历？");
        // The delete button's listener is given the row position; the cancel button's listener is
        // given only the activity.
        builder.setPositiveButton("删除", new DeleteRecordDialogListener(this, position));
        builder.setNegativeButton("取消", new NoOpDialogClickListener(this));
        // show() returns the dialog, so the key listener is attached to the dialog now on screen.
        builder.show().setOnKeyListener(new DialogBackKeyListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only REQUEST_RECORD with RESULT_OK reloads page
        // 1, so a cancelled form keeps the current list.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK) {
            reloadRecords();
        }
    }
}
