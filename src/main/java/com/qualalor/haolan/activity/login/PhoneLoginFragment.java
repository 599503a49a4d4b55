/*
 * Phone-and-password login form. The fragment inflates layout_login, registers itself as the
 * TextWatcher for both fields once the activity exists, and on each edit reports the trimmed phone
 * and password, with a canSubmit flag, to the LoginInputListener. The host must call
 * setLoginInputListener and setForgetPasswordListener before the user types or taps forgetPsd,
 * because both listeners are called directly.
 */
package com.qualalor.haolan.activity.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.qualalor.haolan.R;

public class PhoneLoginFragment extends Fragment implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    private View rootView;
    private EditText phoneField;
    private EditText passwordField;
    private TextView forgetPasswordView;

    public interface LoginInputListener {
        void onLoginInputChanged(boolean canSubmit, String phone, String password);
    }

    private LoginInputListener loginInputListener;



    public interface ForgetPasswordListener {
        void onForgetPasswordClick();
    }

    /**
     * Package-private so ForgetPasswordClickListener can reach it.
     */
    ForgetPasswordListener forgetPasswordListener;



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound only while the fragment is added; rootView was assigned in onCreateView,
        // which runs before this callback.
        if (isAdded()) {
            bindViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from container are not applied to the
        // root.
        rootView = inflater.inflate(R.layout.layout_login, null);

        return rootView;
    }

    private void bindViews(){
        phoneField = (EditText) rootView.findViewById(R.id.phoneNum);
        passwordField = (EditText) rootView.findViewById(R.id.password);
        phoneField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);

        forgetPasswordView = (TextView) rootView.findViewById(R.id.forgetPsd);
        forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is only the field that changed, so both fields are read again; an edit to either one
        // re-evaluates the pair.
        String phone = phoneField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Clearing the edited field always reports false, before the full check runs.
        if (TextUtils.isEmpty(s)) {
            loginInputListener.onLoginInputChanged(false, phone, password);
            return;
        }
        // The phone must be exactly 11 characters after trimming. For example, 13800000000 with
        // password abc123 gives true, while a 10-character phone or a 5-character password gives
        // false.
        if(!TextUtils.isEmpty(phone) && phone.length() == 11
                && !TextUtils.isEmpty(password) && password.length() >=6 ){
            loginInputListener.onLoginInputChanged(true, phone, password);
        } else{
            loginInputListener.onLoginInputChanged(false, phone, password);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setLoginInputListener(LoginInputListener listener) {
        this.loginInputListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    public void setForgetPasswordListener(ForgetPasswordListener forgetPasswordListener) {
        this.forgetPasswordListener = forgetPasswordListener;
    }
}
