/*
 * Subclass of SearchIllActivity that injects its REST client and error handler, binds views when a
 * layout is set, and routes the threaded methods. quickQueryIll and queryIll become tasks on
 * BackgroundExecutor, while showQueryResults and showQuickResults become runnables posted to a
 * main-looper handler. Those tasks and runnables call back through the static callSuper methods,
 * which run the superclass bodies directly. Because the superclass calls queryIll and the show
 * methods on this object, its second search stage and its result display pass through these
 * overrides and change thread each time. IntentBuilder_ starts this activity from a context or
 * either kind of fragment.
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

public final class SearchIllActivity_
    extends SearchIllActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; each setContentView override notifies it
     * so onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so results posted from background tasks are shown on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the separate runnable and task classes to reach the superclass implementations.
    static void callSuperQuickQueryIll(SearchIllActivity_ activity) {
        activity.superQuickQueryIll();
    }

    static void callSuperQueryIll(SearchIllActivity_ activity, String type, String name, List<SearchItem> results) {
        activity.superQueryIll(type, name, results);
    }

    static void callSuperShowQueryResults(SearchIllActivity_ activity, String keyword, List<SearchItem> data) {
        activity.superShowQueryResults(keyword, data);
    }

    static void callSuperShowQuickResults(SearchIllActivity_ activity, List<SearchItem> data) {
        activity.superShowQuickResults(data);
    }

    // The names the background tasks call


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is the current notifier only while injection and super.onCreate run; the
        // previous notifier is restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Injection precedes super.onCreate, so appSettings and apiService exist before any
        // superclass code runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout fires onViewChanged, which binds the fields and calls afterViews, so
        // the popular-illness request starts only once the views exist.
        setContentView(R.layout.activity_search_ill);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appSettings = MainThreadErrorHandler_.create(this);
        apiService = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets onViewChanged find the new views; the other
        // two overloads keep the same order.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static SearchIllActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SearchIllActivity_.IntentBuilder_(context);
    }

    public static SearchIllActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new SearchIllActivity_.IntentBuilder_(fragment);
    }

    public static SearchIllActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new SearchIllActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when SdkVersionHelper.getSdkInt() is below 5, and only for the first,
        // non-repeated press. The event always reaches super.onKeyDown as well.
        if (SdkVersionHelper.getSdkInt()<5) {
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
        // afterViews and initAdapter use tagsLayout and listView directly, so the layout must
        // contain these ids.
        tagsLayout = ((TagsLayout) hasViews.findViewById(R.id.tsl_tags2));
        listView = ((ListView) hasViews.findViewById(R.id.search_ill_list));
        emptyView = ((LinearLayout) hasViews.findViewById(R.id.empty_view));
        // afterViews runs here, once per notification, after all three fields are assigned.
        afterViews();
    }

    @Override
    public void showQueryResults(String keyword, List<SearchItem> data) {
        // Called from the background stage, this hands the list to the main thread; the keyword
        // check in the superclass happens only when the runnable runs, against the keyword current
        // at that moment.
        handler.post(new SearchIllQueryRunnable(this, keyword, data));
    }

    @Override
    public void showQuickResults(List<SearchItem> data) {
        // The tag list is built on the main thread once the posted runnable runs; this call
        // returns at once.
        handler.post(new SearchIllListRunnable(this, data));
    }

    @Override
    public void quickQueryIll() {
        // Queued through BackgroundExecutor.execute with the arguments kept in the task object. The empty strings
        // and 0 are passed exactly as given.
        BackgroundExecutor.execute(new IllSearchRetryTask(this, "", 0, ""));
    }

    @Override
    public void queryIll(String type, String name, List<SearchItem> results) {
        // Each stage becomes its own queued task, including the type "2" call the superclass makes
        // from inside its own background body.
        BackgroundExecutor.execute(new IllSearchQueryTask(this, "", 0, "", type, name, results));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder
<IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor; startForResult checks them
         * to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchIllActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), SearchIllActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchIllActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Preference order is support fragment, then framework fragment, then an Activity
            // context; the result returns to whichever one started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Only API 16 and later have the overloads that take the lastOptions bundle;
                    // older devices start without the options.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity starts plainly and requestCode is unused.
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

    /**
     * These private calls let the tasks and runnables reach the superclass bodies; calling the
     * public overrides instead would only queue or post again.
     */
    private void superQuickQueryIll() {
        super.quickQueryIll();
    }

    private void superQueryIll(String type, String name, List<SearchItem> results) {
        super.queryIll(type, name, results);
    }

    private void superShowQueryResults(String keyword, List<SearchItem> data) {
        super.showQueryResults(keyword, data);
    }

    private void superShowQuickResults(List<SearchItem> data) {
        super.showQuickResults(data);
    }

}
