/*
 * Wraps the health-management hub screen. Before the superclass onCreate runs, it opens the shared
 * ORMLite DatabaseHelper and fills medicineDao with a DAO for UserInfo. It then sets the hub
 * layout, and the resulting notification makes onViewChanged fill the three icon fields and attach
 * one click listener per entry. The helper is held from onCreate until onDestroy releases it. The
 * static intent methods return an IntentBuilder_ that starts this screen from a context, a
 * framework fragment or a support fragment.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;

import java.sql.SQLException;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the health-management hub's entries to onViewClick and injects the UserInfo DAO that
 * decides whether the reminders or the login screen opens.
 */
public final class HealthManagementActivity_
  extends HealthManagementActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Set in initInjections and cleared in onDestroy, right after the helper is released.
   */
  private DatabaseHelper databaseHelper;
  /**
   * Belongs to this instance only. Listeners registered while it is the current notifier, which is
   * during initInjections, are the ones called when setContentView notifies it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

  public static HealthManagementActivity_.IntentBuilder_ intent(Context paramContext)
  {
    return new HealthManagementActivity_.IntentBuilder_(paramContext);
  }

  public static HealthManagementActivity_.IntentBuilder_ intent(Fragment paramFragment)
  {
    return new HealthManagementActivity_.IntentBuilder_(paramFragment);
  }

  public static HealthManagementActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new HealthManagementActivity_.IntentBuilder_(paramFragment);
  }

  /**
   * Runs before super.onCreate. If the DAO cannot be created the error is logged and medicineDao
   * stays null.
   */
  private void initInjections(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    this.databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    try
    {
      this.medicineDao = this.databaseHelper.getDao(UserInfo.class);
    }
    catch (SQLException localSQLException)
    {
      Log.e("HealthManagementActivity_", "Could not create DAO medicineDao", localSQLException);
    }
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this instance's notifier the current one so that the registration in initInjections
    // lands on it. The previously current notifier is kept so it can be put back.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    initInjections(paramBundle);
    super.onCreate(paramBundle);
    // Restores the notifier that was current before onCreate. The listener registered above stays
    // on this instance's own notifier, which setContentView below notifies.
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Because the layout is set after super.onCreate, onViewChanged binds the icons and listeners
    // only once the superclass has finished its own onCreate.
    setContentView(R.layout.activity_healthmanagement);
  }

  @Override
  public void onDestroy()
  {
    // Balances the getHelper call in initInjections.
    OpenHelperManager.releaseHelper();
    this.databaseHelper = null;
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key (key code 4) was not dispatched to onBackPressed. So the
    // first, non-repeated press is routed there by hand, and the key still goes on to the
    // superclass.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0)
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // A lookup for an id the layout lacks returns null and leaves that icon field null. The same
    // view is looked up again below to attach its listener.
    this.medicationReminderIcon = ((ImageView)paramViewFinder.findViewById(R.id.iv_medication_reminder));
    this.familyMedicineIcon = ((ImageView)paramViewFinder.findViewById(R.id.iv_family_medicine));
    this.singleInterpretationIcon = ((ImageView)paramViewFinder.findViewById(R.id.iv_single_interpretation));
    // The five ids of @Click, in its order: family chest, interpretation, medical record, back,
    // reminders. A view missing from the layout gets no listener.
    View localView1 = paramViewFinder.findViewById(R.id.iv_family_medicine);
    if (localView1 != null)
      localView1.setOnClickListener(new HealthManagementFirstClickListener(this));
    View localView2 = paramViewFinder.findViewById(R.id.iv_single_interpretation);
    if (localView2 != null)
      localView2.setOnClickListener(new HealthManagementSecondClickListener(this));
    View localView3 = paramViewFinder.findViewById(R.id.iv_electronic_medical_record);
    if (localView3 != null)
      localView3.setOnClickListener(new HealthManagementThirdClickListener(this));
    View localView4 = paramViewFinder.findViewById(R.id.back);
    if (localView4 != null)
      localView4.setOnClickListener(new HealthManagementFourthClickListener(this));
    View localView5 = paramViewFinder.findViewById(R.id.iv_medication_reminder);
    if (localView5 != null)
      localView5.setOnClickListener(new HealthManagementFifthClickListener(this));
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each setContentView variant notifies after the view is set. So onViewChanged, and with it
    // the binding of icons and listeners, runs every time the content is set, not only the first
    // time.
    this.onViewChangedNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.onViewChangedNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.onViewChangedNotifier.notifyViewChanged((HasViews)this);
  }

  /**
   * Launches the hub from one of three starting points. Only the constructor that was used sets
   * one of the two fragment fields; the other stays null.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<HealthManagementActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, HealthManagementActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), HealthManagementActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), HealthManagementActivity_.class);
      this.supportFragment = paramFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      // Precedence is support fragment, then framework fragment, then an Activity context. A
      // context that is not an Activity cannot receive a result, so it falls through to
      // startActivity and paramInt is not used.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // lastOptions is only passed from API level 16, where the overload taking an options
        // Bundle exists.
        if (Build.VERSION.SDK_INT >= 16)
        {
          this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
          return;
        }
        this.fragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if ((this.context instanceof Activity))
      {
        // ActivityCompat chooses the options-aware call where the platform offers one.
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, paramInt, this.lastOptions);
        return;
      }
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, this.lastOptions);
        return;
      }
      this.context.startActivity(this.intent);
    }
  }
}
