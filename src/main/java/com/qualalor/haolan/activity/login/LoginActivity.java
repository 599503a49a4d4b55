/*
 * Login and registration screen with two tabs, switched by radio buttons that show
 * PhoneLoginFragment or RegisterFragment. The fragments report their input through listener
 * callbacks into string fields, and the shared commit button changes its color and click handler
 * with the tab. Login, registration and SMS code requests go through ApiService on background
 * threads and report back through handleResult on the UI thread. A successful login continues into
 * an EMChatManager login, while a successful registration stores the user with OrmLite and
 * finishes with RESULT_OK. LayoutHandler resizes the header image step by step, and SendCodeTimer
 * runs a countdown on the code button after a code is sent.
 */
package com.qualalor.haolan.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.model.RegisterRequestParams;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.LoginRequestParams;
import app.chat.model.SendCodeRequestParams;
import app.chat.model.UserInfo;

import cn.jpush.android.api.JPushInterface;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.chat.activity.ChatActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.widget.LinearLayoutView;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
 * 登录页面
 * 
 */
@EActivity(value = R.layout.activity_login)
public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PhoneLoginFragment.LoginInputListener, PhoneLoginFragment.ForgetPasswordListener, RegisterFragment.RegisterInputListener, RegisterFragment.SendCodeListener {

	/**
	 * Tab indices that currentTab takes on when a radio button is checked.
	 */
	private static final int TAB_LOGIN = 0;
	private static final int TAB_REGISTER = 1;
	/**
	 * Result codes that handleResult switches on; RESULT_SUCCESS is package-visible and the others
	 * are private.
	 */
	static final int RESULT_SUCCESS = 0;
	private static final int RESULT_FAIL = 1;
	private static final int RESULT_DATA_ERROR = 2;
	private static final int RESULT_INFO = 3;
	private static final int RESULT_CODE_SENT = 4;
	/**
	 * Message.what values read by LayoutHandler: MSG_EXPAND grows the header, and any other value
	 * shrinks it.
	 */
	static final int MSG_EXPAND = 1;
	static final int MSG_SHRINK = 2;

	private View loginView;
	private View registerView;
	private RelativeLayout titleLayout;
	private MessageReceiver messageReceiver;
	private Message resizeMessage;

	@ViewById(value = R.id.rb_login)
	RadioButton loginRadio;
	@ViewById(value = R.id.rb_register)
	RadioButton registerRadio;
	@ViewById(value = R.id.ll_root)
	LinearLayoutView rootLayout;
	@ViewById(value = R.id.back)
	ImageView backButton;
	/**
	 * Looked up by hand in initLayout and shared by both tabs; its text color shows whether the
	 * current tab's input is complete.
	 */
	private TextView commitButton;
	@ColorRes(value = R.color.white)
	int whiteColor;
	@ColorRes(value = R.color.login_text_normal)
	int normalTextColor;
	@ColorRes(value = R.color.login_msg_text_pressed)
	int pressedMsgColor;
	@ColorRes(value = R.color.commit_color)
	int commitColor;

	// 登录Fragment 和 注册Fragment
	private PhoneLoginFragment loginFragment;

	private RegisterFragment registerFragment;

	@DrawableRes(value = R.drawable.register_getcode_normal)
	Drawable normalDrawable;
	@DrawableRes(value = R.drawable.register_getcode_actived)
	Drawable activeDrawable;
	private List<View> views = new ArrayList<View>();

	private int currentTab = 0;
	private FragmentTransaction transaction = null;

	private boolean firstLaunch = true;
	@ViewById(value = R.id.imageView1)
	ImageView headerImage;
	LinearLayout.LayoutParams headerLayoutParams;
	LayoutHandler layoutHandler = new LayoutHandler();
	
	/**
	 * While this stays 0, the range check in handleMessage rejects every height, so no resize step
	 * runs.
	 */
	int maxHeaderHeight = 0;
	
	int minHeaderHeight = 100;
	
	/**
	 * Pixels added or removed per step; the default of 8 is replaced from R.dimen.resize_speed in
	 * initLayout.
	 */
	int resizeSpeed = 8;
	
	@AfterViews
	void initLayout() {
		resizeSpeed = getResources().getDimensionPixelSize(R.dimen.resize_speed);
		// Must be found before setupFragments, which attaches a click listener to it.
		commitButton = (TextView) findViewById(R.id.commit);
		setupFragments();
		registerLayoutListener();
		registerMessageReceiver();
	}

	/**
	 * Drives the header animation one message at a time, and each expand step queues the next
	 * message until the target would be passed.
	 */
	class LayoutHandler extends Handler {
		final LoginActivity activity = LoginActivity.this;

		@Override
		public void handleMessage(Message msg) {
			// Layout params are read again on every message because each step writes a new height
			// into them.
			headerLayoutParams = (LinearLayout.LayoutParams) headerImage.getLayoutParams();
			int imageHeight = headerImage.getHeight();
			// Acts only when the height is above minHeaderHeight and at most maxHeaderHeight; a
			// height of exactly 100 does nothing.
			if (imageHeight > minHeaderHeight && imageHeight <= maxHeaderHeight) {
				scheduleResize(msg, imageHeight);
			}
			super.handleMessage(msg);
		}

		private void scheduleResize(Message msg, int imageHeight) {
			if (msg.what == MSG_EXPAND) {
				// With max 300 and speed 8, a height of 288 becomes 296 and sends another
				// MSG_EXPAND, but at 296 the sum 304 is not below 300, so growth stops below the
				// maximum.
				if (imageHeight + resizeSpeed < maxHeaderHeight) {
					headerLayoutParams.height = imageHeight + resizeSpeed;
					headerImage.requestLayout();
					Message msg2 = new Message();
					msg2.what = MSG_EXPAND;
					layoutHandler.sendMessage(msg2);
				}
			} else {
				// A shrink step is handed to a LayoutHeightRunnable with the current height only
				// while another step would keep the header above minHeaderHeight.
				if (imageHeight - resizeSpeed > minHeaderHeight) {
					layoutHandler.post(new LayoutHeightRunnable(this, imageHeight));
				}
			}
		}
	}

	/**
	 * Keeps the latest login input for validateAndLogin and for the color check in
	 * onCheckedChanged; only the color changes here.
	 */
	@Override
	public void onLoginInputChanged(boolean commitEnabled, String phone, String password) {
		if (commitEnabled) {
			commitButton.setTextColor(commitColor);
		} else {
			commitButton.setTextColor(pressedMsgColor);
		}
		loginPhone = phone;
		loginPassword = password;
	}

	@Override
	public void onForgetPasswordClick() {
		// Starts the ForgetActivity_ subclass, so its view binding and thread handling apply.
		startActivity(new Intent(this, ForgetActivity_.class));
	}

	@Override
	public void onRegisterInputChanged(boolean commitEnabled, String phone, String password, String msgCode, String introduction) {
		if (commitEnabled) {
			commitButton.setTextColor(commitColor);
		} else {
			commitButton.setTextColor(pressedMsgColor);
		}
		registerPhone=phone;
		registerPassword = password;
		registerMsgCode = msgCode;
		registerIntroduction = introduction;
	}
	private TextView codeButton;
	@Override
	public void onSendCodeClick(TextView button, View view) {
		codeButton=button;
		InputUtils.disableViewBriefly(view);
		// With no registration phone, only a toast is shown and no request is sent.
		if (TextUtils.isEmpty(registerPhone)) {
			Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
		}else {
			// The error handler is set before the request, so network errors go to networkHelper.
			apiClient.setRestErrorHandler(networkHelper);
			sendSmsCode(registerPhone);
		}
	}
	
	private void registerLayoutListener() {
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LoginLayoutListener(this));
	}

	@Click
	void back() {
		finish();
	}

	private void setupFragments() {
		transaction = getSupportFragmentManager().beginTransaction();

		if (loginFragment == null) {
			loginFragment = new PhoneLoginFragment();
		}
		// Committed at once, so the login fragment is the first one shown in R.id.frame.
		transaction.add(R.id.frame, loginFragment).commit();
		loginFragment.setLoginInputListener(this);
		loginFragment.setForgetPasswordListener(this);
		loginRadio.setOnCheckedChangeListener(LoginActivity.this);
		registerRadio.setOnCheckedChangeListener(LoginActivity.this);
		// This first commit listener stays until a radio button is checked, which swaps in a
		// tab-specific listener.
		commitButton.setOnClickListener(new LoginHideKeyboardClickListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Both buttons call this when the selection changes, and the unchecked one builds a
		// hide-only transaction that is never committed because only the isChecked branch commits.
		FragmentTransaction currentTransaction = getSupportFragmentManager().beginTransaction();
		hideFragments(currentTransaction);
		if (isChecked) {

			switch (buttonView.getId()) {
			case R.id.rb_login:
				loginRadio.setTextColor(whiteColor);
				registerRadio.setTextColor(whiteColor);

				currentTab = 0;
				commitButton.setOnClickListener(new LoginClickListener(this));
				currentTransaction.setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_in_from_right);
				if (loginFragment == null) {
					loginFragment = new PhoneLoginFragment();
					currentTransaction.add(R.id.frame, loginFragment);
				} else {
					currentTransaction.show(loginFragment);
				}
				loginFragment.setLoginInputListener(this);
				loginFragment.setForgetPasswordListener(this);
				currentTransaction.commit();
				// The login look counts as complete only for a phone of exactly 11 characters and
				// a password of at least 6; a 10-character phone gives the pressed color.
				if (TextUtils.isEmpty(loginPhone) || loginPhone.length() != 11 || TextUtils.isEmpty(loginPassword) || loginPassword.length() < 6) {
					commitButton.setTextColor(pressedMsgColor);
				}else {
					commitButton.setTextColor(commitColor);
				}

				break;

			case R.id.rb_register:
				loginRadio.setTextColor(whiteColor);
				registerRadio.setTextColor(whiteColor);

				currentTab = 1;
				currentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_in_from_left);

				if (registerFragment == null) {
					registerFragment = new RegisterFragment();
					currentTransaction.add(R.id.frame, registerFragment);
				} else {
					currentTransaction.show(registerFragment);
				}
				registerFragment.setRegisterInputListener(this);

				registerFragment.setSendCodeListener(this);
				currentTransaction.commit();
				// Registration also needs a non-empty SMS code before the commit button gets
				// commitColor.
				if (TextUtils.isEmpty(registerPhone) || registerPhone.length() != 11 || TextUtils.isEmpty(registerPassword) || registerPassword.length() < 6 || TextUtils.isEmpty(registerMsgCode)) {
					commitButton.setTextColor(pressedMsgColor);
				}else {
					commitButton.setTextColor(commitColor);
				}
				// Unlike the login branch, the register listener is attached after the commit.
				commitButton.setOnClickListener(new LoginSubmitClickListener(this));
				break;
			}
		}
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (loginFragment != null) {
			transaction.hide(loginFragment);
		}
		if (registerFragment != null) {
			transaction.hide(registerFragment);
		}
	}

	private String loginPhone;
	String loginPassword;
	String registerPhone;
	String registerPassword;
	String registerMsgCode;
	String registerIntroduction;

	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> userDao;
	@Bean
	NetworkErrorHandler networkHelper;
	@RestService
	ApiService apiClient;

	/**
	 * Checks run in order, and only the first failure is shown; a phone longer than 11 characters
	 * passes here, since only lengths below 11 are rejected.
	 */
	final void validateAndLogin() {
		if (TextUtils.isEmpty(loginPhone)) {
			tip("请输入手机号码");
		} else if (loginPhone.length() < 11) {
			tip("手机号码格式不正确");
		} else if (TextUtils.isEmpty(loginPassword)) {
			tip("请输入密码");
		} else if (loginPassword.length() < 6) {
			tip("密码不得少于6位");
		} else {
			// The dialog is shown on the UI thread before login2 starts, and login2 or
			// handleResult dismisses it later.
			LoadingDialog.show(context, R.string.login_label, false);
			login2(loginPhone, loginPassword);
		}
	}

	/**
	 * Runs on a background thread; only result 0 reaches handleResult, and a null response or a
	 * nonzero result shows nothing from this method.
	 */
	@Background
	void sendSmsCode(String phone) {
		ApiRequest<SendCodeRequestParams> request = new ApiRequest<SendCodeRequestParams>();
		SendCodeRequestParams params = new SendCodeRequestParams();
		params.setPhone(phone);
		params.setSource("1");
		request.setCmd("sendMessageCode");
		request.setParams(params);
		ApiResponse<String> response = apiClient.updateAppUser(request);
		if (response != null) {
			// A successful send starts the 60-second countdown through RESULT_CODE_SENT.
			if (response.getResult() == 0) {
				handleResult(RESULT_CODE_SENT, "验证码已发送,请查收");
			}
		}
	}

	@Background
	void login2(String username, String password) {
		// Read timeout 20000 ms and connect timeout 10000 ms are set on the shared RestTemplate,
		// so requests made after this one use them too.
		apiClient.setRestErrorHandler(networkHelper);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		apiClient.getRestTemplate().setRequestFactory(httpConfig);
		ApiRequest<LoginRequestParams> request = new ApiRequest<LoginRequestParams>();
		LoginRequestParams params = new LoginRequestParams();
		params.setUsername(username);
		params.setPassword(password);
		request.setCmd("appUserLogin");
		request.setParams(params);
		ApiResponse<UserInfo> response = apiClient.getAppUser(request);
		if (response != null) {
			if (response.getResult() == 0) {
				// The global invalidation flag is cleared before the chat login starts.
				AppConstants.LOGIN_INVALIDATED = false;
				user = response.getDetail();
				loginToHuanxin();
			} else {
				// handleResult also dismisses the dialog on the UI thread, in addition to the
				// dismiss below.
				handleResult(RESULT_FAIL, response.getResultNote());
				LoadingDialog.dismiss();
			}
		} else {
			// With a null response, only the dialog is closed and no message is shown.
			dismissLoading();
		}
	}

	@UiThread
	void dismissLoading() {
		LoadingDialog.dismiss();
	}

	/**
	 * Static so that the chat login callback and registerJPush can read the chat credentials.
	 */
	static String currentHxUsername;
	private static String currentHxPassword;
	UserInfo user;

	@Background
	void loginToHuanxin() {
		currentHxUsername = user.getHxusername();
		currentHxPassword = user.getHxpassword();
		EMChatManager.getInstance().login(LoginActivity.currentHxUsername, LoginActivity.currentHxPassword, new LoginCallback(this));
	}

	/**
	 * Uses the chat username both as the alias and as the only tag, so currentHxUsername must be
	 * set by loginToHuanxin first.
	 */
	final void registerJPush() {
		Set<String> tags = new HashSet<String>();
		tags.add(currentHxUsername);
		JPushInterface.setAliasAndTags(this, currentHxUsername, tags, new JPushTagAliasCallback(this));
	}

	private void registerMessageReceiver() {
		// Turns off the chat library's background notifications before the receiver is registered.
		EMChatManager.getInstance().getChatOptions().setShowNotificationInBackgroud(false);
		messageReceiver = new MessageReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority 3 orders this receiver among the receivers of the same broadcast.
		intentFilter.setPriority(3);
		registerReceiver(messageReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// registerMessageReceiver runs in initLayout, so the receiver is registered by now.
		unregisterReceiver(messageReceiver);
		// Cancelling stops further ticks from touching the code button after the activity is
		// destroyed.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}

	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String phone = intent.getStringExtra("from");
			String msgId = intent.getStringExtra("msgid");
			EMMessage message = EMChatManager.getInstance().getMessage(msgId);
			if (ChatActivity.activityInstance != null) {
				if (message.getChatType() == EMMessage.ChatType.GroupChat) {
					if (message.getTo().equals(ChatActivity.activityInstance.getToChatUsername())) {

					}
				} else {
					if (phone.equals(ChatActivity.activityInstance.getToChatUsername())) {

					}
				}
			}

		}
	}

	/**
	 * Runs on the UI thread, and every path ends by dismissing the loading dialog; an unknown code
	 * only dismisses it.
	 */
	@UiThread
	void handleResult(int resultCode, String message) {
		switch (resultCode) {

		case RESULT_SUCCESS:
			tip(message);
			// RESULT_OK tells the activity that started this one that login or registration
			// succeeded before the screen closes.
			setResult(RESULT_OK);
			finish();
			break;
		case RESULT_FAIL:
			tip(message);
			break;
		case RESULT_DATA_ERROR:
			// The message argument is ignored for this code.
			tip("数据返回异常");
			break;
		case RESULT_INFO:
			tip(message);
			break;
		case RESULT_CODE_SENT:
			// 60000 ms in steps of 1000 ms, so the button counts down about once a second for a
			// minute.
			codeTimer=new SendCodeTimer(60000,1000);
			codeTimer.start();
			tip(message);
			break;
		}
		LoadingDialog.dismiss();
	}

	@Background
	void register(String phone, String password, String code, String introduction) {
		ApiRequest<RegisterRequestParams> request = new ApiRequest<RegisterRequestParams>();
		RegisterRequestParams params = new RegisterRequestParams();
		params.setUsername(phone);
		params.setPassword(password);
		params.setNickname(phone);
		params.setMessagecode(code);
		params.setIntroduction(introduction);
		request.setCmd("userRegister");
		request.setParams(params);
		ApiResponse<UserInfo> response = apiClient.getAppUserInfo(request);
		if (response != null) {
			if (response.getResult() == 0) {
				AppConstants.LOGIN_INVALIDATED = false;
				user = response.getDetail();
				Log.d("网络请求返回", user + "");
				try {
					// Any stored row for this user is deleted first, then the record is saved
					// again with the typed password set on it.
					userDao.delete(user);
					user.setPassword(password);
					Dao.CreateOrUpdateStatus createOrUpdate = userDao.createOrUpdate(user);
					if (createOrUpdate.isUpdated() || createOrUpdate.isCreated()) {
						Logger.info("数据发生变化");
					} else {
						Logger.info("数据未发生变化");
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				handleResult(RESULT_SUCCESS, "注册成功");
			} else {

				handleResult(RESULT_FAIL, response.getResultNote());
			}
		} else {

			handleResult(RESULT_DATA_ERROR, "");
		}
		// handleResult has already queued a dismiss on the UI thread, and this call closes the
		// dialog again from the background thread.
		LoadingDialog.dismiss();
	}

	String registerPasswordCopy;
	SendCodeTimer codeTimer;
	/**
	 * Disables the code button while counting down, then restores it and clears codeTimer so
	 * onDestroy has nothing left to cancel.
	 */
	private class SendCodeTimer extends CountDownTimer{

		public SendCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
				codeButton.setTextColor(pressedMsgColor);
				codeButton.setEnabled(false);
				codeButton.setBackgroundDrawable(normalDrawable);
				// For 42500 ms remaining, 42500 / 1000 is 42, giving "42s后重新获取".
				codeButton.setText(millisUntilFinished / 1000 + "s后重新获取");
		}

		@Override
		public void onFinish() {
			codeButton.setTextColor(whiteColor);
			codeButton.setEnabled(true);
			// The active background returns only when the registration phone is exactly 11
			// characters.
			if (!TextUtils.isEmpty(registerPhone)&&registerPhone.length()==11) {
				codeButton.setBackgroundDrawable(activeDrawable);
			}
			codeButton.setText("获取");
			codeTimer.cancel();
			codeTimer = null;
		}
	}

}
