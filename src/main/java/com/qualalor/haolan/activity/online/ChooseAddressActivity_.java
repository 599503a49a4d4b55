/*
 * A concrete subclass that wires the activity's injections and thread switching. onCreate
 * registers the activity on its own view notifier while injections are set, then sets the layout.
 * That fires onViewChanged, which binds the list view and runs init. loadAddressList and
 * showAddressList are overridden to switch threads: the first submits a BackgroundExecutor task
 * and the second posts to the main looper. Those tasks come back through the static callSuper
 * methods to run the parent's real code. onDestroy releases the database helper.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.ListView;

import app.chat.model.Address;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseAddressActivity_ extends ChooseAddressActivity implements HasViews, OnViewChangedListener {
	/**
	 * Holds the listeners registered during initInjections and tells them when content is set.
	 */
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
	 * posts it.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * OpenHelperManager counts helper users, so this getHelper in initInjections is paired with
	 * the single releaseHelper in onDestroy.
	 */
	private DatabaseHelper dbHelper;

    /**
     * Static entry point that lets other classes in the package reach the private
     * superLoadAddressList through an instance.
     */
    static void callSuperLoadAddressList(ChooseAddressActivity_ activity, String userId) {
        activity.superLoadAddressList(userId);
    }

    static void callSuperShowAddressList(ChooseAddressActivity_ activity, List records) {
        activity.superShowAddressList(records);
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    // replaceNotifier makes viewNotifier current and returns the old one, so the registration
	    // in initInjections attaches here; the old notifier is restored after super.onCreate.
	    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Injections must be in place before setContentView triggers init, because init's load
        // uses httpRequest and requestConfig.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which leads to onViewChanged and so to init.
        setContentView(R.layout.activity_choose_address);
    }

    private void initInjections(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        requestConfig = MainThreadErrorHandler.create(this);
        httpRequest = new GsonHttpRequest_(this);
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // If the DAO cannot be created, userDao stays null and the error is only logged.
            userDao = dbHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("ChooseAddressActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies listeners, so views are rebound however content
        // is set.
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ createIntent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ createIntent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ createIntent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5 the first non-repeated back key press is turned into onBackPressed by hand.
		if ( SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	       onBackPressed();
	    }
 
        // The key event still goes to the superclass afterwards.
        return super.onKeyDown(keyCode, event);
    }    

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list view is bound before init, so init and later list updates can use it.
        addressList = (ListView) hasViews.findViewById(R.id.lv_address_info);
        init();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        dbHelper = null;
        super.onDestroy();
    }

    @Override
    public void showAddressList(final List<Address> records) {
        // Called from the background task; posting to mainHandler moves the adapter setup onto the
        // UI thread.
        mainHandler.post(new ChooseAddressLoadRunnable(this, records));
    }

    @Override
    public void loadAddressList(final String userId) {
        // The task gets an empty id and serial with a 0 delay, so it starts as soon as the
        // executor allows.
        BackgroundExecutor.execute(new ChooseAddressLoadTask(this, "",0,"",userId));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChooseAddressActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseAddressActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseAddressActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch target is chosen in order: support fragment, platform fragment, Activity
            // context. Any other context can only start the activity, so requestCode is dropped.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // The overload that takes an options bundle needs API 16.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * Reaches the parent's real implementation and skips the thread-switching override above.
     */
    private void superLoadAddressList(String userId) {
        super.loadAddressList(userId);
    }

    private void superShowAddressList(List records) {
        super.showAddressList(records);
    }

}
