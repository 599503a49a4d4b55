/*
 * Completes SettingActivity by filling its injected fields, binding views and row listeners once
 * the layout is set, and moving its background and UI-thread methods onto the right threads.
 * onCreate swaps in its own notifier, sets the error handler and HTTP client, runs the parent's
 * onCreate, then sets the layout. Setting the layout triggers onViewChanged, which looks up the
 * rows, attaches listeners and ends with initPage. checkVersion is overridden to queue a
 * SettingDownloadTask on BackgroundExecutor, and promptUpdate to post a SettingActivityRunnable to
 * a main-thread handler. Static callSuper helpers let such package classes reach the parent logic.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
    extends SettingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so anything posted from any thread runs on the
     * UI thread.
     */
    private Handler mainHandler;

    public SettingActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 供同包的任务调用父类的实现
    static void callSuperPromptUpdate(SettingActivity_ activity) {
        activity.superPromptUpdate();
    }

    static void callSuperCheckVersion(SettingActivity_ activity, String version) {
        activity.superCheckVersion(version);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration in injectDependencies must go to our notifier, so it is made
        // current first and the previous one restored after the parent's onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        setContentView(R.layout.activity_setting);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both fields are set before the parent's onCreate and any click, so checkForUpdate can
        // attach requestConfig to httpRequest.
        requestConfig = MainThreadErrorHandler_.getInstance_(this);
        httpRequest = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later content change reruns onViewChanged, which rebinds the rows and calls
        // initPage again.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilderFromContext(Context context) {
        return new SettingActivity_.IntentBuilder_(context);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilderFromFragment(Fragment fragment) {
        return new SettingActivity_.IntentBuilder_(fragment);
    }

    public static SettingActivity_.IntentBuilder_ intentBuilderFromFragment(android.support.v4.app.Fragment supportFragment) {
        return new SettingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Before API level 5 Back is not routed to onBackPressed, so the first, non-repeated press
        // is forwarded by hand before super sees it.
        if (SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Every field is looked up again from the current layout; an id the layout lacks leaves
        // its field null.
        checkingLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_checking));
        helpLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_help));
        aboutLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_about));
        settingBgLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_setting_bg));
        cacheText = ((TextView) viewFinder.findViewById(R.id.tv_cache));
        emptyCacheLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_empty_cache));
        feedbackLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_feedback));
        // The null checks let a layout without a given row skip its listener. cacheText has no
        // check, but initPage's try/catch absorbs a null there.
        if (checkingLayout!= null) {
            checkingLayout.setOnClickListener(new FirstSettingClickListener(this));
        }
        if (feedbackLayout!= null) {
            feedbackLayout.setOnClickListener(new SecondSettingClickListener(this));
        }
        if (aboutLayout!= null) {
            aboutLayout.setOnClickListener(new ThirdSettingClickListener(this));
        }
        if (helpLayout!= null) {
            helpLayout.setOnClickListener(new FourthSettingClickListener(this));
        }
        if (settingBgLayout!= null) {
            settingBgLayout.setOnClickListener(new FifthSettingClickListener(this));
        }
        if (emptyCacheLayout!= null) {
            emptyCacheLayout.setOnClickListener(new SixthSettingClickListener(this));
        }
        // initPage runs last, once every view field has been assigned.
        initPage();
    }

    @Override
    public void promptUpdate() {
        // Returns at once; the runnable runs later on the main thread.
        mainHandler.post(new SettingActivityRunnable(this));
    }

    @Override
    public void checkVersion(String currentVersion) {
        // Returns at once; BackgroundExecutor runs the task on its own worker threads, with the
        // version passed as the last argument.
        SettingDownloadTask settingDownloadTask_ = new SettingDownloadTask(this, "", 0, "", currentVersion);
        BackgroundExecutor.execute(settingDownloadTask_);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SettingActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SettingActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Support fragment first, then platform fragment (options only on API 16 and up), then
            // an Activity context. A plain context can only start the activity, so no result comes
            // back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= 16) {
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
     * super here reaches SettingActivity's implementations directly, past the threading overrides
     * in this class.
     */
    private void superPromptUpdate() {
        super.promptUpdate();
    }

    private void superCheckVersion(String version) {
        super.checkVersion(version);
    }

}
