/*
 * Wires OrderDetailActivity for launch. Before super.onCreate, init fills the error handler, the
 * API client and a user DAO from an ORMLite helper, and copies the "products" extra into
 * productJsons. The layout is set after that, which makes onViewChanged bind seventeen view
 * fields, attach click listeners to the views it finds and call the superclass init(). Each of the
 * four network methods only queues a task that calls the superclass body off the UI thread. Each
 * of the three result methods only posts to the main looper. The helper taken in init is released
 * in onDestroy, so the two must stay paired.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.chat.model.CartItemRequest;
import app.chat.model.DeliveryAddress;
import app.chat.model.InvoiceInfo;
import app.chat.model.OrderInfo;
import app.chat.model.ProductOrder;
import app.chat.model.UserInfo;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills requestHelper, apiService, userDao and productJsons before super.onCreate and binds the
 * order views. The four network calls go through BackgroundExecutor.execute tasks, and the three result callbacks go
 * through a main-looper Handler.
 */
public final class OrderDetailActivity_ extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which callers pass the product list. withProducts writes it and randomNonce reads
     * it back as a string ArrayList.
     */
    public final static String EXTRA_PRODUCTS = "products";
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
    /**
     * Held from init until onDestroy, which releases it and clears the field.
     */
    private DatabaseHelper databaseHelper;
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Making viewChangeNotifier current lets the registration in init reach this instance; the
        // earlier notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        // Runs before super.onCreate, so apiService, requestHelper, userDao and productJsons are
        // set before the superclass code runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout goes last, so onViewChanged binds views and calls init() only after all
        // fields are filled.
        setContentView(com.qualalor.haolan.R.layout.activity_order_detail);
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestHelper = com.qualalor.haolan.common.MainThreadErrorHandler_.getInstance_(this);
        apiService = new GsonHttpRequest_(this);
        // OpenHelperManager keeps a use count on its shared helper. This getHelper must be matched
        // by the releaseHelper in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try
        {
            // A failure is only logged, and the activity goes on starting without a DAO assigned
            // here.
            userDao = databaseHelper.getDao(UserInfo.class);
        }
        catch(SQLException sQLException)
        {
            Log.e("OrderDetailActivity_", "Could not create DAO userInformationDateDao", sQLException);
        }
        // randomNonce copies the products extra into productJsons. It runs before super.onCreate,
        // so the list is ready for the superclass.
        randomNonce();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Listeners hear of the change only after the layout is inflated; the other two overloads
        // keep the same order.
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
     * The overloads choose the starter used by startForResult: a context, a framework fragment or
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
        // The superclass result is returned even after onBackPressed. Code 4 is KEYCODE_BACK, and
        // only the first press, with repeat count 0, triggers the call.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Each field is null when its id is absent from the layout. The listeners below are
        // attached only to the views that were found.
        amountText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_amount);
        payText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_pay);
        orderListView = (ListView)viewfinder.findViewById(com.qualalor.haolan.R.id.lv_order);
        receiverText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_receiver);
        couponText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_coupon);
        couponLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_coupon);
        telText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_tel);
        addAddressLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_add_address);
        deliverText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_deliver);
        noteLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_note);
        freightText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_freight);
        addressLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_address);
        commitButton = (Button)viewfinder.findViewById(com.qualalor.haolan.R.id.btn_commit);
        expressLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_express);
        titleText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_title);
        addressText = (TextView)viewfinder.findViewById(com.qualalor.haolan.R.id.tv_address);
        payLayout = (LinearLayout)viewfinder.findViewById(com.qualalor.haolan.R.id.ll_pay);
        if(commitButton != null)
            commitButton.setOnClickListener(new CommitClickListener());
        if(payLayout != null)
            payLayout.setOnClickListener(new PayClickListener());
        if(expressLayout != null)
            expressLayout.setOnClickListener(new ExpressClickListener());
        // The rl_modify_password view is not kept in a field. Only its click listener is set, and
        // that listener leads to cancelOrder.
        View view = viewfinder.findViewById(com.qualalor.haolan.R.id.rl_modify_password);
        if(view != null)
            view.setOnClickListener(new ModifyPasswordClickListener());
        if(noteLayout != null)
            noteLayout.setOnClickListener(new NoteClickListener());
        if(addressLayout != null)
            addressLayout.setOnClickListener(new AddressClickListener());
        if(couponLayout != null)
            couponLayout.setOnClickListener(new CouponClickListener());
        // This no-argument init() is the superclass method, not the private init(Bundle) above. It
        // runs once every view and listener is set.
        init();
    }

    @Override
    public void onDestroy()
    {
        // The helper taken in init is released before super.onDestroy. The field is nulled so
        // nothing here touches it after release.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    private void randomNonce()
    {
        Bundle extras_ = getIntent().getExtras();
        // With no extras the method returns early. A missing "products" key leaves productJsons as
        // it was.
        if(extras_ == null)
            return;
        if(extras_.containsKey("products"))
            productJsons = extras_.getStringArrayList("products");
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // After super.setIntent, getIntent returns newIntent, so the new products list is read. No
        // view callback or init() runs again here.
        super.setIntent(newIntent);
        randomNonce();
    }

    @Override
    public void showOrderDetail(ProductOrder order)
    {
        // Runnables on this handler run in the order they are posted, so these results reach the
        // superclass in the order the worker sent them.
        handler.post(new ShowOrderRunnable(order));
    }

    @Override
    public void logResult(String json)
    {
        handler.post(new LogResultRunnable(json));
    }

    @Override
    public void handleSubmitResult(String json, ProductOrder order)
    {
        handler.post(new SubmitResultRunnable(json, order));
    }

    @Override
    public void submitOrder(String userId, DeliveryAddress address, InvoiceInfo invoiceInfo, String msg, String japiToken, String token, List<CartItemRequest> products)
    {
        // All arguments are captured in the task now. The call returns at once, and the superclass
        // submitOrder runs later on the executor's thread.
        BackgroundExecutor.execute(new OrderDetailSubmitTask("", 0, "", userId, address, invoiceInfo, msg, japiToken, token, products));
    }

    @Override
    public void updateOrderStatus(String status, String japiToken, String nonce, OrderInfo orderInfo)
    {
        // Same queueing for updateOrderStatus: zero delay and empty id and serial, with the four
        // arguments held in the task.
        BackgroundExecutor.execute(new OrderDetailCouponTask("", 0, "", status, japiToken, nonce, orderInfo));
    }

    @Override
    public void loadOrderPreview(String userId, String addressId, InvoiceInfo invoiceInfo, String msg, String japiToken, String token, List<CartItemRequest> products)
    {
        // Queues the superclass loadOrderPreview with its seven arguments. The caller does not
        // wait for the result.
        BackgroundExecutor.execute(new OrderDetailRefreshTask("", 0, "", userId, addressId, invoiceInfo, msg, japiToken, token, products));
    }

    @Override
    public void deleteCartItems(String userId, List<String> ids)
    {
        // Same hand-off. The ids here are plain strings.
        BackgroundExecutor.execute(new OrderDetailListTask("", 0, "", userId, ids));
    }

    /**
     * Holds the seven submitOrder arguments until the executor runs it. The products list is the
     * caller's own object and is held by reference, not copied.
     */
    private class OrderDetailSubmitTask extends BackgroundExecutor.Task
    {

        private final String userId;
        private final DeliveryAddress address;
        private final InvoiceInfo invoiceInfo;
        private final String msg;
        private final String japiToken;
        private final String token;
        private final List<CartItemRequest> products;

        @Override
        public void execute()
        {
            // The qualified super reaches the parent body. Calling submitOrder here would hit the
            // override and queue another task.
            OrderDetailActivity_.super.submitOrder(userId, address, invoiceInfo, msg, japiToken, token, products);
        }

        OrderDetailSubmitTask(String id, int delay, String serial, String userId, DeliveryAddress address, InvoiceInfo invoiceInfo, String msg, String japiToken, String token, List<CartItemRequest> products)
        {
            // id, delay and serial configure the executor task; the remaining parameters are
            // stored in the order they are passed.
            super(id, delay, serial);
            this.userId = userId;
            this.address = address;
            this.invoiceInfo = invoiceInfo;
            this.msg = msg;
            this.japiToken = japiToken;
            this.token = token;
            this.products = products;
        }
    }


    /**
     * Carries status, japiToken, nonce and orderInfo to the executor thread for the superclass
     * updateOrderStatus.
     */
    private class OrderDetailCouponTask extends BackgroundExecutor.Task
    {

        private final String status;
        private final String japiToken;
        private final String nonce;
        private final OrderInfo orderInfo;

        @Override
        public void execute()
        {
            // A plain call here would re-enter the override and queue again, so the parent body is
            // reached through the qualified super.
            OrderDetailActivity_.super.updateOrderStatus(status, japiToken, nonce, orderInfo);
        }

        OrderDetailCouponTask(String id, int delay, String serial, String status, String japiToken, String nonce, OrderInfo orderInfo)
        {
            super(id, delay, serial);
            this.status = status;
            this.japiToken = japiToken;
            this.nonce = nonce;
            this.orderInfo = orderInfo;
        }
    }


    /**
     * Like the submit task, but it carries an address id string instead of a DeliveryAddress, and
     * calls the superclass loadOrderPreview.
     */
    private class OrderDetailRefreshTask extends BackgroundExecutor.Task
    {

        private final String userId;
        private final String addressId;
        private final InvoiceInfo invoiceInfo;
        private final String msg;
        private final String japiToken;
        private final String token;
        private final List<CartItemRequest> products;

        @Override
        public void execute()
        {
            OrderDetailActivity_.super.loadOrderPreview(userId, addressId, invoiceInfo, msg, japiToken, token, products);
        }

        OrderDetailRefreshTask(String id, int delay, String serial, String userId, String addressId, InvoiceInfo invoiceInfo, String msg, String japiToken, String token, List<CartItemRequest> products)
        {
            super(id, delay, serial);
            this.userId = userId;
            this.addressId = addressId;
            this.invoiceInfo = invoiceInfo;
            this.msg = msg;
            this.japiToken = japiToken;
            this.token = token;
            this.products = products;
        }
    }


    /**
     * Carries the user id and the id list to the executor thread for the superclass
     * deleteCartItems.
     */
    private class OrderDetailListTask extends BackgroundExecutor.Task
    {

        private final String userId;
        private final List<String> ids;

        @Override
        public void execute()
        {
            OrderDetailActivity_.super.deleteCartItems(userId, ids);
        }

        OrderDetailListTask(String id, int delay, String serial, String userId, List<String> ids)
        {
            super(id, delay, serial);
            this.userId = userId;
            this.ids = ids;
        }
    }


    /**
     * Delivers a submit result on the main thread. The json string is kept as code and passed
     * first, with the order second.
     */
    private class SubmitResultRunnable
        implements Runnable
    {

        private final String code;
        private final ProductOrder order;

        @Override
        public void run()
        {
            OrderDetailActivity_.super.handleSubmitResult(code, order);
        }

        SubmitResultRunnable(String s, ProductOrder productorder)
        {
            code = s;
            order = productorder;
        }
    }


    /**
     * Holds one string and hands it to the superclass logResult on the main thread.
     */
    private class LogResultRunnable
        implements Runnable
    {

        private final String msg;

        @Override
        public void run()
        {
            OrderDetailActivity_.super.logResult(msg);
        }

        LogResultRunnable(String s)
        {
            msg = s;
        }
    }


    /**
     * Holds the order until the main looper runs it, then passes it to the superclass
     * showOrderDetail.
     */
    private class ShowOrderRunnable
        implements Runnable
    {

        private final ProductOrder order;

        @Override
        public void run()
        {
            OrderDetailActivity_.super.showOrderDetail(order);
        }

        ShowOrderRunnable(ProductOrder productorder)
        {
            order = productorder;
        }
    }


    /**
     * Tapping ll_pay calls choosePaymentMethod. Like the other listeners here, it ignores the
     * clicked view and passes no arguments.
     */
    private class PayClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            choosePaymentMethod();
        }
    }


    /**
     * Bound to ll_express; calls chooseDeliveryMethod.
     */
    private class ExpressClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            chooseDeliveryMethod();
        }
    }


    /**
     * Bound to ll_address; calls chooseAddress.
     */
    private class AddressClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            chooseAddress();
        }
    }


    /**
     * Bound to btn_commit; calls commitOrder.
     */
    private class CommitClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            commitOrder();
        }
    }


    /**
     * Bound to rl_modify_password; calls cancelOrder.
     */
    private class ModifyPasswordClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            cancelOrder();
        }
    }


    /**
     * Bound to ll_coupon; calls chooseCoupon.
     */
    private class CouponClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            chooseCoupon();
        }
    }


    /**
     * Bound to ll_note; calls editInvoiceTitle.
     */
    private class NoteClickListener
        implements View.OnClickListener
    {

        @Override
        public void onClick(View view)
        {
            editInvoiceTitle();
        }
    }


    /**
     * Builds the launch intent for OrderDetailActivity_. withProducts sets the only extra that
     * randomNonce reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Takes an ArrayList because the receiving side reads the extra with getStringArrayList.
         */
        public IntentBuilder_ withProducts(ArrayList<String> products)
        {
            return super.extra("products", products);
        }

        @Override
        public void startForResult(int requestCode)
        {
            // Precedence runs support fragment, framework fragment, Activity context, then any
            // other context. The last branch drops requestCode, so no result returns.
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
            super(context, com.qualalor.haolan.activity.online.OrderDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment)
        {
            // The fragment must be attached so that getActivity returns the host used as the
            // context.
            super(fragment.getActivity(), com.qualalor.haolan.activity.online.OrderDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment)
        {
            super(supportFragment.getActivity(), com.qualalor.haolan.activity.online.OrderDetailActivity_.class);
            this.supportFragment = supportFragment;
        }
    }

    // Entry points for the top-level OrderDetail* tasks and runnables to reach the superclass
    // bodies; the overrides above only queue or post.
    void superLoadOrderPreview(String userId, String addressId, InvoiceInfo invoiceInfo, String paymentRuleId, String deliveryRuleId, String couponId, List<CartItemRequest> products)
    {
        super.loadOrderPreview(userId, addressId, invoiceInfo, paymentRuleId, deliveryRuleId, couponId, products);
    }

    static void callSuperSubmitOrder(OrderDetailActivity_ activity, String userId, DeliveryAddress address, InvoiceInfo invoiceInfo, String paymentRuleId, String deliveryRuleId, String couponId, List<CartItemRequest> products)
    {
        activity.superSubmitOrder(userId, address, invoiceInfo, paymentRuleId, deliveryRuleId, couponId, products);
    }

    static void callSuperUpdateOrderStatus(OrderDetailActivity_ activity, String operate, String operator, String description, OrderInfo orderInfo)
    {
        activity.superUpdateOrderStatus(operate, operator, description, orderInfo);
    }

    static void callSuperDeleteCartItems(OrderDetailActivity_ activity, String userId, List<String> ids)
    {
        activity.superDeleteCartItems(userId, ids);
    }

    static void callSuperLogResult(OrderDetailActivity_ activity, String json)
    {
        activity.superLogResult(json);
    }

    static void callSuperShowOrderDetail(OrderDetailActivity_ activity, ProductOrder order)
    {
        activity.superShowOrderDetail(order);
    }

    static void callSuperHandleSubmitResult(OrderDetailActivity_ activity, String json, ProductOrder order)
    {
        activity.superHandleSubmitResult(json, order);
    }

    private void superSubmitOrder(String userId, DeliveryAddress address, InvoiceInfo invoiceInfo, String paymentRuleId, String deliveryRuleId, String couponId, List<CartItemRequest> products)
    {
        super.submitOrder(userId, address, invoiceInfo, paymentRuleId, deliveryRuleId, couponId, products);
    }

    private void superUpdateOrderStatus(String operate, String operator, String description, OrderInfo orderInfo)
    {
        super.updateOrderStatus(operate, operator, description, orderInfo);
    }

    private void superDeleteCartItems(String userId, List<String> ids)
    {
        super.deleteCartItems(userId, ids);
    }

    private void superLogResult(String json)
    {
        super.logResult(json);
    }

    private void superShowOrderDetail(ProductOrder order)
    {
        super.showOrderDetail(order);
    }

    private void superHandleSubmitResult(String json, ProductOrder order)
    {
        super.handleSubmitResult(json, order);
    }

}
