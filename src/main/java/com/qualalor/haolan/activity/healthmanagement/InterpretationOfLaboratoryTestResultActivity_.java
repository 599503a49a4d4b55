/*
 * Wraps the lab-report result screen so that its request methods run off the main thread and its
 * show methods run on it. Before the superclass onCreate, initInjections stores the
 * NetworkErrorHandler_ instance in clientConfig and a new GsonHttpRequest_ in apiService. Setting
 * the layout afterwards triggers onViewChanged, which calls initPage. Each overridden requestX
 * hands the superclass body to BackgroundExecutor, and each showX posts the superclass body to a
 * main-looper handler. This lets results produced on a worker thread reach the views on the UI
 * thread. The static callSuper and private super methods let separate task and runnable classes
 * run those superclass bodies.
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

import app.chat.model.LabIndicators;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the lab-report result screen's services, runs its eight requests on BackgroundExecutor
 * and its eight show methods on the main thread.
 */
public final class InterpretationOfLaboratoryTestResultActivity_
  extends InterpretationOfLaboratoryTestResultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance only. Just the listener registered while it is current, in
   * initInjections, gets its onViewChanged calls.
   */
  private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper whichever thread creates it. Every show method posts through it.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  // Accessors through which the posted runnables and background tasks reach the superclass implementations
  static void callSuperRequestBloodRoutine(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String age, String wbc, String rbc, String platelet, String lymphocyte)
  {
    // Must go through the private superRequestBloodRoutine. Calling requestBloodRoutine here would
    // hit the override and queue another background task instead of running the request.
    paramActivity.superRequestBloodRoutine(age, wbc, rbc, platelet, lymphocyte);
  }

  static void callSuperRequestStoolRoutine(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String fbbxb, String fbhxb, String fbqx, String fbdhs)
  {
    paramActivity.superRequestStoolRoutine(fbbxb, fbhxb, fbqx, fbdhs);
  }

  static void callSuperRequestHepatitis(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String ygbmky, String ygbmkt, String ygeky, String ygekt, String yghxkt)
  {
    paramActivity.superRequestHepatitis(ygbmky, ygbmkt, ygeky, ygekt, yghxkt);
  }

  static void callSuperRequestBloodSugar(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String kfxt)
  {
    paramActivity.superRequestBloodSugar(kfxt);
  }

  static void callSuperRequestBloodFat(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String gysz, String gmdzdb, String dmdzdb, String zdgc, String dmdzdbdgc, String gmdzdbdgc)
  {
    paramActivity.superRequestBloodFat(gysz, gmdzdb, dmdzdb, zdgc, dmdzdbdgc, gmdzdbdgc);
  }

  static void callSuperRequestRenalFunction(InterpretationOfLaboratoryTestResultActivity_ paramActivity, String xnsa, String xjh, String xnsuan, String niaodanbai)
  {
    paramActivity.superRequestRenalFunction(xnsa, xjh, xnsuan, niaodanbai);
  }

  static void callSuperShowBloodRoutine(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    // The show bridges follow the same rule: the override posts a runnable, and that runnable has
    // to come back through here. Otherwise it would post again instead of running the superclass
    // display on the UI thread.
    paramActivity.superShowBloodRoutine(paramLabIndicators);
  }

  static void callSuperShowUrinalysis(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowUrinalysis(paramLabIndicators);
  }

  static void callSuperShowStoolRoutine(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowStoolRoutine(paramLabIndicators);
  }

  static void callSuperShowHepatitis(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowHepatitis(paramLabIndicators);
  }

  static void callSuperShowLiverFunction(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowLiverFunction(paramLabIndicators);
  }

  static void callSuperShowBloodSugar(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowBloodSugar(paramLabIndicators);
  }

  static void callSuperShowBloodFat(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowBloodFat(paramLabIndicators);
  }

  static void callSuperShowRenalFunction(InterpretationOfLaboratoryTestResultActivity_ paramActivity, LabIndicators paramLabIndicators)
  {
    paramActivity.superShowRenalFunction(paramLabIndicators);
  }

  public static InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_ intent(Context paramContext)
  {
    return new InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_(paramContext);
  }

  public static InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_ intent(Fragment paramFragment)
  {
    return new InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_(paramFragment);
  }

  public static InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_(paramFragment);
  }

  private void initInjections(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    // Both services are filled before super.onCreate, so the superclass can already use them from
    // its own onCreate.
    this.clientConfig = NetworkErrorHandler_.getInstance_(this);
    this.apiService = new GsonHttpRequest_(this);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes this instance's notifier current so the listener registration in initInjections goes
    // to it. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    initInjections(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // initPage therefore runs through onViewChanged after super.onCreate, once the layout exists.
    setContentView(R.layout.activity_interpretation_of_laboratory_test_result);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key (key code 4) did not reach onBackPressed, so the first
    // non-repeated press is routed there by hand.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0)
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // Called on every setContentView, so initPage runs again if the content is set again.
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
  public void requestBloodRoutine(String age, String wbc, String rbc, String platelet, String lymphocyte)
  {
    // Returns at once. The superclass body later runs on a BackgroundExecutor thread with no
    // delay, so any view work it does has to go through the show methods.
    BackgroundExecutor.execute(new RequestBloodRoutineTask(this, "", 0, "", age, wbc, rbc, platelet, lymphocyte));
  }

  @Override
  public void requestUrinalysis(final String yx, final String bxb, final String ndb, final String nt, final String dhs, final String nbz, final String nyxsy, final String ntt, final String njjbxb, final String njjhxb)
  {
    // Urinalysis has no callSuper bridge. The anonymous task reaches the superclass body with a
    // qualified super call instead.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          InterpretationOfLaboratoryTestResultActivity_.super.requestUrinalysis(yx, bxb, ndb, nt, dhs, nbz, nyxsy, ntt, njjbxb, njjhxb);
        }
        catch (Throwable localThrowable)
        {
          // Anything thrown, errors included, is handed to the default uncaught exception handler
          // on the worker thread instead of being dropped.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void requestStoolRoutine(String fbbxb, String fbhxb, String fbqx, String fbdhs)
  {
    BackgroundExecutor.execute(new RequestStoolRoutineTask(this, "", 0, "", fbbxb, fbhxb, fbqx, fbdhs));
  }

  @Override
  public void requestHepatitis(String ygbmky, String ygbmkt, String ygeky, String ygekt, String yghxkt)
  {
    BackgroundExecutor.execute(new RequestHepatitisTask(this, "", 0, "", ygbmky, ygbmkt, ygeky, ygekt, yghxkt));
  }

  @Override
  public void requestLiverFunction(final String gbzam, final String zdhs, final String bdb, final String rstam, final String zdb, final String qdb, final String bqbl, final String gczam, final String jxlsm)
  {
    // Like urinalysis, liver function uses an anonymous task with a qualified super call in place
    // of a bridge.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          InterpretationOfLaboratoryTestResultActivity_.super.requestLiverFunction(gbzam, zdhs, bdb, rstam, zdb, qdb, bqbl, gczam, jxlsm);
        }
        catch (Throwable localThrowable)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }

  @Override
  public void requestBloodSugar(String kfxt)
  {
    BackgroundExecutor.execute(new RequestBloodSugarTask(this, "", 0, "", kfxt));
  }

  @Override
  public void requestBloodFat(String gysz, String gmdzdb, String dmdzdb, String zdgc, String dmdzdbdgc, String gmdzdbdgc)
  {
    BackgroundExecutor.execute(new RequestBloodFatTask(this, "", 0, "", gysz, gmdzdb, dmdzdb, zdgc, dmdzdbdgc, gmdzdbdgc));
  }

  @Override
  public void requestRenalFunction(String xnsa, String xjh, String xnsuan, String niaodanbai)
  {
    BackgroundExecutor.execute(new RequestRenalFunctionTask(this, "", 0, "", xnsa, xjh, xnsuan, niaodanbai));
  }

  @Override
  public void showBloodRoutine(LabIndicators paramLabIndicators)
  {
    // Always posted, never run inline. Even a call made on the main thread shows its result on a
    // later pass of the main loop.
    this.uiHandler.post(new ShowBloodRoutineRunnable(this, paramLabIndicators));
  }

  @Override
  public void showUrinalysis(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowUrinalysisRunnable(this, paramLabIndicators));
  }

  @Override
  public void showStoolRoutine(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowStoolRoutineRunnable(this, paramLabIndicators));
  }

  @Override
  public void showHepatitis(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowHepatitisRunnable(this, paramLabIndicators));
  }

  @Override
  public void showLiverFunction(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowLiverFunctionRunnable(this, paramLabIndicators));
  }

  @Override
  public void showBloodSugar(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowBloodSugarRunnable(this, paramLabIndicators));
  }

  @Override
  public void showBloodFat(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowBloodFatRunnable(this, paramLabIndicators));
  }

  @Override
  public void showRenalFunction(LabIndicators paramLabIndicators)
  {
    this.uiHandler.post(new ShowRenalFunctionRunnable(this, paramLabIndicators));
  }

  /**
   * Launches the result screen. Only the constructor that was used sets one of the two fragment
   * fields.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<InterpretationOfLaboratoryTestResultActivity_.IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, InterpretationOfLaboratoryTestResultActivity_.class);
    }

    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), InterpretationOfLaboratoryTestResultActivity_.class);
      this.fragment = paramFragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), InterpretationOfLaboratoryTestResultActivity_.class);
      this.supportFragment = paramFragment;
    }

    @Override
    public void startForResult(int paramInt)
    {
      // Precedence is support fragment, then framework fragment, then an Activity context. A
      // context that is not an Activity falls through to startActivity, which ignores paramInt.
      if (this.supportFragment != null)
      {
        this.supportFragment.startActivityForResult(this.intent, paramInt);
        return;
      }
      if (this.fragment != null)
      {
        // The overload that takes lastOptions exists only from API level 16.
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
   * Only code in this class can make a super call on this instance. The static callSuper methods
   * therefore forward here, which lets the named tasks run the superclass request bodies.
   */
  private void superRequestBloodRoutine(String age, String wbc, String rbc, String platelet, String lymphocyte)
  {
    super.requestBloodRoutine(age, wbc, rbc, platelet, lymphocyte);
  }

  private void superRequestStoolRoutine(String fbbxb, String fbhxb, String fbqx, String fbdhs)
  {
    super.requestStoolRoutine(fbbxb, fbhxb, fbqx, fbdhs);
  }

  private void superRequestHepatitis(String ygbmky, String ygbmkt, String ygeky, String ygekt, String yghxkt)
  {
    super.requestHepatitis(ygbmky, ygbmkt, ygeky, ygekt, yghxkt);
  }

  private void superRequestBloodSugar(String kfxt)
  {
    super.requestBloodSugar(kfxt);
  }

  private void superRequestBloodFat(String gysz, String gmdzdb, String dmdzdb, String zdgc, String dmdzdbdgc, String gmdzdbdgc)
  {
    super.requestBloodFat(gysz, gmdzdb, dmdzdb, zdgc, dmdzdbdgc, gmdzdbdgc);
  }

  private void superRequestRenalFunction(String xnsa, String xjh, String xnsuan, String niaodanbai)
  {
    super.requestRenalFunction(xnsa, xjh, xnsuan, niaodanbai);
  }

  /**
   * The show bridges work the same way: the posted runnables reach super.showX through here, after
   * the override has already moved the work onto the main thread.
   */
  private void superShowBloodRoutine(LabIndicators paramLabIndicators)
  {
    super.showBloodRoutine(paramLabIndicators);
  }

  private void superShowUrinalysis(LabIndicators paramLabIndicators)
  {
    super.showUrinalysis(paramLabIndicators);
  }

  private void superShowStoolRoutine(LabIndicators paramLabIndicators)
  {
    super.showStoolRoutine(paramLabIndicators);
  }

  private void superShowHepatitis(LabIndicators paramLabIndicators)
  {
    super.showHepatitis(paramLabIndicators);
  }

  private void superShowLiverFunction(LabIndicators paramLabIndicators)
  {
    super.showLiverFunction(paramLabIndicators);
  }

  private void superShowBloodSugar(LabIndicators paramLabIndicators)
  {
    super.showBloodSugar(paramLabIndicators);
  }

  private void superShowBloodFat(LabIndicators paramLabIndicators)
  {
    super.showBloodFat(paramLabIndicators);
  }

  private void superShowRenalFunction(LabIndicators paramLabIndicators)
  {
    super.showRenalFunction(paramLabIndicators);
  }
}
