/*
 * Subclass that runs the search screen with its dependencies, views and threading supplied. init_
 * builds the error handler, adapter, REST client and database helper, and looks up the UserInfo
 * DAO before super.onCreate runs. After inflation, onViewChanged binds the list, the title field
 * and the refresh view, attaches click and item listeners, and calls setupViews. The overridden
 * search hands work to BackgroundExecutor, while showResults and finishRefresh post to a
 * main-looper Handler. The private super* wrappers let those tasks reach the superclass's real
 * logic. onDestroy releases the database helper obtained in init_.
 */
package com.qualalor.haolan.activity.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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
import com.qualalor.haolan.activity.healthnews.ContextHealthNewsAdapter;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

public final class OrderSearchActivity_
    extends OrderSearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Obtained from OpenHelperManager in init_ and released in onDestroy; the two calls must stay
     * paired.
     */
    private DatabaseHelper dbHelper;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current so init_ registers with it, and the previous
        // one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation happens after init_, so the dependencies exist by the time onViewChanged calls
        // setupViews.
        setContentView(R.layout.activity_order_search);
    }

    /**
     * Bound to the main looper, so anything posted here touches views on the UI thread even when
     * posted from the background search.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the superclass's dependency fields before setupViews or any search can use them.
        dataHelper = MainThreadErrorHandler_.getInstance_(this);
        newsAdapter = ContextHealthNewsAdapter.create(this);
        httpRequest = new GsonHttpRequest_(this);
        // Each getHelper here is matched by the releaseHelper in onDestroy.
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            informationDao = dbHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            // If the DAO cannot be created, the error is logged and informationDao keeps its
            // default value.
            Log.e("OrderSearchActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload fires the notifier, so views are rebound after any layout
        // change.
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

    public static OrderSearchActivity_.IntentBuilder_ intent(Context context) {
        return new OrderSearchActivity_.IntentBuilder_(context);
    }

    public static OrderSearchActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderSearchActivity_.IntentBuilder_(supportFragment);
    }

    public static OrderSearchActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OrderSearchActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    /**
     * Fills the superclass's view fields from the inflated layout, then wires the listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.lv_health_news));
        titleEditText = ((EditText) hasViews.findViewById(R.id.etx_title));
        pullRefreshView = ((PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view));
        // The listeners are attached only when the view exists in the layout, so a layout without
        // these ids is tolerated.
        View view_tv_title_right = hasViews.findViewById(R.id.tv_title_right);
        if (view_tv_title_right!= null) {
            view_tv_title_right.setOnClickListener(new OrderSearchButtonListener(this));
        }
        View view_imv_title_left = hasViews.findViewById(R.id.imv_title_left);
        if (view_imv_title_left!= null) {
            view_imv_title_left.setOnClickListener(new OrderSearchSubmitListener(this));
        }
        if (listView!= null) {
            listView.setOnItemClickListener(new OrderSearchItemClickListener(this));
        }
        // Runs last, so setupViews sees pullRefreshView and titleEditText already assigned.
        setupViews();
    }

    @Override
    public void onDestroy() {
        // Releases the helper before super.onDestroy; dbHelper is cleared so it is not used again.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
        super.onDestroy();
    }

    @Override
    public void showResults(List<InformationPageItem> results) {
        // Callers on the background thread return at once; the list update runs later on the main
        // thread.
        handler.post(new OrderSearchResultsRunnable(this, results));
    }

    @Override
    public void finishRefresh() {
        // Posted rather than run directly, so finishRefresh can be called from the background
        // search.
        handler.post(new OrderSearchRefreshRunnable(this));
    }

    @Override
    public void search(String title) {
        // The title goes into the task queued on BackgroundExecutor, so callers such as runSearch
        // do not block the UI thread.
        BackgroundExecutor.execute(new OrderSearchLoadTask(this, "", 0, "" , title));
    }

    // Let the posted runnables and the background task reach the superclass implementations.
    static void callSuperSearch(OrderSearchActivity_ activity, String title) {
        activity.superSearch(title);
    }

    static void callSuperShowResults(OrderSearchActivity_ activity, List results) {
        activity.superShowResults(results);
    }

    static void callSuperFinishRefresh(OrderSearchActivity_ activity) {
        activity.superFinishRefresh();
    }

    /**
     * super.search here runs the superclass's network code; calling search() would hit this
     * override and queue another task instead.
     */
    private void superSearch(String title) {
        super.search(title);
    }

    private void superShowResults(List results) {
        super.showResults(results);
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    /**
     * Same launcher as the account-operation screen, targeting OrderSearchActivity_.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<OrderSearchActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OrderSearchActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OrderSearchActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an activity context; a
            // plain context only starts the screen without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
