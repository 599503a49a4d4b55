/*
 * Extends DividentDetailActivity with generated wiring. onCreate fills the request helper, HTTP
 * client and ORMLite DAO before the superclass runs, and setting the content view fires
 * onViewChanged, which binds the pull-to-refresh view and list and then calls init().
 * hideRefreshing, showDividents and hideFooter are posted to a main-looper handler, while the two
 * query methods are handed to BackgroundExecutor. The database helper is taken in init_ and
 * released in onDestroy, and IntentBuilder_ starts the activity from a context or from either kind
 * of fragment.
 */
package com.qualalor.haolan.activity.account;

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
import android.widget.ListView;

import app.chat.model.ChildRecord;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.PullToRefreshView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

public final class DividentDetailActivity_ extends DividentDetailActivity
    implements
        HasViews,
        OnViewChangedListener {

    /**
     * Obtained from OpenHelperManager in init_ and given back in onDestroy; each getHelper call
     * needs that matching releaseHelper.
     */
    private DatabaseHelper databaseHelper;

    /**
     * Notifier that this activity's views report to; onCreate makes it the current one while init_
     * registers listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted UI work runs on the UI thread whichever thread calls
     * hideRefreshing, showDividents or hideFooter.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so the registration made in init_ lands on it, then put
        // the prior notifier back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView notifies
        // onViewChangedNotifier_ directly, which calls onViewChanged and through it init().
        setContentView(R.layout.activity_divident);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        requestHelper = MainThreadErrorHandler_.getInstance_(this);
        httpClient = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        // On SQLException the error is only logged and userInfoDao is not assigned here.
        try {
            userInfoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("DividentDetailActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies only after the super call, so the views exist
        // when onViewChanged looks them up.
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

    public static DividentDetailActivity_.IntentBuilder_ intent(Context context) {
        return new DividentDetailActivity_.IntentBuilder_(context);
    }

    public static DividentDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DividentDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static DividentDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DividentDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first, non-repeated back press is routed to onBackPressed by
        // hand; the event is still passed on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are looked up through the HasViews argument before init() runs, so init()
        // can use them.
        pullRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view));
        dividentListView = ((ListView) hasViews.findViewById(R.id.lv_divident));
        init();
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call in init_ before the superclass is torn down.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void hideRefreshing() {
        // Posts the work instead of calling it directly, so the superclass UI update runs on the
        // main looper even when triggered from a background query.
        handler_.post(new DividendDetailRefreshRunnable(this));
    }

    @Override
    public void showDividents(final List<ChildRecord> dividents) {
        handler_.post(new DividendDetailItemsRunnable(this, dividents));
    }

    @Override
    public void hideFooter() {
        handler_.post(new DividendDetailReloadRunnable(this));
    }

    @Override
    public void queryDividents(final String operateCode) {
        // Hands the query to BackgroundExecutor instead of running it on the calling thread.
        BackgroundExecutor.execute(new DividendDetailMessageTask(this, "", 0, "", operateCode));
    }

    @Override
    public void queryDividentsForUser(String id, final String operateCode) {
        BackgroundExecutor.execute(new DividendDetailInfoTask(this, "", 0, "", id, operateCode));
    }

    // Let the posted runnables and background tasks reach the superclass implementations.
    static void callSuperHideRefreshing(DividentDetailActivity_ activity) {
        activity.superHideRefreshing();
    }

    static void callSuperQueryDividents(DividentDetailActivity_ activity, String operateCode) {
        activity.superQueryDividents(operateCode);
    }

    static void callSuperQueryDividentsForUser(DividentDetailActivity_ activity, String id, String operateCode) {
        activity.superQueryDividentsForUser(id, operateCode);
    }

    static void callSuperShowDividents(DividentDetailActivity_ activity, List dividents) {
        activity.superShowDividents(dividents);
    }

    static void callSuperHideFooter(DividentDetailActivity_ activity) {
        activity.superHideFooter();
    }

    // The names the posted runnables and background tasks call.
    static void parentHideRefreshing(DividentDetailActivity_ activity) {
        callSuperHideRefreshing(activity);
    }

    static void parentShowDividents(DividentDetailActivity_ activity, List dividents) {
        callSuperShowDividents(activity, dividents);
    }

    static void parentHideFooter(DividentDetailActivity_ activity) {
        callSuperHideFooter(activity);
    }

    /**
     * A static overload of the instance method's name, chosen by its leading activity argument; it
     * ends at super.queryDividents, not at the override that would queue another background task.
     */
    static void queryDividents(DividentDetailActivity_ activity, String operateCode) {
        callSuperQueryDividents(activity, operateCode);
    }

    static void queryDividentsForUser(DividentDetailActivity_ activity, String id, String operateCode) {
        callSuperQueryDividentsForUser(activity, id, operateCode);
    }

    /**
     * A static method cannot write super.x(), so each private instance wrapper makes the
     * superclass call on the static helpers' behalf.
     */
    private void superHideRefreshing() {
        super.hideRefreshing();
    }

    private void superQueryDividents(String operateCode) {
        super.queryDividents(operateCode);
    }

    private void superQueryDividentsForUser(String id, String operateCode) {
        super.queryDividentsForUser(id, operateCode);
    }

    private void superShowDividents(List dividents) {
        super.showDividents(dividents);
    }

    private void superHideFooter() {
        super.hideFooter();
    }

    /**
     * Builder returned by the intent() factories; it keeps the fragment it came from, if any, so a
     * result can go back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DividentDetailActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, DividentDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment so
            // startForResult can route through it.
            super(fragment.getActivity(), DividentDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DividentDetailActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context,
            // then any other context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The framework fragment call that takes options exists only from Jelly Bean
                    // on, so older versions drop lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat takes the options argument for an Activity on every API
                        // level.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // A non-Activity context cannot receive a result, so requestCode is
                            // not used on this path.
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
