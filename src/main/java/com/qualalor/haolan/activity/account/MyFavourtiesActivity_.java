/*
 * Wires views, services and the ORMLite helper into MyFavourtiesActivity and runs its showTabs on
 * the main thread. During onCreate this class's OnViewChangedNotifier is current while
 * injectDependencies registers the activity. setContentView then fires onViewChanged, which binds
 * the pager and indicator and calls setupTabs. showTabs only posts a runnable to a main-looper
 * Handler, so the adapter is attached in a later message. The helper taken in injectDependencies
 * is released in onDestroy, and IntentBuilder_ starts this screen from a Context or either
 * Fragment type.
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
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.chat.model.UserInfo;
import app.chat.model.InformationType;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;
import com.qualalor.haolan.widget.viewpagerindicator.TabPageIndicator;

import java.sql.SQLException;
import java.util.List;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFavourtiesActivity_
  extends MyFavourtiesActivity
  implements HasViews, OnViewChangedListener
{
  private DatabaseHelper databaseHelper;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  private Handler handler;

  public MyFavourtiesActivity_()
  {
    // Created in the constructor on the main looper, so posts made from any thread run on the UI
    // thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  // Lets the posted task reach the superclass implementation
  static void callSuperShowTabs(MyFavourtiesActivity_ activity, List info, String paramString)
  {
    // Static and package-private so that classes in this package can reach the private
    // superShowTabs, which runs the MyFavourtiesActivity body.
    activity.superShowTabs(info, paramString);
  }

  // The name MyFavouritesUpdateRunnable calls

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap lasts only through super.onCreate, and the old notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after injection because onViewChanged calls setupTabs, which reads dao straight away.
    setContentView(R.layout.activity_myfavourties);
  }

  private void injectDependencies(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.session = MainThreadErrorHandler_.create(this);

    this.requestManager = new GsonHttpRequest_(this);

    // One helper use per activity, balanced by the releaseHelper in onDestroy.
    this.databaseHelper = ((DatabaseHelper)OpenHelperManager.getHelper(this, DatabaseHelper.class));
    try {
      this.dao = this.databaseHelper.getDao(UserInfo.class);
    } catch (SQLException e) {
      Log.e(MyFavourtiesActivity_.class.getSimpleName(), "Could not create DAO userInformationDateDao", e);
    }
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every overload notifies after inflating, so any later setContentView rebinds the fields and
    // runs setupTabs again.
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

  public static MyFavourtiesActivity_.IntentBuilder_ intentBuilder(Context context)
  {
    return new MyFavourtiesActivity_.IntentBuilder_(context);
  }

  public static MyFavourtiesActivity_.IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new MyFavourtiesActivity_.IntentBuilder_(fragment);
  }

  public static MyFavourtiesActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
    return new MyFavourtiesActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KeyEvent.KEYCODE_BACK. Only the first, non-repeated press is routed, and only
    // while SdkVersionHelper.getSdkInt() is below 5. super.onKeyDown still runs.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Plain delegation required by HasViews.
   */
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.viewPager = ((ViewPager)hasViews.findViewById(R.id.favourtiesviewPager));
    // This lookup uses R.id.tabPageIndicator, the id AndroidAnnotations takes from the field name
    // when @ViewById has no value.
    this.tabPageIndicator = ((TabPageIndicator)hasViews.findViewById(R.id.tabPageIndicator));

    // Called only after both fields are assigned, because setupTabs leads to showTabs, which uses
    // both views.
    setupTabs();
  }

  @Override
  public void onDestroy()
  {
    // Drops this activity's helper use and clears the field before super.onDestroy.
    OpenHelperManager.releaseHelper();
    this.databaseHelper = null;
    super.onDestroy();
  }

  @Override
  public void showTabs(List<InformationType> info, String paramString)
  {
    // Posting defers showTabs to a later main-thread message even when the caller is already on
    // the main thread, as it is during onViewChanged.
    this.handler.post(new MyFavouritesUpdateRunnable(this, info, paramString));
  }

  /**
   * Intent builder for MyFavourtiesActivity_. startForResult prefers a support Fragment, then a
   * platform Fragment, then an Activity context, and otherwise starts the activity without a
   * result.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<MyFavourtiesActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, MyFavourtiesActivity_.class);
    }

    /**
     * Uses the fragment's host activity as the context, which is null unless the fragment is
     * attached.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MyFavourtiesActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyFavourtiesActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null) {
        // The overloads that take an options Bundle exist only from API 16, and below that
        // lastOptions is dropped.
        if (Build.VERSION.SDK_INT >= 16)
          this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
        else
          this.fragment.startActivityForResult(this.intent, requestCode);
      }
      else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else if (Build.VERSION.SDK_INT >= 16)
        this.context.startActivity(this.intent, this.lastOptions);
      else
        this.context.startActivity(this.intent);
    }
  }

  /**
   * Private bridge to the MyFavourtiesActivity body that the showTabs override hides.
   */
  private void superShowTabs(List info, String paramString)
  {
    super.showTabs(info, paramString);
  }
}
