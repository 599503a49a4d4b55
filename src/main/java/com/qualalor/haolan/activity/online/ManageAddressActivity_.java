/*
 * Subclass of ManageAddressActivity that supplies its collaborators, binds its views and routes
 * the annotated methods to threads. In onCreate it registers itself on its own view notifier,
 * creates the error handler and REST client, gets the OrmLite helper and the UserInfo DAO, and
 * then sets the layout. Setting the layout fires onViewChanged, which binds the button and list,
 * wires the button, and calls afterViews. queryAddresses and deleteAddress queue background tasks,
 * while showAddresses and showDeleteResult post to the main looper. onDestroy releases the helper
 * obtained in injectDependencies_. The static callSuper* methods let the task and runnable classes
 * reach the base bodies.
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
import android.widget.Button;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.SwipeMenuListView;

import java.sql.SQLException;
import java.util.List;

import app.chat.model.Address;
import app.chat.model.UserInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManageAddressActivity_ extends ManageAddressActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; every setContentView overload fires it, and this activity
     * is its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler; both UI-bound overrides post through it, so their bodies run on the UI
     * thread whatever thread calls them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Held from injectDependencies_ until onDestroy; it is the source of userDao.
     */
    private DatabaseHelper databaseHelper;

    public static ManageAddressActivity_.IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static ManageAddressActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static ManageAddressActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * The notifier must be current while injectDependencies_ registers the listener. The layout is
     * set last, so afterViews runs with the DAO and REST client already in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned value is passed back to OnViewChangedNotifier.replaceNotifier once super.onCreate returns, restoring the
        // earlier value.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_management_address);
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        preferences = MainThreadErrorHandler_.create(this);
        request = new GsonHttpRequest_(this);
        // Each getHelper has to be matched by the releaseHelper in onDestroy, because
        // OpenHelperManager counts helper users.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // If the DAO cannot be created the error is only logged and userDao stays null.
            userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("ManageAddressActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Like the other overloads, it notifies only after the view tree exists.
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Below SDK level 5 a first, non-repeated back press goes to onBackPressed; in every branch
     * the return value comes from super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            return super.onKeyDown(keyCode, event);
            }
            return super.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Plain delegation that satisfies HasViews, through which onViewChanged looks up views.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        createNewButton = ((Button) hasViews.findViewById(R.id.btn_create_new));
        addressListView = ((SwipeMenuListView) hasViews.findViewById(R.id.sl_address_info));
        // The click listener is attached only when the layout actually contains the button.
        if (createNewButton!= null) {
            createNewButton.setOnClickListener(new ManageAddressButtonClickListener(this));
        }
        afterViews();
    }

    /**
     * The helper is released before super.onDestroy, and the field is cleared so that it is no
     * longer used after release.
     */
    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * Callers on the background thread get control back at once; the base body later replaces the
     * list and the adapter on the UI thread.
     */
    @Override
    public void showAddresses(final List<Address> addresses) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ManageAddressActivity_.super.showAddresses(addresses);
            }
        }
        );
    }

    /**
     * The tip is shown later on the UI thread through the base body.
     */
    @Override
    public void showDeleteResult(final String resultNote) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ManageAddressActivity_.super.showDeleteResult(resultNote);
            }
        }
        );
    }

    @Override
    public void deleteAddress(final String id) {
        // The delete body is not run here; a ManageAddressSaveTask carrying the id is passed to
        // BackgroundExecutor.execute.
        BackgroundExecutor.execute(new ManageAddressSaveTask(this, "", 0, "", id));
    }

    @Override
    public void queryAddresses(final String userId) {
        // Used by both afterViews and onResume; each call passes a new ManageAddressRefreshTask to
        // BackgroundExecutor.execute.
        BackgroundExecutor.execute(new ManageAddressRefreshTask(this, "", 0, "", userId));
    }

    /**
     * Remembers the fragment, if any, that asked for the screen, so that a result goes back to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ManageAddressActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ManageAddressActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ManageAddressActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ManageAddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment (with lastOptions from SDK
         * 16 on), then an Activity context through ActivityCompat.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity gets a plain start without the
                        // requestCode, since it cannot receive a result.
                        if (Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    // Entry points for the ManageAddress* tasks and runnables to reach the superclass bodies; the
    // overrides above only post or queue.
    static void callSuperQueryAddresses(ManageAddressActivity_ activity, String userId) {
        activity.superQueryAddresses(userId);
    }

    static void callSuperDeleteAddress(ManageAddressActivity_ activity, String id) {
        activity.superDeleteAddress(id);
    }

    static void callSuperShowAddresses(ManageAddressActivity_ activity, List<Address> addresses) {
        activity.superShowAddresses(addresses);
    }

    static void callSuperShowDeleteResult(ManageAddressActivity_ activity, String resultNote) {
        activity.superShowDeleteResult(resultNote);
    }

    /**
     * Each super* method calls the ManageAddressActivity body directly, bypassing the posting and
     * queuing overrides above.
     */
    private void superQueryAddresses(String userId) {
        super.queryAddresses(userId);
    }

    private void superDeleteAddress(String id) {
        super.deleteAddress(id);
    }

    private void superShowAddresses(List<Address> addresses) {
        super.showAddresses(addresses);
    }

    private void superShowDeleteResult(String resultNote) {
        super.showDeleteResult(resultNote);
    }

}
