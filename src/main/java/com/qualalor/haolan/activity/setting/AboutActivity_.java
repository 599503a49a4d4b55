/*
 * AndroidAnnotations subclass of AboutActivity that wires view injection and offers an intent
 * builder for opening the screen. onCreate installs this instance's notifier while super.onCreate
 * runs and then sets the layout; each setContentView overload fires that notifier, which calls
 * onViewChanged and so runs initToolbar once views exist. IntentBuilder_ targets AboutActivity_
 * and starts it from a support fragment, a platform fragment, an Activity or a plain Context, in
 * that order of preference.
 */
package com.qualalor.haolan.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualalor.haolan.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
  extends AboutActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier: listeners registered during onCreate are added here, and each
   * setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  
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
  
  /**
   * registerOnViewChangedListener is static and adds to whichever notifier is installed at the
   * time, which is why onCreate swaps viewInjector in first.
   */
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    // Putting the previous notifier back keeps registrations made after this point off this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Setting the layout triggers notifyViewChanged, which reaches onViewChanged and runs
    // initToolbar.
    setContentView(R.layout.activity_about);
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // For key code 4 (KEYCODE_BACK), no repeat, and SdkVersionHelper.getSdkInt() below 5, onBackPressed runs here.
    // The event still goes to super either way.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  /**
   * Runs on every setContentView call, so initToolbar repeats whenever the content view is
   * replaced.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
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
  
  /**
   * Builder whose intent targets AboutActivity_; the two fragment fields record which constructor
   * was used and steer startForResult.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, AboutActivity_.class);
    }
    
    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), AboutActivity_.class);
      fragment = paramFragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), AboutActivity_.class);
      supportFragment = paramFragment;
    }
    
    public void startForResult(int paramInt)
    {
      // A support fragment takes priority, so the result goes back to that fragment; this branch
      // passes no options bundle.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, paramInt);
        return;
      }
      if (fragment != null)
      {
        // Fragment.startActivityForResult with an options bundle exists only from API 16, so below
        // that lastOptions is dropped.
        if (Build.VERSION.SDK_INT >= 16)
        {
          fragment.startActivityForResult(intent, paramInt, lastOptions);
          return;
        }
        fragment.startActivityForResult(intent, paramInt);
        return;
      }
      // With an Activity context, ActivityCompat handles the options bundle across API levels.
      if ((context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)context, intent, paramInt, lastOptions);
        return;
      }
      // A plain Context cannot receive a result, so the request code is not used here; options are
      // passed only from API 16.
      if (Build.VERSION.SDK_INT >= 16)
      {
        context.startActivity(intent, lastOptions);
        return;
      }
      context.startActivity(intent);
    }
  }
}
