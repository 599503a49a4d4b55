/*
 * Subclass that makes the annotated activity work: on creation it injects the error handler, REST
 * client and user DAO, sets the layout, and then binds the views and click listeners before
 * calling initViews. Background methods are overridden to run the base body on BackgroundExecutor,
 * and UI-thread methods to post it to a main-looper Handler, so calls made in the base class get
 * the right thread. Request code 100 results are routed to handleLoginResult. A nested builder
 * creates launch intents from a context, a fragment or a support fragment.
 */
package com.qualalor.haolan.activity.advisory;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

public final class QuickDoctorActivity_ extends QuickDoctorActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Swapped in during onCreate so listeners registered while injecting fields land here; each
     * setContentView override then fires onViewChanged through it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Obtained from OpenHelperManager when fields are injected and released in onDestroy.
     */
    private DatabaseHelper databaseHelper;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread calls
     * openChat or showCountdown.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Entry points for the separate runnable and task classes to reach the base implementations.
    static void loadUserInfo(QuickDoctorActivity_ activity) {
        activity.superLoadUserInfo();
    }

    static void queryOrder(QuickDoctorActivity_ activity) {
        activity.superQueryOrder();
    }

    static void syncOrderStatus(QuickDoctorActivity_ activity) {
        activity.superQueryOrder();
    }

    static void submitOrder(QuickDoctorActivity_ activity) {
        activity.superSubmitOrder();
    }

    static void cancelOrder(QuickDoctorActivity_ activity, String which) {
        activity.superCancelOrder(which);
    }

    static void refreshView(QuickDoctorActivity_ activity) {
        activity.superShowCountdown();
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: swap the notifier, inject fields, run the base onCreate, restore the old
        // notifier, then set the layout, which triggers view binding.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        setContentView(com.qualalor.haolan.R.layout.activity_quickdoctor);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiConfig = NetworkErrorHandler_.getInstance_(this);
        apiService = new GsonHttpRequest_(this);
        // If the DAO cannot be created the error is only logged and userInfoDao stays null.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            userInfoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("QuickDoctorActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first back press is also sent to onBackPressed before the normal key
        // handling runs.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        ageText = ((TextView) viewFinder.findViewById(com.qualalor.haolan.R.id.age_et));
        departmentText = ((TextView) viewFinder.findViewById(com.qualalor.haolan.R.id.choose_dep));
        consultButton = ((Button) viewFinder.findViewById(com.qualalor.haolan.R.id.consult_button));
        servicePriceText = ((TextView) viewFinder.findViewById(com.qualalor.haolan.R.id.choose_service_price));
        sexCheckBox = ((CheckBox) viewFinder.findViewById(com.qualalor.haolan.R.id.sex_et));
        describeEdit = ((EditText) viewFinder.findViewById(com.qualalor.haolan.R.id.describe_et));
        sectionLayout = ((LinearLayout) viewFinder.findViewById(com.qualalor.haolan.R.id.section_rlayout));
        if (sectionLayout != null) {
            sectionLayout.setOnClickListener(new QuickDoctorViewClick(this));
        }

        if (consultButton != null) {
            consultButton.setOnClickListener(new QuickDoctorViewClick2(this));
        }
        {
            View view = viewFinder.findViewById(com.qualalor.haolan.R.id.choose_price);
            if (view != null) {
                view.setOnClickListener(new QuickDoctorViewClick3(this));
            }
        }
        if (sexCheckBox != null) {
            sexCheckBox.setOnClickListener(new QuickDoctorViewClick4(this));
        }
        initViews();
    }

    @Override
    public void onDestroy() {
        // Releases the database helper before the base onDestroy stops the timer and unregisters
        // the receiver.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base override runs first and handles the department result; only request 100 is
        // added here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                handleLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void openChat() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                QuickDoctorActivity_.super.openChat();
            }
        });
    }

    @Override
    public void showCountdown() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                QuickDoctorActivity_.super.showCountdown();
            }
        });
    }

    @Override
    public void queryOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                QuickDoctorActivity_.super.queryOrder();
            }
        });
    }

    @Override
    public void submitOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                QuickDoctorActivity_.super.submitOrder();
            }
        });
    }

    @Override
    public void loadUserInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                QuickDoctorActivity_.super.loadUserInfo();
            }
        });
    }

    @Override
    public void cancelOrder(final String which) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                QuickDoctorActivity_.super.cancelOrder(which);
            }
        });
    }

    /**
     * Private helpers that reach the base bodies directly, bypassing the threading overrides; the
     * static forwarders use them.
     */
    private void superLoadUserInfo() {
        super.loadUserInfo();
    }

    private void superQueryOrder() {
        super.queryOrder();
    }

    private void superSubmitOrder() {
        super.submitOrder();
    }

    private void superCancelOrder(String which) {
        super.cancelOrder(which);
    }

    private void superShowCountdown() {
        super.showCountdown();
    }

    /**
     * Builds the intent for this activity and remembers which fragment type, if any, should start
     * it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, QuickDoctorActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuickDoctorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuickDoctorActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
