package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import model.FamilyMedicineChest;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that binds views, injects the services and moves calls between threads for
 * HealthFamilyActivity. Launch it through intent(...), which always targets this class rather than
 * the superclass.
 */
public final class HealthFamilyActivity_
  extends HealthFamilyActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread whatever thread posts
   * them.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Accessors through which the posted runnables and background tasks reach the superclass implementations
  static void callSuperHideLoading(HealthFamilyActivity_ paramActivity)
  {
    paramActivity.superHideLoading();
  }

  static void callSuperLoadFamilyList(HealthFamilyActivity_ paramActivity, String paramString)
  {
    paramActivity.superLoadFamilyList(paramString);
  }

  static void callSuperOnDeleteResult(HealthFamilyActivity_ paramActivity, String paramString, int paramInt)
  {
    paramActivity.superOnDeleteResult(paramString, paramInt);
  }

  static void callSuperDeleteFamilyMembers(HealthFamilyActivity_ paramActivity, ArrayList paramArrayList, int paramInt)
  {
    paramActivity.superDeleteFamilyMembers(paramArrayList, paramInt);
  }

  static void callSuperShowFamilyList(HealthFamilyActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowFamilyList(paramList);
  }

  static void callSuperShowEmptyState(HealthFamilyActivity_ paramActivity)
  {
    paramActivity.superShowEmptyState();
  }

  public static HealthFamilyActivity_.IntentBuilder_ intent(Context paramContext)
  {
    return new HealthFamilyActivity_.IntentBuilder_(paramContext);
  }

  public static HealthFamilyActivity_.IntentBuilder_ intent(Fragment paramFragment)
  {
    return new HealthFamilyActivity_.IntentBuilder_(paramFragment);
  }

  public static HealthFamilyActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new HealthFamilyActivity_.IntentBuilder_(paramFragment);
  }

  private void initInjections(Bundle paramBundle)
  {
    // Registers this activity for onViewChanged callbacks on whichever injector is current.
    // onCreate makes activityHelper current before calling this.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    this.userSession = NetworkErrorHandler_.getInstance(this);
    this.apiClient = new GsonHttpRequest_(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Only the first press (repeat count 0) calls onBackPressed, and
    // only while SdkVersionHelper.getSdkInt() is below 5. The event still goes to the superclass
    // afterwards.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0)
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // activityHelper is current only while the injections and super.onCreate run, and the previous
    // injector is put back afterwards. Calling initInjections first means apiClient and
    // userSession are set before super.onCreate runs.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
    initInjections(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // This must come after the swap back. setContentView notifies activityHelper, which calls
    // onViewChanged to bind the views and run setupViews.
    setContentView(R.layout.activity_health_family);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // A view missing from the layout stays null and gets no click listener. setupViews runs on every
    // view change, so each setContentView call repeats it.
    this.refreshView = ((PullToRefreshView)paramViewFinder.findViewById(R.id.pull_refresh_view));
    this.addImage = ((ImageView)paramViewFinder.findViewById(R.id.imv_add));
    this.familyListView = ((ListView)paramViewFinder.findViewById(R.id.lv_health_family));
    this.scanImage = ((ImageView)paramViewFinder.findViewById(R.id.imv_scan));
    this.titleLeftImage = ((ImageView)paramViewFinder.findViewById(R.id.imv_title_left));
    if (this.titleLeftImage != null)
      this.titleLeftImage.setOnClickListener(new TitleLeftClickListener(this));
    if (this.addImage != null)
      this.addImage.setOnClickListener(new AddClickListener(this));
    if (this.scanImage != null)
      this.scanImage.setOnClickListener(new ScanClickListener(this));
    setupViews();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView overload notifies the helper, so the views are rebound whichever
    // overload is used.
    this.activityHelper.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.activityHelper.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.activityHelper.notifyViewChanged((HasViews)this);
  }

  @Override
  public void onDeleteResult(String paramString, int paramInt)
  {
    // This returns at once and the superclass onDeleteResult runs later on the main thread, so
    // background tasks may call it.
    this.uiHandler.post(new ShowResultRunnable(this, paramString, paramInt));
  }

  @Override
  public void hideLoading()
  {
    // The superclass hideLoading runs later on the main thread, not during this call.
    this.uiHandler.post(new FinishRefreshRunnable(this));
  }

  @Override
  public void showEmptyState()
  {
    this.uiHandler.post(new RefreshListRunnable(this));
  }

  @Override
  public void showFamilyList(List<FamilyMedicineChest> paramList)
  {
    this.uiHandler.post(new ShowChestListRunnable(this, paramList));
  }

  @Override
  public void deleteFamilyMembers(ArrayList<String> paramArrayList, int paramInt)
  {
    // The superclass deleteFamilyMembers runs on BackgroundExecutor, not on the caller's thread. This method
    // returns before that work is done.
    BackgroundExecutor.execute(new DeleteChestsTask(this, "", 0, "", paramArrayList, paramInt));
  }

  @Override
  public void loadFamilyList(String paramString)
  {
    // The superclass loadFamilyList runs on BackgroundExecutor. Results come back through the methods above
    // that post to the UI thread.
    BackgroundExecutor.execute(new LoadChestsTask(this, "", 0, "", paramString));
  }

  /**
   * Builds the launch Intent from a Context, a platform Fragment or a support Fragment. The
   * Fragment constructors use getActivity() as the context, so the fragment must be attached.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<HealthFamilyActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, HealthFamilyActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), HealthFamilyActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), HealthFamilyActivity_.class);
      this.supportFragment = paramFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overload that takes an options Bundle exists from API 16. Below that, lastOptions is
        // not passed.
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

  private void superHideLoading()
  {
    super.hideLoading();
  }

  private void superLoadFamilyList(String paramString)
  {
    super.loadFamilyList(paramString);
  }

  private void superOnDeleteResult(String paramString, int paramInt)
  {
    super.onDeleteResult(paramString, paramInt);
  }

  private void superDeleteFamilyMembers(ArrayList paramArrayList, int paramInt)
  {
    super.deleteFamilyMembers(paramArrayList, paramInt);
  }

  private void superShowFamilyList(List paramList)
  {
    super.showFamilyList(paramList);
  }

  private void superShowEmptyState()
  {
    super.showEmptyState();
  }
}
