/*
 * A subclass of IllDetailAndTreatmentActivity that creates its REST client and error handler,
 * binds its seven view fields and sends the annotated methods to the thread each needs. onCreate
 * does the injection while its own notifier is current, runs the base onCreate, then sets the
 * layout. The setContentView overrides trigger onViewChanged, which assigns the views, attaches
 * click listeners and calls init. showTreatment and showCallDialog are posted to a main-looper
 * Handler, while callQuickPhone and loadDetailAndTreatment are queued on BackgroundExecutor.
 * Unlike IllDetailActivity_, it reads no extras itself; the base init does that.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import model.TreatmentItem;

public final class IllDetailAndTreatmentActivity_ extends IllDetailAndTreatmentActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    /**
     * The handler is bound to the main looper, so runnables posted from background threads run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in initInjection goes to injectorHelper while it is current. The
        // previous notifier is put back right after the base onCreate.
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
        setContentView(R.layout.activity_detail_treatment);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both are ready before super.onCreate, so base code can use them from its first callback.
        requestConfig = MainThreadErrorHandler_.create(this);
        httpRequest = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout change rebinds the view fields and runs init again, which starts another
        // load.
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectorHelper.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5, where the platform does not call onBackPressed itself. A first
        // press is routed there.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and that view gets no listener.
        deptText = ((TextView) hasViews.findViewById(R.id.tv_dept));
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));
        moreText = ((TextView) hasViews.findViewById(R.id.tv_more));
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        treatmentListView = ((ListView) hasViews.findViewById(R.id.lv_treament));
        contentText = ((TextView) hasViews.findViewById(R.id.tv_content));
        onlineShopText = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        // These four views are exactly the ids in the base class's @Click list. Each listener
        // receives this activity.
        if (moreText != null) {
            moreText.setOnClickListener(new IllDetailFirstClickListener(this));
        }
        if (onlineShopText != null) {
            onlineShopText.setOnClickListener(new IllDetailSecondClickListener(this));
        }
        if (consultDoctorButton != null) {
            consultDoctorButton.setOnClickListener(new IllDetailThirdClickListener(this));
        }
        if (quickPhoneButton != null) {
            quickPhoneButton.setOnClickListener(new IllDetailFourthClickListener(this));
        }
        // Runs only after every view field is assigned, so init can show the dialog and set the
        // title bar.
        init();
    }

    @Override
    public void showTreatment(List<TreatmentItem> treatmentList, StringBuffer stringBuilder) {
        // Posting lets loadDetailAndTreatment call this from its background thread.
        mainHandler.post(new IllDetailBuildRunnable(this, treatmentList, stringBuilder));
    }

    @Override
    public void showCallDialog() {
        // Posting lets callQuickPhone call this from its background thread.
        mainHandler.post(new IllDetailRefreshRunnable(this));
    }

    @Override
    public void callQuickPhone() {
        // Queued so the network call never blocks the UI thread, which lets onClick call it
        // directly.
        BackgroundExecutor.execute(new IllDetailTask(this, "", 0, ""));
    }

    @Override
    public void loadDetailAndTreatment(String param, String type) {
        // Both arguments are handed unchanged to the queued task.
        BackgroundExecutor.execute(new IllDetailLoadTask(this, "", 0, "", param, type));
    }

    // The names the click listeners, posted runnables and background tasks call.
    void onViewClick(View view) {
        // Forwards to the base switch on the view id.
        onClick(view);
    }

    void refresh() {
        // Calls the base body directly. Calling the override here would only post again.
        super.showCallDialog();
    }

    void loadData() {
        super.callQuickPhone();
    }

    /**
     * The static form lets code holding only an activity reference run the base body through the
     * private bridge.
     */
    static void callSuperShowTreatment(IllDetailAndTreatmentActivity_ activity, List<TreatmentItem> treatmentList, StringBuffer contentBuffer) {
        activity.superShowTreatment(treatmentList, contentBuffer);
    }

    static void callSuperLoadDetailAndTreatment(IllDetailAndTreatmentActivity_ activity, String type, String keyNo) {
        activity.superLoadDetailAndTreatment(type, keyNo);
    }

    private void superShowTreatment(List<TreatmentItem> treatmentList, StringBuffer contentBuffer) {
        super.showTreatment(treatmentList, contentBuffer);
    }

    private void superLoadDetailAndTreatment(String type, String keyNo) {
        // Runs the base network body on the calling thread. It must not be called from the UI
        // thread, or it would block it.
        super.loadDetailAndTreatment(type, keyNo);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, IllDetailAndTreatmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IllDetailAndTreatmentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IllDetailAndTreatmentActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The same precedence as in IllDetailActivity_: support fragment, framework fragment,
            // Activity context, then a plain start with no result.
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
}
