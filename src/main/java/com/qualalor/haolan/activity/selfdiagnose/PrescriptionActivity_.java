/*
 * Extends PrescriptionActivity to bind its views and collaborators and to move chosen superclass
 * methods onto the right thread. onCreate swaps in this instance's notifier and injects the error
 * handler and API client before super.onCreate. It then restores the previous notifier and sets
 * the layout, which fires onViewChanged to look up the views, attach listeners and call initViews.
 * initViews and onClick call loadPrescription and callPhone through these overrides, so the
 * requests go to BackgroundExecutor, while showCallDialog and showPrescriptions are posted to a
 * main-looper handler. Intent extras are read by initViews in the superclass, not here.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import app.chat.model.KeyName;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.util.List;

public final class PrescriptionActivity_
    extends PrescriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The listener collector is the current notifier only while super.onCreate runs; every
     * setContentView override notifies it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private Handler handler;

    public PrescriptionActivity_() {
        // Bound to the main looper, so posted UI work runs on the UI thread from any caller.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The activity will automatically call notifyViewChanged() after super.onCreate() is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeping and restoring the previous notifier confines registration to this activity's
        // viewInjector during super.onCreate.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Fills networkErrorHandler and apiService before super.onCreate; initViews later relies
        // on both being set.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        // Setting the layout triggers onViewChanged and thus initViews, which starts the
        // background load.
        setContentView(R.layout.activity_predescription);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        networkErrorHandler = MainThreadErrorHandler.create(this);
        apiService = new GsonHttpRequest_(this);
    }

    /**
     * If you want to override this, be sure to call super.setContentView().
     * The activity will automatically call notifyViewChanged() after calling this.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Skipping this would leave the view fields null and initViews unrun.
        viewInjector.notifyViewChanged(this);
    }

    /**
     * If you want to override this, be sure to call super.setContentView().
     * The activity will automatically call notifyViewChanged() after calling this.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * If you want to override this, be sure to call super.setContentView().
     * The activity will automatically call notifyViewChanged() after calling this.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first, non-repeated press of the back key (code 4) calls onBackPressed
        // and is then also handed to super.onKeyDown; a repeated press only reaches super.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null; each listener is attached only when its
        // view was found.
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        onlineShopView = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));
        treatmentList = ((ListView) hasViews.findViewById(R.id.lv_treament));
        contentText = ((TextView) hasViews.findViewById(R.id.tv_content));
        if (onlineShopView!= null) {
            onlineShopView.setOnClickListener(new PrescriptionButtonListener(this));
        }
        if (consultDoctorButton!= null) {
            consultDoctorButton.setOnClickListener(new PrescriptionAltButtonListener(this));
        }
        if (quickPhoneButton!= null) {
            quickPhoneButton.setOnClickListener(new PrescriptionThirdButtonListener(this));
        }
        // Called after every view field is set, so treatmentList and contentText are ready for
        // showPrescriptions.
        initViews();
    }

    @Override
    public void showCallDialog() {
        // Lets callPhone, running on a background thread, call showCallDialog while the dialog is
        // built on the UI thread.
        handler.post(new PrescriptionRefreshRunnable(this));
    }

    @Override
    public void showPrescriptions(final List<KeyName> preList, final List<String> content) {
        // The lists are handed to the runnable as given, so showPrescriptions can be called from
        // the background load.
        handler.post(new PrescriptionListRunnable(this, preList, content));
    }

    @Override
    public void loadPrescription(final String type, final String keyNo) {
        // The query runs through BackgroundExecutor with the given type and keyNo, off the calling thread.
        BackgroundExecutor.execute(new PrescriptionQueryTask(this, "", 0, "", type, keyNo));
    }

    @Override
    public void callPhone() {
        // Returns at once; the phone lookup runs on BackgroundExecutor instead of on the click
        // handler's thread.
        BackgroundExecutor.execute(new PrescriptionLoadTask(this, "", 0, ""));
    }

    // The names the posted runnables and background tasks call; each runs the superclass body.
    void refresh() {
        super.showCallDialog();
    }

    void loadData() {
        super.callPhone();
    }

    /**
     * Static entry points reach the private super methods, which call the PrescriptionActivity
     * bodies directly; going through the overrides would post or queue the same work again.
     */
    static void callSuperShowPrescriptions(PrescriptionActivity_ activity, List<KeyName> preList, List<String> content) {
        activity.superShowPrescriptions(preList, content);
    }

    static void callSuperLoadPrescription(PrescriptionActivity_ activity, String type, String keyNo) {
        activity.superLoadPrescription(type, keyNo);
    }

    private void superShowPrescriptions(List<KeyName> preList, List<String> content) {
        super.showPrescriptions(preList, content);
    }

    private void superLoadPrescription(String type, String keyNo) {
        super.loadPrescription(type, keyNo);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PrescriptionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(((Context) fragment.getActivity()), PrescriptionActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PrescriptionActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
