/*
 * Wires OnlinePharmacyActivity for launch. onCreate registers the activity with its own notifier
 * and fills sessionInfo and requester. It then sets the layout, which makes onViewChanged bind
 * lv_types, attach the item-click listener and run initViews. initViews starts loadCategories,
 * whose body runs on a worker thread; the list it produces comes back through showCategories on
 * the UI thread. A tap on a row casts the item at that position and passes it to openCategory.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;

import java.util.List;

import app.chat.model.TopCategory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills requester and sessionInfo, binds lv_types, and reroutes loadCategories through an BackgroundExecutor.execute
 * task and showCategories through a main-looper Handler.
 */
public final class OnlinePharmacyActivity_ extends OnlinePharmacyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Current notifier only while onCreate runs. It is kept in a field so the setContentView
     * overrides can notify it later.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so showCategories bodies run on the UI thread even when a worker calls
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Making viewChangeNotifier current first is what makes the registration in init land on
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Fills requester and sessionInfo before super.onCreate. The listener is registered first,
        // but in this class it is only notified from a setContentView override.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the list and calls initViews,
        // and so starts the load.
        setContentView(R.layout.activity_online_pharmacy);
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sessionInfo = com.qualalor.haolan.common.MainThreadErrorHandler_.getInstance_(this);
        // Each instance gets its own GsonHttpRequest_. loadCategories later sets the error handler
        // and request factory on it.
        requester = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Notification follows super.setContentView so that findViewById already sees the inflated
        // views.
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
     * The overloads pick the starter that startForResult uses: a context, a framework fragment or
     * a support fragment.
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
        // The superclass result is returned even after onBackPressed. Key code 4 is KEYCODE_BACK,
        // and the repeat-count test limits the call to the first press.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // If the layout lacks lv_types, the field is null and no click listener is set; initViews
        // still runs either way.
        typeListView = (ListView)viewfinder.findViewById(R.id.lv_types);
        if(typeListView != null)
            typeListView.setOnItemClickListener(new TypeItemClickListener());
        // initViews runs after binding, so typeListView is already set when the load it starts
        // hands back its result.
        initViews();
    }

    @Override
    public void showCategories(List<TopCategory> products)
    {
        // Deferred to the main thread because loadCategories calls this from the executor's
        // worker.
        handler.post(new ShowCategoriesRunnable(products));
    }

    @Override
    public void loadCategories()
    {
        // Queued with zero delay and empty id and serial strings. initViews returns at once while
        // the request runs elsewhere.
        BackgroundExecutor.execute(new OnlinePharmacyLoadTask("", 0, ""));
    }


    /**
     * Takes no arguments. execute calls the parent body through a qualified super, since the
     * override would only queue another task.
     */
    private class OnlinePharmacyLoadTask extends BackgroundExecutor.Task
    {

        @Override
        public void execute()
        {
            OnlinePharmacyActivity_.super.loadCategories();
        }

        public OnlinePharmacyLoadTask(String id, int delay, String serial)
        {
            super(id, delay, serial);
        }
    }

    /**
     * Holds the category list until the main looper runs it, then hands it unchanged to the
     * superclass showCategories.
     */
    private class ShowCategoriesRunnable
        implements Runnable
    {

        private final List<TopCategory> products;

        @Override
        public void run()
        {
            OnlinePharmacyActivity_.super.showCategories(products);
        }

        ShowCategoriesRunnable(List<TopCategory> list)
        {
            products = list;
        }
    }

    /**
     * Maps list taps to openCategory. position indexes the adapter, so a tap on the third row
     * passes getItemAtPosition(2).
     */
    private class TypeItemClickListener
        implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The adapter must hold TopCategory values, or this cast throws ClassCastException.
            openCategory((TopCategory)parent.getItemAtPosition(position));
        }
    }


    /**
     * Builds an intent for OnlinePharmacyActivity_. It has no extra setters of its own, since that
     * screen reads none.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int requestCode)
        {
            // Precedence runs support fragment, framework fragment, Activity context, then any
            // other context. The last branch ignores requestCode, so no result comes back.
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
            super(context, com.qualalor.haolan.activity.online.OnlinePharmacyActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // The fragment must be attached so that getActivity returns the host used as the
            // context.
            super(fragment.getActivity(), com.qualalor.haolan.activity.online.OnlinePharmacyActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), com.qualalor.haolan.activity.online.OnlinePharmacyActivity_.class);
            this.supportFragment = supportFragment;
        }
    }

    // Entry points for the top-level OnlinePharmacyLoadTask and OnlinePharmacyRefreshRunnable to
    // reach the superclass bodies; the overrides above only queue or post.
    static void callSuperLoadCategories(OnlinePharmacyActivity_ activity)
    {
        activity.superLoadCategories();
    }

    static void callSuperShowCategories(OnlinePharmacyActivity_ activity, List<TopCategory> products)
    {
        activity.superShowCategories(products);
    }

    private void superLoadCategories()
    {
        super.loadCategories();
    }

    private void superShowCategories(List<TopCategory> products)
    {
        super.showCategories(products);
    }

}
