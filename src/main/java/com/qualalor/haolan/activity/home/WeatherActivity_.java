/*
 * Subclass of WeatherActivity that binds its views and wires the click listeners. It moves
 * fetchWeather onto a background executor and showWeather onto the main thread by overriding both
 * to enqueue tasks. The static callSuper bridges let those tasks reach the WeatherActivity bodies
 * through private super-calls. onCreate registers this class for view notifications, and each
 * setContentView then triggers onViewChanged, which binds the views and starts loadWeather.
 */
package com.qualalor.haolan.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.util.ArrayList;

import app.chat.model.DayWeather;
import app.chat.model.LifeIndex;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeatherActivity_
        extends WeatherActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that setContentView fires so that onViewChanged can bind the views.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so showWeather can post its UI work from the background thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // 供后台任务调用父类的实现
    static void callSuperFetchWeather(WeatherActivity_ activity, String httpUrl, String httpArg) {
        // Goes to superFetchWeather rather than fetchWeather, because the overridden fetchWeather
        // would only queue another task instead of making the request.
        activity.superFetchWeather(httpUrl, httpArg);
    }

    // WeatherBackgroundTask's bridge: the same background fetch as callSuperFetchWeather.
    static void callSuperSendingCity(WeatherActivity_ activity, String httpUrl, String httpArg) {
        activity.superFetchWeather(httpUrl, httpArg);
    }

    // WeatherRunnable's bridge: it carries showWeather's arguments in the same order.
    static void callSuperSending(WeatherActivity_ activity, String type, String highTemp, String lowTemp,
            String windDir, String windLev, String aqi,
            ArrayList dayWeatherList, ArrayList indexes) {
        activity.superShowWeather(type, highTemp, lowTemp, windDir, windLev, aqi, dayWeatherList, indexes);
    }

    // 供主线程任务调用父类的实现
    static void callSuperShowWeather(WeatherActivity_ activity, String type, String highTemp, String lowTemp,
            String windDir, String windLev, String aqi,
            ArrayList<DayWeather> dayWeatherList, ArrayList<LifeIndex> indexes) {
        // Uses superShowWeather so that the WeatherActivity body runs directly instead of being
        // posted to the handler again.
        activity.superShowWeather(type, highTemp, lowTemp, windDir, windLev, aqi, dayWeatherList, indexes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is current only while init and super.onCreate run, so the
        // registration in init lands on viewInjector. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set after the notifier swap is undone. The setContentView override then
        // fires viewInjector, which binds the views and calls loadWeather.
        setContentView(R.layout.activity_weather);
    }

    /**
     * Creates the error handler and the REST client that the parent's annotated fields declare.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHandler = MainThreadErrorHandler.create(this);
        request = new GsonHttpRequest_(this);
    }

    /**
     * Each setContentView variant fires viewInjector after the layout is set, so views are rebound
     * and loadWeather runs again on every call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Each builder targets WeatherActivity_, and the Fragment forms also keep the fragment so that
     * results go back to it.
     */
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back-key press is turned into onBackPressed here. The
        // key event goes on to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    /**
     * Looks up every annotated view and attaches the two click listeners only to views that exist
     * in the layout. It then runs loadWeather, which expects cityText, softList and forecastGrid
     * to be present.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        aqiText = ((TextView) viewFinder.findViewById(R.id.tv_aqi));
        forecastGrid = ((GridView) viewFinder.findViewById(R.id.gv_weather_forest));
        softList = ((ListView) viewFinder.findViewById(R.id.lv_soft));
        windText = ((TextView) viewFinder.findViewById(R.id.tv_feng));
        cityText = ((TextView) viewFinder.findViewById(R.id.tv_city));
        tempText = ((TextView) viewFinder.findViewById(R.id.tv_tmp));
        typeText = ((TextView) viewFinder.findViewById(R.id.tv_type));
        titleLeftImage = ((ImageView) viewFinder.findViewById(R.id.imv_title_left));
        typeImage = ((ImageView) viewFinder.findViewById(R.id.img_type));
        if (cityText != null) {
            cityText.setOnClickListener(new WeatherClickListenerOne(this));
        }
        if (titleLeftImage != null) {
            titleLeftImage.setOnClickListener(new WeatherClickListenerTwo(this));
        }
        loadWeather();
    }

    @Override
    public void showWeather(String type, String highTemp, String lowTemp, String windDir, String windLev, String aqi,
            ArrayList<DayWeather> dayWeatherList, ArrayList<LifeIndex> indexes) {
        // Posted rather than run inline, so it executes on the main thread even when fetchWeather
        // calls it from a background thread.
        handler.post(new WeatherRunnable(this, type, highTemp, lowTemp, windDir, windLev, aqi, dayWeatherList, indexes));
    }

    @Override
    public void fetchWeather(String httpUrl, String httpArg) {
        // Submitted with an empty id and tag and a delay of 0. The request itself runs inside the
        // task, not on the calling thread.
        BackgroundExecutor.execute(new WeatherFetchTask(this, "", 0, "", httpUrl, httpArg));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, WeatherActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), WeatherActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WeatherActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Chooses where to start the intent: a support fragment first, then a framework fragment,
         * then an Activity context. A plain Context can't receive results, so it just starts the
         * activity and ignores requestCode. The JELLY_BEAN checks decide whether lastOptions is
         * passed.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
    }

    /**
     * Direct call into WeatherActivity's fetchWeather body, skipping the override that would
     * enqueue a new task.
     */
    private void superFetchWeather(String httpUrl, String httpArg) {
        super.fetchWeather(httpUrl, httpArg);
    }

    /**
     * Direct call into WeatherActivity's showWeather body, skipping the override that posts to the
     * handler.
     */
    private void superShowWeather(String type, String highTemp, String lowTemp, String windDir, String windLev,
            String aqi, ArrayList<DayWeather> dayWeatherList, ArrayList<LifeIndex> indexes) {
        super.showWeather(type, highTemp, lowTemp, windDir, windLev, aqi, dayWeatherList, indexes);
    }
}
