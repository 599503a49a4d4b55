/*
 * Concrete fragment behind CollectionDoctorFragment.newInstance. It assigns the error handler and
 * HTTP client, binds the list and refresh views, and starts loading once they exist. onCreate
 * installs a private notifier while registering, onViewCreated fires it, and onViewChanged assigns
 * the views, attaches the item click and calls init. The base loadDoctors calls showDoctors,
 * showEmptyState and finishRefresh virtually, so running it through the overridden loadDoctors on
 * a worker sends those UI calls back through this class's main-looper posts. The static bridges
 * and super helpers run base methods directly, bypassing that dispatch.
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
 * Subclass that supplies this fragment's dependencies and views by hand. UI methods are posted to
 * the main looper, and loads run as BackgroundExecutor tasks.
 */
public final  class CollectionDoctorWrapper  extends CollectionDoctorFragment implements HasViews,OnViewChangedListener {
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    private View rootView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing binder before injectDependencies makes its listener registration attach to
        // this instance's notifier; the previous notifier is put back once the base onCreate has
        // run.
        final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(binder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }
    
    @Override
    public View findViewById(int id) {
            // Returns null while no root view is held, before creation or after onDestroyView.
            return rootView == null ? null : rootView.findViewById(id);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the collection layout, unattached, when the base class returns
        // no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_collectiondoctor, container, false);
        }
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so lookups made during or after it return null.
        rootView = null;
        super.onDestroyView();
    }
    
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns by hand the fields marked @Bean and @RestService in the base class.
        uiHelper = MainThreadErrorHandler.create(getActivity());
        httpRequest = new GsonHttpRequest_(getActivity());
    }

    @Override
    public void onViewCreated(View parent, Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // Only now can findViewById succeed, so the view fields and init are triggered from here.
        binder.notifyViewChanged(this);
    }
    
    public static CollectionDoctorWrapperBuilder createBuilder() {
        return new CollectionDoctorWrapperBuilder();
    }
    
    @Override
    public void onViewChanged(HasViews finder) {
        this.doctorListView = (ListView) finder.findViewById(R.id.get_a_doctor_listview);
        this.pullToRefreshView = (PullToRefreshView) finder.findViewById(R.id.pull_refresh_view);
        // The click listener is attached only when the list was found; the item at the clicked
        // position is cast to Doctor before reaching onDoctorClick.
        if (doctorListView != null) {
            doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onDoctorClick((Doctor)parent.getAdapter().getItem(position));
                }
            });
        }
        // init needs pullToRefreshView and the arguments, so it runs only after the fields above
        // are assigned; it starts the first page load.
        init();
    }
    
    public static class CollectionDoctorWrapperBuilder extends FragmentBuilder {
        public CollectionDoctorFragment build() {
            CollectionDoctorWrapper fragment_ = new CollectionDoctorWrapper();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void finishRefresh() {
        // The base load calls finishRefresh from a worker thread, so posting moves the dialog and
        // indicator work onto the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CollectionDoctorWrapper.super.finishRefresh();
            }
        });

    }

    @Override
    public void showEmptyState() {
        mainHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 CollectionDoctorWrapper.super.showEmptyState();
                             }
                         });
    }

    @Override
    public void showDoctors(final List<Doctor> doctorList) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The list is handed over as it is; on page 1 the base showDoctors keeps it as its
                // own list.
                CollectionDoctorWrapper.super.showDoctors(doctorList);
            }
        });
    }

    @Override
    public void loadDepartments() {
        // The base onResume reaches this override, so the department fetch runs off the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CollectionDoctorWrapper.super.loadDepartments();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    // Static bridges for the package's Payment* task and runnable classes, which take this wrapper:
    // each runs the superclass method of the same shape (tasks the loads, runnables the UI steps).
    static void parentShowError(CollectionDoctorWrapper fragment) {
        // Runs the base loadDepartments on the caller's thread, with no BackgroundExecutor task.
        fragment.superLoadDepartments();
    }

    static void parentSendPaymentMessage(CollectionDoctorWrapper fragment, String pageNo, String userid, String doctorkindid) {
        fragment.superLoadDoctors(pageNo, userid, doctorkindid);
    }

    static void parentShowPaymentTerms(CollectionDoctorWrapper fragment, List doctors) {
        // Nothing is posted here, so the caller must already be on the main thread for the view
        // updates.
        fragment.superShowDoctors(doctors);
    }

    static void parentRefreshPaymentList(CollectionDoctorWrapper fragment) {
        fragment.superFinishRefresh();
    }

    static void parentLoadPaymentTerms(CollectionDoctorWrapper fragment) {
        fragment.superShowEmptyState();
    }

    /**
     * These helpers exist because a static method cannot use super; each skips this class's
     * override of the same method.
     */
    private void superLoadDepartments() {
        super.loadDepartments();
    }

    private void superLoadDoctors(String pageNo, String userid, String doctorkindid) {
        super.loadDoctors(pageNo, userid, doctorkindid);
    }

    private void superShowDoctors(List doctors) {
        super.showDoctors(doctors);
    }

    private void superFinishRefresh() {
        super.finishRefresh();
    }

    private void superShowEmptyState() {
        super.showEmptyState();
    }

    @Override
    public void loadDoctors(final String pageNo, final String userid, final String doctorkindid) {
        // Runs the base load as a BackgroundExecutor task. Any Throwable is passed to the default uncaught
        // handler of the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // super reaches the base body, whose UI calls still dispatch to this class's
                    // posting overrides.
                    CollectionDoctorWrapper.super.loadDoctors(pageNo, userid, doctorkindid);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }
}
