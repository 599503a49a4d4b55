/*
 * Feedback screen: the commit button takes the trimmed text, rejects empty input with a tip, shows
 * a loading dialog and sends the encoded text with the first stored user's id and user type "0".
 * submitFeedback, marked @Background, builds an insertFeedbackRec request with fresh timeouts and
 * maps the response to one of three result codes. showSubmitResult, marked @UiThread, shows the
 * matching tip, finishes the screen only on success and always closes the loading dialog.
 */
package com.qualalor.haolan.activity.setting;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.FeedbackRequestParams;
import app.chat.model.UserInfo;

import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppUtil;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.sql.SQLException;
import java.util.List;
import com.google.gson.Gson;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_feedback)
public class FeedBackActivity
  extends BaseActivity
{
  /**
   * Result codes passed from submitFeedback to showSubmitResult; only RESULT_SUCCESS closes the
   * screen.
   */
  private static final int RESULT_DATA_ERROR = 2;
  private static final int RESULT_FAILURE = 1;
  private static final int RESULT_SUCCESS = 0;
  @RestService
  ApiService httpClient;
  @ViewById(value = R.id.btn_commit)
  Button mButton;
  @ViewById(value = R.id.et_feedback_text)
  EditText mFeedbackText;
  @OrmLiteDao(helper = DatabaseHelper.class)
  Dao<UserInfo, Integer> userInfoDao;
  @Bean
  NetworkErrorHandler errorHandler;
  
  // Submits the feedback with the id of the first stored user, or an empty id if none is stored
  private void submitWithUser(String content)
  {
    try
    {
      List<UserInfo> users = userInfoDao.queryForAll();
      submitFeedback(users != null && users.size() > 0 ? users.get(0).getId() : "", "0", content);
    }
    catch (SQLException e)
    {
      // A database failure never reaches showSubmitResult, so the loading dialog opened by
      // onButtonClick is closed here instead.
      e.printStackTrace();
      LoadingDialog.dismiss();
    }
  }
  
  @AfterViews
  void initToolbar()
  {
    setTitleText(R.string.setting_feedback);
    setLeft(0, R.drawable.news_back_normal);
  }
  
  @Background
  void submitFeedback(String userId, String userType, String content)
  {
    // The error handler and a new request factory are set on every submit, before the call, so
    // both apply to this request.
    this.httpClient.setRestErrorHandler(this.errorHandler);
    SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
    // Timeouts are in milliseconds: 20000 for reading and 10000 for connecting, that is 20 s and
    // 10 s.
    requestFactory.setReadTimeout(20000);
    requestFactory.setConnectTimeout(10000);
    this.httpClient.getRestTemplate().setRequestFactory(requestFactory);
    ApiRequest request = new ApiRequest<>();
    FeedbackRequestParams params = new FeedbackRequestParams();
    params.setContent(content);
    params.setUser_id(userId);
    params.setUser_type(userType);
    request.setCmd("insertFeedbackRec");
    request.setParams(params);
    // The whole request, feedback content included, is written to the debug log as JSON.
    Log.d("网络请求发送", "" + new Gson().toJson(request));
    ApiResponse response = this.httpClient.submitFeedback(request);
    // A null response is reported as RESULT_DATA_ERROR, not as RESULT_FAILURE.
    if (response != null)
    {
      Logger.info("网络请求返回" + response.toString());
      // Only a result of 0 counts as success; any other value, such as 1 or -1, gives
      // RESULT_FAILURE.
      if (response.getResult() == 0)
      {
        showSubmitResult(RESULT_SUCCESS);
        return;
      }
      showSubmitResult(RESULT_FAILURE);
      return;
    }
    showSubmitResult(RESULT_DATA_ERROR);
  }
  
  @Click(value = R.id.btn_commit)
  void onButtonClick(View paramView)
  {
    InputUtils.disableViewBriefly(paramView);
    switch (paramView.getId())
    {
    case R.id.btn_commit:
      {
        InputUtils.disableViewBriefly(paramView);
        // Trimming means input made only of spaces counts as empty and is rejected before any
        // dialog or request.
        String feedback = mFeedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(feedback))
        {
          tip("请输入您的问题或意见");
          break;
        }
        LoadingDialog.show(this.context, R.string.pull_to_refresh_footer_refreshing_label, false);
        // The text goes through AppUtil.encode before sending; the loading dialog shown above
        // stays until showSubmitResult or the database error path dismisses it.
        submitWithUser(AppUtil.encode(feedback));
        break;
      }
    default: 
      break;
    }
  }
  
  @UiThread
  void showSubmitResult(int resultCode)
  {
    switch (resultCode)
    {
    case RESULT_SUCCESS: 
      tip("提交成功！");
      finish();
      break;
    case RESULT_FAILURE: 
      tip("提交不成功！");
      break;
    case RESULT_DATA_ERROR: 
      tip("数据异常！");
      break;
    default: 
      break;
    }
    // Placed after the switch so the dialog is closed for every code, unknown ones included.
    LoadingDialog.dismiss();
  }
}
