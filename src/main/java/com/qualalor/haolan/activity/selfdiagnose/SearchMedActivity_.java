/*
 * Extends SearchMedActivity and supplies its injection, view binding and thread switching at run
 * time. onCreate installs a private OnViewChangedNotifier while it creates the base's appSettings
 * and apiService, then restores the previous notifier and sets the layout. Each of the three
 * setContentView overloads then triggers onViewChanged, which binds listView, tagsLayout and
 * emptyView and runs afterViews. The two result methods are posted to a main-looper Handler, and
 * the two query methods are handed to BackgroundExecutor as tasks, so each returns before its work
 * runs. IntentBuilder_ starts this activity from a context, a framework fragment or a support
 * fragment.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import model.SearchItem;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.TagsLayout;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMedActivity_
    extends SearchMedActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted, whatever thread calls showQuickResults or showQueryResults.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks reach the base implementations.
    static void callSuperQuickQueryMed(SearchMedActivity_ activity) {
        activity.superQuickQueryMed();
    }

    static void callSuperQueryMed(SearchMedActivity_ activity, String type, String keyword, List itemList) {
        activity.superQueryMed(type, keyword, itemList);
    }

    static void callSuperShowQueryResults(SearchMedActivity_ activity, String keyword, List resultList) {
        activity.superShowQueryResults(keyword, resultList);
    }

    static void callSuperShowQuickResults(SearchMedActivity_ activity, List resultList) {
        activity.superShowQuickResults(resultList);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install injectionHelper as the current notifier before initInjections, because
        // registerOnViewChangedListener adds this activity to whichever notifier is current;
        // without the swap, notifyViewChanged would never reach onViewChanged.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restore the earlier notifier so later injection elsewhere does not register with this
        // helper. setContentView comes after this, so views are bound only once the base onCreate
        // has finished.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_search_med);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both base fields are filled before super.onCreate, so base code run from onCreate onward
        // already sees them.
        appSettings = MainThreadErrorHandler_.getInstance_(this);
        apiService = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow inflation, because onViewChanged looks up views that exist only once
        // the layout is set.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key. Below API 5 the platform does not route it to onBackPressed,
        // so the first press (repeat count 0) calls it here; the event still goes on to
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Public delegate that fulfills HasViews, letting onViewChanged look views up through its
     * finder argument.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews finder) {
        // An id missing from the layout leaves its field null, and a view of another type throws
        // ClassCastException. afterViews runs only after all three fields are assigned.
        listView = ((ListView) finder.findViewById(R.id.search_med_list));
        tagsLayout = ((TagsLayout) finder.findViewById(R.id.tsl_tags2));
        emptyView = ((LinearLayout) finder.findViewById(R.id.empty_view));
        afterViews();
    }

    @Override
    public void showQuickResults(List<SearchItem> resultList) {
        // Even a call from the UI thread is deferred to a later loop pass rather than run inline.
        handler.post(new SearchMedResultsUpdater(this, resultList));
    }

    @Override
    public void showQueryResults(final String keyword, final List<SearchItem> resultList) {
        handler.post(new SearchMedKeywordUpdater(this, keyword, resultList));
    }

    @Override
    public void quickQueryMed() {
        // Returns at once, and the task runs on a BackgroundExecutor thread, so a caller cannot
        // see its effects right after this call.
        BackgroundExecutor.execute(new SearchMedLoadTask(this, "", 0, ""));
    }

    @Override
    public void queryMed(final String type, final String keyword, final List<SearchItem> itemList) {
        BackgroundExecutor.execute(new SearchMedQueryTask(this, "", 0, "", type, keyword, itemList));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchMedActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchMedActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchMedActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, then framework fragment, then the
            // context. lastOptions is passed to a framework fragment only on SDK 16 and above.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode is
                    // dropped and the activity is simply started.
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

    private void superQuickQueryMed() {
        super.quickQueryMed();
    }

    private void superQueryMed(String type, String keyword, List itemList) {
        super.queryMed(type, keyword, itemList);
    }

    private void superShowQueryResults(String keyword, List resultList) {
        super.showQueryResults(keyword, resultList);
    }

    private void superShowQuickResults(List resultList) {
        super.showQuickResults(resultList);
    }

}
