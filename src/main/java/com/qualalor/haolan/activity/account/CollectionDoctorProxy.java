/*
 * Hand-wired subclass of CollectedDoctorFragment that assigns its request helper and API client,
 * binds its list and refresh views, and routes work across threads. onCreate installs its own view
 * notifier while dependencies are injected, and onViewCreated fires it. That makes onViewChanged
 * look up the views through rootView, attach the item click and call initViews. Loads are pushed
 * onto BackgroundExecutor, while showDoctors, showEmptyState and hideLoading are reposted to the
 * main looper so they can be called from a worker thread.
 */
package com.qualalor.haolan.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import app.chat.model.Doctor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.util.List;

/**
 * Subclass that wires dependencies and views by hand. View updates are posted to the main looper,
 * and loads run as BackgroundExecutor tasks.
 */
public final class CollectionDoctorProxy extends CollectedDoctorFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private View rootView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier before injectDependencies makes its listener
        // registration land on binder; restoring the previous notifier afterwards leaves the
        // global one as it was.
        final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(binder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the inflated root, so they return null before onCreateView and after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, the collection layout is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_collectiondoctor, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing rootView first means any lookup during or after teardown returns null instead
        // of a stale view.
        rootView = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestHelper = MainThreadErrorHandler.create(getActivity());
        apiClient = new GsonHttpRequest_(getActivity());
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // Fires onViewChanged once the view exists, which is the earliest point at which
        // findViewById can find anything.
        binder.notifyViewChanged(this);
    }

    public static CollectionDoctorProxyBuilder createBuilder() {
        return new CollectionDoctorProxyBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.doctorListView = (ListView) finder.findViewById(R.id.get_a_doctor_listview);
        this.pullToRefreshView = (PullToRefreshView) finder.findViewById(R.id.pull_refresh_view);
        // The click listener is attached only when the list was found; the item at the clicked
        // position is cast to Doctor.
        if (doctorListView != null) {
            doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    openDoctorDetail((Doctor) adapterView.getAdapter().getItem(i));
                }
            });
        }
        // Runs after both view fields are assigned, so initViews can use them.
        initViews();
    }

    public static class CollectionDoctorProxyBuilder extends FragmentBuilder {
        public CollectedDoctorFragment build() {
            // Builds the fragment with whatever arguments were collected in the builder.
            CollectionDoctorProxy fragment_ = new CollectionDoctorProxy();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showEmptyState() {
        // Posting defers the superclass call to the main thread even when invoked from a worker,
        // so it runs after this method returns rather than during it.
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 CollectionDoctorProxy.super.showEmptyState();
                             }
                         });
    }

    @Override
    public void showDoctors(final List<Doctor>  doctors) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CollectionDoctorProxy.super.showDoctors(doctors);
            }
        });
    }

    @Override
    public void hideLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CollectionDoctorProxy.super.hideLoading();
            }
        });
    }

    @Override
    public void loadDoctors(final String pageNo, final String userid,final String type) {
        // Runs the superclass load as a BackgroundExecutor task. Any Throwable goes to the default
        // uncaught handler on that worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectionDoctorProxy.super.loadDoctors(pageNo, userid,type);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void loadDepartments() {
        // Hands the superclass department load to a BackgroundExecutor task and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectionDoctorProxy.super.loadDepartments();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }
}
