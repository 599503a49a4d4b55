/*
 * Subclass that runs the category tab screen. In onCreate it injects the error handler and REST
 * client, then sets the layout, which binds the pager and indicator and calls initViews.
 * loadInformationTypes is queued on BackgroundExecutor, and showTabs is posted to the main looper.
 * The queued and posted helpers call back through the static bridges to reach the superclass
 * bodies.
 */
package com.qualalor.haolan.activity.healthnews;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.chat.model.InformationType;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;
import com.qualalor.haolan.widget.viewpagerindicator.TabPageIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class NewsTabsFragmentActivity_
        extends NewsTabsFragmentActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so showTabs always runs the tab setup on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Own OnViewChangedNotifier is current during injection and the base onCreate. The previous one is
        // restored after.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This triggers notifyViewChanged, then onViewChanged, then initViews, so the load begins only
        // after the layout exists.
        setContentView(R.layout.activity_news_tabs);
    }

    private void initInjections(Bundle savedInstanceState) {
        // Registration happens while viewHelper is current, so this activity receives its own
        // view-change notices.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sessionInfo = NetworkErrorHandler_.getInstance_(this);
        httpRequest = new GsonHttpRequest_(this);
    }

    /**
     * Each setContentView variant notifies viewHelper, so calling any of them binds the views
     * again and runs initViews, and with it a new load, again.
     */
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

    /**
     * The three factories differ only in what later starts the activity: a context, a platform
     * fragment or a support fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 an unrepeated back press is routed to onBackPressed by hand, and the key
        // still goes to the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public findViewById lets this activity act as the HasViews passed to onViewChanged.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before initViews, whose load later fills them through showTabs.
        tabIndicator = (TabPageIndicator) hasViews.findViewById(R.id.tabPageIndicator);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        initViews();
    }

    @Override
    public void showTabs(final List<InformationType> informationTypeList) {
        // Returns at once; the category list is handed to the runnable for the main thread.
        mainHandler.post(new NewsTabsInfosRunnable(this, informationTypeList));
    }

    @Override
    public void loadInformationTypes() {
        // Queues the load task and returns, so the request never runs on the calling thread.
        BackgroundExecutor.execute(new NewsTabsLoadTask(this, "", 0, ""));
    }

    // Bridges for the queued and posted helpers: each runs the superclass method.
    static void superLoadData(NewsTabsFragmentActivity_ activity) {
        activity.superLoadInformationTypes();
    }

    static void superShowInfos(NewsTabsFragmentActivity_ activity, List infos) {
        // The raw List is passed unchecked to the typed superclass method.
        activity.superShowTabs(infos);
    }

    private void superLoadInformationTypes() {
        super.loadInformationTypes();
    }

    private void superShowTabs(List<InformationType> informationTypeList) {
        super.showTabs(informationTypeList);
    }

    /**
     * Builds the intent for this generated class, keeping the fragment, if any, that should start
     * it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, NewsTabsFragmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsTabsFragmentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), NewsTabsFragmentActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries a support fragment, then a platform fragment (with options only on SDK 16 and
            // up), then an activity context through ActivityCompat, and last a plain context
            // start, which returns no result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
