/*
 * Subclass that supplies the runtime wiring for HealthFamilyAddActivity. onCreate makes helper the
 * active view notifier while it injects serviceHelper and httpRequest. setContentView then
 * triggers onViewChanged, which binds the views, attaches click listeners and calls initData.
 * Posted runnables and queued tasks come back through the static callSuper methods to the private
 * super methods, which run the superclass bodies. IntentBuilder_ makes intents that open this
 * subclass from a context or from either kind of fragment.
 */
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import model.MedicineChestBean;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity that binds the form views and injects the services. It runs fillForm and onSaveResult
 * on the main thread and the network calls on BackgroundExecutor.
 */
public final class HealthFamilyAddActivity_
  extends HealthFamilyAddActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the view-change listener registered during onCreate. setContentView notifies it so that
   * onViewChanged can bind the views again.
   */
  private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so work posted from BackgroundExecutor threads runs on the UI
   * thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Accessors through which the posted runnables and background tasks reach the superclass implementations
  static void callSuperFillForm(HealthFamilyAddActivity_ paramActivity, MedicineChestBean paramMedicineChest)
  {
    paramActivity.superFillForm(paramMedicineChest);
  }

  static void callSuperOnSaveResult(HealthFamilyAddActivity_ paramActivity, String paramString)
  {
    paramActivity.superOnSaveResult(paramString);
  }

  static void callSuperInsertChest(HealthFamilyAddActivity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    paramActivity.superInsertChest(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
  }

  static void callSuperLoadChest(HealthFamilyAddActivity_ paramActivity, String paramString)
  {
    paramActivity.superLoadChest(paramString);
  }

  static void callSuperUpdateChest(HealthFamilyAddActivity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    paramActivity.superUpdateChest(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
  }

  /**
   * Intents must target this subclass and not HealthFamilyAddActivity, because the injections and
   * view binding happen only here.
   */
  public static HealthFamilyAddActivity_.IntentBuilder_ intent(Context paramContext)
  {
    return new HealthFamilyAddActivity_.IntentBuilder_(paramContext);
  }

  public static HealthFamilyAddActivity_.IntentBuilder_ intent(Fragment paramFragment)
  {
    return new HealthFamilyAddActivity_.IntentBuilder_(paramFragment);
  }

  public static HealthFamilyAddActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new HealthFamilyAddActivity_.IntentBuilder_(paramFragment);
  }

  /**
   * Registration goes to whichever notifier is current, and onCreate has just made that helper.
   * serviceHelper comes from NetworkErrorHandler_.getInstance, and httpRequest is a new
   * GsonHttpRequest_ bound to this activity.
   */
  private void initInjections(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    this.serviceHelper = NetworkErrorHandler_.getInstance(this);
    this.httpRequest = new GsonHttpRequest_(this);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Only its first press calls onBackPressed, and only while
    // SdkVersionHelper.getSdkInt() is below 5. The superclass still receives the event.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0)
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // helper is swapped in first so that initInjections registers this activity with it. The
    // previous notifier is restored afterwards, so it is left as it was.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.helper);
    initInjections(paramBundle);
    // The injections run before super.onCreate, so the superclass onCreate already sees
    // serviceHelper and httpRequest.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Must come after the restore. It calls helper.notifyViewChanged, which reaches onViewChanged
    // and, through it, initData.
    setContentView(R.layout.activity_health_family_add);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  /**
   * initData runs last so that it sees every bound view. Because it is called from here, each
   * setContentView call runs it again and reads the intent extras again.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.nameEdit = ((EditText)paramViewFinder.findViewById(R.id.et_name));
    this.baseInfoEdit = ((EditText)paramViewFinder.findViewById(R.id.et_base_info));
    this.validityPeriodLayout = ((RelativeLayout)paramViewFinder.findViewById(R.id.validityPeriod_layout));
    this.validityDateView = ((TextView)paramViewFinder.findViewById(R.id.tv_validity_data));
    this.createPeriodLayout = ((RelativeLayout)paramViewFinder.findViewById(R.id.createPeriod_layout));
    this.createTimeView = ((TextView)paramViewFinder.findViewById(R.id.tv_create_time));
    if (this.createPeriodLayout != null)
      this.createPeriodLayout.setOnClickListener(new HealthFamilyAddFirstClickListener(this));
    if (this.validityPeriodLayout != null)
      this.validityPeriodLayout.setOnClickListener(new HealthFamilyAddSecondClickListener(this));
    initData();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.helper.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.helper.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.helper.notifyViewChanged((HasViews)this);
  }

  /**
   * Returns before the form changes. The runnable later runs the superclass fillForm on the main
   * thread, so loadChest can call this from its background thread.
   */
  @Override
  public void fillForm(MedicineChestBean paramMedicineChest)
  {
    this.uiHandler.post(new FillFormRunnable(this, paramMedicineChest));
  }

  /**
   * Posts to the main thread so the background save methods can report their result.
   * LoadingDialog.dismiss and finish then run on the main thread.
   */
  @Override
  public void onSaveResult(String paramString)
  {
    this.uiHandler.post(new HealthFamilyAddMessageRunnable(this, paramString));
  }

  @Override
  public void insertChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    // Returns at once. The superclass insertChest runs on BackgroundExecutor and reports back through
    // onSaveResult.
    BackgroundExecutor.execute(new HealthFamilyAddSaveTask(this, "", 0, "", paramString1, paramString2, paramString3, paramString4, paramString5, paramString6));
  }

  @Override
  public void loadChest(String paramString)
  {
    // The superclass loadChest runs on BackgroundExecutor and hands its result to fillForm.
    BackgroundExecutor.execute(new HealthFamilyAddQueryTask(this, "", 0, "", paramString));
  }

  @Override
  public void updateChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    // Returns at once. The superclass updateChest runs on BackgroundExecutor and reports back through
    // onSaveResult.
    BackgroundExecutor.execute(new HealthFamilyAddUpdateTask(this, "", 0, "", paramString1, paramString2, paramString3, paramString4, paramString5, paramString6));
  }

  /**
   * Only one of fragment and supportFragment is set, depending on the constructor used. The
   * Context constructor leaves both null.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<HealthFamilyAddActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, HealthFamilyAddActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      // The fragment's activity becomes the intent's context, so the fragment must be attached to
      // an activity when the builder is made.
      super(paramFragment.getActivity(), HealthFamilyAddActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), HealthFamilyAddActivity_.class);
      this.supportFragment = paramFragment;
    }

    /**
     * Picks the starter in this order: a support fragment, then a framework fragment, then an
     * Activity context, then any other context. On API 16 and up, the framework-fragment and
     * plain-context paths pass lastOptions; the support-fragment path never does. A non-Activity
     * context starts the activity with no result, so with an application context and request code
     * 7, no result ever comes back.
     */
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

  /**
   * These private super methods are reached through the static callSuper methods, because the
   * runnables and tasks cannot call super on this activity themselves.
   */
  private void superFillForm(MedicineChestBean paramMedicineChest)
  {
    super.fillForm(paramMedicineChest);
  }

  private void superOnSaveResult(String paramString)
  {
    super.onSaveResult(paramString);
  }

  private void superInsertChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    super.insertChest(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
  }

  private void superLoadChest(String paramString)
  {
    super.loadChest(paramString);
  }

  private void superUpdateChest(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    super.updateChest(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6);
  }
}
