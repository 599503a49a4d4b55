/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, types the code and
 * a new password twice, and submits. Every edit re-runs onTextChanged to restyle the send and
 * commit buttons. Clicks validate input, then hand off to @Background methods that call the REST
 * service and report back through @UiThread methods. A successful code request starts a 60-second
 * CodeCountDownTimer, and a non-null countDownTimer keeps the send button disabled until onFinish
 * clears it. A global layout listener is attached to the root layout, and ResizeHandler changes
 * the header image height by resizeStep per message.
 */
package com.qualalor.haolan.activity.login;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cache.CachePolicy;

import com.google.gson.Gson;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.ResetPasswordParams;
import model.SendCodeParams;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.net.RequestBuilder;
import com.qualalor.haolan.widget.LinearLayoutView;

import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.json.JSONException;
import org.json.JSONObject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 *  找回密码
 */
@EActivity(value = R.layout.activity_forget_password)
public class ForgetActivity extends BaseActivity implements TextWatcher {
    @ViewById(value = R.id.rl_title)
    RelativeLayout titleBar;

    @ViewById(value = R.id.tx_forget_pwd)
    TextView forgetPwdLabel;

    @ViewById(value = R.id.ll_root)//根视图
    LinearLayoutView rootLayout;

    @ViewById(value = R.id.imv_header)
    ImageView headerImage;

    @ViewById(value = R.id.et_phoneNum)//手机号
    EditText phoneInput;

    @ViewById(value = R.id.et_msgCode)//验证码
    EditText codeInput;

    @ViewById(value = R.id.et_password)//密码
    EditText passwordInput;

    @ViewById(value = R.id.et_comfirepass)//确认密码
    EditText confirmInput;

    @ViewById(value = R.id.tv_sendMeg)//发送验证码
    TextView sendCodeButton;

    @ViewById(value = R.id.tv_commit)
    TextView commitButton;

    @ViewById(value = R.id.img_back)
    ImageView backButton;

    @ColorRes(value = R.color.white)
    int activeTextColor;

    @ColorRes(value = R.color.gray)
    int inactiveTextColor;

    @ColorRes(value = R.color.commit_color)
    int commitEnabledColor;

    @DrawableRes(value = R.drawable.register_getcode_normal)
    Drawable normalBackground;

    @DrawableRes(value = R.drawable.register_getcode_actived)
    Drawable activeBackground;

    @ColorRes(value = R.color.login_text_normal)
    int normalTextColor;

    @ColorRes(value = R.color.login_msg_text_pressed)
    int pressedTextColor;

    @RestService
    ApiService httpClient;

    @Bean
    NetworkErrorHandler loadingDialog;

    @Bean
    NetworkErrorHandler loadingTracker;

    /**
     * Non-null only while a countdown runs. onTextChanged reads it, and onFinish and onDestroy
     * reset it to null.
     */
    private CodeCountDownTimer countDownTimer;

    private boolean canSendCode = true;

    /**
     * Created with the activity on the main thread, so its messages and posts run on the UI
     * thread.
     */
    ResizeHandler resizeHandler = new ResizeHandler();

    private Message resizeMessage;

    /**
     * Re-read from headerImage on every handled message; resizeImage writes the new height into
     * it.
     */
    LinearLayout.LayoutParams imageLayoutParams;

    /**
     * Upper bound on the header height. While it is 0, the check layoutHeight <= maxHeight in
     * handleMessage fails for any positive height, so no resize step runs.
     */
    int maxHeight = 0;

    /**
     * Lower bound in pixels: a shrink is only started if one step leaves the height above 100.
     */
    int minHeight = 100;

    /**
     * Pixels per step. It stays 8 until initViews replaces it with the resize_speed dimension.
     */
    int resizeStep = 8;

    @AfterViews
    void initViews() {
        resizeStep = getResources().getDimensionPixelSize(R.dimen.resize_speed);//设置缩放大小
        addTextWatchers();//当et有改变的时候
        addLayoutListener();//软键盘弹出时缩放头部图片
    }

    private void addTextWatchers() {
        // One watcher serves all four fields, so any edit re-runs the full button-state check in
        // onTextChanged.
        phoneInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        confirmInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    private void addLayoutListener() {
        // Attached in initViews because rootLayout is only bound after the views are injected.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ForgetLayoutListener(this));
    }

    @Click(value = {R.id.img_back, R.id.tv_commit, R.id.tv_sendMeg})
    void onViewClicked(View view) {
        InputUtils.disableViewBriefly(view);
        switch (view.getId()) {
            //提交
            case R.id.tv_commit:
                // Every input is trimmed, so spaces around the phone or passwords count in neither
                // the length checks nor the request.
                String phoneNumber = phoneInput.getText().toString().trim();
                String newPassword = passwordInput.getText().toString().trim();
                String msgCode = codeInput.getText().toString().trim();
                String confirmPassword = confirmInput.getText().toString().trim();
                // Checks run in order: all four fields filled and an 11-character phone, then
                // matching passwords, then length 6 to 12. For example, five characters gets the
                // too-short toast, twelve passes, and thirteen gets the too-long toast.
                if (phoneNumber.length() == 11 && !TextUtils
                        .isEmpty(newPassword) && !TextUtils
                        .isEmpty(msgCode) && !TextUtils.isEmpty(confirmPassword)) {
                    if (newPassword.equals(confirmPassword)) {
                        if (newPassword.length() < 6) {
                            Toast.makeText(this, "密码长度不能少于6位", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (newPassword.length() > 12) {
                            Toast.makeText(this, "密码长度不能多于12位", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // Only this branch reaches the network, and the request runs off the
                            // UI thread.
                            resetPassword(phoneNumber, msgCode, newPassword);
                        }
                    } else {
                        Toast.makeText(this, "两次输入的密码不相同，请重新输入", Toast.LENGTH_SHORT).show();
                        // Both fields are cleared together so the user retypes the pair.
                        passwordInput.setText("");
                        confirmInput.setText("");
                    }

                } else if (phoneNumber.length() != 11) {
                    // Only the first failing check is reported, in the order phone, code,
                    // password, confirmation. For example, an 11-character phone with an empty
                    // code shows only the code message.
                    Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(msgCode)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newPassword)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            //返回
            case R.id.img_back:
                finish();
                break;

            //发送验证码
            case R.id.tv_sendMeg:
                String phone = phoneInput.getText().toString().trim();
                // Only emptiness is checked here. onTextChanged enables this button only for an
                // 11-character phone while no countdown runs.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // The countdown is 60 seconds and ticks every second. It starts, and the tip
                    // shows, once the server reports the code as sent.
                    httpClient.setRestErrorHandler(loadingTracker);
                    sendVerificationCode(phone);
                }
                break;
        }
    }

    @Background
    void sendVerificationCode(String phoneNumber) {
        // Same client setup as resetPassword: 20 s read and 10 s connect timeouts, with a fresh
        // request factory installed on each call.
        httpClient.setRestErrorHandler(loadingDialog);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpClient.getRestTemplate().setRequestFactory(config);
        // The request is an ApiRequest envelope in which cmd names the server operation and params
        // carries the fields. It is logged as JSON before sending.
        ApiRequest<SendCodeParams> request = new ApiRequest<>();
        SendCodeParams params = new SendCodeParams();
        params.setPhone(phoneNumber);
        params.setSource("1");
        request.setCmd("sendMessageCode");
        request.setParams(params);
        Log.d("网络请求发送", "" + new Gson().toJson(request));
        // A result of 0 means the code was sent. Any other result shows the server's note.
        ApiResponse response = httpClient.updateAppUser(request);
        // A null response, as after a handled network error, shows no tip at all.
        if (response != null && 0 == response.getResult()) onCodeSent();
        else if (response != null) tip(response.getResultNote());
    }

    @UiThread
    void onCodeSent() {
        // Assigning the field is what makes onTextChanged keep the send button disabled until
        // onFinish clears it.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
        tip("验证码已发送,请查收!");
    }

    @Background
    void resetPassword(String username, String messagecode, String newPassword) {
        httpClient.setRestErrorHandler(loadingDialog);
        SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        httpClient.getRestTemplate().setRequestFactory(config);
        ApiRequest<ResetPasswordParams> request = new ApiRequest<ResetPasswordParams>();
        ResetPasswordParams params = new ResetPasswordParams();
        params.setUsername(username);
        params.setMessagecode(messagecode);
        params.setPassword(newPassword);
        request.setCmd("resetPasswordOfAppuser");
        request.setParams(params);
        ApiResponse response = httpClient.removeAppUser(request);
        // Result 0 means the reset succeeded. Any other result shows the server's note, and a null
        // response shows nothing.
        if (response != null && 0 == response.getResult()) onResetSuccess();
        else if (response != null) tip(response.getResultNote());
    }

    @UiThread
    void onResetSuccess() {
        tip("修改成功");
        // The screen closes right after the success tip.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick calls from touching this destroyed activity's button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void postResetPassword(String phoneNumber, String messageCode, String newPassword) {
        RequestBuilder request = new RequestBuilder("UCAppUserService/appUserService/key");
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("username", phoneNumber);
            jsonParams.put("messagecode", messageCode);
            jsonParams.put("password", newPassword);
            jsonObject.put("cmd", "resetPasswordOfAppuser");
            jsonObject.put("params", jsonParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setCachePolicy(CachePolicy.POLICY_NOCACHE);
        request.put("jsonKey", jsonObject);
        request.send("正在修改,请稍候...", new ForgetNetTask(this, this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every edit to any of the four watched fields.
        String phoneNumber = phoneInput.getText().toString().trim();
        //发送验证码--------------
        if (phoneNumber.length() == 11 && countDownTimer == null) {
            sendCodeButton.setBackgroundResource(R.drawable.register_getcode_actived);
            sendCodeButton.setTextColor(activeTextColor);
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setBackgroundResource(R.drawable.register_getcode_normal);
            sendCodeButton.setTextColor(inactiveTextColor);
            sendCodeButton.setEnabled(false);
        }
        //提交--------------------
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim()) || TextUtils.isEmpty(codeInput
                .getText().toString().trim()) || TextUtils.isEmpty(passwordInput
                .getText().toString().trim()) || TextUtils.isEmpty(confirmInput.getText().toString().trim())) {
            // Commit only changes colour here and stays clickable; onViewClicked reports which
            // field is missing.
            commitButton.setTextColor(inactiveTextColor);//设置未激活状态
        } else {
            commitButton.setTextColor(commitEnabledColor);//设置可提交状态
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick reapplies the countdown styling, overriding any colour onTextChanged set
            // since the last tick.
            sendCodeButton.setTextColor(pressedTextColor);
            sendCodeButton.setClickable(false);
            sendCodeButton.setBackgroundDrawable(normalBackground);
            // Whole seconds left, rounded down: for example, 59,400 ms left shows 59s.
            sendCodeButton.setText((millisUntilFinished / 1000)
                    + "s" + "后重新获取");
        }

        @Override
        public void onFinish() {
            sendCodeButton.setTextColor(activeTextColor);
            sendCodeButton.setClickable(true);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setBackgroundDrawable(activeBackground);
            sendCodeButton.setText("获取");
            countDownTimer.cancel();
            // Nulling the field is what lets onTextChanged treat the send button as available
            // again.
            countDownTimer = null;
        }
    }

    /**
     * Each message makes one resize step on headerImage. A grow step sends MSG_GROW again until
     * the next step would reach maxHeight, and a shrink step posts a ForgetHeightRunnable with the
     * current height.
     */
    class ResizeHandler extends Handler {
        final ForgetActivity activity = ForgetActivity.this;
        static final int MSG_GROW = 1;
        static final int MSG_SHRINK = 2;

        @Override
        public void handleMessage(Message msg) {
            // The cast requires headerImage to sit inside a LinearLayout.
            imageLayoutParams = (LinearLayout.LayoutParams) headerImage
                    .getLayoutParams();//获取控件布局参数
            int layoutHeight = headerImage.getHeight();
            Logger.debug("layoutHeight" + layoutHeight);
            // Heights outside the range above minHeight and up to maxHeight are left untouched.
            if (layoutHeight > minHeight && layoutHeight <= maxHeight) {
                resizeImage(msg, layoutHeight);
            }
            super.handleMessage(msg);
        }

        private void resizeImage(Message msg, int layoutHeight) {

            // Any what value other than MSG_GROW is handled as a shrink.
            if (msg.what == MSG_GROW) {
                // Example: with maxHeight 300 and a step of 8, a 296 px image takes no grow step
                // because 304 is not below 300, which ends the chain.
                if (layoutHeight + resizeStep < maxHeight) {
                    imageLayoutParams.height = layoutHeight + resizeStep;
                    // requestLayout is needed for the changed LayoutParams height to take effect.
                    headerImage.requestLayout();
                    Message growMessage = new Message();
                    growMessage.what = MSG_GROW;
                    resizeHandler.sendMessage(growMessage);
                }
            } else {
                // A shrink starts only while one more step stays above minHeight. For example,
                // with 100 and 8, a height of 108 gives 100 and does not qualify.
                if (layoutHeight - resizeStep > minHeight) {
                    resizeHandler.post(new ForgetHeightRunnable(this,
                            layoutHeight));
                }
            }
        }
    }
}
