/*
 * Lays the annotation wiring over OnlinePharmaciesClassificationActivity so that a started screen
 * gets its helpers, its parent category id and name, and a call to afterViews once the layout is
 * in place. onCreate makes this activity's notifier current, runs init to fill fields and register
 * as a view-change listener, restores the earlier notifier, and only then sets the layout. Setting
 * the layout fires onViewChanged. IntentBuilder_ writes the parent extras under the same two keys
 * that initListView reads back. setIntent rereads them so that parentId and parentName follow the
 * newest intent.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills preferences, request and the parent extras before super.onCreate. loadCategories is handed
 * to BackgroundExecutor.execute as a task, and showCategories is posted to a main-looper Handler; the superclass
 * bodies run from those.
 */
public final class OnlinePharmaciesClassificationActivity_ extends OnlinePharmaciesClassificationActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by IntentBuilder_ and initListView. An intent that uses any other key leaves
     * parentId or parentName unchanged.
     */
    public final static String EXTRA_PARENT_ID = "Produc_parent_id";
    public final static String EXTRA_PARENT_NAME = "Produc_parent_name";
    /**
     * Notifier owned by this instance. Listeners registered in init land here only because
     * onCreate makes it the current notifier first.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread whatever
     * thread calls showCategories.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The static current notifier is swapped so that registerOnViewChangedListener in init
        // adds this activity to viewChangeNotifier. The earlier notifier is kept so it can be put
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // init runs before super.onCreate, so preferences, request, parentId and parentName are
        // already filled if the superclass onCreate reads them.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, which limits the swap to init and
        // super.onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last goes through the override below, which notifies listeners and so
        // reaches afterViews after every field is filled.
        setContentView(R.layout.activity_online_pharmacies_plassification);
    }

    private void init(Bundle savedInstanceState)
    {
        // preferences receives the MainThreadErrorHandler_ instance from getInstance_, and request
        // gets a new GsonHttpRequest_ bound to this activity.
        preferences = com.qualalor.haolan.common.MainThreadErrorHandler_.getInstance_(this);
        request = new GsonHttpRequest_(this);
        // Reads only the launch intent's extras; no view exists yet at this point.
        initListView();
        // Registers with whichever notifier is current, which onCreate has just made
        // viewChangeNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // The listeners are told only after super.setContentView has inflated the layout, so
        // onViewChanged can find views. The other two overloads keep the same order.
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    /**
     * The three factory overloads decide which starter startForResult uses: a plain context, a
     * framework fragment or a support fragment.
     */
    public static IntentBuilder_ createIntentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ createIntentBuilder(android.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Back key handling for SDK versions below 5
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        // The superclass result is returned even after onBackPressed, so the key also reaches
        // default handling. Key code 4 is KEYCODE_BACK, and the repeat-count test limits the extra
        // call to the first press.
        return super.onKeyDown(i, keyevent);
    }

    private void initListView()
    {
        // getExtras gives null when the intent carries no extras, and the check keeps a bare
        // intent from throwing. A key that is absent leaves its field as it was.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ != null)
        {
            if(extras_.containsKey("Produc_parent_id"))
                parentId = extras_.getString("Produc_parent_id");
            if(extras_.containsKey("Produc_parent_name"))
                parentName = extras_.getString("Produc_parent_name");
        }
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // After super.setIntent, getIntent returns newIntent, so initListView copies the new
        // extras. afterViews is not run again here.
        super.setIntent(newIntent);
        initListView();
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // A view change only triggers afterViews; this class binds no view fields itself.
        afterViews();
    }

    @Override
    public void showCategories(List<String> groupNames, List<List<String>> childNames)
    {
        // The superclass body is deferred to the main thread. The lists are passed by reference,
        // so changes made to them before the runnable runs are visible to it.
        handler.post(new ShowCategoriesRunnable(groupNames, childNames));
    }

    @Override
    public void loadCategories(String parentId)
    {
        // Queued with zero delay and empty id and serial strings. The caller returns at once, and
        // the superclass body runs later on the executor's thread.
        BackgroundExecutor.execute(new OnlinePharmaciesLoadTask("", 0, "", parentId));
    }

    /**
     * Carries parentId to the executor thread, where it calls the superclass loadCategories.
     */
    private class OnlinePharmaciesLoadTask extends BackgroundExecutor.Task
    {

        private String parentId;

        @Override
        public void execute()
        {
            // The qualified super call reaches the parent body directly. A plain loadCategories
            // call here would hit the override and queue another task, over and over.
            OnlinePharmaciesClassificationActivity_.super.loadCategories(parentId);
        }

        /**
         * id, delay and serial go to BackgroundExecutor.Task; s becomes the parent id.
         */
        public OnlinePharmaciesLoadTask(String id, int delay, String serial, String s)
        {
            super(id, delay, serial);
            parentId = s;
        }
    }

    /**
     * Holds both lists until the main looper runs it, then hands them unchanged to the superclass
     * showCategories.
     */
    private class ShowCategoriesRunnable
        implements Runnable
    {

        private final List<String> groupNames;
        private final List<List<String>> childNames;

        @Override
        public void run()
        {
            OnlinePharmaciesClassificationActivity_.super.showCategories(groupNames, childNames);
        }

        ShowCategoriesRunnable(List<String> groupNames, List<List<String>> childNames)
        {
            this.groupNames = groupNames;
            this.childNames = childNames;
        }
    }


    /**
     * Builds the launch intent for this subclass. Extras set through withParentId and
     * withParentName land under the keys that initListView reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_ withParentId(String parentId)
        {
            // For example, withParentId("12") stores "12" under "Produc_parent_id", and
            // initListView then copies it into parentId.
            return super.extra("Produc_parent_id", parentId);
        }

        public IntentBuilder_ withParentName(String parentName)
        {
            return super.extra("Produc_parent_name", parentName);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Precedence runs support fragment, then framework fragment, then an Activity context,
            // then any other context. The last branch calls startActivity, so requestCode is
            // dropped and no result comes back.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                // The options-bundle overload exists only from API 16, so older devices start
                // without lastOptions.
                if(android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                else
                    fragment.startActivityForResult(intent, requestCode);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
            if(android.os.Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.qualalor.haolan.activity.online.OnlinePharmaciesClassificationActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // for getActivity to return it.
            super(fragment.getActivity(), com.qualalor.haolan.activity.online.OnlinePharmaciesClassificationActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), com.qualalor.haolan.activity.online.OnlinePharmaciesClassificationActivity_.class);
            this.supportFragment = supportFragment;
        }
    }

    // Entry points for the top-level OnlinePharmaciesLoadTask and OnlinePharmaciesRefreshRunnable
    // to reach the superclass bodies; the overrides above only queue or post.
    static void callSuperLoadCategories(OnlinePharmaciesClassificationActivity_ activity, String parentId)
    {
        activity.superLoadCategories(parentId);
    }

    static void callSuperShowCategories(OnlinePharmaciesClassificationActivity_ activity, List<String> groupNames, List<List<String>> childNames)
    {
        activity.superShowCategories(groupNames, childNames);
    }

    private void superLoadCategories(String parentId)
    {
        super.loadCategories(parentId);
    }

    private void superShowCategories(List<String> groupNames, List<List<String>> childNames)
    {
        super.showCategories(groupNames, childNames);
    }

}
