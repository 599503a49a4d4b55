/*
 * Makes MyAccountActivity run by creating its error handler, REST client, database helper and user
 * DAO, and by binding views once the layout is set. The order inside onCreate matters: the
 * notifier swap lets initInjections register this activity on viewHelper, and the final
 * setContentView makes viewHelper call onViewChanged, which binds the views and then runs
 * initView. Overridden UI methods post Runnables that run the MyAccountActivity version.
 * Overridden request methods hand tasks to BackgroundExecutor, and queryShopOrders and
 * updateOrderStatus share the "shopOrders" serial key. The helper taken in initInjections is
 * released in onDestroy.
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
import android.widget.ImageView;
import android.widget.RadioButton;

import model.ConsultOrder;
import app.chat.model.OrderInfo;
import model.ProductOrder;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;

import java.sql.SQLException;
import java.util.List;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * This subclass supplies the wiring for MyAccountActivity. It injects fields before onCreate,
 * binds views, posts every show and refresh method to a main-looper Handler, and passes each
 * request method to BackgroundExecutor.execute as a Runnable. IntentBuilder_ targets this class.
 */
public final class MyAccountActivity_ extends MyAccountActivity implements
        HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. Only listeners registered while it is the current notifier
     * are told when setContentView runs.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so a Runnable posted from a background task runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper current for the injection step and keeps the previous notifier to put
        // back after super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Fields are filled before super.onCreate runs, so anything it calls can already use them.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);

        // Called after the previous notifier is restored, but the override still notifies
        // viewHelper. That binds the views and runs initView here, before onResume reads
        // shopOrderRefreshView.
        setContentView(R.layout.activity_myaccount);
    }

    private void initInjections(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and here that is viewHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        requestTag = MainThreadErrorHandler.create(this);
        // A new client for each activity instance. Its template is the one the request methods
        // reconfigure.
        httpRequest = new GsonHttpRequest_(this);
        // OrmLite counts getHelper calls, and the matching releaseHelper is in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this,
                DatabaseHelper.class);
        try {
            userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e(MyAccountActivity_.class.getSimpleName(),
                    "Could not create DAO userInformationDateDao", e);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Each factory returns a builder that targets MyAccountActivity_, so launches go through this
     * class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(
            android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Back is forwarded to onBackPressed only on the first press (repeat count 0) and only
        // when SdkVersionHelper.getSdkInt() is below 5. The event still goes on to super.onKeyDown either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            onBackPressed();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up in the activity layout. An id that is not in it leaves its field null.
        viewPager = (AgainstSlideViewPager) hasViews
                .findViewById(R.id.viewpager);
        deleteGoodsIcon = (ImageView) hasViews
                .findViewById(R.id.item_goods_delete);
        mallOrderButton = (RadioButton) hasViews
                .findViewById(R.id.mall_order);
        logisticsIcon = (ImageView) hasViews
                .findViewById(R.id.item_goods_wuliu);
        consultOrderButton = (RadioButton) hasViews
                .findViewById(R.id.consult_order);
        // Runs after the five fields are set, so initView can use viewPager and both radio
        // buttons.
        initView();
    }

    @Override
    public void onDestroy() {
        // Gives back the count taken in initInjections before the activity is torn down. The field
        // is then cleared so the released helper is not used.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * Stores the fragment, if any, so startForResult can start from it and have the result
     * delivered there.
     */
    public static class IntentBuilder_ extends
            ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MyAccountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyAccountActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyAccountActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context. A
            // context that is none of these gets a plain startActivity with no request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                // Fragment.startActivityForResult with an options Bundle exists from Jelly Bean
                // on, so older versions drop lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode,
                            lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                // ActivityCompat applies the options bundle only where the platform supports it.
                ActivityCompat.startActivityForResult(
                        (Activity) context, intent, requestCode, lastOptions);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void stopRefreshing(int tab) {
        // Always posted, even when called on the UI thread, so it runs after the current message
        // finishes.
        handler.post(new MyAccountActivity_.StopRefreshingRunnable(tab));
    }

    @Override
    public void showNoMoreData(int tab) {
        handler.post(new MyAccountActivity_.ShowNoMoreDataRunnable(tab));
    }

    @Override
    public void showUpdateResult(String result, String type) {

        handler.post(new MyAccountActivity_.ShowUpdateResultRunnable(result, type));
    }

    @Override
    public void showDeleteResult(String result) {

        handler.post(new MyAccountActivity_.ShowDeleteResultRunnable(result));
    }

    @Override
    public void showShopOrders(List<ProductOrder> orders) {
        // The list reference is passed on unchanged and read by showShopOrders when the post runs.
        handler.post(new MyAccountActivity_.ShowShopOrdersRunnable(orders));
    }

    @Override
    public void showConsultOrders(List<ConsultOrder> items) {
        handler.post(new MyAccountActivity_.ShowConsultOrdersRunnable(items));
    }

    @Override
    public void deleteOrder(OrderInfo orderInfo) {
        // No serial key, so a delete can run alongside the shopOrders queue and other background
        // work.
        BackgroundExecutor.execute(new MyAccountActivity_.DeleteOrderTask("", 0, "", orderInfo));
    }

    @Override
    public void queryShopOrders(String pageNo, OrderInfo orderInfo) {
        // The "shopOrders" key queues this behind any pending updateOrderStatus. Tasks with that
        // key run one at a time in the order they were submitted.
        BackgroundExecutor.execute(new MyAccountActivity_.QueryShopOrdersTask("", 0, "", pageNo, orderInfo), "", "shopOrders");
    }

    @Override
    public void queryConsultOrders(String newPageNumber) {
        // Not serialized: two quick pulls can run together, and their results are applied in the
        // order they arrive.
        BackgroundExecutor.execute(new MyAccountActivity_.QueryConsultOrdersTask("", 0, "", newPageNumber));
    }

    @Override
    public void updateOrderStatus(String operate, String operator, String description, OrderInfo orderInfo, String type) {
        // Same key as queryShopOrders, so a reload submitted after this starts once the update has
        // returned.
        BackgroundExecutor.execute(new MyAccountActivity_.UpdateOrderStatusTask("", 0, "", operate, operator, description, orderInfo, type), "", "shopOrders");
    }

    /**
     * Held from initInjections until onDestroy.
     */
    private DatabaseHelper databaseHelper;

    // Static bridges for the top-level task and runnable classes of this package: each runs the
    // superclass implementation, so the work is done on the target thread instead of being
    // re-posted.
    static void callSuperStopRefreshing(MyAccountActivity_ activity) {
        // Passes currentTab as it is at call time rather than a tab argument.
        activity.superStopRefreshing(activity.currentTab);
    }

    static void callSuperDeleteOrder(MyAccountActivity_ activity, OrderInfo orderInfo) {
        activity.superDeleteOrder(orderInfo);
    }

    static void callSuperShowDeleteResult(MyAccountActivity_ activity, String result) {
        activity.superShowDeleteResult(result);
    }

    static void callSuperQueryShopOrders(MyAccountActivity_ activity, String pageNo, OrderInfo orderInfo) {
        activity.superQueryShopOrders(pageNo, orderInfo);
    }

    static void callSuperShowUpdateResult(MyAccountActivity_ activity, String result, String type) {
        activity.superShowUpdateResult(result, type);
    }

    static void callSuperUpdateOrderStatus(MyAccountActivity_ activity, String operate, String operator, String description, OrderInfo orderInfo, String type) {
        activity.superUpdateOrderStatus(operate, operator, description, orderInfo, type);
    }

    static void callSuperShowShopOrders(MyAccountActivity_ activity, List orders) {
        activity.superShowShopOrders(orders);
    }

    static void callSuperShowNoMoreData(MyAccountActivity_ activity) {
        // Also reads currentTab at call time to pick the footer state.
        activity.superShowNoMoreData(activity.currentTab);
    }

    static void callSuperQueryConsultOrders(MyAccountActivity_ activity, String pageNo) {
        activity.superQueryConsultOrders(pageNo);
    }

    static void callSuperShowConsultOrders(MyAccountActivity_ activity, List items) {
        activity.superShowConsultOrders(items);
    }

    /**
     * Private wrappers give the static bridges access to the MyAccountActivity versions, which
     * only code inside this class can reach through super.
     */
    private void superStopRefreshing(int tab) {
        super.stopRefreshing(tab);
    }

    private void superDeleteOrder(OrderInfo orderInfo) {
        super.deleteOrder(orderInfo);
    }

    private void superShowDeleteResult(String result) {
        super.showDeleteResult(result);
    }

    private void superQueryShopOrders(String pageNo, OrderInfo orderInfo) {
        super.queryShopOrders(pageNo, orderInfo);
    }

    private void superShowUpdateResult(String result, String type) {
        super.showUpdateResult(result, type);
    }

    private void superUpdateOrderStatus(String operate, String operator, String description, OrderInfo orderInfo, String type) {
        super.updateOrderStatus(operate, operator, description, orderInfo, type);
    }

    private void superShowShopOrders(List orders) {
        super.showShopOrders(orders);
    }

    private void superShowNoMoreData(int tab) {
        super.showNoMoreData(tab);
    }

    private void superQueryConsultOrders(String pageNo) {
        super.queryConsultOrders(pageNo);
    }

    private void superShowConsultOrders(List items) {
        super.showConsultOrders(items);
    }

    // The runnables and tasks below call the superclass implementations so the
    // work is done on the target thread instead of being re-posted.
    private class ShowNoMoreDataRunnable implements Runnable {

        /**
         * Tab is captured when the post is made, not when it runs.
         */
        private final int tab;

        private ShowNoMoreDataRunnable(int tab) {
            this.tab = tab;
        }

        public void run() {
            // The qualified super call reaches MyAccountActivity's version directly. Calling
            // showNoMoreData here would hit the override and post again without end.
            MyAccountActivity_.super.showNoMoreData(tab);
        }
    }

    private class ShowConsultOrdersRunnable implements Runnable {

        /**
         * The raw List from the constructor is stored in the typed field.
         */
        private List<ConsultOrder> param;

        private ShowConsultOrdersRunnable(List _items) {
            this.param = _items;
        }

        public void run() {
            // Runs on the main thread, where the list adapter can be replaced.
            MyAccountActivity_.super.showConsultOrders(param);
        }
    }

    private class ShowShopOrdersRunnable implements Runnable {

        private List<ProductOrder> param;

        private ShowShopOrdersRunnable(List _orders) {
            this.param = _orders;
        }

        public void run() {
            MyAccountActivity_.super.showShopOrders(param);
        }
    }

    private class ShowDeleteResultRunnable implements Runnable {

        private String param;

        private ShowDeleteResultRunnable(String param) {
            this.param = param;
        }

        public void run() {
            MyAccountActivity_.super.showDeleteResult(param);
        }
    }

    private class ShowUpdateResultRunnable implements Runnable {

        private String param;

        private String type;

        private ShowUpdateResultRunnable(String param, String type) {
            this.param = param;
            this.type = type;
        }

        public void run() {
            MyAccountActivity_.super.showUpdateResult(param, type);
        }
    }

    private class StopRefreshingRunnable implements Runnable {

        private final int tab;

        private StopRefreshingRunnable(int tab) {
            this.tab = tab;
        }

        public void run() {
            MyAccountActivity_.super.stopRefreshing(tab);
        }
    }

    private class DeleteOrderTask implements Runnable {

        private OrderInfo orderInfo;

        /**
         * Only the last argument is kept. The first three are accepted and not stored.
         */
        private DeleteOrderTask(String str, int i, String s, OrderInfo _orderInfo) {
            orderInfo = _orderInfo;
        }

        public void run() {
            try {
                // Runs the MyAccountActivity body on the executor thread.
                MyAccountActivity_.super.deleteOrder(orderInfo);
            } catch (Throwable throwable) {
                // Any throwable is handed to the default uncaught-exception handler, so a failure
                // surfaces there instead of ending inside the executor.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    private class QueryConsultOrdersTask implements Runnable {

        private String newPageNumber;

        private QueryConsultOrdersTask(String str, int i, String s, String _newPageNumber) {
            // Only the page string is kept for the run.
            newPageNumber = _newPageNumber;
        }

        public void run() {
            try {
                MyAccountActivity_.super.queryConsultOrders(newPageNumber);
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    private class QueryShopOrdersTask implements Runnable {

        private String pageNo;

        private OrderInfo orderInfo;

        private QueryShopOrdersTask(String str, int i, String s, String _pageNo, OrderInfo _orderInfo) {
            // Only pageNo and orderInfo are kept. The first three arguments are not stored.
            this.pageNo = _pageNo;
            this.orderInfo = _orderInfo;
        }

        public void run() {
            try {
                MyAccountActivity_.super.queryShopOrders(pageNo, orderInfo);
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }

    private class UpdateOrderStatusTask implements Runnable {

        private String operate;

        private String operator;

        private String description;

        private OrderInfo orderInfo;

        private String type;

        public UpdateOrderStatusTask(String str, int i, String s, String _operate, String _operator, String _description, OrderInfo _orderInfo, String _type) {
            // Only the last five arguments are stored. type is kept for showUpdateResult and is
            // not sent.
            operate = _operate;
            operator = _operator;
            description = _description;
            orderInfo = _orderInfo;
            type = _type;
        }

        public void run() {
            try {
                // Runs in the shopOrders queue, so a reload queued after it waits for this to
                // finish.
                MyAccountActivity_.super.updateOrderStatus(operate, operator, description, orderInfo, type);
            } catch (Throwable throwable) {
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
            }
        }
    }
}
