/*
 * Makes the annotated AccountActivity work: it injects the error handler, REST client and UserInfo
 * DAO, binds each view field, wires click listeners, and moves loadAccountInfo and
 * updateAccountView onto the right threads. In onCreate it installs its own notifier and injects
 * dependencies, then sets the layout. setContentView fires the notifier, whose callback
 * onViewChanged binds views and then calls init, so init sees injected fields and bound views. The
 * database helper taken in onCreate is released in onDestroy. IntentBuilder_ builds launch intents
 * from a context, a framework fragment or a support fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

public final class AccountActivity_ extends AccountActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; this activity registers itself on it during onCreate and
     * setContentView fires it.
     */
    private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so the background request can call updateAccountView and still have
     * the view work run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Obtained from OpenHelperManager during onCreate; onDestroy releases it to balance that
     * reference.
     */
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs eventHelper as the current notifier and returns the previous
        // one, so the registration inside initFromBundle lands on this instance's notifier; the
        // previous notifier is put back right after.
        OnViewChangedNotifier previousEvent = OnViewChangedNotifier.replaceNotifier(this.eventHelper);
        this.initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEvent);
        // Comes after injection because this call triggers onViewChanged and init, which need the
        // REST client and DAO already in place.
        this.setContentView(R.layout.activity_account);
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The error handler comes from MainThreadErrorHandler.create and the REST client is built
        // directly as GsonHttpRequest_.
        requestHelper = MainThreadErrorHandler.create(this);
        this.httpClient = new GsonHttpRequest_(this);
        this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // On SQLException userInfoDao stays null and the failure is only logged.
            this.userInfoDao = this.databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("AccountActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload fires the notifier, so view binding, listener wiring and
        // init run again whenever the content view is replaced.
        this.eventHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.eventHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.eventHelper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform dispatches onBackPressed only from API level 5, so on older levels a
        // non-repeated back press calls it here; the event still goes to the superclass
        // afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each field by id; a view absent from the layout leaves its field null, which is
        // why each listener below is guarded.
        logoutLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_loginout_account));
        addressLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_address));
        accountLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_account));
        favouritesLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_favourties));
        orderHistoryLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_order_history));
        incomeView = ((TextView) hasViews.findViewById(R.id.tv_income));
        secondUsernameView = ((TextView) hasViews.findViewById(R.id.rl_my_secondusername_detail));
        incomeLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_income));
        integralView = ((TextView) hasViews.findViewById(R.id.integral));
        discountLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_discount));
        voteButton = ((TextView) hasViews.findViewById(R.id.btn_vote));
        modifyPasswordLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_modify_password));
        teamLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_my_team));
        balanceView = ((TextView) hasViews.findViewById(R.id.balance));
        nameView = ((TextView) hasViews.findViewById(R.id.name));
        closeIcon = ((ImageView) hasViews.findViewById(R.id.iv_close));
        // Each non-null view gets its own listener built with this activity; the eleven ids wired
        // here are the same eleven listed in onItemClick's @Click annotation.
        if (addressLayout != null) {
            addressLayout.setOnClickListener(new AccountAddressClickListener(this));
        }
        if (closeIcon != null) {
            closeIcon.setOnClickListener(new AccountOrdersClickListener(this));
        }
        if (logoutLayout != null) {
            logoutLayout.setOnClickListener(new AccountSettingsClickListener(this));
        }
        if (favouritesLayout != null) {
            favouritesLayout.setOnClickListener(new AccountLogoutClickListener(this));
        }
        if (modifyPasswordLayout != null) {
            modifyPasswordLayout.setOnClickListener(new AccountWalletClickListener(this));
        }
        if (orderHistoryLayout != null) {
            orderHistoryLayout.setOnClickListener(new AccountCouponClickListener(this));
        }
        if (accountLayout != null) {
            accountLayout.setOnClickListener(new AccountClickListener(this));
        }
        if (voteButton != null) {
            voteButton.setOnClickListener(new AccountFavoriteClickListener(this));
        }
        if (discountLayout != null) {
            discountLayout.setOnClickListener(new AccountHelpClickListener(this));
        }
        if (incomeLayout != null) {
            incomeLayout.setOnClickListener(new AccountMenuClickListener(this));
        }
        if (teamLayout != null) {
            teamLayout.setOnClickListener(new AccountProfileClickListener(this));
        }
        // Called last so init runs with bound views and wired listeners.
        this.init();
    }

    @Override
    public void onDestroy() {
        // Pairs with getHelper in initFromBundle; the field is cleared before the superclass
        // teardown.
        OpenHelperManager.releaseHelper();
        this.databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void updateAccountView() {
        // Returns at once; the view update runs later on the main thread through
        // AccountRefreshRunnable.
        mainHandler.post(new AccountRefreshRunnable(this));
    }

    /**
     * Hands the request to BackgroundExecutor so it never blocks the UI thread.
     */
    @Override
    public void loadAccountInfo() {
        BackgroundExecutor.execute(new AccountLoadTask(this, "", 0, ""));
    }

    // Let the posted runnable and the background task reach the superclass implementations.
    static void callSuperUpdateAccountView(AccountActivity_ activity) {
        activity.superUpdateAccountView();
    }

    static void callSuperLoadAccountInfo(AccountActivity_ activity) {
        activity.superLoadAccountInfo();
    }

    /**
     * Private bridges exist because a super call can only be made from inside this class; the
     * static wrappers above expose them within the package.
     */
    private void superUpdateAccountView() {
        super.updateAccountView();
    }

    private void superLoadAccountInfo() {
        super.loadAccountInfo();
    }

    /**
     * Every constructor targets AccountActivity_, so a launch through this builder gets the
     * injection and threading above; the fragment fields decide which component receives the
     * result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AccountActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AccountActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AccountActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // ActivityCompat handles the options bundle across API levels when the context
                    // is an activity.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is dropped and the activity is only started.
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
