/*
 * Runtime subclass of HealtnIndexDetailActivity that carries out its annotations. During onCreate
 * it installs its own view-change notifier, creates the error handler and REST client, and copies
 * the id and title extras into fields, so setContentView can bind webView and run init with those
 * values already set. loadDetail is queued on BackgroundExecutor as a HealthIndexRequestTask, and
 * showHtml and dismissLoading are posted to a main-looper Handler; the static callSuper helpers
 * and private wrappers give those tasks the parent bodies. IntentBuilder_ builds the launching
 * intent under the same extra keys.
 */
package com.qualalor.haolan.activity.selfdiagnose;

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
import android.webkit.WebView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealtnIndexDetailActivity_ extends HealtnIndexDetailActivity implements HasViews, OnViewChangedListener {
  public static final String EXTRA_ID="id";

  /**
   * Read into title by loadExtras and written by IntentBuilder_.setTitle.
   */
  public static final String EXTRA_TITLE="title";

  private final OnViewChangedNotifier viewChangeNotifier=new OnViewChangedNotifier();

  /**
   * Main-looper handler, so the two UI methods run on the UI thread even when they are called from
   * the background request.
   */
  private Handler handler=new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector=OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    // Extras are loaded here, before super.onCreate and before setContentView triggers init, so
    // init sees detailId and title.
    injectFields(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Runs after the previous notifier is back in place; the override's notifyViewChanged reaches
    // onViewChanged, which binds webView and runs init.
    setContentView(R.layout.activity_healtn_index_detail);
  }

  private void injectFields(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    requestHelper=MainThreadErrorHandler.create(this);
    apiClient=new GsonHttpRequest_(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangeNotifier.notifyViewChanged((HasViews)this);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the first back press (repeat count 0) calls onBackPressed; every key event
    // then still goes to the super call.
    if (SdkVersionHelper.getSdkInt()<5) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
          if (event.getRepeatCount()==0) {
            onBackPressed();
          }
        }
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // webView must be bound before init runs, because the request init starts ends in showHtml
    // writing to it.
    webView=(WebView)hasViews.findViewById(R.id.health_index_detail_wed);
    init();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads extras whenever the intent is replaced; keys absent from the new intent leave the
    // old field values in place.
    loadExtras();
  }

  private void loadExtras() {
    // A missing bundle or missing key leaves the field untouched: a launch that carries only
    // "title" keeps detailId null.
    Bundle extras_=getIntent().getExtras();
    if (extras_!=null) {
      if (extras_.containsKey(EXTRA_ID)) {
        detailId=extras_.getString(EXTRA_ID);
      }
      if (extras_.containsKey(EXTRA_TITLE)) {
        title=extras_.getString(EXTRA_TITLE);
      }
    }
  }

  @Override
  public void dismissLoading() {
    handler.post(new HealthIndexDetailRunnable(HealtnIndexDetailActivity_.this));
  }

  @Override
  public void showHtml(String content) {
    // Posted to the main looper because the parent's loadDetail calls it from the background task.
    handler.post(new HealthIndexLoadRunnable2(HealtnIndexDetailActivity_.this,content));
  }

  @Override
  public void loadDetail(String id) {
    // Queues the request instead of running it; the id travels with the HealthIndexRequestTask.
    BackgroundExecutor.execute(new HealthIndexRequestTask(HealtnIndexDetailActivity_.this, "", 0, "", id));
  }

  // Let the posted runnables and the background task run the superclass bodies.
  static void callSuperDismissLoading(HealtnIndexDetailActivity_ activity) {
    activity.superDismissLoading();
  }

  static void callSuperShowHtml(HealtnIndexDetailActivity_ activity, String content) {
    activity.superShowHtml(content);
  }

  static void callSuperLoadDetail(HealtnIndexDetailActivity_ activity, String id) {
    activity.superLoadDetail(id);
  }

  /**
   * Super calls work only from inside this class, so these private wrappers are what the static
   * helpers reach.
   */
  private void superDismissLoading() {
    super.dismissLoading();
  }

  private void superShowHtml(String content) {
    super.showHtml(content);
  }

  private void superLoadDetail(String id) {
    super.loadDetail(id);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private android.support.v4.app.Fragment supportFragment;

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, HealtnIndexDetailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), HealtnIndexDetailActivity_.class);
      this.fragment=fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), HealtnIndexDetailActivity_.class);
      supportFragment=fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // The launcher is picked in order: support fragment, framework fragment, Activity, then any
      // other context; only the last branch drops requestCode.
      if (supportFragment!=null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment!=null) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
          fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          fragment.startActivityForResult(intent, requestCode);
        }
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult(((Activity)context), intent, requestCode, lastOptions);
      } else {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
          context.startActivity(intent, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
    }

    /**
     * Both setters store values under the keys loadExtras reads, so setId(x).setTitle(y) fills
     * detailId and title in the started screen.
     */
    public IntentBuilder_ setId(String id) {
      return super.extra(EXTRA_ID, id);
    }

    public IntentBuilder_ setTitle(String title) {
      return super.extra(EXTRA_TITLE, title);
    }
  }
}
