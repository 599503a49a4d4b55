/*
 * Wires views, services and the ORMLite helper into MyTeamActivity and moves its two
 * network-driven methods onto threads. onCreate makes this class's OnViewChangedNotifier current
 * while injectDependencies registers the activity, then setContentView fires onViewChanged, which
 * binds the ListView and runs initViews. The fetchChildren override queues a BackgroundExecutor
 * task. When the MyTeamActivity body of fetchChildren runs, its call to showChildren resolves to
 * the override here, which posts to a main-looper Handler. The helper is released in onDestroy,
 * and IntentBuilder_ starts the screen from a Context or either Fragment type.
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

import app.chat.model.ChildRecord;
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

public final class MyTeamActivity_
  extends MyTeamActivity
  implements HasViews, OnViewChangedListener
{
  private DatabaseHelper databaseHelper;
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  private Handler handler;

  public MyTeamActivity_()
  {
    // On the main looper, so showChildren's posted runnable runs on the UI thread even when
    // showChildren is called from a worker thread.
    this.handler = new Handler(Looper.getMainLooper());
  }

  // Lets the posted tasks reach the superclass implementations
  static void callSuperFetchChildren(MyTeamActivity_ activity, String appUserId)
  {
    // Static, package-private entry points that let other classes in this package reach the
    // private super* bridges.
    activity.superFetchChildren(appUserId);
  }

  static void callSuperShowChildren(MyTeamActivity_ activity, List info)
  {
    activity.superShowChildren(info);
  }

  // The name MyTeamListUpdateRunnable calls

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Restored after super.onCreate, so the swap covers only this activity's registration.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after injection because initViews, reached through onViewChanged, queries dao and
    // starts a request through requestManager.
    setContentView(R.layout.activity_my_team);
  }

  private void injectDependencies(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.session = MainThreadErrorHandler_.create(this);

    this.requestManager = new GsonHttpRequest_(this);

    // One helper use, matched by the releaseHelper in onDestroy.
    this.databaseHelper = ((DatabaseHelper)OpenHelperManager.getHelper(this, DatabaseHelper.class));
    try {
      this.dao = this.databaseHelper.getDao(UserInfo.class);
    } catch (SQLException e) {
      Log.e(MyTeamActivity_.class.getSimpleName(), "Could not create DAO userInformationDateDao", e);
    }
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload notifies after inflating, so a later setContentView rebinds listView and runs
    // initViews again, which sends another request.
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

  public static MyTeamActivity_.IntentBuilder_ intentBuilder(Context context)
  {
    return new MyTeamActivity_.IntentBuilder_(context);
  }

  public static MyTeamActivity_.IntentBuilder_ intentBuilder(Fragment fragment)
  {
    return new MyTeamActivity_.IntentBuilder_(fragment);
  }

  public static MyTeamActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
    return new MyTeamActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // keyCode 4 is KeyEvent.KEYCODE_BACK. Only the first, non-repeated press is routed, and only
    // while SdkVersionHelper.getSdkInt() is below 5. The event still reaches super.
    if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Delegation required by HasViews.
   */
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.listView = ((ListView)hasViews.findViewById(R.id.lv_team));

    // Called once listView is set, since the results end up in it.
    initViews();
  }

  @Override
  public void onDestroy()
  {
    // Drops this activity's helper use before super.onDestroy.
    OpenHelperManager.releaseHelper();
    this.databaseHelper = null;
    super.onDestroy();
  }

  @Override
  public void showChildren(List<ChildRecord> info)
  {
    // Posting makes the adapter change happen on the UI thread, and only after the current message
    // even when the caller is already there.
    this.handler.post(new MyTeamListUpdateRunnable(this, info));
  }

  @Override
  public void fetchChildren(String appUserId)
  {
    // Handed to BackgroundExecutor.execute as MyTeamLoadTask rather than run inline. The superclass body runs only
    // through callSuperFetchChildren.
    BackgroundExecutor.execute(new MyTeamLoadTask(this, "", 0, "", appUserId));
  }

  /**
   * startForResult order: support Fragment, platform Fragment, Activity context, then a plain
   * startActivity that ignores requestCode.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<MyTeamActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context)
    {
      super(context, MyTeamActivity_.class);
    }

    /**
     * The host activity becomes the intent context, so the fragment must be attached.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), MyTeamActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), MyTeamActivity_.class);
      this.supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode)
    {
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      else if (this.fragment != null) {
        // The overloads that take an options Bundle need API 16, and earlier versions drop
        // lastOptions.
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
   * Private bridges to the MyTeamActivity bodies that the overrides above replace. Only the static
   * callSuper methods reach them.
   */
  private void superFetchChildren(String appUserId)
  {
    super.fetchChildren(appUserId);
  }

  private void superShowChildren(List info)
  {
    super.showChildren(info);
  }
}
