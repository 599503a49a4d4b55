/*
 * Concrete fragment that supplies the view binding, dependency setup and threading the base
 * fragment's annotations ask for. onCreate installs this fragment's notifier while init registers
 * the listener and creates the adapter, error handler and API client. onCreateView inflates the
 * layout, and onViewCreated fires onViewChanged, which finds the list and refresh views, attaches
 * tap and long-press listeners and then calls initViews. loadFavourites is moved onto a background
 * executor, while showFavourites and finishRefresh are posted to the main looper, so the base
 * methods run on the threads their annotations name.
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

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.healthnews.ContextHealthNewsAdapter;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;

import app.chat.model.InformationPageItem;

import java.util.List;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthFavouritesFragmentWrapper extends HealthFavouritesFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    /**
     * Holds the listener registered during init and fires it from onViewCreated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Builder that creates a wrapper and copies the builder's collected arguments into it.
     */
    public static class Factory extends FragmentBuilder {
        public HealthFavouritesFragment build() {
            HealthFavouritesFragmentWrapper healthFavouritesFragmentWrapper = new HealthFavouritesFragmentWrapper();
            healthFavouritesFragmentWrapper.setArguments(this.args);
            return healthFavouritesFragmentWrapper;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier is swapped in only around init and super.onCreate, so the registration done
        // in init lands on this fragment's notifier; the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, which is why the lookups in
        // onViewChanged can yield null views.
        return this.contentView == null ? null : this.contentView.findViewById(i);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // If the parent class returns no view, the fragment layout is inflated without attaching
        // it to the container.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.contentView == null) {
            this.contentView = layoutInflater.inflate(R.layout.myfavourties_fragment, viewGroup, false);
        }
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown so later lookups return null instead of views from
        // the destroyed hierarchy.
        this.contentView = null;
        super.onDestroyView();
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The adapter, error handler and API client are all built from getActivity, so init relies
        // on the fragment being attached during onCreate.
        this.newsAdapter = ContextHealthNewsAdapter.create(getActivity());
        this.errorHandler = MainThreadErrorHandler.getInstance(getActivity());
        this.apiService = new GsonHttpRequest_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged, which binds the views and then starts the first load through
        // initViews.
        this.notifier.notifyViewChanged((HasViews) this);
    }

    public static Factory builder() {
        return new Factory();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refreshView = (PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view);
        this.listView = (ListView) hasViews.findViewById(R.id.lv_health_news);
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                    // The row object is taken from the adapter and cast, so the adapter must hold
                    // InformationPageItem entries.
                    HealthFavouritesFragmentWrapper.this.onInformationClick((InformationPageItem) adapterView.getAdapter().getItem(i));
                }
            });
        }
        // The same list view is looked up again, this time to attach the long-press listener.
        AdapterView adapterView = (AdapterView) hasViews.findViewById(R.id.lv_health_news);
        if (adapterView != null) {
            adapterView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
                    HealthFavouritesFragmentWrapper.this.onInformationLongClick((InformationPageItem) adapterView.getAdapter().getItem(i));
                    // Returning true consumes the long press so that no ordinary click follows it.
                    return true;
                }
            });
        }
        // Runs last because initViews uses refreshView and starts loading into the list, and both
        // must already be bound.
        initViews();
    }

    @Override
    public void showFavourites(final List<InformationPageItem> list) {
        // Posting runs the base update on the UI thread even though the call comes from the
        // background load.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                HealthFavouritesFragmentWrapper.super.showFavourites(list);
            }
        });
    }

    @Override
    public void finishRefresh() {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                HealthFavouritesFragmentWrapper.super.finishRefresh();
            }
        });
    }

    @Override
    public void loadFavourites() {
        // Runs the base load on a BackgroundExecutor thread with an empty id and serial and zero
        // delay, so the calling UI thread is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    HealthFavouritesFragmentWrapper.super.loadFavourites();
                } catch (Throwable th) {
                    // Any failure is passed to the default uncaught-exception handler, so errors
                    // on the executor thread are still reported.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }
}
