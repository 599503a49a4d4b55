/*
 * AndroidAnnotations subclass of FeedBackActivity that injects the REST client, error handler and
 * UserInfo DAO, binds the views and moves work between threads. onCreate installs the instance
 * notifier, runs initInjection, and then sets the layout so onViewChanged binds the button and
 * text field and runs initToolbar. submitFeedback is overridden to hand the work to
 * BackgroundExecutor and showSubmitResult to post to a main-looper Handler; the static call
 * methods let helper objects reach the base implementations. onDestroy releases the database
 * helper taken in initInjection.
 */
package com.qualalor.haolan.activity.setting;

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
import android.widget.EditText;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.sql.SQLException;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_
  extends FeedBackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Obtained from OpenHelperManager in initInjection and released in onDestroy; OpenHelperManager
   * counts these, so each get must be matched by one release.
   */
  private DatabaseHelper databaseHelper;
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread, whatever thread calls
   * showSubmitResult.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
  /**
   * Static entry points that reach the base methods through superShowSubmitResult and
   * superSubmitFeedback; calling the public overrides instead would only post or queue the work
   * again.
   */
  static void callShowSubmitResult(FeedBackActivity_ paramActivity, int resultCode)
  {
    paramActivity.superShowSubmitResult(resultCode);
  }
  
  static void callSubmitFeedback(FeedBackActivity_ paramActivity, String userId, String userType, String content)
  {
    paramActivity.superSubmitFeedback(userId, userType, content);
  }
  
  public static IntentBuilder_ createIntentBuilder(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }
  
  public static IntentBuilder_ createIntentBuilder(android.app.Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }
  
  public static IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }
  
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // All injection happens before super.onCreate and before the layout is set, so the fields
    // already exist when the views are bound.
    errorHandler = MainThreadErrorHandler.create(this);
    httpClient = new GsonHttpRequest_(this);
    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    try
    {
      userInfoDao = databaseHelper.getDao(UserInfo.class);
      return;
    }
    catch (SQLException e)
    {
      // If getDao fails, the exception is only logged and userInfoDao keeps its previous value,
      // which is null for a new activity.
      Log.e("FeedBackActivity_", "Could not create DAO userInformationDateDao", e);
    }
  }
  
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_feedback);
  }
  
  public void onDestroy()
  {
    // Releasing the helper and clearing the field pairs with the getHelper call in initInjection.
    OpenHelperManager.releaseHelper();
    databaseHelper = null;
    super.onDestroy();
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. With SdkVersionHelper.getSdkInt() below 5 and no repeat, onBackPressed runs;
    // super.onKeyDown still follows.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  public void onViewChanged(HasViews paramViewFinder)
  {
    // Views are looked up through the finder passed in; the null check lets a layout without the
    // button skip the listener.
    mButton = ((Button)paramViewFinder.findViewById(R.id.btn_commit));
    mFeedbackText = ((EditText)paramViewFinder.findViewById(R.id.et_feedback_text));
    if (mButton != null) {
      // Clicks on the commit button go through FeedBackClickListener, which is given this
      // activity.
      mButton.setOnClickListener(new FeedBackClickListener(this));
    }
    // initToolbar runs only after both fields are assigned, so it sees the bound views.
    initToolbar();
  }
  
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    viewInjector.notifyViewChanged((HasViews) this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewInjector.notifyViewChanged((HasViews) this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewInjector.notifyViewChanged((HasViews) this);
  }
  
  public void showSubmitResult(int resultCode)
  {
    // Returns at once; the result code travels in the posted FeedBackDelayedRunnable, and the
    // handling happens later on the main thread.
    handler.post(new FeedBackDelayedRunnable(this, resultCode));
  }
  
  public void submitFeedback(String userId, String userType, String content)
  {
    // The request runs in a FeedBackUploadTask passed to BackgroundExecutor.execute, not on the calling thread. The
    // three feedback arguments travel with the task.
    BackgroundExecutor.execute(new FeedBackUploadTask(this, "", 0, "", userId, userType, content));
  }
  
  /**
   * Builder whose intent targets FeedBackActivity_; the fragment fields record which constructor
   * was used.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, FeedBackActivity_.class);
    }
    
    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), FeedBackActivity_.class);
      fragment = paramFragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), FeedBackActivity_.class);
      supportFragment = paramFragment;
    }
    
    public void startForResult(int paramInt)
    {
      // A support fragment takes priority and receives the result itself; lastOptions is not
      // passed on this path.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, paramInt);
        return;
      }
      if (fragment != null)
      {
        // The platform Fragment method with an options bundle needs API 16 or above.
        if (Build.VERSION.SDK_INT >= 16)
        {
          fragment.startActivityForResult(intent, paramInt, lastOptions);
          return;
        }
        fragment.startActivityForResult(intent, paramInt);
        return;
      }
      // An Activity context gets the result through ActivityCompat, which handles the options
      // bundle across API levels.
      if ((context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)context, intent, paramInt, lastOptions);
        return;
      }
      // A plain Context cannot take a result, so the request code is dropped; options are passed
      // only from API 16.
      if (Build.VERSION.SDK_INT >= 16)
      {
        context.startActivity(intent, lastOptions);
        return;
      }
      context.startActivity(intent);
    }
  }
  
  /**
   * Private wrappers around the super calls, reachable from other classes only through the static
   * call methods.
   */
  private void superShowSubmitResult(int resultCode)
  {
    super.showSubmitResult(resultCode);
  }
  
  private void superSubmitFeedback(String userId, String userType, String content)
  {
    super.submitFeedback(userId, userType, content);
  }
}
