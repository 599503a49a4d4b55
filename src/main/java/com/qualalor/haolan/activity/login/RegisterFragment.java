/*
 * Registration form. After inflating layout_register, the fragment watches the phone, password,
 * SMS code and invite code fields. On every edit it enables the send-code button for an
 * 11-character phone and reports all four trimmed values, with a canSubmit flag, to the
 * RegisterInputListener. Taps on the agreement text open AgreementActivity_, and taps on the
 * send-code button go to the SendCodeListener together with the button itself. The host must set
 * both listeners before the user interacts, because they are called directly.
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
import android.widget.EditText;
import android.widget.TextView;

import com.qualalor.haolan.R;

public class RegisterFragment extends Fragment implements TextWatcher {

    private View rootView;
    private EditText phoneField;
    private EditText passwordField;
    private EditText msgCodeField;
    private EditText inviteCodeField;
    private TextView agreementView;

    public interface RegisterInputListener {
        void onRegisterInputChanged(boolean canSubmit, String phone, String password, String msgCode, String inviteCode);
    }

    private RegisterInputListener registerInputListener;

    public interface SendCodeListener{
        void onSendCodeClick(TextView sendCodeButton, View clickView);
    }

    /**
     * Package-private, as is sendCodeButton, so that SendCodeClickListener can hand the button to
     * this listener.
     */
    SendCodeListener sendCodeListener;
    TextView sendCodeButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound only while the fragment is added; rootView comes from onCreateView,
        // which has already run by this point.
        if (isAdded()) {
            bindViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout parameters are not applied to the
        // root view.
        rootView = inflater.inflate(R.layout.layout_register, null);

        return rootView;
    }

    private void bindViews(){
        phoneField = (EditText) rootView.findViewById(R.id.phoneNum);
        passwordField = (EditText) rootView.findViewById(R.id.password);
        msgCodeField = (EditText) rootView.findViewById(R.id.msgCode);
        inviteCodeField = (EditText) rootView.findViewById(R.id.invitCode);
        agreementView = (TextView) rootView.findViewById(R.id.tv_agreement);

        phoneField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        inviteCodeField.addTextChangedListener(this);
        msgCodeField.addTextChangedListener(this);

        sendCodeButton = (TextView) rootView.findViewById(R.id.sendMeg);

        agreementView.setOnClickListener(new AgreementClickListener(this));
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s identifies only the edited field, so all four fields are re-read and the button state
        // and flag are recomputed from scratch on each keystroke.
        String phone = phoneField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String msgCode = msgCodeField.getText().toString().trim();
        String inviteCode = inviteCodeField.getText().toString().trim();

        // The text colour is white in both branches; only the background and enabled state change.
        // For example, 11 characters give the actived drawable and an enabled button, and 10
        // characters give the normal drawable and a disabled one.
        if(!TextUtils.isEmpty(phone)&&phone.length()==11) {
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            sendCodeButton.setBackgroundResource(R.drawable.register_getcode_actived);
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setTextColor(getResources().getColor(R.color.white));
            sendCodeButton.setBackgroundResource(R.drawable.register_getcode_normal);
            sendCodeButton.setEnabled(false);
        }

        // canSubmit needs an 11-character phone, a password of 6 or more characters, and any
        // non-empty SMS code; the invite code is optional. For example, 13800000000, abc123 and
        // 1234 with an empty invite give true.
        if(!TextUtils.isEmpty(phone) && phone.length() == 11
                && !TextUtils.isEmpty(password) && password.length() >=6
                && !TextUtils.isEmpty(msgCode) ){
            registerInputListener.onRegisterInputChanged(true, phone, password, msgCode,inviteCode);
        } else{
            registerInputListener.onRegisterInputChanged(false, phone, password, msgCode,inviteCode);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setRegisterInputListener(RegisterInputListener listener) {
        registerInputListener = listener;
    }

    public void setSendCodeListener(SendCodeListener listener) {
        sendCodeListener = listener;
    }
}
