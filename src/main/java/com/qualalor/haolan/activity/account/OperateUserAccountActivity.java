/*
 * Top-up screen that keeps its submit button disabled while the amount field is empty. The
 * activity watches its own EditText, and each change re-checks the text. It switches the button's
 * clickability and colour and, when text is present, attaches a fresh
 * PaymentAmountConfirmListener.
 */
package com.qualalor.haolan.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(value = R.layout.activity_operate_user_account)
public class OperateUserAccountActivity extends BaseActivity implements TextWatcher {
    @ViewById(value = R.id.et_money)
    EditText amountInput;
    @ViewById(value = R.id.btn_operate_account)
    Button submitButton;


    @AfterViews
    void setupViews() {
        setLeft(0, R.drawable.news_back_normal);
        // The title reads "account top-up".
        setTitleText("账户充值");
        amountInput.addTextChangedListener(this);
        // Sets the starting state, since the watcher fires only on later changes.
        if (TextUtils.isEmpty(amountInput.getText())) {
            submitButton.setClickable(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.news_bg_font_color));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (TextUtils.isEmpty(amountInput.getText())) {
            // A listener set during an earlier non-empty state stays attached, and
            // setClickable(false) is what keeps its clicks from firing.
            submitButton.setClickable(false);
            submitButton.setBackgroundColor(getResources().getColor(R.color.news_bg_font_color));
        } else {
            submitButton.setClickable(true);
            submitButton.setBackgroundColor(getResources().getColor(R.color.btn_commit));
            // Each non-empty change replaces the previous listener with a new one.
            submitButton.setOnClickListener(new PaymentAmountConfirmListener(OperateUserAccountActivity.this));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
