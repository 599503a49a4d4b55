/*
 * DrugListActivity02's IntentBuilder_ targets this subclass. onCreate installs its own
 * OnViewChangedNotifier around init and super.onCreate. setContentView then inflates the layout
 * and notifies that notifier, so onViewChanged binds the views and listeners and finally calls
 * initViews. Threading is added by overriding loadCategories and showCategories, so their parent
 * bodies run on a BackgroundExecutor thread and on the main looper respectively. onDestroy
 * releases the database helper taken in init. IntentBuilder_ starts this class from a Context or
 * from either kind of fragment.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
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
import android.widget.GridView;
import android.widget.LinearLayout;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.sql.SQLException;

import app.chat.model.UserInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills requester, errorHandler and the DAO of DrugListActivity02, binds the grid, the search bar
 * and the cart icon, runs loadCategories as a BackgroundExecutor task and posts showCategories to
 * the main looper.
 */
public final class DrugListActivity02_ extends DrugListActivity02
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init and fires it each time a content view is set.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts made from the background load land on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // While this notifier is installed, registrations made in init go to this activity. The
        // previous notifier is put back afterwards so that objects created later do not register
        // here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Runs before super.onCreate so the injected fields are set before any view work starts.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. That is fine because setContentView
        // notifies viewChangeNotifier directly, and it already holds this activity.
        setContentView(R.layout.activity_drug_list02);
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both objects are created per activity instance, and loadCategories sets errorHandler
        // onto requester before each request.
        errorHandler = MainThreadErrorHandler.create(this);
        requester = new GsonHttpRequest_(this);
        // Paired with releaseHelper in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try
        {
            // If this fails, only the error is logged and userDao keeps its previous value.
            userDao = databaseHelper.getDao(UserInfo.class);
        }
        catch(SQLException sQLException)
        {
            Log.e("DrugListActivity02_", "Could not create DAO userDao", sQLException);
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView variant triggers onViewChanged, which rebinds the views and calls
        // initViews again, and initViews starts another category load.
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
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
     * The three overloads decide where startForResult launches from: the Context, or a fragment so
     * that the result comes back to that fragment.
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
        // The key is still passed to super, so the platform also sees it.
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Exposes the activity's own view lookup through HasViews for onViewChanged.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Views missing from the layout come back null, and listeners are attached only to views
        // that exist.
        categoryGridView = (GridView)viewfinder.findViewById(R.id.gv_category);
        allCategoryLayout = (LinearLayout)viewfinder.findViewById(R.id.ll_all_category);
        View view = viewfinder.findViewById(R.id.ll_search);
        if(view != null)
            view.setOnClickListener(new DrugList02ButtonClickListener(this));
        view = viewfinder.findViewById(R.id.shopping_iv);
        if(view != null)
            view.setOnClickListener(new DrugListActivity02ClickListener(this));
        if(categoryGridView != null)
            categoryGridView.setOnItemClickListener(new DrugList02ItemClickListener(this));
        // initViews runs last, after every view is bound.
        initViews();
    }

    @Override
    public void onDestroy()
    {
        // Releases the helper taken in init and clears the reference so it is not used after
        // destruction.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * Run by DrugList02RefreshRunnable, posted from showCategories.
     */
    void refreshList()
    {
        // Calls the parent body directly, because calling showCategories here would only post
        // again.
        super.showCategories();
    }

    @Override
    public void showCategories()
    {
        // Always posts, so the adapter is set later even when this is called from the main thread.
        handler.post(new DrugList02RefreshRunnable(this));
    }

    @Override
    public void loadCategories()
    {
        // Returns at once; the superclass body runs from the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute()
            {
                // Runs on the executor thread with an empty id, zero delay and empty serial, so it
                // is neither delayed nor queued behind a serial group. The parent body then calls
                // showCategories, which posts back to the UI.
                DrugListActivity02_.super.loadCategories();
            }
        });
    }

    /**
     * Builds the Intent for this class. The fragment fields decide where a result is delivered.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int requestCode)
        {
            // A support fragment takes precedence over a framework fragment; which one is set
            // depends on the constructor used.
            if(supportFragment != null)
                supportFragment.startActivityForResult(intent, requestCode);
            else
            if(fragment != null)
            {
                // Launch options are passed only on API 16 and up, where the overload that takes a
                // Bundle exists.
                if(Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                else
                    fragment.startActivityForResult(intent, requestCode);
            } else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
            if(Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }

        public IntentBuilder_(Context context)
        {
            // Starts from the given Context; a result reaches it only when it is an Activity.
            super(context, com.qualalor.haolan.activity.online.DrugListActivity02_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // Uses the fragment's activity as the Context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), com.qualalor.haolan.activity.online.DrugListActivity02_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment)
        {
            // Same as the framework-fragment constructor, for the support library's Fragment.
            super(supportFragment.getActivity(), com.qualalor.haolan.activity.online.DrugListActivity02_.class);
            this.supportFragment = supportFragment;
        }
    }

}
