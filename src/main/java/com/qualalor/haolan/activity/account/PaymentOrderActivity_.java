/*
 * Subclass of PaymentOrderActivity that does the AndroidAnnotations wiring for it. onCreate
 * injects dataHelper, httpRequest and an ORMLite UserInfo DAO before the parent's onCreate, then
 * sets the payment layout, and setContentView makes onViewChanged bind the list, button and money
 * text. loadPaymentTerms and operateAccount are queued on BackgroundExecutor as task objects,
 * while showOperateResult and showPaymentTerms are posted to the main looper. The ORMLite helper
 * taken in initFields is released in onDestroy.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.PaymentTerm;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

public final class PaymentOrderActivity_
    extends PaymentOrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * ORMLite helper obtained through OpenHelperManager in initFields and released in onDestroy;
     * userDao is created from it.
     */
    private DatabaseHelper databaseHelper;
    /**
     * Notifier that holds this activity as its view-change listener and calls onViewChanged each
     * time a content view is set.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so the two show methods post their work to the main thread whichever
     * thread calls them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // Accessors through which the posted runnables and background tasks reach the parent implementations
    static void parentLoadPaymentTerms(PaymentOrderActivity_ activity) {
        activity.superLoadPaymentTerms();
    }

    static void parentShowOperateResult(PaymentOrderActivity_ activity, String data) {
        activity.superShowOperateResult(data);
    }

    static void parentOperateAccount(PaymentOrderActivity_ activity, String productId, String onlinePay, String income, String payVersion, String payDueTime) {
        activity.superOperateAccount(productId, onlinePay, income, payVersion, payDueTime);
    }

    static void parentShowPaymentTerms(PaymentOrderActivity_ activity, List result) {
        activity.superShowPaymentTerms(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in initFields goes to it, and
        // restores the previous one after the parent's onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injector);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_pay_order);
    }

    private void initFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so these fields are already set when the parent's
        // onCreate runs.
        this.dataHelper = MainThreadErrorHandler.create(this);
        this.httpRequest = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            this.userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e(("PaymentOrderActivity_"), "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listeners, so views are rebound every time the
        // content changes, not only on the first layout.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static PaymentOrderActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new PaymentOrderActivity_ .IntentBuilder_(context);
    }

    public static PaymentOrderActivity_ .IntentBuilder_ intentBuilder(Fragment fragment) {
        return new PaymentOrderActivity_ .IntentBuilder_(fragment);
    }

    public static PaymentOrderActivity_ .IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PaymentOrderActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is a first, non-repeated back key turned into onBackPressed
        // here; the event still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three views are looked up on the HasViews argument and any may be null if the layout
        // lacks the id; only the button is checked before its listener is set.
        payListView = ((ListView) hasViews.findViewById(R.id.lv_pay));
        payCommitButton = ((Button) hasViews.findViewById(R.id.pay_commit));
        moneyText = ((TextView) hasViews.findViewById(R.id.tv_money));
        if (payCommitButton!= null) {
            payCommitButton.setOnClickListener(new PaymentOrderClickListener(this));
        }
        // Runs after the lookups above, so setupViews sees the freshly bound fields.
        setupViews();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void showOperateResult(String data) {
        // Posts a PaymentOrderLoadRunnable to the main looper instead of handling the result on
        // the caller's thread.
        mainHandler.post(new PaymentOrderLoadRunnable(this, data));
    }

    @Override
    public void showPaymentTerms(List<PaymentTerm> result) {
        mainHandler.post(new PaymentOrderListRunnable(this, result));
    }

    @Override
    public void loadPaymentTerms() {
        // Queues a PaymentOrderRefreshTask on BackgroundExecutor and returns without waiting for
        // it.
        BackgroundExecutor.execute(new PaymentOrderRefreshTask(this, "", 0, ""));
    }

    @Override
    public void operateAccount(String productId, String onlinePay, String income, String payVersion, String payDueTime) {
        BackgroundExecutor.execute(new PaymentOrderSubmitTask(this, "", 0, "" , productId, onlinePay, income, payVersion, payDueTime));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentOrderActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PaymentOrderActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentOrderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentOrderActivity_.class);
            this.supportFragment = fragment;
        }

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

    /**
     * These private methods let the static accessors reach the parent implementations; calling the
     * overridden names would land back in the posting and queuing overrides above.
     */
    private void superLoadPaymentTerms() {
        super.loadPaymentTerms();
    }

    private void superShowOperateResult(String data) {
        super.showOperateResult(data);
    }

    private void superOperateAccount(String productId, String onlinePay, String income, String payVersion, String payDueTime) {
        super.operateAccount(productId, onlinePay, income, payVersion, payDueTime);
    }

    private void superShowPaymentTerms(List result) {
        super.showPaymentTerms(result);
    }

}
