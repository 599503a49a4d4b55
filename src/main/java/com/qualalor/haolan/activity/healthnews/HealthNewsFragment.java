/*
 * Subclass of HealthNewsListFragment that carries out the injection and threading its annotations
 * ask for. onCreate fills in the error handler, adapter, REST client and UserInfo DAO.
 * onViewCreated then fires onViewChanged, which looks up the refresh view and the list, attaches
 * the click listeners and calls initViews. loadData runs on BackgroundExecutor, while showInfos,
 * onLoadFailed and hideLoading are reposted to the main looper, so the superclass can call them
 * from the worker thread.
 */
package com.qualalor.haolan.activity.healthnews;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.chat.model.InformationPageItem;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

public final class HealthNewsFragment extends HealthNewsListFragment implements HasViews, OnViewChangedListener
{
    /**
     * Set in onCreateView and cleared in onDestroyView; findViewById reads it.
     */
    private View rootView;
    private final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered while injecting go to this fragment's notifier
        OnViewChangedNotifier previousEventBus = OnViewChangedNotifier.replaceNotifier(eventBus);
        // Must run before super.onCreate so the injected fields exist, and while eventBus is
        // installed so this fragment's view-changed listener is registered on it.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was active before, so later registrations elsewhere do not
        // land on this fragment's bus.
        OnViewChangedNotifier.replaceNotifier(previousEventBus);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply the view; otherwise fragment_news is inflated with
        // attachToRoot false, because the fragment manager attaches it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(com.qualalor.haolan.R.layout.fragment_news, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drops the view reference so the destroyed view hierarchy is not kept alive by the
        // fragment.
        rootView = null;
        super.onDestroyView();
    }

    /**
     * Obtained from OpenHelperManager in initDependencies and released in onDestroy; each
     * getHelper must be matched by one releaseHelper.
     */
    private DatabaseHelper dbHelper;

    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        helper = MainThreadErrorHandler_.getInstance_(getActivity());
        // The adapter gets the activity as its context, which it uses to build row views.
        adapter = ContextHealthNewsAdapter.create(getActivity());
        requestClient = new GsonHttpRequest_(getActivity());
        dbHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        try {
            // If this throws, only a log line is written and dao keeps its previous value.
            this.dao = dbHelper.getDao(UserInfo .class);
        } catch (SQLException e) {
            Log.e("HealthNewsFragment_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the layout exists when onViewChanged looks up views.
        eventBus.notifyViewChanged(this);
    }

    /**
     * Returns a Factory whose build creates this subclass and gives it the arguments collected by
     * the builder.
     */
    public static Factory builder() {
        return new Factory();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        pullRefreshView = ((PullToRefreshView) finder.findViewById(com.qualalor.haolan.R.id.pull_refresh_view));
        newsList = ((ListView) finder.findViewById(com.qualalor.haolan.R.id.lv_health_news));
        // Views missing from the layout are skipped, so no listener is attached to them.
        if (newsList!= null) {
            newsList.setOnItemClickListener(new ItemClickListener(this));
        }
        {
            // The long-click listener goes on the same list as the item clicks.
            View view = finder.findViewById(com.qualalor.haolan.R.id.lv_health_news);
            if (view != null) {
                AdapterView adapter = (AdapterView) view;
                adapter.setOnItemLongClickListener(new ItemLongClickListener(this));
            }
        }
        // Called last, because initViews uses pullRefreshView, which is assigned above.
        initViews();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;

        super.onDestroy();
    }

    @Override
    public void showInfos(final List<InformationPageItem> infoItems) {
        // Posting to the main looper lets background code update the list; even a main-thread
        // caller runs it later, not at once.
        handler .post(new Runnable() {
            @Override
            public void run() {
                HealthNewsFragment.super.showInfos(infoItems);
            }
        }
        );
    }

    @Override
    public void onLoadFailed() {
        handler .post(new Runnable() {
            @Override
            public void run() {
                HealthNewsFragment.super.onLoadFailed();
            }
        }
        );
    }

    @Override
    public void hideLoading() {
        handler .post(new Runnable() {
            @Override
            public void run() {
                HealthNewsFragment.super.hideLoading();
            }
        }
        );
    }

    @Override
    public void loadData() {
        // Runs the superclass loadData on a worker thread so its network request stays off the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HealthNewsFragment.super.loadData();
                } catch (Throwable e) {
                    // Passes any Throwable to the default uncaught exception handler instead of
                    // letting it vanish inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class Factory
        extends FragmentBuilder<Factory, HealthNewsListFragment>
    {

        @Override
        public HealthNewsListFragment build() {
            HealthNewsFragment fragment_ = new HealthNewsFragment();
            // Passes the builder's collected args as the fragment arguments, which loadData reads
            // for the information type.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    /**
     * Bound to the main looper when the fragment is constructed, so posts from any thread run on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

}
