/*
 * Subclass of LogisticsActivity that injects its collaborators, binds its views and moves the
 * annotated methods onto the right threads. In onCreate it installs its own view notifier, creates
 * the error handler and REST client, and restores the previous notifier. Then setContentView fires
 * onViewChanged, which binds the four views and calls afterViews. queryLogistics is overridden to
 * queue a background task, and showLogistics to post to the main looper. The static callSuper*
 * methods let those outside task classes reach the base bodies without passing through the
 * overrides again. IntentBuilder_ starts the screen from a context or from either fragment type.
 */
package com.qualalor.haolan.activity.online;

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
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import java.util.List;

import app.chat.model.DeliveryAddress;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 物流跟踪界面
 */
public final class LogisticsActivity_ extends LogisticsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; injectDependencies_ registers this activity on it, and
     * every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread, including the background
     * query, run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static LogisticsActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static LogisticsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static LogisticsActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Order matters: the notifier has to be current while injectDependencies_ registers the
     * listener, and the layout is set only after super.onCreate so that onViewChanged and
     * afterViews see the injected fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier once super.onCreate returns, so the
        // earlier value is restored after injection.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which triggers onViewChanged and
        // therefore afterViews, all within onCreate.
        setContentView(R.layout.activity_logistics);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Registration attaches to whichever notifier is current, which at this point is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        preferences = MainThreadErrorHandler_.create(this);
        request = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the view tree is in place, so onViewChanged can look views
        // up by id.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Below SDK level 5 a first, non-repeated back press is routed to onBackPressed; in every
     * branch the result is whatever super.onKeyDown returns.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            return super.onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Plain delegation that satisfies HasViews, through which onViewChanged reads the views.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stateText = ((TextView) hasViews.findViewById(R.id.tv_state));
        companyText = ((TextView) hasViews.findViewById(R.id.tv_company));
        trackingNumberText = ((TextView) hasViews.findViewById(R.id.tv_product_id));
        detailListView = ((ListView) hasViews.findViewById(R.id.lv_logistics_detail));
        afterViews();
    }

    @Override
    public void showLogistics(final String company, final String status, final String trackingNumber, final List<DeliveryAddress> logisticsDetailList) {
        // The base body runs later on the main thread; this call returns at once, so the caller
        // never waits for the UI update.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                LogisticsActivity_.super.showLogistics(company, status, trackingNumber, logisticsDetailList);
            }
        }
        );
    }

    @Override
    public void queryLogistics(final String logisticsNum) {
        // The query body is not run here. A LogisticsRequestTask carrying the number is passed to
        // BackgroundExecutor.execute, and the "", 0, "" arguments are passed unchanged.
        BackgroundExecutor.execute(new LogisticsRequestTask(this, "", 0, "", logisticsNum));
    }

    /**
     * Holds an optional platform fragment or support fragment, so that a result is delivered to
     * the fragment that started the screen.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<LogisticsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LogisticsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LogisticsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LogisticsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Priority is support fragment, then platform fragment, then an Activity context. The
         * lastOptions bundle is passed only from SDK 16 on, or through ActivityCompat.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to a plain startActivity and the requestCode is dropped.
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

    // Entry points for LogisticsRequestTask and LogisticsQueryRunnable to reach the superclass
    // bodies; the overrides above only queue or post.
    static void callSuperQueryLogistics(LogisticsActivity_ activity, String logisticsNum) {
        activity.superQueryLogistics(logisticsNum);
    }

    static void callSuperShowLogistics(LogisticsActivity_ activity, String company, String status, String trackingNumber, List<DeliveryAddress> logisticsDetailList) {
        activity.superShowLogistics(company, status, trackingNumber, logisticsDetailList);
    }

    /**
     * super here resolves to LogisticsActivity, so the real request runs rather than the queuing
     * override.
     */
    private void superQueryLogistics(String logisticsNum) {
        super.queryLogistics(logisticsNum);
    }

    private void superShowLogistics(String company, String status, String trackingNumber, List<DeliveryAddress> logisticsDetailList) {
        super.showLogistics(company, status, trackingNumber, logisticsDetailList);
    }

}
