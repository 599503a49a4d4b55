/*
 * Add-and-edit form for a family medicine chest. initData reads the launch extras, picks add or
 * edit mode and fills the form from a passed bean. Tapping a date row sets period and sends a
 * message to handler. The picker built in onCreateDialog is seeded from year, month and day, and
 * updateDateText writes the picked date into the matching text view. insertChest, updateChest and
 * loadChest each build an ApiRequest from a command name and MedicineChestParams, send it through
 * httpRequest, and pass the outcome to onSaveResult or fillForm. The annotations decide which
 * methods run in the background and which run on the UI thread.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.MedicineChestBean;
import app.chat.model.MedicineChestParams;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.androidannotations.annotations.rest.RestService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@EActivity(R.layout.activity_health_family_add)
public class HealthFamilyAddActivity extends BaseActivity
{
  private static final String flagDisabled = "0";
  private static final String flagEnabled = "1";
  /**
   * Value of period after the creation-date row is tapped. updateDateText writes to createTimeView
   * only for this value and to validityDateView for any other.
   */
  private static final int periodCreate = 1;
  private static final int periodNone = 0;

  /**
   * Each request method sets a new request factory on this client's RestTemplate before making its
   * call.
   */
  @RestService
  ApiService httpRequest;

  @Bean
  NetworkErrorHandler serviceHelper;

  @ViewById(R.id.createPeriod_layout)
  RelativeLayout createPeriodLayout;

  @ViewById(R.id.validityPeriod_layout)
  RelativeLayout validityPeriodLayout;

  @ViewById(R.id.tv_create_time)
  TextView createTimeView;

  @ViewById(R.id.tv_validity_data)
  TextView validityDateView;

  @ViewById(R.id.et_name)
  EditText nameEdit;

  @ViewById(R.id.et_base_info)
  EditText baseInfoEdit;

  /**
   * day, month and year hold the date the picker shows. month is zero-based as in Calendar, so
   * updateDateText adds one when it formats the date.
   */
  int day;
  /**
   * Receives the what=0 messages that onPeriodClick sends after it sets period.
   */
  Handler handler = new DateDialogHandler(this);
  private MedicineChestBean medicineChest;
  String tempValue = "";
  String userId = "";
  /**
   * Chooses the field the next picked date goes to: periodCreate for the creation date, 2 for the
   * validity date.
   */
  private int period;
  String Id = "";
  int month;
  int year;
  private DatePickerDialog.OnDateSetListener dialogDateListener = new DateSetListener(this);

  /**
   * Returns 1, -1 or 0 when the first yyyy-MM-dd date is later than, earlier than or equal to the
   * second. If either string fails to parse, the exception is printed and 0 is returned, the same
   * result as for equal dates.
   */
  public static int compareDates(String paramString1, String paramString2)
  {
    int result = 0;
    DateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    try
    {
      Date localDate1 = localDateFormat.parse(paramString1);
      Date localDate2 = localDateFormat.parse(paramString2);
      if (localDate1.getTime() > localDate2.getTime())
        result = 1;
      else if (localDate1.getTime() < localDate2.getTime())
        result = -1;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return result;
  }

  @AfterViews
  void initData()
  {
    // The caller must supply the "tempValue" extra. "0" selects add mode. Any other value selects
    // edit mode, which also needs a MedicineChestBean under "FamilyMedicineChestPageListBean".
    this.tempValue = getIntent().getStringExtra("tempValue");
    this.Id = getIntent().getStringExtra("Id");
    this.userId = getIntent().getStringExtra("userId");
    // Today's date seeds the picker; MONTH is zero-based.
    Calendar localCalendar = Calendar.getInstance();
    this.year = localCalendar.get(Calendar.YEAR);
    this.month = localCalendar.get(Calendar.MONTH);
    this.day = localCalendar.get(Calendar.DAY_OF_MONTH);
    if (this.tempValue.equals("0"))
    {
      setTitleText("添加药箱");
      // A code read by MipcaActivityCapture arrives as "result" and fills the drug name.
      if (getIntent().getStringExtra("result") != null)
        this.nameEdit.setText(getIntent().getStringExtra("result"));
    }
    else
    {
      setTitleText("修改药箱");
      // Edit mode fills the form straight from the passed bean, with no network query.
      this.medicineChest = ((MedicineChestBean)getIntent().getSerializableExtra("FamilyMedicineChestPageListBean"));
      fillForm(this.medicineChest);
    }
    setLeft(0, R.drawable.news_back_normal);
    setRight(R.string.complete, 0, new HealthFamilyAddSubmitListener(this));
  }

  /**
   * Sends cmd "insertFamilyMedicineChest" with the user id, name, other name, make date, validity
   * and base info, in that argument order. Only a non-null response passes its result note on to
   * onSaveResult.
   */
  @Background
  void insertChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    SimpleClientHttpRequestFactory localHttpConfig = new SimpleClientHttpRequestFactory();
    // Sets a 20000 ms read timeout and a 10000 ms connect timeout before the request is sent.
    localHttpConfig.setReadTimeout(20000);
    localHttpConfig.setConnectTimeout(10000);
    this.httpRequest.getRestTemplate().setRequestFactory(localHttpConfig);
    ApiRequest localApiRequest = new ApiRequest<>();
    MedicineChestParams localMedicineChestParams = new MedicineChestParams();
    localMedicineChestParams.setUserId(paramString1);
    localMedicineChestParams.setName(paramString2);
    localMedicineChestParams.setOthername(paramString3);
    localMedicineChestParams.setMakedate(paramString4);
    localMedicineChestParams.setValidity(paramString5);
    localMedicineChestParams.setBaseinfo(paramString6);
    localApiRequest.setCmd("insertFamilyMedicineChest");
    localApiRequest.setParams(localMedicineChestParams);
    Log.d("网络请求发送", "" + new Gson().toJson(localApiRequest));
    ApiResponse localApiResponse = this.httpRequest.updateFamilyMedicineChest(localApiRequest);
    if (localApiResponse != null)
      onSaveResult(localApiResponse.getResultNote());
  }

  /**
   * Queries one chest by its id with cmd "queryFamilyMedicineChest" and passes the response detail
   * to fillForm. A null response leaves the form as it is.
   */
  @Background
  void loadChest(String paramString)
  {
    SimpleClientHttpRequestFactory localHttpConfig = new SimpleClientHttpRequestFactory();
    localHttpConfig.setReadTimeout(20000);
    localHttpConfig.setConnectTimeout(10000);
    this.httpRequest.getRestTemplate().setRequestFactory(localHttpConfig);
    ApiRequest localApiRequest = new ApiRequest<>();
    MedicineChestParams localMedicineChestParams = new MedicineChestParams();
    localMedicineChestParams.setId(paramString);
    localApiRequest.setCmd("queryFamilyMedicineChest");
    localApiRequest.setParams(localMedicineChestParams);
    Log.d("网络请求发送", "" + new Gson().toJson(localApiRequest));
    ApiResponse<MedicineChestBean> localApiResponse = this.httpRequest.getFamilyMedicineChest(localApiRequest);
    if (localApiResponse != null)
      fillForm(localApiResponse.getDetail());
  }

  /**
   * Both date rows share this handler. period is set before the message is sent because
   * updateDateText later reads it to choose the field. Any other view id does nothing.
   */
  @Click({R.id.createPeriod_layout, R.id.validityPeriod_layout})
  void onPeriodClick(View paramView)
  {
    InputUtils.disableViewBriefly(paramView);
    switch (paramView.getId())
    {
    case R.id.createPeriod_layout:
    {
      this.period = periodCreate;
      Message localMessage = new Message();
      localMessage.what = 0;
      this.handler.sendMessage(localMessage);
      break;
    }
    case R.id.validityPeriod_layout:
    {
      // 2 marks the validity-date field. updateDateText treats every value other than periodCreate
      // the same way.
      this.period = 2;
      Message localMessage = new Message();
      localMessage.what = 0;
      this.handler.sendMessage(localMessage);
      break;
    }
    default:
      break;
    }
  }

  /**
   * Copies name, base info, make date and validity from the bean into the four form views.
   */
  @UiThread
  void fillForm(MedicineChestBean paramMedicineChest)
  {
    this.nameEdit.setText(paramMedicineChest.getName());
    this.baseInfoEdit.setText(paramMedicineChest.getBaseinfo());
    this.createTimeView.setText(paramMedicineChest.getMakedate());
    this.validityDateView.setText(paramMedicineChest.getValidity());
  }

  @UiThread
  void onSaveResult(String paramString)
  {
    // The loading dialog is always dismissed. Only the exact note "Success!" counts: the activity
    // finishes. Any other note shows a tip and keeps the form open.
    LoadingDialog.dismiss();
    if ("Success!".equals(paramString))
    {
      finish();
      return;
    }
    tip("添加失败");
  }

  /**
   * Sends cmd "updateFamilyMedicineChest" keyed by the chest id in the first argument instead of a
   * user id, with the same five field values as insertChest. Only a non-null response's note
   * reaches onSaveResult.
   */
  @Background
  void updateChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    SimpleClientHttpRequestFactory localHttpConfig = new SimpleClientHttpRequestFactory();
    localHttpConfig.setReadTimeout(20000);
    localHttpConfig.setConnectTimeout(10000);
    this.httpRequest.getRestTemplate().setRequestFactory(localHttpConfig);
    ApiRequest localApiRequest = new ApiRequest<>();
    MedicineChestParams localMedicineChestParams = new MedicineChestParams();
    localMedicineChestParams.setId(paramString1);
    localMedicineChestParams.setName(paramString2);
    localMedicineChestParams.setOthername(paramString3);
    localMedicineChestParams.setMakedate(paramString4);
    localMedicineChestParams.setValidity(paramString5);
    localMedicineChestParams.setBaseinfo(paramString6);
    localApiRequest.setCmd("updateFamilyMedicineChest");
    localApiRequest.setParams(localMedicineChestParams);
    Log.d("网络请求发送", "" + new Gson().toJson(localApiRequest));
    ApiResponse localApiResponse = this.httpRequest.deleteFamilyMedicineChest(localApiRequest);
    if (localApiResponse != null)
      onSaveResult(localApiResponse.getResultNote());
  }

  // Writes the picked date as yyyy-MM-dd into the field chosen by period
  final void updateDateText()
  {
    // month is stored zero-based, so a month field of 8 prints as 09. A day of 12 prints as 12,
    // and a day of 5 becomes 05.
    if (this.period == periodCreate)
    {
      this.createTimeView.setText(this.year + "-" + (1 + this.month < 10 ? "0" : "") + (1 + this.month) + "-" + (this.day < 10 ? "0" : "") + this.day);
      return;
    }
    this.validityDateView.setText(this.year + "-" + (1 + this.month < 10 ? "0" : "") + (1 + this.month) + "-" + (this.day < 10 ? "0" : "") + this.day);
  }

  /**
   * The activity keeps a managed dialog after it is first created, so this runs once per id. Id 1
   * builds a DatePickerDialog seeded with year, month and day and wired to dialogDateListener. Any
   * other id gets null.
   */
  @Override
  protected Dialog onCreateDialog(int paramInt)
  {
    DatePickerDialog localDialog;
    switch (paramInt)
    {
    case 1:
      localDialog = new DatePickerDialog(this, this.dialogDateListener, this.year, this.month, this.day);
      break;
    default:
      localDialog = null;
      break;
    }
    return localDialog;
  }

  /**
   * Runs before each showing of a managed dialog, so the reused picker for id 1 is reset to the
   * current year, month and day.
   */
  @Override
  protected void onPrepareDialog(int paramInt, Dialog paramDialog)
  {
    switch (paramInt)
    {
    case 1:
      ((DatePickerDialog)paramDialog).updateDate(this.year, this.month, this.day);
      break;
    default:
      break;
    }
  }
}
