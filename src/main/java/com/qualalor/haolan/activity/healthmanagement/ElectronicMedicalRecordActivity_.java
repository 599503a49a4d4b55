/*
 * Extends the record-list activity with the wiring its annotations ask for. onCreate injects the
 * error handler, the API client and the userId extra, and setContentView then notifies
 * onViewChanged, which binds the list and the tip, attaches the click listeners and calls
 * initPage. The UI-thread overrides post runnables to a main-looper handler, and the background
 * overrides queue tasks on BackgroundExecutor. Those runnables and tasks call back through the
 * static callSuper methods into private superX methods, which run the superclass bodies.
 * IntentBuilder_ builds launch intents that carry userId.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * Binds the record list's views, extras and services, and moves its @UiThread and @Background
 * methods to the main thread and to BackgroundExecutor.
 */
public final class ElectronicMedicalRecordActivity_
  extends ElectronicMedicalRecordActivity
  implements HasViews, OnViewChangedListener
{
  public static final String USER_ID_EXTRA = "userId";
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted runnable runs on the main thread, whichever thread
   * posts it.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Accessors through which the posted runnables and background tasks reach the superclass implementations
  static void callSuperOnRecordDeleted(ElectronicMedicalRecordActivity_ paramActivity, String paramString)
  {
    // Going through superOnRecordDeleted reaches the base body; calling onRecordDeleted here would
    // reach the posting override and post again without end.
    paramActivity.superOnRecordDeleted(paramString);
  }

  static void callSuperUpdateRecordList(ElectronicMedicalRecordActivity_ paramActivity, int paramInt1, int paramInt2, List paramList)
  {
    paramActivity.superUpdateRecordList(paramInt1, paramInt2, paramList);
  }

  static void callSuperRefreshRecords(ElectronicMedicalRecordActivity_ paramActivity)
  {
    paramActivity.superRefreshRecords();
  }

  static void callSuperReloadRecords(ElectronicMedicalRecordActivity_ paramActivity)
  {
    paramActivity.superReloadRecords();
  }

  static void callSuperDismissLoading(ElectronicMedicalRecordActivity_ paramActivity)
  {
    paramActivity.superDismissLoading();
  }

  static void callSuperDeleteRecord(ElectronicMedicalRecordActivity_ paramActivity, String paramString, int paramInt)
  {
    // The base deleteRecord runs on the calling thread, which is the executor's thread when
    // DeleteRecordTask calls this.
    paramActivity.superDeleteRecord(paramString, paramInt);
  }

  static void callSuperLoadRecords(ElectronicMedicalRecordActivity_ paramActivity, String paramString1, int paramInt, String paramString2)
  {
    paramActivity.superLoadRecords(paramString1, paramInt, paramString2);
  }

  /**
   * Callers chain intent(context), then userId(id), then a start method.
   */
  public static ElectronicMedicalRecordActivity_.IntentBuilder_ intent(Context paramContext)
  {
    return new ElectronicMedicalRecordActivity_.IntentBuilder_(paramContext);
  }

  public static ElectronicMedicalRecordActivity_.IntentBuilder_ intent(Fragment paramFragment)
  {
    return new ElectronicMedicalRecordActivity_.IntentBuilder_(paramFragment);
  }

  public static ElectronicMedicalRecordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new ElectronicMedicalRecordActivity_.IntentBuilder_(paramFragment);
  }

  private void initInjections(Bundle paramBundle)
  {
    // Registers with whichever notifier onCreate installed just before this call, which is this
    // activity's own.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    this.errorHandler = NetworkErrorHandler_.getInstance_(this);
    // Each activity instance builds its own API client.
    this.apiService = new GsonHttpRequest_(this);
    injectExtras();
  }

  /**
   * Only a present "userId" overwrites the field's default.
   */
  private void injectExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null && localBundle.containsKey(USER_ID_EXTRA))
      this.userId = localBundle.getString(USER_ID_EXTRA);
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads the extras so that a replacing intent's userId takes effect; the list is not
    // reloaded here.
    injectExtras();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This activity's notifier is swapped in for the injection step and the previous notifier is
    // restored afterwards, so the listener registration lands on this activity's notifier.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    // Injection runs before super.onCreate, so the services and userId are already set when the
    // base class's onCreate runs.
    initInjections(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Setting the layout triggers notifyViewChanged, which runs onViewChanged and therefore
    // initPage, and initPage starts the first load.
    setContentView(R.layout.activity_electronic_medical_record);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The framework dispatches onBackPressed itself only from API 5 on, so below that a first
    // press of key code 4 (KEYCODE_BACK) calls it here; repeated presses are ignored.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0)
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.recordListView = ((ListView)paramViewFinder.findViewById(R.id.lv_medical_record));
    this.tipView = paramViewFinder.findViewById(R.id.tv_record_tip);
    // The listeners are attached only when the list view was found; initPage runs either way.
    if (this.recordListView != null)
    {
      this.recordListView.setOnItemClickListener(new RecordItemClickListener(this));
      this.recordListView.setOnItemLongClickListener(new RecordItemLongClickListener(this));
    }
    // Runs after every setContentView variant, since each one notifies this listener.
    initPage();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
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

  @Override
  public void onRecordDeleted(String paramString)
  {
    // Posting moves the base onRecordDeleted onto the main thread even when deleteRecord calls it
    // from the executor.
    this.uiHandler.post(new RecordDeleteRunnable(this, paramString));
  }

  @Override
  public void updateRecordList(int paramInt1, int paramInt2, List paramList)
  {
    // The page number, total and list are captured now and used when the runnable runs.
    this.uiHandler.post(new RecordListUpdateRunnable(this, paramInt1, paramInt2, paramList));
  }

  @Override
  public void refreshRecords()
  {
    // The base updateRecordList and onRecordDeleted both call refreshRecords, so their redraw runs
    // in a second, later post.
    this.uiHandler.post(new RecordRefreshRunnable(this));
  }

  @Override
  public void reloadRecords()
  {
    // Reloads from initPage and onActivityResult go through this post, so the dialog and the load
    // start only after the current callback returns.
    this.uiHandler.post(new RecordReloadRunnable(this));
  }

  @Override
  public void dismissLoading()
  {
    this.uiHandler.post(new DismissLoadingRunnable(this));
  }

  @Override
  public void deleteRecord(String paramString, int paramInt)
  {
    // Queued with zero delay; the position travels with the id to the base deleteRecord.
    BackgroundExecutor.execute(new DeleteRecordTask(this, "", 0, "", paramString, paramInt));
  }

  @Override
  public void loadRecords(String paramString1, int paramInt, String paramString2)
  {
    // Runs the base loadRecords on the executor, which keeps the network call off the main thread.
    BackgroundExecutor.execute(new LoadRecordsTask(this, "", 0, "", paramString1, paramInt, paramString2));
  }

  /**
   * Collects extras into an intent; a builder created from a fragment keeps that fragment so that
   * results go back to it.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<ElectronicMedicalRecordActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ElectronicMedicalRecordActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), ElectronicMedicalRecordActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), ElectronicMedicalRecordActivity_.class);
      this.supportFragment = paramFragment;
    }

    public ElectronicMedicalRecordActivity_.IntentBuilder_ userId(String paramString)
    {
      // Stored under the same key that injectExtras reads.
      return (ElectronicMedicalRecordActivity_.IntentBuilder_)super.extra(USER_ID_EXTRA, paramString);
    }

    @Override
    public void startForResult(int paramInt)
    {
      // The target is chosen in this order: support fragment, then framework fragment, then an
      // Activity context; any other context starts the activity without a result, so paramInt is
      // not used there.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The options are passed only from API 16 on, where the overload that takes a Bundle
        // exists.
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
   * These methods are private and reach the base bodies directly; the static callSuper bridges
   * exist because the separate runnable and task classes cannot call private methods.
   */
  private void superOnRecordDeleted(String paramString)
  {
    super.onRecordDeleted(paramString);
  }

  private void superUpdateRecordList(int paramInt1, int paramInt2, List paramList)
  {
    super.updateRecordList(paramInt1, paramInt2, paramList);
  }

  private void superRefreshRecords()
  {
    super.refreshRecords();
  }

  private void superReloadRecords()
  {
    super.reloadRecords();
  }

  private void superDismissLoading()
  {
    super.dismissLoading();
  }

  private void superDeleteRecord(String paramString, int paramInt)
  {
    // Runs the base network request on whatever thread calls it, which is the executor's thread
    // when DeleteRecordTask calls it through callSuperDeleteRecord.
    super.deleteRecord(paramString, paramInt);
  }

  private void superLoadRecords(String paramString1, int paramInt, String paramString2)
  {
    super.loadRecords(paramString1, paramInt, paramString2);
  }
}
