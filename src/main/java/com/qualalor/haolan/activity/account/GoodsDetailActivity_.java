/*
 * Subclass of GoodsDetailActivity that wires in its collaborators, views and threading around the
 * base class. onCreate assigns the error handler, HTTP client, ORMLite helper and DAO.
 * setContentView then fires the view notifier, whose onViewChanged callback looks up each widget
 * and calls init(). bindOrder and showUpdateResult are reposted to the main looper, and loadDetail
 * and updateOrderStatus are handed to BackgroundExecutor, so callers need not be on a particular
 * thread. The database helper obtained in onCreate is released in onDestroy, and IntentBuilder_
 * builds the intent that starts this class.
 */
package com.qualalor.haolan.activity.account;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import app.chat.model.OrderInfo;
import app.chat.model.ProductOrder;
import app.chat.model.UserInfo;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.sql.SQLException;

public final class GoodsDetailActivity_
    extends GoodsDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier during onCreate; listeners registered then, including this
     * activity, are told when setContentView attaches a layout.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Injections run before super.onCreate so the base onCreate already sees the client,
        // helper and DAO fields set, and so this activity registers while viewNotifier is the
        // current notifier.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged and therefore init(); it works
        // after the previous notifier is restored because the setContentView overrides call
        // viewNotifier directly.
        setContentView(R.layout.activity_goods_detail);
    }

    /**
     * Registration goes to whichever notifier is current, which is viewNotifier only because
     * onCreate swapped it in first.
     */
    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sessionConfig = MainThreadErrorHandler.create(this);
        apiClient = new GsonHttpRequest_(this);
        // OpenHelperManager counts each getHelper call; the matching releaseHelper is in
        // onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, com.qualalor.haolan.common.DatabaseHelper.class);
        try {
            // If getDao throws SQLException the error is only logged, orderDao is not assigned
            // here, and onCreate carries on.
            orderDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e(GoodsDetailActivity_.class.getSimpleName(), "Could not create DAO userInformationDateDao", e);
        }
    }

    /**
     * Each setContentView variant notifies after the layout is attached, so onViewChanged finds
     * the new views; calling any of them again rebinds every field and runs init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Main-thread handler that moves bindOrder and showUpdateResult onto the UI thread; it is
     * created with the instance, before onCreate runs.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());
    /**
     * Holds a value only between getHelper in initInjections and releaseHelper in onDestroy, where
     * it is cleared.
     */
    private DatabaseHelper databaseHelper;

    /**
     * A Context, platform Fragment or support Fragment is kept by the builder so startForResult
     * can route the result back to it.
     */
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
        // Only on SDK levels below 5, a first press (repeat count 0) of key code 4 calls
        // onBackPressed; the event still goes to super.onKeyDown either way.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each widget is looked up in the attached layout, and an ID absent from it leaves that
        // field null; init() runs last so it can use the bound views.
        orderListView = ((ListView) hasViews.findViewById(R.id.lv_order));
        commitButton = ((android.widget.Button) hasViews.findViewById(R.id.btn_commit));
        invoiceTitleText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_title));
        receiverText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_receiver));
        couponText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_coupon));
        goodsNumText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_goods_num));
        payRuleText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_pay));
        statusText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_goods_status));
        deliverRuleText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_deliver));
        amountText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_amount));
        telText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_tel));
        freightText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_freight));
        addressText = ((android.widget.TextView) hasViews.findViewById(R.id.tv_address));
        init();
    }

    @Override
    public void onDestroy() {
        // Balances the getHelper call in initInjections; the field is nulled so nothing uses the
        // released helper.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void bindOrder(final ProductOrder orderList) {
        // The base method runs later on the main thread, not during this call; the final parameter
        // is captured for the Runnable.
        handler2 .post(new Runnable() {

            @Override
            public void run() {
                GoodsDetailActivity_.super.bindOrder(orderList);
            }

        });
    }

    @Override
    public void showUpdateResult(final String no) {
        // As with bindOrder, the result string is handled on the main looper after this method has
        // returned.
        handler2 .post(new Runnable() {

            @Override
            public void run() {
                GoodsDetailActivity_.super.showUpdateResult(no);
            }

        });
    }

    @Override
    public void loadDetail(final OrderInfo data) {
        {
            // Runs the base loadDetail on a BackgroundExecutor background task. The caller does not wait
            // for it.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

                @Override
                public void execute() {
                    GoodsDetailActivity_.super.loadDetail(data);
                }

            });
        }
    }

    @Override
    public void updateOrderStatus(final String productId, final String userId, final String paySteps, final OrderInfo data) {
        {
            // Like loadDetail, the base update runs on a BackgroundExecutor task and this call
            // returns without waiting, so the base method must not touch views directly.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

                @Override
                public void execute() {
                    GoodsDetailActivity_.super.updateOrderStatus(productId, userId, paySteps, data);
                }

            });
        }
    }

    // Bridges for the package's task and runnable classes: each runs the superclass
    // implementation on the thread that calls it.
    static void parentBindOrder(GoodsDetailActivity_ activity, ProductOrder order) {
        // The loadDetail and updateOrderStatus bridges differ from the instance methods only by
        // the leading activity parameter, so a call without it still reaches the dispatching
        // overrides instead.
        activity.superBindOrder(order);
    }

    static void parentShowUpdateResult(GoodsDetailActivity_ activity, String result) {
        activity.superShowUpdateResult(result);
    }

    static void loadDetail(GoodsDetailActivity_ activity, OrderInfo order) {
        activity.superLoadDetail(order);
    }

    static void updateOrderStatus(GoodsDetailActivity_ activity, String operate, String operator, String description, OrderInfo order) {
        activity.superUpdateOrderStatus(operate, operator, description, order);
    }

    /**
     * These private wrappers exist because super calls can only be made from inside this class;
     * the static bridges reach the base implementations through them.
     */
    private void superBindOrder(ProductOrder order) {
        super.bindOrder(order);
    }

    private void superShowUpdateResult(String result) {
        super.showUpdateResult(result);
    }

    private void superLoadDetail(OrderInfo order) {
        super.loadDetail(order);
    }

    private void superUpdateOrderStatus(String operate, String operator, String description, OrderInfo order) {
        super.updateOrderStatus(operate, operator, description, order);
    }

    /**
     * Builds the intent for GoodsDetailActivity_; at most one of the two fragment fields is set,
     * by the matching constructor.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GoodsDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), GoodsDetailActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GoodsDetailActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Dispatch order is support fragment, platform fragment, Activity context, then any
            // other Context. lastOptions is dropped on the support-fragment path and below
            // JELLY_BEAN, and a plain Context cannot receive a result, so requestCode is ignored
            // there and startActivity is used.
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

}
