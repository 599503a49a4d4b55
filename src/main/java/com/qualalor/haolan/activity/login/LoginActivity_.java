/*
 * Extends LoginActivity by injecting resources, helpers and views and by moving calls onto the
 * right thread. onCreate fills drawables, colours, the HTTP client and a DAO before the superclass
 * runs, then sets the layout, which triggers onViewChanged to bind views, attach the back listener
 * and call initLayout. dismissLoading and handleResult are posted to the main looper, while
 * sendSmsCode, register, loginToHuanxin and login2 are queued as BackgroundExecutor tasks.
 * IntentBuilder_ builds launch intents from a context or from either kind of fragment.
 */
package com.qualalor.haolan.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import app.chat.model.UserInfo;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.LinearLayoutView;

import java.sql.SQLException;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper;

    // Accessors that let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperDismissLoading(LoginActivity_ activity) {
        activity.superDismissLoading();
    }

    static void callSuperHandleResult(LoginActivity_ activity, int code, String message) {
        activity.superHandleResult(code, message);
    }

    static void callSuperSendSmsCode(LoginActivity_ activity, String phone) {
        activity.superSendSmsCode(phone);
    }

    static void callSuperLogin2(LoginActivity_ activity, String userName, String passwd) {
        activity.superLogin2(userName, passwd);
    }

    static void callSuperRegister(LoginActivity_ activity, String phone, String passwd, String nickName, String invitCode) {
        activity.superRegister(phone, passwd, nickName, invitCode);
    }

    static void callSuperLoginToHuanxin(LoginActivity_ activity) {
        activity.superLoginToHuanxin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewChangeHelper is made current so that registerOnViewChangedListener in initData
        // attaches this activity to it; the previous notifier is restored before setContentView,
        // which then notifies viewChangeHelper directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeHelper);
        // initData runs before super.onCreate, so every field it assigns is already set when the
        // superclass onCreate executes.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged and thus initLayout see both
        // the injected resources and the bound views.
        setContentView(R.layout.activity_login);
    }

    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        activeDrawable = resources_.getDrawable(R.drawable.register_getcode_actived);
        normalDrawable = resources_.getDrawable(R.drawable.register_getcode_normal);
        commitColor = resources_.getColor(R.color.commit_color);
        whiteColor = resources_.getColor(R.color.white);
        pressedMsgColor = resources_.getColor(R.color.login_msg_text_pressed);
        normalTextColor = resources_.getColor(R.color.login_text_normal);
        networkHelper = MainThreadErrorHandler.create(this);
        apiClient = new GsonHttpRequest_(this);
        // OrmLite helpers are reference counted; this getHelper is balanced by releaseHelper in
        // onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("LoginActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    /**
     * Each setContentView overload notifies only after the superclass has attached the views, so
     * the findViewById calls in onViewChanged can find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeHelper.notifyViewChanged(this);
    }

    public static LoginActivity_.IntentBuilder_ createIntent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ createIntent(android.app.Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // onBackPressed is dispatched by the framework from API 5 onward, so it is called
                // here only on older SDKs and only for the first, non-repeated press;
                // super.onKeyDown runs in every case.
                if ((SdkVersionHelper.getSdkInt()< 5)&&(event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerImage = ((ImageView) hasViews.findViewById(R.id.imageView1));
        backButton = ((ImageView) hasViews.findViewById(R.id.back));
        rootLayout = ((LinearLayoutView) hasViews.findViewById(R.id.ll_root));
        loginRadio = ((RadioButton) hasViews.findViewById(R.id.rb_login));
        registerRadio = ((RadioButton) hasViews.findViewById(R.id.rb_register));
        // The back listener is attached only if the layout contains R.id.back.
        if (backButton != null) {
            backButton.setOnClickListener(new BackClickListener(this));
        }
        // initLayout runs after all five view fields are assigned, and again after any later
        // setContentView.
        initLayout();
    }

    @Override
    public void onDestroy() {
        // Releases the helper taken in initData and drops the reference before the superclass
        // tears down.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void dismissLoading() {
        // Posted rather than called, so a caller on any thread gets the superclass dismissLoading
        // on the main thread.
        mainHandler.post(new SuperCallRunnable(this));
    }

    @Override
    public void handleResult(int resultCode, String message) {
        // Same main-thread hop; resultCode and message are handed to the runnable at call time.
        mainHandler.post(new SuperCallWithArgsRunnable(this, resultCode, message));
    }

    @Override
    public void sendSmsCode(String phone) {
        // Returns at once; the superclass work runs later on a BackgroundExecutor thread. The
        // leading "", 0, "" arguments go straight to BackgroundExecutor.Task.
        BackgroundExecutor.execute(new LoginTaskWithParam(this, "", 0, "", phone));
    }

    @Override
    public void register(String phone, String passwd, String nickName, String invitCode) {
        // Argument order is preserved, so whatever a caller passes third lands in the superclass
        // register's nickName parameter.
        BackgroundExecutor.execute(new LoginTaskWithFourParams(this, "", 0, "", phone, passwd, nickName, invitCode));
    }

    @Override
    public void loginToHuanxin() {
        BackgroundExecutor.execute(new LoginTaskNoParam(this, "", 0, ""));
    }

    @Override
    public void login2(String userName, String passwd) {
        BackgroundExecutor.execute(new LoginTaskWithTwoParams(this, "", 0, "", userName, passwd));
    }

    /**
     * Remembers which fragment, if any, created the builder so that startForResult can deliver the
     * result to that fragment rather than only to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Preference order: support fragment, framework fragment, Activity context, then any
            // other context. Only the last case drops requestCode, because a plain Context cannot
            // receive results. lastOptions is passed only from JELLY_BEAN, the level that added
            // the Bundle overloads.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    /**
     * These bridges exist because super.X cannot be invoked on another instance; the static
     * callSuper methods above go through them.
     */
    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superHandleResult(int code, String message) {
        super.handleResult(code, message);
    }

    private void superSendSmsCode(String phone) {
        super.sendSmsCode(phone);
    }

    private void superLogin2(String userName, String passwd) {
        super.login2(userName, passwd);
    }

    private void superRegister(String phone, String passwd, String nickName, String invitCode) {
        super.register(phone, passwd, nickName, invitCode);
    }

    private void superLoginToHuanxin() {
        super.loginToHuanxin();
    }

}
