/*
 * Payment-success screen: once its views exist, it sets the title bar's left slot to the back
 * drawable and sets the title "支付成功".
 */
package com.qualalor.haolan.activity.account;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_pay_success)
public class PaymentOrderSuccessActivity extends BaseActivity {

	@AfterViews
	void setupTitleBar() {
		setLeft(0, R.drawable.news_back_normal);
		setTitleText("支付成功");
	}
}
