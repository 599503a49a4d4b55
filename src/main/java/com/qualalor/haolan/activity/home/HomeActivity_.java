/*
 * Subclass of HomeActivity that does the wiring its annotations declare. onCreate injects the
 * error handler, REST client, DAO and intent extra, then setContentView triggers onViewChanged,
 * which binds views, attaches click listeners and finally calls initPagerViews. The base class's
 * worker-thread and UI-thread methods are overridden to queue a task on BackgroundExecutor or post
 * a runnable to the main Handler. Those tasks come back through the static callSuper* bridges,
 * which run the base bodies. IntentBuilder_ builds intents that launch this screen.
 */
package com.qualalor.haolan.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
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

public final class HomeActivity_ extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    public final static String XIAXIAN_EXTRA = "isXiaxian";
    private DatabaseHelper databaseHelper;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from worker threads run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main_02);
    }

    /**
     * The helper obtained here is released in onDestroy. A DAO creation failure is only logged and
     * leaves userInfoDao null for the base class. The flag is set only when the extra is present.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appHelper = NetworkErrorHandler_.getInstance_(this);
        httpRequest = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            userInfoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("HomeActivity_", "Could not create DAO userInformationDateDao", e);
        }
        {
            Bundle extras_ = getIntent().getExtras();
            if (extras_!= null) {
                if (extras_.containsKey(XIAXIAN_EXTRA)) {
                    xiaxianFlag = extras_.getString(XIAXIAN_EXTRA);
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeActivity_ .IntentBuilder_ intent(Context context) {
        return new HomeActivity_ .IntentBuilder_(context);
    }

    public static HomeActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new HomeActivity_ .IntentBuilder_(fragment);
    }

    public static HomeActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new HomeActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()< 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()== 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainPager = ((ViewPager) hasViews.findViewById(R.id.vp_main));
        weatherIcon = ((ImageView) hasViews.findViewById(R.id.img_weather));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.ll_title));
        accountButton = ((ImageView) hasViews.findViewById(R.id.iv_account));
        settingButton = ((ImageView) hasViews.findViewById(R.id.iv_setting));
        cityText = ((TextView) hasViews.findViewById(R.id.tv_city));
        weatherText = ((TextView) hasViews.findViewById(R.id.tv_weather));
        if (cityText!= null) {
            cityText.setOnClickListener(new HomeViewClickListener(this));
        }
        View view_ = hasViews.findViewById(R.id.weather_layout);
        if (view_ != null) {
            view_.setOnClickListener(new HomeViewClickListener2(this));
        }
        if (accountButton!= null) {
            accountButton.setOnClickListener(new HomeViewClickListener3(this));
        }
        if (settingButton!= null) {
            settingButton.setOnClickListener(new HomeViewClickListener4(this));
        }
        view_ = hasViews.findViewById(R.id.iv_next);
        if (view_ != null) {
            view_.setOnClickListener(new HomeClickListenerOne(this));
        }
        view_ = hasViews.findViewById(R.id.iv_pre);
        if (view_ != null) {
            view_.setOnClickListener(new HomeClickListenerTwo(this));
        }
        initPagerViews();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * Like init_, this only overwrites the flag when the new extras contain the key, so an intent
     * without it keeps the previous value.
     */
    private void readXiaxianExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            if (bundle.containsKey(XIAXIAN_EXTRA)) {
                xiaxianFlag = bundle.getString(XIAXIAN_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readXiaxianExtra();
    }

    @Override
    public void showCallDialog() {
        handler_.post(new HomeRunnableOne(this));
    }

    @Override
    public void showWeather(String state, String h_tmp, String l_tmp) {
        handler_.post(new HomeRunnableTwo(this, state, h_tmp, l_tmp));
    }

    @Override
    public void fetchWeather(String httpUrl, String httpArg) {
        // Returns immediately; the queued task later calls callSuperFetchWeather, which runs the
        // base body on the executor's thread.
        BackgroundExecutor.execute(new HomeWeatherTask(this, "", ((int) 0), "", httpUrl, httpArg));
    }

    @Override
    public void requestPhoneNumber() {
        BackgroundExecutor.execute(new HomeRefreshTask(this, "", ((int) 0), ""));
    }

    @Override
    public void loginUser(String username, String password) {
        // The stored credentials travel inside the task and reach the base loginUser through
        // callSuperGetIsWorkday.
        BackgroundExecutor.execute(new HomeBackgroundTask(this, "", ((int) 0), "", username, password));
    }

    /**
     * Remembers which kind of fragment, if any, started the build, so a result is delivered to
     * that fragment rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Any value, even an empty string, makes the home screen delete all stored users on start.
         */
        public HomeActivity_ .IntentBuilder_ withXiaxian(String xiaxianFlag) {
            return ((HomeActivity_ .IntentBuilder_) super.extra(XIAXIAN_EXTRA, xiaxianFlag));
        }

    }

    // Bridges for the queued tasks and posted runnables: each runs the superclass body, since
    // the overrides above would only queue or post again.
    static void callSuperFetchWeather(HomeActivity_ activity, String httpUrl, String httpArg) {
        activity.superFetchWeather(httpUrl, httpArg);
    }

    // HomeBackgroundTask carries the stored user name and password for loginUser.
    static void callSuperGetIsWorkday(HomeActivity_ activity, String username, String password) {
        activity.superLoginUser(username, password);
    }

    // HomeRefreshTask: the phone number request.
    static void callSuperRefresh(HomeActivity_ activity) {
        activity.superRequestPhoneNumber();
    }

    // HomeRunnableOne: the call dialog.
    static void callSuperGetMyOrder(HomeActivity_ activity) {
        activity.superShowCallDialog();
    }

    // HomeRunnableTwo carries the weather state and the high and low temperatures.
    static void callSuperGetHolidays(HomeActivity_ activity, String state, String h_tmp, String l_tmp) {
        activity.superShowWeather(state, h_tmp, l_tmp);
    }

    private void superFetchWeather(String httpUrl, String httpArg) {
        super.fetchWeather(httpUrl, httpArg);
    }

    private void superLoginUser(String username, String password) {
        super.loginUser(username, password);
    }

    private void superRequestPhoneNumber() {
        super.requestPhoneNumber();
    }

    private void superShowCallDialog() {
        super.showCallDialog();
    }

    private void superShowWeather(String state, String h_tmp, String l_tmp) {
        super.showWeather(state, h_tmp, l_tmp);
    }

}
