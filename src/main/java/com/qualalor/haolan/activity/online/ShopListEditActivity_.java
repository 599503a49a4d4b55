/*
 * Wires the cart-edit screen into ShopListEditActivity. onCreate injects the error handler, HTTP
 * client and UserInfo DAO before the base onCreate runs, then sets the layout. Setting the layout
 * triggers onViewChanged, which binds the delete bar, list and select-all box and then calls
 * initView. Display methods are posted to a main-looper Handler, while stock, cart-update, delete
 * and query calls are queued on BackgroundExecutor. A background task can therefore reach the
 * screen by calling one of the posting methods. The database helper taken during injection is
 * released in onDestroy.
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
import android.widget.ListView;
import android.widget.RelativeLayout;

import cart.CartResponse;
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
import java.util.List;

/**
 * Subclass that injects views, services and the DAO into ShopListEditActivity and routes the
 * annotated methods onto the main thread or through BackgroundExecutor. Calls made inside the base class
 * reach these overrides because the running instance is this subclass.
 */
public final class ShopListEditActivity_ extends ShopListEditActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate; the setContentView overrides fire it so the
     * view fields are bound again each time content is set.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted from any thread, including BackgroundExecutor
     * tasks, run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Obtained through OpenHelperManager in injectDependencies and released in onDestroy, so each
     * getHelper has a matching releaseHelper.
     */
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while injection and the base onCreate run, then
        // restores the previous one, so listeners registered in that window, including this
        // activity itself, attach to this instance's notifier.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Injection comes before super.onCreate so the base class already has the HTTP client,
        // error handler and DAO during its own onCreate.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // Going through the overridden setContentView fires onViewChanged, which binds the views
        // and calls initView; until this line runs, the view fields are still unassigned.
        setContentView(R.layout.activity_shoplist_edit);
    }

    /**
     * Fills fields declared by the base class. A SQLException while building the DAO is only
     * logged, which leaves cartDao unassigned while onCreate carries on.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        accountInfo = MainThreadErrorHandler.create(this);
        requestManager = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            cartDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("ShopListEditActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    /**
     * Each setContentView variant notifies only after the base call has installed the hierarchy,
     * so onViewChanged finds ids in the new layout.
     */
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
     * Static factories for launching this screen; whether a Context, a platform Fragment or a
     * support Fragment is given decides which branch startForResult takes.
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
        // Only the first back press (repeat count 0), and only while SdkVersionHelper reports fewer
        // than 5, calls onBackPressed. The event is still passed to super either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Part of HasViews, which lets the notifier hand this activity to onViewChanged as the
     * container to search.
     */
    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews container) {
        // Runs after every setContentView call; an id missing from the layout leaves its field
        // null. initView is called only after all three fields are assigned.
        relDelete = (RelativeLayout) container.findViewById(R.id.rel_delete);
        listView = (ListView) container.findViewById(R.id.lv_shop_edit);
        cbAll = (CheckBox) container.findViewById(R.id.cb_all);
        initView();
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call made in injectDependencies before the base teardown runs.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void showError(final String error) {
        // Posting lets background tasks report errors; the base showError runs later on the main
        // thread, after this method has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShopListEditActivity_.super.showError(error);
            }
        });
    }

    @Override
    public void dismissLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShopListEditActivity_.super.dismissLoading();
            }
        });
    }

    /**
     * The array is captured by reference, so changes the caller makes before the runnable runs are
     * visible to the base method.
     */
    @Override
    public void resetDeletes(final String[] deletedIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShopListEditActivity_.super.resetDeletes(deletedIds);
            }
        });
    }

    /**
     * The list reference is captured rather than copied; the base method sees the list's contents
     * as they are when the runnable runs.
     */
    @Override
    public void showCartList(final List<CartResponse.CartItem> cartItems) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShopListEditActivity_.super.showCartList(cartItems);
            }
        });
    }

    /**
     * The double is captured by value at the time of the call.
     */
    @Override
    public void showStock(final double total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ShopListEditActivity_.super.showStock(total);
            }
        });
    }

    @Override
    public void fetchStock(final String skuCode, final String province, final String city, final String area) {
        // The base method runs as a BackgroundExecutor task, not on the caller's thread. The same applies
        // to the methods below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShopListEditActivity_.super.fetchStock(skuCode, province, city, area);
            }
        });
    }

    /**
     * All seven strings are captured as final and forwarded in the same order, with foo and bar in
     * the last two positions.
     */
    @Override
    public void updateCart(final String cartId, final String span, final String stage, final String amount,
            final String count, final String foo, final String bar) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShopListEditActivity_.super.updateCart(cartId, span, stage, amount, count, foo, bar);
            }
        });
    }

    /**
     * The task holds the caller's array reference until it executes.
     */
    @Override
    public void deleteItems(final String[] skuIdArray) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShopListEditActivity_.super.deleteItems(skuIdArray);
            }
        });
    }

    @Override
    public void checkStock(final String skuCode, final String province, final String city, final String area) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShopListEditActivity_.super.checkStock(skuCode, province, city, area);
            }
        });
    }

    /**
     * With a delay of 0, the query is queued for immediate execution, and this method returns
     * before any result exists.
     */
    @Override
    public void queryCartList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                ShopListEditActivity_.super.queryCartList();
            }
        });
    }

    /**
     * Builds the launch intent for this activity. Each constructor stores at most one fragment, so
     * that startForResult can start the activity from that fragment and route the result back to
     * it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ShopListEditActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent's context is the fragment's host activity, taken at construction time.
            super(fragment.getActivity(), ShopListEditActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopListEditActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the context.
         * lastOptions is never passed for the support fragment. For the platform fragment and a
         * non-Activity context, it is passed only on JELLY_BEAN and above. A non-Activity context
         * cannot return a result, so requestCode is dropped on that path.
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

    // Entry points for the ShopListEdit* runnables and tasks to reach the superclass bodies; the
    // overrides above only post or queue.
    static void callSuperDismissLoading(ShopListEditActivity_ activity) {
        activity.superDismissLoading();
    }

    static void callSuperShowStock(ShopListEditActivity_ activity, double total) {
        activity.superShowStock(total);
    }

    static void callSuperShowError(ShopListEditActivity_ activity, String error) {
        activity.superShowError(error);
    }

    static void callSuperFetchStock(ShopListEditActivity_ activity, String sku, String province, String city, String area) {
        activity.superFetchStock(sku, province, city, area);
    }

    static void callSuperCheckStock(ShopListEditActivity_ activity, String sku, String province, String city, String area) {
        activity.superCheckStock(sku, province, city, area);
    }

    /**
     * The parameter names here differ from those of the updateCart override; the values are
     * forwarded by position only.
     */
    static void callSuperUpdateCart(ShopListEditActivity_ activity, String id, String skuId, String skuCode, String buyNum, String province, String city, String area) {
        activity.superUpdateCart(id, skuId, skuCode, buyNum, province, city, area);
    }

    static void callSuperShowCartList(ShopListEditActivity_ activity, List<CartResponse.CartItem> list) {
        activity.superShowCartList(list);
    }

    static void callSuperResetDeletes(ShopListEditActivity_ activity, String[] ids) {
        activity.superResetDeletes(ids);
    }

    static void callSuperQueryCartList(ShopListEditActivity_ activity) {
        activity.superQueryCartList();
    }

    static void callSuperDeleteItems(ShopListEditActivity_ activity, String[] ids) {
        activity.superDeleteItems(ids);
    }

    /**
     * Private bridges that invoke the base implementation directly, skipping the posting and
     * queuing overrides above, so the base body runs on whatever thread calls them.
     */
    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superShowStock(double total) {
        super.showStock(total);
    }

    private void superShowError(String error) {
        super.showError(error);
    }

    private void superFetchStock(String sku, String province, String city, String area) {
        super.fetchStock(sku, province, city, area);
    }

    private void superCheckStock(String sku, String province, String city, String area) {
        super.checkStock(sku, province, city, area);
    }

    private void superUpdateCart(String id, String skuId, String skuCode, String buyNum, String province, String city, String area) {
        super.updateCart(id, skuId, skuCode, buyNum, province, city, area);
    }

    private void superShowCartList(List<CartResponse.CartItem> list) {
        super.showCartList(list);
    }

    private void superResetDeletes(String[] ids) {
        super.resetDeletes(ids);
    }

    private void superQueryCartList() {
        super.queryCartList();
    }

    private void superDeleteItems(String[] ids) {
        super.deleteItems(ids);
    }

}
