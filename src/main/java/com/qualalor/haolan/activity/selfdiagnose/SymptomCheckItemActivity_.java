/*
 * Subclass of SymptomCheckItemActivity that fills in what the parent's annotations require. It
 * creates the ApiService and the error handler, binds views by id, routes their clicks and moves
 * annotated methods onto the right threads. onCreate registers this activity's listener on its own
 * OnViewChangedNotifier; setContentView then notifies it, so onViewChanged binds the views and
 * calls initViews. The three load methods hand their work to BackgroundExecutor as task objects,
 * and those tasks call back through the static and private helpers to run the parent bodies.
 * showSymptomTags is posted to the main thread, and IntentBuilder_ builds launch intents for this
 * class.
 */
package com.qualalor.haolan.activity.selfdiagnose;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import app.chat.model.ApiResponse;
import model.SymptomTag;

import java.util.List;

public final class SymptomCheckItemActivity_ extends
        SymptomCheckItemActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during initInjections and is notified by every setContentView
     * variant.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier in place before is kept and restored after super.onCreate, so only
        // the registrations made in between go to this activity's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Content is set only after injection, so httpRequester and requestConfig already exist
        // when onViewChanged calls initViews and the loads start.
        setContentView(R.layout.activity_symptom_ill);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.requestConfig = MainThreadErrorHandler
                .create(this);
        this.httpRequester = new GsonHttpRequest_(
                this);
    }

    @Override
    public void setContentView(int resId) {
        // Each setContentView form notifies the injector, so views are bound again whenever the
        // content is replaced.
        super.setContentView(resId);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(
            android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press (repeat count 0) of key code 4 goes to
        // onBackPressed; every key then continues to the default handling.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (((keyCode == 4) && (event.getRepeatCount() == 0))) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    /**
     * Looks up the six bound views, then gives each clickable one that was found a listener that
     * forwards to onViewClick. A view missing from the layout stays null and gets no listener.
     * initViews runs last, after every field it uses has been assigned.
     */
    @Override
    public void onViewChanged(HasViews source) {
        this.homeImage = ((ImageView) source.findViewById(R.id.img_home));
        this.leftTitleImage = ((ImageView) source
                .findViewById(R.id.imv_title_left));
        this.viewPager = ((AgainstSlideViewPager) source
                .findViewById(R.id.viewpager));
        this.symptomRadio = ((RadioButton) source
                .findViewById(R.id.rb_sympton));
        this.rightTitleText = ((TextView) source
                .findViewById(R.id.tv_title_right));
        this.illRadio = ((RadioButton) source.findViewById(R.id.rb_ill));
        if (leftTitleImage != null) {
            leftTitleImage
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            SymptomCheckItemActivity_.this
                                    .onViewClick(view);
                        }
                    });
        }
        if (rightTitleText != null) {
            rightTitleText
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            SymptomCheckItemActivity_.this
                                    .onViewClick(view);
                        }
                    });
        }
        if (homeImage != null) {
            homeImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    SymptomCheckItemActivity_.this
                            .onViewClick(view);
                }
            });
        }
        initViews();
    }

    /**
     * Posts the parent body to the main-thread handler, so the background loaders can call it
     * directly; the response is captured as final for the runnable.
     */
    @Override
    public void showSymptomTags(final ApiResponse<List<SymptomTag>> response) {
        this.handler
                .post(new Runnable() {

                    @Override
                    public void run() {
                        SymptomCheckItemActivity_.super.showSymptomTags(
                                response);
                    }
                });
    }

    @Override
    public void loadMoreSymptoms(final String type, final String partid,
                          final String spartid) {
        // Nothing is requested on the calling thread; the arguments are wrapped in a task,
        // together with the activity and the fixed values "", 0 and "", and handed to
        // BackgroundExecutor.
        BackgroundExecutor
                .execute(new SymptomCheckItemRequestTask(
                        this, "", 0, "", type, partid,
                        spartid));

    }

    @Override
    public void loadIllByPart(final String type, final String partid,
                       final String spartid, final String age, final String sex) {
        BackgroundExecutor
                .execute(new SymptomCheckItemSubmitTask(
                        this, "", 0, "", type, partid,
                        spartid, age, sex));

    }

    @Override
    public void loadSymptoms(final String type, final String partid,
                      final String spartid) {
        BackgroundExecutor
                .execute(new SymptomCheckItemQueryTask(
                        this, "", 0, "", type, partid,
                        spartid));

    }

    // The names the background tasks call; each runs the superclass body.
    void querySymptoms(String type, String partid, String spartid) {
        // Calls super explicitly, because calling loadSymptoms here would reach the override above
        // and only queue another task.
        super.loadSymptoms(type, partid, spartid);
    }

    /**
     * The static entry points take the activity as an argument, so the task classes can reach the
     * private bridges below.
     */
    static void callSuperLoadMoreSymptoms(SymptomCheckItemActivity_ activity, String type, String partid, String spartid) {
        activity.superLoadMoreSymptoms(type, partid, spartid);
    }

    static void callSuperLoadIllByPart(SymptomCheckItemActivity_ activity, String type, String partid, String spartid, String age, String sex) {
        activity.superLoadIllByPart(type, partid, spartid, age, sex);
    }

    /**
     * super bypasses this class's dispatching override and runs the parent's request body on the
     * current thread.
     */
    private void superLoadMoreSymptoms(String type, String partid, String spartid) {
        super.loadMoreSymptoms(type, partid, spartid);
    }

    private void superLoadIllByPart(String type, String partid, String spartid, String age, String sex) {
        super.loadIllByPart(type, partid, spartid, age, sex);
    }

    /**
     * Builds an Intent aimed at this subclass. The fragment constructors use the fragment's
     * activity as the context and keep the fragment so that startForResult can send the result to
     * it.
     */
    public static class IntentBuilder_ extends
            ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SymptomCheckItemActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(),
                    SymptomCheckItemActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(
                android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(),
                    SymptomCheckItemActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Chooses the result receiver in this order: support fragment, platform fragment, then the
         * context if it is an Activity. Below JELLY_BEAN the platform fragment call without the
         * options bundle is used. A context that is not an Activity cannot receive a result, so it
         * only starts the activity and requestCode is dropped.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent,
                        requestCode);
            } else {
                if (fragment != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent,
                                requestCode);
                    } else {
                        fragment.startActivityForResult(intent,
                                requestCode, lastOptions);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context,
                                intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent);
                        } else {
                            context.startActivity(intent, lastOptions);
                        }
                    }
                }
            }
        }

    }

}
