/*
 * Checks the registration fields held on LoginActivity in a fixed order and stops with a tip at
 * the first failure. Otherwise it shows a loading dialog and calls register. The phone must be
 * non-empty with at least 11 characters, the SMS code non-empty, and the password at least 6
 * characters; the introduction is not checked.
 */
package com.qualalor.haolan.activity.login;

import android.text.TextUtils;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.widget.LoadingDialog;

class LoginSubmitClickListener implements View.OnClickListener {
	final LoginActivity owner;
	
	LoginSubmitClickListener(LoginActivity activity){
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(owner.registerPhone)) {
			owner.tip("请输入手机号码");
			return;
		}
		if (owner.registerPhone.length() <11) {
			owner.tip("注册手机号码格式不正确");
			return;
		}
		// registerMsgCode is the SMS code, passed on as register's code.
		if (TextUtils.isEmpty(owner.registerMsgCode)||owner.registerMsgCode.length()<=0) {
			owner.tip("请输入短信验证码");
			return;
		}
		if (TextUtils.isEmpty(owner.registerPassword)) {
			owner.tip("请输入密码");
			return;
		}
		if (owner.registerPassword.length() < 6) {
			owner.tip("注册密码不得少于6位");
			return;
		}
		LoadingDialog.show(owner.context, R.string.register_label, true);
		// The error handler is set on apiClient before register is queued, so failures from that
		// request reach networkHelper.
		owner.apiClient.setRestErrorHandler(owner.networkHelper);
		owner.register(owner.registerPhone, owner.registerPassword, owner.registerMsgCode, owner.registerIntroduction);
	}

}
