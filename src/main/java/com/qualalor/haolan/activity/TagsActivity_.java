/*
 * Subclass that supplies TagsActivity's injection, view binding and threading, and builds intents
 * that start it. onCreate makes its own OnViewChangedNotifier current, injects repository and
 * service, then sets the layout. Each setContentView fires the notifier, whose onViewChanged binds
 * tagsLayout and calls initView. loadTags is replaced by a LoadTask on BackgroundExecutor that
 * calls superLoadTags, so the request code runs in the background. Its showTags call lands here
 * and posts a DeliverResultRunnable to the main handler, which then calls superShowTags.
 */
package com.qualalor.haolan.activity;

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

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.TagsLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;

import org.androidannotations.api.builder.ActivityIntentBuilder;

import app.chat.model.ApiResponse;
import model.SymDetailBean;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class TagsActivity_ extends TagsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier callbacks = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in callbacks first means the registration in injectFields attaches to this
        // activity's notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(callbacks);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        
        // Runs BaseActivity's binding and status-bar setup, then notifies, which starts initView
        // and the first load.
        this.setContentView(R.layout.activity_tags);
        
        
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A MainThreadErrorHandler instance fills the NetworkErrorHandler field that loadTags
        // installs on the service.
        this.repository = MainThreadErrorHandler.create(this);
        this.service = new GsonHttpRequest_(this);
        
        
    }

    /**
     * Every content change notifies again, so each call binds tagsLayout again and starts another
     * load.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        callbacks.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        callbacks.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        callbacks.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below SDK 5, a first back press calls onBackPressed; the event still goes to super
        // afterwards.
        if (((((SdkVersionHelper.getSdkInt()) < 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tagsLayout is null when the layout lacks tsl_tags, and initView then fails on it.
        this.tagsLayout = ((TagsLayout) hasViews.findViewById(R.id.tsl_tags));
        initView();
    }

    @Override
    public void showTags(final ApiResponse<List<SymDetailBean>> result) {
        // Always posts, so the tags are displayed on a later main-loop turn even when this is
        // called from the UI thread.
        handler.post(new DeliverResultRunnable(this, result));
    }

    @Override
    public void loadTags() {
        // Returns at once; the task has an empty name and tag and priority 0.
        BackgroundExecutor.execute(new LoadTask(this, "", 0, ""));
    }

    /**
     * Builds an intent for TagsActivity_. The fragment constructors take their context from
     * getActivity(), so the fragment must be attached.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, TagsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TagsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TagsActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Routes by what was given: a support fragment first, then a platform fragment, then an
         * Activity context. A non-Activity context falls back to startActivity, so no result comes
         * back.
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
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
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

    // Runs the inherited implementations, bypassing the overrides above
    void superLoadTags() {
        super.loadTags();
    }

    /**
     * Runs on the main thread through DeliverResultRunnable; the raw ApiResponse is passed to the
     * typed showTags.
     */
    void superShowTags(ApiResponse result) {
        super.showTags(result);
    }

}
