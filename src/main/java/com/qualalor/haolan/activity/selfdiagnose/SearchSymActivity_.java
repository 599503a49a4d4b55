/*
 * Extends SearchSymActivity and supplies its injection, view binding and thread switching.
 * onCreate swaps in a private OnViewChangedNotifier while it creates requestConfig and apiClient,
 * restores the earlier notifier, then sets the layout. Any of the setContentView overloads then
 * fires onViewChanged, which binds the three views and calls setupViews. showTags, showList and
 * onSearchFinished are posted to a main-looper Handler, and searchInBackground and loadQuickTags
 * are queued on BackgroundExecutor, so none of these five does its work before returning.
 * IntentBuilder_ launches the activity from a context or from either kind of fragment.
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

public final class SearchSymActivity_
    extends SearchSymActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so runnables posted by the three UI methods run on the UI thread,
     * first posted, first run.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks reach the base implementations.
    static void callSuperOnSearchFinished(SearchSymActivity_ activity) {
        activity.superOnSearchFinished();
    }

    static void callSuperSearchInBackground(SearchSymActivity_ activity, String name) {
        activity.superSearchInBackground(name);
    }

    static void callSuperShowTags(SearchSymActivity_ activity, List itemList) {
        activity.superShowTags(itemList);
    }

    static void callSuperLoadQuickTags(SearchSymActivity_ activity) {
        activity.superLoadQuickTags();
    }

    static void callSuperShowList(SearchSymActivity_ activity, String keyword, List itemList) {
        activity.superShowList(keyword, itemList);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The helper must be current before initInjections, because registerOnViewChangedListener
        // attaches this activity to the current notifier; otherwise setContentView below would not
        // call onViewChanged.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored before setContentView, so only this helper, not the one
        // it replaced, receives the view change.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_search_sym);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both fields are set before super.onCreate, because loadQuickTags and searchInBackground
        // read them and setupViews starts loadQuickTags.
        requestConfig = MainThreadErrorHandler_.getInstance_(this);
        apiClient = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // onViewChanged must follow inflation, since the ids it looks up exist only once the
        // layout is in place.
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
        // Below API 5, the first down event of the back key (code 4, repeat count 0) is routed to
        // onBackPressed by hand; super.onKeyDown still receives it.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews finder) {
        tagsLayout = ((TagsLayout) finder.findViewById(R.id.tsl_tags2));
        listView = ((ListView) finder.findViewById(R.id.search_sym_list));
        emptyView = ((LinearLayout) finder.findViewById(R.id.empty_view));
        // setupViews uses all three fields, so it runs only after they are assigned; an id absent
        // from the layout leaves its field null.
        setupViews();
    }

    @Override
    public void showTags(List<SearchItem> itemList) {
        handler.post(new SearchSymKeywordUpdater(this, itemList));
    }

    @Override
    public void showList(final String keyword, final List<SearchItem> itemList) {
        // Posting defers the call even when it comes from the UI thread, so showList runs in a
        // later loop pass.
        handler.post(new SearchSymListUpdater(this, keyword, itemList));
    }

    @Override
    public void onSearchFinished() {
        handler.post(new SearchSymRefreshRunnable(this));
    }

    @Override
    public void searchInBackground(final String name) {
        // The name is captured in the task, and searchInBackground returns before any request is
        // sent.
        BackgroundExecutor.execute(new SearchSymQueryTask(this, "", 0, "", name));
    }

    @Override
    public void loadQuickTags() {
        BackgroundExecutor.execute(new SearchSymLoadTask(this, "", 0, ""));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchSymActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchSymActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchSymActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment wins over a framework fragment, which wins over the context;
            // options travel to a framework fragment only on SDK 16 and up.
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
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot get a result back, so requestCode goes unused in
                        // this branch.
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

    private void superOnSearchFinished() {
        super.onSearchFinished();
    }

    private void superSearchInBackground(String name) {
        super.searchInBackground(name);
    }

    private void superShowTags(List itemList) {
        super.showTags(itemList);
    }

    private void superLoadQuickTags() {
        super.loadQuickTags();
    }

    private void superShowList(String keyword, List itemList) {
        super.showList(keyword, itemList);
    }

}
