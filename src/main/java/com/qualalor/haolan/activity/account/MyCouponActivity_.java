/*
 * Wires views, services and the ORMLite helper into MyCouponActivity and moves its display and
 * query methods onto the right threads. onCreate makes this class's OnViewChangedNotifier current
 * while dependencies are injected, then setContentView fires onViewChanged, which binds the three
 * views and calls initView. showEmptyState and showCoupons post runnables to a main-looper
 * Handler, while queryCoupons hands a task to BackgroundExecutor. The helper taken in
 * injectDependencies is released in onDestroy, and IntentBuilder_ starts this screen from a
 * Context or either Fragment type.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.Coupon;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import java.sql.SQLException;
import java.util.List;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCouponActivity_
  extends MyCouponActivity
  implements HasViews, OnViewChangedListener
{
  private DatabaseHelper databaseHelper;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper in the constructor, so every runnable posted through it runs on the
   * UI thread, whatever thread posts it.
   */
  private Handler handler;

  public MyCouponActivity_()
  {
    this.handler = new Handler(Looper.getMainLooper());
  }

  // Lets the posted tasks reach the superclass implementations
  static void callSuperShowEmptyState(MyCouponActivity_ activity)
  {
    activity.superShowEmptyState();
  }

  static void callSuperQueryCoupons(MyCouponActivity_ activity, String status)
  {
    activity.superQueryCoupons(status);
  }

  static void callSuperShowCoupons(MyCouponActivity_ activity, List couponList)
  {
    activity.superShowCoupons(couponList);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes viewNotifier the current notifier, so the
    // registerOnViewChangedListener call inside injectDependencies attaches this activity to
    // viewNotifier. The previous notifier is put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after injection so that httpRequest and userDao are set before onViewChanged runs
    // initView.
    setContentView(R.layout.activity_coupon);
  }

  private void injectDependencies(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.requestTag = MainThreadErrorHandler_.create(this);

    this.httpRequest = new GsonHttpRequest_(this);

    // Each getHelper here is paired with the releaseHelper in onDestroy. OpenHelperManager counts
    // these uses and closes the helper when the count drops to zero.
    this.databaseHelper = ((DatabaseHelper)OpenHelperManager.getHelper(this, DatabaseHelper.class));
    try {
      // A failing getDao is only logged, and userDao keeps whatever value it had before.
      this.userDao = this.databaseHelper.getDao(UserInfo.class);
    } catch (SQLException e) {
      Log.e(MyCouponActivity_.class.getSimpleName(), "Could not create DAO userInformationDateDao", e);
    }
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload ends with notifyViewChanged, so each call rebinds the view
    // fields and runs initView again.
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  public static MyCouponActivity_.IntentBuilder_ intentBuilder(Context context)
  {
    return new MyCouponActivity_.IntentBuilder_(context);
  }

  public static MyCouponActivity_.IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new MyCouponActivity_.IntentBuilder_(fragment);
  }

  public static MyCouponActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
    return new MyCouponActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KeyEvent.KEYCODE_BACK. Only the first, non-repeated press goes to
    // onBackPressed, and only while SdkVersionHelper.getSdkInt() is below 5. The event is still passed on to super
    // afterwards.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Plain delegation that satisfies HasViews, which onViewChanged uses to look views up.
   */
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A view missing from the current layout gives a null field, since findViewById returns null
    // and the cast passes it through.
    this.loadingText = ((TextView)hasViews.findViewById(R.id.Coupon_txt_load));
    this.couponLayout = ((LinearLayout)hasViews.findViewById(R.id.Coupon_linner));
    this.couponList = ((ListView)hasViews.findViewById(R.id.coupon_list));
    // Runs only after all three fields are assigned, so initView can use them.
    initView();
  }

  @Override
  public void onDestroy()
  {
    OpenHelperManager.releaseHelper();
    this.databaseHelper = null;
    super.onDestroy();
  }

  @Override
  public void showEmptyState()
  {
    // Posting defers the work to a later message even when the caller is already on the main
    // thread.
    handler.post(new MyCouponRefreshRunnable(this));
  }

  @Override
  public void showCoupons(List<Coupon> couponList)
  {
    handler.post(new MyCouponListUpdateRunnable(this, couponList));
  }

  @Override
  public void queryCoupons(String status)
  {
    // Not run inline. MyCouponLoadTask is handed to BackgroundExecutor.execute and reaches the superclass body only
    // through callSuperQueryCoupons.
    BackgroundExecutor.execute(new MyCouponLoadTask(this, "", 0, "", status));
  }

  /**
   * Builds the Intent for MyCouponActivity_. startForResult picks the starter in this order:
   * support Fragment, platform Fragment, Activity context, and finally any other Context.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<MyCouponActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, MyCouponActivity_.class);
    }

    /**
     * The fragment's host activity becomes the intent context, and getActivity() is null unless
     * the fragment is attached.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MyCouponActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyCouponActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null) {
        // The overload that takes an options Bundle exists only from API 16, so older versions
        // drop lastOptions.
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity)) {
        // ActivityCompat passes the options across API levels. When the context is not an
        // Activity, the last two branches fall back to startActivity, which has no result channel,
        // so requestCode is dropped.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }
  }

  /**
   * Private bridges to the MyCouponActivity bodies that the overrides above replace. Only the
   * static callSuper methods call them.
   */
  private void superShowEmptyState()
  {
    super.showEmptyState();
  }

  private void superQueryCoupons(String status)
  {
    super.queryCoupons(status);
  }

  private void superShowCoupons(List couponList)
  {
    super.showCoupons(couponList);
  }
}
