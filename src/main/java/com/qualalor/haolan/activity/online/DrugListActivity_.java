/*
 * DrugListActivity's IntentBuilder_ targets this subclass. onCreate runs init while its own
 * OnViewChangedNotifier is installed. init loads the two sort icons, the API client, the error
 * handler, the DAO, and the list id and name from the Intent. onCreate then sets the content view,
 * which makes onViewChanged bind seven views, attach listeners and call initViews. Threading is
 * added by overrides. requestDrugList queues DrugListRequestTask, which reaches the parent body on
 * a background thread through callSuperRequestDrugList. dismissLoading, finishRefresh,
 * showNoMoreData and showDrugs each post a runnable that calls back into this class, which then
 * runs the matching parent method on the main looper. onDestroy releases the database helper taken
 * in init.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;

import java.sql.SQLException;
import java.util.List;

import app.chat.model.UserInfo;
import model.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills api, networkTracker, the DAO, the sort icons and the list extras of DrugListActivity,
 * binds the grid, the sort buttons and the cart icon, and reroutes requestDrugList through a
 * BackgroundExecutor task and the four UI methods through a main-looper Handler.
 */
public final class DrugListActivity_ extends DrugListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The keys OnlinePharmaciesChildClickListener writes.
     */
    public final static String EXTRA_DRUG_LIST_ID = "drugListId";
    /**
     * Intent key for the list's display name, which is stored in listName.
     */
    public final static String EXTRA_DRUG_LIST_NAME = "drugListName";
    /**
     * Holds the listener registered in init and fires it each time a content view is set.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the four UI methods always run on the UI thread, in the order
     * they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken in init and released in onDestroy.
     */
    private DatabaseHelper databaseHelper;

    // Entry point for DrugListRequestTask to reach the superclass request; calling the override
    // would only queue another task.
    static void callSuperRequestDrugList(DrugListActivity_ activity, String listId, String sortType, String order)
    {
        // Goes through a private instance method because a super call can only be made from inside
        // an instance method of this class.
        activity.superRequestDrugList(listId, sortType, order);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // While this notifier is installed, registrations made in init go to this activity. It is
        // swapped back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // init runs before super.onCreate so the services, icons and extras are set before
        // initViews uses them.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later objects from registering with this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates the layout, and through the notifier triggers onViewChanged and then initViews.
        setContentView(R.layout.activity_drug_list);
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        // Both icons are resolved before super.onCreate, so they exist by the time initViews runs.
        sortUpIcon = resources.getDrawable(R.drawable.ic_bottomtotop);
        sortDownIcon = resources.getDrawable(R.drawable.ic_toptobottom);
        // These two replace the parent's fields once per activity instance.
        networkTracker = MainThreadErrorHandler.create(this);
        api = new GsonHttpRequest_(this);
        // Paired with releaseHelper in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try
        {
            // If this fails, only the error is logged and userDao keeps its previous value.
            userDao = databaseHelper.getDao(UserInfo.class);
        }
        catch(SQLException sQLException)
        {
            Log.e("DrugListActivity_", "Could not create DAO userDao", sQLException);
        }
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each setContentView variant triggers onViewChanged again, which rebinds the views and
        // reruns initViews.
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
        // Views missing from the layout come back null. drugGroupSelect and combineButton are
        // bound but get no listener here.
        gridView = (GridView)viewfinder.findViewById(R.id.get_a_doctor_gridview);
        pullRefreshView = (PullToRefreshView)viewfinder.findViewById(R.id.pull_refresh_view);
        drugGroupSelect = (RadioGroup)viewfinder.findViewById(R.id.drug_group_select);
        sellButton = (RadioButton)viewfinder.findViewById(R.id.sell_tv);
        priceButton = (RadioButton)viewfinder.findViewById(R.id.price_tv);
        combineButton = (RadioButton)viewfinder.findViewById(R.id.combine_tv);
        shoppingImage = (ImageView)viewfinder.findViewById(R.id.shopping_iv);
        // Each listener is attached only when its view exists in the layout.
        if(sellButton != null)
            sellButton.setOnClickListener(new DrugListButtonClickListener(this));
        if(priceButton != null)
            priceButton.setOnClickListener(new DrugListSubmitClickListener(this));
        if(shoppingImage != null)
            shoppingImage.setOnClickListener(new DrugListCartClickListener(this));
        if(gridView != null)
            gridView.setOnItemClickListener(new DrugListItemClickListener(this));
        // initViews runs last, after every view is bound.
        initViews();
    }

    @Override
    public void onDestroy()
    {
        // Releases the helper obtained in init and clears the reference so it is not used after
        // destruction.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    private void injectExtras()
    {
        // getExtras returns null when the Intent carries no extras, and then nothing is changed.
        Bundle extras_ = getIntent().getExtras();
        if(extras_ == null)
            return;
        // Each key is checked first, so a missing key keeps the parent's current value. A key that
        // is present with a null value does set null.
        if(extras_.containsKey(EXTRA_DRUG_LIST_ID))
            listId = extras_.getString(EXTRA_DRUG_LIST_ID);
        if(extras_.containsKey(EXTRA_DRUG_LIST_NAME))
            listName = extras_.getString(EXTRA_DRUG_LIST_NAME);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // Re-reads the extras from the new Intent, so listId and listName follow it. The list
        // itself is not reloaded here.
        super.setIntent(newIntent);
        injectExtras();
    }

    /**
     * Called by the sort-button and cart listeners.
     */
    void handleClick(View view)
    {
        // Passes the clicked view so that onSortClick can tell the buttons apart.
        onSortClick(view);
    }

    /**
     * Called by DrugListItemClickListener.
     */
    void handleItemClick(int position)
    {
        // position is the tapped grid cell as reported by the AdapterView.
        openDrugDetail(position);
    }

    /**
     * Run by DrugListLoadRunnable, posted from dismissLoading.
     */
    void loadData()
    {
        // Calls the parent body directly, because calling dismissLoading would only post again.
        super.dismissLoading();
    }

    /**
     * Run by DrugListReloadRunnable, posted from finishRefresh.
     */
    void reloadData()
    {
        // Calls the parent body directly, because calling finishRefresh would only post again.
        super.finishRefresh();
    }

    /**
     * Run by DrugListUpdateRunnable, posted from showNoMoreData.
     */
    void updateData()
    {
        // Calls the parent body directly, because calling showNoMoreData would only post again.
        super.showNoMoreData();
    }

    /**
     * Run by DrugListResultRunnable, posted from showDrugs.
     */
    void showResults(List list)
    {
        // Calls the parent body directly, because calling showDrugs would only post again.
        super.showDrugs(list);
    }

    @Override
    public void dismissLoading()
    {
        // Posting lets the background request call this, and the parent body runs later on the UI
        // thread. For example, showDrugs followed by dismissLoading from the request thread run in
        // that same order.
        handler.post(new DrugListLoadRunnable(this));
    }

    @Override
    public void finishRefresh()
    {
        // Posted like dismissLoading, so the parent body always runs on the main thread.
        handler.post(new DrugListReloadRunnable(this));
    }

    @Override
    public void showNoMoreData()
    {
        // Posted like dismissLoading, so the parent body always runs on the main thread.
        handler.post(new DrugListUpdateRunnable(this));
    }

    @Override
    public void showDrugs(List<Product> products)
    {
        // The same list object reaches the parent's showDrugs later, so any change made to it
        // before the runnable runs is seen there.
        handler.post(new DrugListResultRunnable(this, products));
    }

    /**
     * The task gets an empty id, zero delay and an empty serial, so it is neither delayed nor
     * queued behind other tasks.
     */
    @Override
    public void requestDrugList(String listId, String sortType, String order)
    {
        // Returns at once; the superclass body runs from DrugListRequestTask.execute.
        BackgroundExecutor.execute(new DrugListRequestTask(this, "", 0, "", listId, sortType, order));
    }

    private void superRequestDrugList(String listId, String sortType, String order)
    {
        // Reached only through callSuperRequestDrugList. This is where the parent's request
        // actually runs, on the executor thread.
        super.requestDrugList(listId, sortType, order);
    }

    /**
     * Builds the Intent for this class. The fragment fields decide where a result is delivered.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Writes the same key that injectExtras reads, so the started activity fills listId from
         * it.
         */
        public IntentBuilder_ drugListId(String drugListId)
        {
            return super.extra(EXTRA_DRUG_LIST_ID, drugListId);
        }

        /**
         * Writes the same key that injectExtras reads, so the started activity fills listName from
         * it.
         */
        public IntentBuilder_ drugListName(String drugListName)
        {
            return super.extra(EXTRA_DRUG_LIST_NAME, drugListName);
        }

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
            super(context, com.qualalor.haolan.activity.online.DrugListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // Uses the fragment's activity as the Context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), com.qualalor.haolan.activity.online.DrugListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment)
        {
            // Same as the framework-fragment constructor, for the support library's Fragment.
            super(supportFragment.getActivity(), com.qualalor.haolan.activity.online.DrugListActivity_.class);
            this.supportFragment = supportFragment;
        }
    }

}
