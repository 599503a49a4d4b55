/*
 * Subclass of AgreementActivity that wires up its annotations: it creates the error handler and
 * REST client, binds the TextView once a layout is set, and reroutes the background and UI-thread
 * methods. onCreate installs its own view notifier, injects fields, runs super, then restores the
 * previous notifier and sets the layout. Each setContentView then triggers onViewChanged, which
 * binds detailText and calls initViews. loadConfigById queues an AgreementTask on
 * BackgroundExecutor and showDetail posts a MessageRunnable to the main looper. The static
 * callSuper methods expose the superclass bodies, and IntentBuilder_ starts this subclass from a
 * context or either fragment type.
 */
package com.qualalor.haolan.activity.login;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgreementActivity_ extends AgreementActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listener registered in injectFields. It is notified after each setContentView call.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  static void callSuperShowDetail(AgreementActivity_ activity, String detail) {
    activity.superShowDetail(detail);
  }

  static void callSuperLoadConfigById(AgreementActivity_ activity, String configId) {
    activity.superLoadConfigById(configId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is current only while injectFields and super.onCreate run, so the listener
    // registered there lands in viewNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    injectFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the notifier is restored. The overridden setContentView then
    // notifies, which runs onViewChanged and so initViews.
    setContentView(R.layout.activity_agreement);
  }

  private void injectFields(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Both dependencies are created before super.onCreate, so they exist before initViews can
    // start a request.
    loadingDialog = MainThreadErrorHandler.create(this);
    httpClient = new GsonHttpRequest_(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each of the three overloads notifies after the super call, so views are rebound whenever the
    // content view changes.
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  /**
   * These factories build intents for the generated subclass, which is the class that must be
   * started for the injection to happen.
   */
  public static AgreementActivity_.IntentBuilder_ intent(Context context) {
    return new AgreementActivity_.IntentBuilder_(context);
  }

  public static AgreementActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new AgreementActivity_.IntentBuilder_(fragment);
  }

  public static AgreementActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
    return new AgreementActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // When SdkVersionHelper.getSdkInt() returns less than 5, only the first back press (not a repeat) calls
    // onBackPressed. The event always goes on to super as well.
    if (SdkVersionHelper.getSdkInt() < 5) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (event.getRepeatCount() == 0) {
          this.onBackPressed();
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews) {
    detailText = ((TextView) hasViews.findViewById(R.id.tv_agreement_detail));
    // initViews runs only after detailText is assigned, so the request it starts can later write
    // to a bound view.
    initViews();
  }

  /**
   * Bound to the main looper, so posts from background threads run on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void showDetail(String detail) {
    // Callers on any thread get the view update posted to the main thread instead of run in place.
    handler.post(new MessageRunnable(this, detail));
  }

  @Override
  public void loadConfigById(String configId) {
    // Zero delay, so the task is queued immediately rather than scheduled.
    BackgroundExecutor.execute(new AgreementTask(this, "", 0, "", configId));
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<com.qualalor.haolan.activity.login.AgreementActivity_.IntentBuilder_> {

    /**
     * At most one of the two fragment fields is set, chosen by the constructor. When both are
     * null, the builder starts from the context.
     */
    private android.app.Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public IntentBuilder_(Context context) {
      super(context, AgreementActivity_.class);
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      // The fragment's activity becomes the context, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), AgreementActivity_.class);
      this.fragment = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), AgreementActivity_.class);
      this.supportFragment = fragment;
    }

    /**
     * Tries the support fragment first, then the framework fragment, then the context. The
     * JELLY_BEAN checks keep the options overloads off older platforms.
     */
    @Override
    public void startForResult(int requestCode) {
      if (supportFragment!= null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else {
        if (fragment!= null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
          } else {
            fragment.startActivityForResult(intent, requestCode);
          }
        } else {
          if (context instanceof Activity) {
            // ActivityCompat chooses the overload for the running platform itself, so no SDK check
            // is needed on this branch.
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive a result, so requestCode is not used here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
              context.startActivity(intent, lastOptions);
            } else {
              context.startActivity(intent);
            }
          }
        }
      }
    }

  }

  /**
   * The overrides above hide the AgreementActivity bodies. These private wrappers let the static
   * callSuper methods reach them.
   */
  private void superShowDetail(String detail) {
    super.showDetail(detail);
  }

  private void superLoadConfigById(String configId) {
    super.loadConfigById(configId);
  }

}
