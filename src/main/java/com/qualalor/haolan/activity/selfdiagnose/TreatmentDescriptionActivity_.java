/*
 * Subclass of TreatmentDescriptionActivity that fills in what the parent's annotations require: it
 * creates the ApiService and error handler, binds the five views, routes their clicks and moves
 * annotated methods onto the right threads. onCreate registers this activity's listener on its own
 * notifier, then setContentView triggers onViewChanged, which binds views and calls initViews.
 * loadTreatment and callServicePhone queue task objects on BackgroundExecutor, and those tasks
 * return through the static and private helpers to run the parent bodies. showCallDialog and
 * showDrugLists are posted to the main thread, and IntentBuilder_ builds launch intents for this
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
import android.widget.ListView;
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

import app.chat.model.KeyName;

import java.util.List;

public final class TreatmentDescriptionActivity_ extends
        TreatmentDescriptionActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during initInjections and is notified by every setContentView
     * variant.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from the background loaders runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is restored after super.onCreate, so only registrations
        // made in between go to this activity's notifier.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Content is set after injection so that httpRequester exists when initViews starts
        // loadTreatment.
        setContentView(R.layout.activity_treament_description);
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
        // Each setContentView form notifies the injector, so the views are bound again whenever
        // the content changes.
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
        // onBackPressed before the default handling.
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
     * Looks up the two lists and the three buttons, and gives each button that was found a
     * listener that forwards to onViewClick. A view missing from the layout stays null and gets no
     * listener. initViews runs only after every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews source) {
        this.onlineShopText = ((TextView) source
                .findViewById(R.id.ill_detail_OnlineShop));
        this.illDetailPhoneImage = ((ImageView) source
                .findViewById(R.id.ill_detail_quickphonebottom));
        this.chineseListView = ((ListView) source
                .findViewById(R.id.lv_zhongyao));
        this.illDetailConsultImage = ((ImageView) source
                .findViewById(R.id.ill_detail_consultdoctorbottom));
        this.westListView = ((ListView) source.findViewById(R.id.lv_xiyao));
        if (onlineShopText != null) {
            onlineShopText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    TreatmentDescriptionActivity_.this
                            .onViewClick(view);
                }
            });
        }
        if (illDetailConsultImage != null) {
            illDetailConsultImage
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            TreatmentDescriptionActivity_.this
                                    .onViewClick(view);
                        }
                    });
        }
        if (illDetailPhoneImage != null) {
            illDetailPhoneImage
                    .setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            TreatmentDescriptionActivity_.this
                                    .onViewClick(view);
                        }
                    });
        }
        initViews();
    }

    /**
     * Posts the parent dialog code to the main thread, because callServicePhone calls this from a
     * background thread.
     */
    @Override
    public void showCallDialog() {
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                TreatmentDescriptionActivity_.super
                        .showCallDialog();
            }
        });
    }

    /**
     * Both lists are captured as final and handed to the parent on the UI thread, where the
     * ListView adapters are set.
     */
    @Override
    public void showDrugLists(final List<KeyName> drugs1,
                       final List<KeyName> drugs2) {
        this.handler.post(new Runnable() {

            @Override
            public void run() {
                TreatmentDescriptionActivity_.super
                        .showDrugLists(drugs1, drugs2);
            }
        });
    }

    /**
     * Queues a task carrying the activity, the fixed values "", 0 and "", and both arguments; no
     * request runs on the calling thread.
     */
    @Override
    public void loadTreatment(final String type, final String keyNo) {
        BackgroundExecutor
                .execute(new TreatmentRequestTask(
                        this, "", 0, "", type, keyNo));

    }

    /**
     * Queues the phone lookup the same way, with no extra arguments.
     */
    @Override
    public void callServicePhone() {
        BackgroundExecutor.execute(new TreatmentReloadTask(
                this, "", 0, ""));

    }

    // Let the background tasks run the superclass bodies.
    static void callSuperLoadTreatment(TreatmentDescriptionActivity_ activity, String type, String keyNo) {
        // The task classes come back through these static helpers, which pass the activity in and
        // reach the private bridges.
        activity.superLoadTreatment(type, keyNo);
    }

    static void callSuperCallServicePhone(TreatmentDescriptionActivity_ activity) {
        activity.superCallServicePhone();
    }

    private void superLoadTreatment(String type, String keyNo) {
        // super skips this class's dispatching override; calling loadTreatment here would only
        // queue another task.
        super.loadTreatment(type, keyNo);
    }

    private void superCallServicePhone() {
        // Runs the parent's config request on the current, background thread.
        super.callServicePhone();
    }

    /**
     * Builds an Intent aimed at this subclass. The fragment constructors take the fragment's
     * activity as the context and keep the fragment so that startForResult can send the result to
     * it.
     */
    public static class IntentBuilder_ extends
            ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, TreatmentDescriptionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(),
                    TreatmentDescriptionActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(
                android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(),
                    TreatmentDescriptionActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment (without options below
         * JELLY_BEAN), then an Activity context through ActivityCompat. Any other context cannot
         * receive a result, so it only starts the activity and requestCode is lost.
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
