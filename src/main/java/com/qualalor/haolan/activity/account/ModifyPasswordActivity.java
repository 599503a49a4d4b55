/*
 * Screen for changing the password of the user whose id arrives in the intent extra "id". The
 * commit click checks the three fields locally and shows a toast and stops on any problem.
 * Otherwise it shows the loading dialog and calls modifyPassword, which is marked @Background. On
 * a zero result code the login is marked invalidated, and backToLogin, a UI-thread method, closes
 * this screen and AccountActivity and opens the login screen.
 */
package com.qualalor.haolan.activity.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.ModifyPasswordParams;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.widget.LoadingDialog;

@EActivity(R.layout.activity_modify_password)
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher {

	@RestService
	ApiService httpRequest;

	/**
	 * Read from the "id" extra in setup; it is null if the extra is missing and is sent to the
	 * server as is.
	 */
	private String userId;

	@ViewById(R.id.btn_commit)
	Button commitButton;

	@ViewById(R.id.et_old_password)
	EditText oldPasswordEdit;

	@ViewById(R.id.et_new_password)
	EditText newPasswordEdit;

	@ViewById(R.id.et_comfire_password)
	EditText confirmPasswordEdit;

	@AfterViews
	void setup() {
		Intent intent = getIntent();
		userId = intent.getStringExtra("id");

		setTitleText(R.string.modify_password);
		setLeft(0, R.drawable.news_back_normal,
				new ModifyPasswordCancelClickListener(this));

		addWatchers();
	}

	private void addWatchers() {
		oldPasswordEdit.addTextChangedListener(this);
		newPasswordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
	}

	@Click(R.id.btn_commit)
	void onCommitClick(View target) {
		InputUtils.disableViewBriefly(target);

		// All three values are trimmed, so surrounding spaces neither count toward the 6 to 12
		// character range nor reach the server.
		String oldPasswd = oldPasswordEdit.getText().toString().trim();
		String newPasswd = newPasswordEdit.getText().toString().trim();
		String confirmPasswd = confirmPasswordEdit.getText().toString().trim();

		if (TextUtils.isEmpty(oldPasswd) || newPasswd.length() < 6
				|| newPasswd.length() > 12
				|| confirmPasswd.length() < 6
				|| confirmPasswd.length() > 12) {

			// The length message appears only when the new password is 1 to 5 or over 12
			// characters; every other failure, including an empty old password or a bad
			// confirmation length, gets the fill-in message. For example, new "abcdef" with
			// confirm "abc" fails the outer test but shows the fill-in message, while new "abc"
			// shows the length message.
			if ((newPasswd.length() < 6 && newPasswd.length() > 0)
					|| newPasswd.length() > 12) {
				Toast.makeText(this, "密码长度至少6个字符，不超过12个字符", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
			}

		} else {
			// Both lengths are valid here; on a mismatch the two new-password fields are cleared,
			// the old password stays, and no request is sent.
			if (!newPasswd.equals(confirmPasswd)) {

				Toast.makeText(this, "新密码与再次输入的密码不相同，请重新输入", Toast.LENGTH_SHORT)
						.show();
				newPasswordEdit.setText("");
				confirmPasswordEdit.setText("");
			} else {
				LoadingDialog.show(context, R.string.modify_password_label, true);
				// modifyPassword runs in the background; these screens close and login opens only
				// once the server has accepted the change.
				modifyPassword(userId, oldPasswd, newPasswd);
			}
		}
	}

	@Background
	void modifyPassword(String userId, String oldPassword, String newPassword) {
		ApiRequest<ModifyPasswordParams> apiRequest = new ApiRequest<ModifyPasswordParams>();
		ModifyPasswordParams modifyPassword = new ModifyPasswordParams();
		modifyPassword.setUser_id(userId);
		modifyPassword.setPassword(oldPassword);
		modifyPassword.setNewpassword(newPassword);

		apiRequest.setCmd("modifyPasswordOfAppuser");
		apiRequest.setParams(modifyPassword);

		// The request body carries both passwords, so only the command is logged
		Log.d("网络请求发送", "modifyPasswordOfAppuser");

		ApiResponse response = httpRequest.addAppUser(apiRequest);
		// A null response shows nothing, and a non-zero result shows the server's note; in both
		// cases the screen stays open and only the dialog is dismissed.
		if (response == null || response.getResult() != 0) {
			if (response != null) {
				tip(response.getResultNote());
			}
		} else {
			tip("修改密码成功");
			// Set before backToLogin is requested, so the flag is already true when the login
			// screen starts.
			AppConstants.LOGIN_INVALIDATED = true;
			backToLogin();
		}
		LoadingDialog.dismiss();
	}

	@UiThread
	void backToLogin() {
		// The account screen and this one are both finished before the login activity is started
		// from this context.
		AccountActivity.instance.finish();
		finish();
		startActivity(new Intent(this, LoginActivity_.class));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
