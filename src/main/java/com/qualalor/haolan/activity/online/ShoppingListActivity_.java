/*
 * Wires ShoppingListActivity. onCreate injects the error handler, HTTP client and UserInfo DAO
 * before the base onCreate, then sets the layout. That lets onViewChanged bind six views and call
 * initViews, which starts the first cart load. dismissProgress and refreshList are posted to a
 * main-looper Handler so the background cart load can call them, and loadShoppingCart itself is
 * queued on BackgroundExecutor. The database helper taken during injection is released in
 * onDestroy.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.UserInfo;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

public final class ShoppingListActivity_ extends ShoppingListActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered during onCreate; the setContentView overrides fire it after
     * each new hierarchy is installed.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    /**
     * Main-looper handler, so UI work posted from the cart-loading task runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while injection and the base onCreate run, so this
        // activity registers as a listener on its own notifier.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // Goes through the overridden setContentView, so onViewChanged runs and initViews starts
        // the first cart load.
        setContentView(R.layout.activity_shopping_list);
    }

    /**
     * Fills fields declared by the base class; a failed DAO creation is only logged, leaving
     * cartDao unassigned.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountInfo = MainThreadErrorHandler.create(this);
        requestManager = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            cartDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("ShoppingListActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged(this);
    }

    /**
     * The kind of caller passed here decides which branch startForResult later takes.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, and only while SdkVersionHelper reports fewer than 5, calls
        // onBackPressed. super still receives the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    /**
     * initViews runs only after all six fields are assigned. It uses cbAll, listView and relJs
     * straight away, and later steps use llLoadNull and txtNowPrice.
     */
    @Override
    public void onViewChanged(HasViews container) {
        relJs = (RelativeLayout) container.findViewById(R.id.rel_js);
        llLoadNull = (LinearLayout) container.findViewById(R.id.ll_load_null);
        tvCommit = (TextView) container.findViewById(R.id.commit_tv);
        listView = (ListView) container.findViewById(R.id.lv_shop);
        cbAll = (CheckBox) container.findViewById(R.id.cb_all);
        txtNowPrice = (TextView) container.findViewById(R.id.txt_now_price);
        initViews();
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call in injectDependencies before the base teardown.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * loadShoppingCart calls this from its background thread; posting moves the dialog dismissal
     * onto the UI thread.
     */
    @Override
    public void dismissProgress() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShoppingListActivity_.super.dismissProgress();
            }
        });
    }

    /**
     * The posted runnable reads shoppingBeens when it runs, not when it is posted. A list replaced
     * in between, for example by onActivityResult, is the one that gets shown.
     */
    @Override
    public void refreshList() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShoppingListActivity_.super.refreshList();
            }
        });
    }

    @Override
    public void loadShoppingCart() {
        // Runs the network request as a BackgroundExecutor task, so initViews and onResume return
        // immediately.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShoppingListActivity_.super.loadShoppingCart();
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ShoppingListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShoppingListActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShoppingListActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment, then the platform fragment, then the context. A non-Activity
         * context starts the screen without a result, and lastOptions goes only to the platform
         * fragment and plain context on JELLY_BEAN and above, plus the Activity path.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

    // Entry points for ShoppingListRefreshRunnable, ShoppingListReloadRunnable and
    // ShoppingListLoadTask to reach the superclass bodies; the overrides above only post or queue.
    static void callSuperRefreshList(ShoppingListActivity_ activity) {
        activity.superRefreshList();
    }

    static void callSuperDismissProgress(ShoppingListActivity_ activity) {
        activity.superDismissProgress();
    }

    static void callSuperLoadShoppingCart(ShoppingListActivity_ activity) {
        activity.superLoadShoppingCart();
    }

    /**
     * Private bridges to the base bodies that skip the posting and queuing overrides, so the base
     * method runs on the calling thread.
     */
    private void superRefreshList() {
        super.refreshList();
    }

    private void superDismissProgress() {
        super.dismissProgress();
    }

    private void superLoadShoppingCart() {
        super.loadShoppingCart();
    }

}
