/*
 * Subclass of QueryPreDescriptionActivity that injects its services, binds its views once a layout
 * is set, and moves four superclass methods onto other threads. In onCreate the services are
 * injected before the superclass runs. setContentView then fires onViewChanged, which looks up the
 * two medicine lists and three buttons, attaches click listeners and calls initViews. The
 * overridden showCallDialog and showPreDescriptions post runnables to a main-looper handler, while
 * callPhone and loadPreDescription queue tasks on BackgroundExecutor; those objects come back
 * through the static callSuper methods to run the superclass bodies. IntentBuilder_ builds and
 * starts intents for this activity from a context or either kind of fragment.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.app.Fragment;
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

import app.chat.model.KeyName;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueryPreDescriptionActivity_
    extends QueryPreDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; each setContentView override calls
     * notifyViewChanged on it, so onViewChanged runs once the layout exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the separate runnable and task classes to reach the superclass implementations.
    static void callSuperShowCallDialog(QueryPreDescriptionActivity_ activity) {
        activity.superShowCallDialog();
    }

    static void callSuperLoadPreDescription(QueryPreDescriptionActivity_ activity, String illCode) {
        activity.superLoadPreDescription(illCode);
    }

    static void callSuperShowPreDescriptions(QueryPreDescriptionActivity_ activity, List<KeyName> zhongMedicineList, List<KeyName> chengMedicineList) {
        activity.superShowPreDescriptions(zhongMedicineList, chengMedicineList);
    }

    static void callSuperCallPhone(QueryPreDescriptionActivity_ activity) {
        activity.superCallPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewHelper the current notifier, so the registration inside
        // initInjections lands on it; restoring the previous notifier afterwards limits this to
        // the onCreate call.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Injection comes before super.onCreate, so requestConfig and api are already set when
        // superclass code runs.
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout last fires notifyViewChanged and thus onViewChanged; the listener
        // registered above must already be in place for the views to be bound.
        setContentView(R.layout.activity_queue_predescription);
    }

    private void initInjections(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        requestConfig = MainThreadErrorHandler_.create(this);
        api = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after super.setContentView lets findViewById in onViewChanged see the new
        // layout; the other two overloads follow the same order.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static QueryPreDescriptionActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new QueryPreDescriptionActivity_.IntentBuilder_(context);
    }

    public static QueryPreDescriptionActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new QueryPreDescriptionActivity_.IntentBuilder_(fragment);
    }

    public static QueryPreDescriptionActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new QueryPreDescriptionActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only when SdkVersionHelper.getSdkInt() is below 5. The event still falls through to
        // super.onKeyDown either way.
        if (SdkVersionHelper.getSdkInt()<5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks that id, which is why the listeners below are
        // attached only to non-null views.
        chineseMedicineList = ((ListView) hasViews.findViewById(R.id.lv_zhongyao));
        patentMedicineList = ((ListView) hasViews.findViewById(R.id.lv_chengyao));
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        onlineShopView = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));

        if (onlineShopView!= null) {
            onlineShopView.setOnClickListener(new QueryButtonListener(this));
        }

        if (consultDoctorButton!= null) {
            consultDoctorButton.setOnClickListener(new QueryAltButtonListener(this));
        }

        if (quickPhoneButton!= null) {
            quickPhoneButton.setOnClickListener(new QueryThirdButtonListener(this));
        }

        // initViews runs after every field above is assigned.
        initViews();
    }

    @Override
    public void showCallDialog() {
        // The superclass body does not run here; it runs later on the main thread when the posted
        // runnable is handled, so this call returns at once.
        handler.post(new QueryRefreshRunnable(this));
    }

    @Override
    public void showPreDescriptions(List<KeyName> zhongMedicineList, List<KeyName> chengMedicineList) {
        // Returns at once; the two lists are shown later on the main thread, in the order posts
        // reach this handler.
        handler.post(new QueryListRunnable(this, zhongMedicineList, chengMedicineList));
    }

    @Override
    public void callPhone() {
        // Queued through BackgroundExecutor.execute instead of running on the caller's thread. The empty strings and
        // 0 are passed exactly as given.
        BackgroundExecutor.execute(new QueryLoadTask(this, "", 0, ""));
    }

    @Override
    public void loadPreDescription(String illCode) {
        // illCode is carried in the task object, and the superclass loadPreDescription runs on the
        // background executor, not the caller's thread.
        BackgroundExecutor.execute(new QueryDetailTask(this, "", 0, "", illCode));
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder
<IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor; startForResult checks them
         * to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, QueryPreDescriptionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), QueryPreDescriptionActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QueryPreDescriptionActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Preference order is support fragment, then framework fragment, then an Activity
            // context; the result returns to whichever one started it.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Only API 16 and later have the overloads that take the lastOptions bundle;
                    // older devices start without the options.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is unused.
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

    /**
     * These private calls let the runnables and tasks reach the superclass bodies; calling the
     * public overrides instead would only post or queue again.
     */
    private void superShowCallDialog() {
        super.showCallDialog();
    }

    private void superLoadPreDescription(String illCode) {
        super.loadPreDescription(illCode);
    }

    private void superShowPreDescriptions(List<KeyName> zhongMedicineList, List<KeyName> chengMedicineList) {
        super.showPreDescriptions(zhongMedicineList, chengMedicineList);
    }

    private void superCallPhone() {
        super.callPhone();
    }

    // The names QueryRefreshRunnable and QueryLoadTask call
    void refresh() {
        // Runs the superclass showCallDialog directly on the calling thread, without posting.
        callSuperShowCallDialog(this);
    }

    void loadData() {
        callSuperCallPhone(this);
    }

}
