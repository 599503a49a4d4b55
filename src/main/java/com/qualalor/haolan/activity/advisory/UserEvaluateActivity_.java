/*
 * Subclass that wires the base activity. onCreate injects the error handler, REST client and DAO,
 * and the layout set afterwards triggers onViewChanged, which attaches the commit click and calls
 * initPage. The three overridden methods hand their work to separate task and runnable objects,
 * which call back through the static callSuper methods into the private super methods.
 * onActivityResult routes REQUEST_LOGIN to onLoginResult, and onDestroy releases the database
 * helper.
 */
package com.qualalor.haolan.activity.advisory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import app.chat.model.UserInfo;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.sql.SQLException;

/**
 * Runs the base background methods on BackgroundExecutor and posts showSubmitResult to the main looper.
 */
public final class UserEvaluateActivity_ extends UserEvaluateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during injection and notifies them after each setContentView.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts run on the UI thread whichever thread calls.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper;

    // Entry points for the separate runnable and task classes to reach the base implementations.
    static void callSuperLoadUserInfo(UserEvaluateActivity_ activity) {
        activity.superLoadUserInfo();
    }

    static void callSuperShowSubmitResult(UserEvaluateActivity_ activity, int result) {
        activity.superShowSubmitResult(result);
    }

    static void callSuperSubmitEvaluate(UserEvaluateActivity_ activity, String content) {
        activity.superSubmitEvaluate(content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around injection and super.onCreate, so this
        // activity registers with its own helper; the previous notifier is restored before the
        // layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers notifyViewChanged, then onViewChanged and initPage, after all dependencies
        // exist.
        setContentView(R.layout.activity_user_evaluate);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        session = MainThreadErrorHandler.create(this);
        requestClient = new GsonHttpRequest_(this);
        // OrmLite's OpenHelperManager counts references; the releaseHelper call in onDestroy
        // balances this.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try
        {
            userInformationDao = databaseHelper.getDao(UserInfo.class);
        }
        catch(SQLException e)
        {
            // On failure userInformationDao stays null and the activity carries on.
            Log.e("UserEvaluateActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call runs onViewChanged and therefore
        // initPage again.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ newIntentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first press of the back key (keyCode 4, no repeat) goes to onBackPressed.
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        View view = viewFinder.findViewById(R.id.evaluate_commit);
        // A layout without the commit button skips the click wiring, but initPage still runs.
        if(view != null) {
            view.setOnClickListener(new UserEvaluateClick(this));
        }
        initPage();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then only REQUEST_LOGIN is routed; other request codes are ignored
        // here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UserEvaluateActivity.REQUEST_LOGIN:
                onLoginResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSubmitResult(int result)
    {
        // The background submitEvaluate calls this, so the message and flag change are moved onto
        // the UI thread.
        uiHandler.post(new UserEvaluateRunnable(this, result));
    }

    @Override
    public void submitEvaluate(String s)
    {
        // Runs the base submitEvaluate on a BackgroundExecutor thread through UserEvaluateTask.
        BackgroundExecutor.execute(new UserEvaluateTask(this, "", 0, "", s));
    }

    @Override
    public void loadUserInfo()
    {
        // Returns at once; appUserId and loggedIn are filled in later by the base loadUserInfo.
        BackgroundExecutor.execute(new UserEvaluateLoadTask(this, "", 0, ""));
    }

    /**
     * startForResult tries a support fragment, then a platform fragment (options only on API 16+),
     * then an Activity context; any other context can only start the activity without a result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int requestCode) {
            if(supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
            if(fragment != null) {
                if(android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else
            if(context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else
            if(android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        public IntentBuilder_(Context context) {
            super(context, UserEvaluateActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), UserEvaluateActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserEvaluateActivity_.class);
            supportFragment = fragment;
        }
    }

    /**
     * These call the base bodies directly; calling the overrides instead would queue the work
     * again rather than doing it.
     */
    private void superLoadUserInfo() {
        super.loadUserInfo();
    }

    private void superShowSubmitResult(int result) {
        super.showSubmitResult(result);
    }

    private void superSubmitEvaluate(String content) {
        super.submitEvaluate(content);
    }

}
