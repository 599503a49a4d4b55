/*
 * Subclass that runs the search screen. It injects the adapter, error handler, REST client and
 * user DAO in onCreate, then binds views and listeners and calls initViews when a layout is set.
 * searchNews is queued on BackgroundExecutor, while showNewsList and finishRefreshing are posted
 * to the main looper. The queued and posted helper objects reach the superclass bodies through the
 * static bridge methods. The database helper taken in onCreate is released in onDestroy.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.chat.model.InformationPageItem;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

public final class HealthNewsSearchActivity_
        extends HealthNewsSearchActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Taken from OpenHelperManager during injection and released in onDestroy, so each getHelper
     * is paired with one releaseHelper.
     */
    private DatabaseHelper databaseHelper;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is made current before injection so that registerOnViewChangedListener adds
        // this activity to it; the previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This triggers notifyViewChanged, then onViewChanged, then initViews. Views and listeners are
        // bound only after the layout is inflated.
        setContentView(R.layout.activity_health_news_search);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = ContextHealthNewsAdapter.create(this);
        sessionInfo = NetworkErrorHandler_.getInstance_(this);
        httpRequest = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // On failure the error is logged and infoDao is left unset.
            infoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("HealthNewsSearchActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    /**
     * Each setContentView variant notifies viewHelper, so views are bound again and initViews runs
     * again whichever variant is called.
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
     * The three intent factories differ only in what later starts the activity: a context, a
     * platform fragment or a support fragment.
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
        // Below SDK 5 an unrepeated back press is routed to onBackPressed by hand; the key is
        // still passed to the base class.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public findViewById lets this activity serve as the HasViews passed to onViewChanged.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the inflated layout, and click listeners are attached only to
        // views that exist.
        refreshView = (PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view);
        newsListView = (ListView) hasViews.findViewById(R.id.lv_health_news);
        searchInput = (EditText) hasViews.findViewById(R.id.etx_title);
        View titleRight = hasViews.findViewById(R.id.tv_title_right);
        if (titleRight != null) {
            titleRight.setOnClickListener(new SearchClickListener(this));
        }
        View titleLeft = hasViews.findViewById(R.id.imv_title_left);
        if (titleLeft != null) {
            titleLeft.setOnClickListener(new SearchButtonClickListener(this));
        }
        if (newsListView != null) {
            newsListView.setOnItemClickListener(new SearchItemClickListener(this));
        }
        // initViews runs last, after the refresh view and search input fields are assigned.
        initViews();
    }

    @Override
    public void onDestroy() {
        // The helper is released before the base onDestroy runs.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void showNewsList(final List<InformationPageItem> newsList) {
        // Returns at once; the list is handed to the runnable, which shows it later on the main
        // thread.
        mainHandler.post(new SearchResultRunnable(this, newsList));
    }

    @Override
    public void finishRefreshing() {
        mainHandler.post(new SearchHideLoadingRunnable(this));
    }

    @Override
    public void searchNews(final String keyword) {
        // Queues a task carrying the keyword and returns at once, so the network call never runs
        // on the calling thread.
        BackgroundExecutor.execute(new SearchRequestTask(this, "", 0, "", keyword));
    }

    // Bridges for the queued and posted helpers: each runs the superclass method.
    static void superLoadData(HealthNewsSearchActivity_ activity, String keyword) {
        activity.superSearchNews(keyword);
    }

    /**
     * The raw List is passed on unchecked to the typed superclass method.
     */
    static void superShowInfos(HealthNewsSearchActivity_ activity, List infos) {
        activity.superShowNewsList(infos);
    }

    static void superHideLoading(HealthNewsSearchActivity_ activity) {
        activity.superFinishRefreshing();
    }

    private void superSearchNews(String keyword) {
        super.searchNews(keyword);
    }

    private void superShowNewsList(List<InformationPageItem> newsList) {
        super.showNewsList(newsList);
    }

    private void superFinishRefreshing() {
        super.finishRefreshing();
    }

    /**
     * Builds the intent for this generated class, keeping the fragment, if any, that should start
     * it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, HealthNewsSearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HealthNewsSearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), HealthNewsSearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The starter is chosen in order: support fragment, platform fragment (with options
            // only on SDK 16 and up), an activity context through ActivityCompat, then a plain
            // context start, which returns no result.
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
