/*
 * A subclass of IllDetailActivity that reads the launch extras, binds the layout's views and moves
 * selected calls onto the thread they need. onCreate registers itself with its own
 * OnViewChangedNotifier and copies the keyNo, keyName and type extras into fields. It then runs
 * the base onCreate and sets the layout, and that layout call fires onViewChanged, which assigns
 * four views, attaches click listeners and calls init. The UI-facing overrides post work to a
 * main-looper Handler, and the loading overrides queue work on BackgroundExecutor; the private
 * bridges below keep the base-class bodies reachable from there. IntentBuilder_ builds the launch
 * intent with the same extra keys.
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

import app.chat.model.IllDetailItem;

public final class IllDetailActivity_ extends IllDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by initHeaderView and IntentBuilder_. IllDetailAndTreatmentActivity's
     * "more" click writes the same literal strings, so renaming a key on one side silently breaks
     * the hand-off.
     */
    public static final String KEY_NO = "keyNo";
    public static final String KEY_NAME = "keyName";
    public static final String TYPE = "type";

    /**
     * This notifier belongs to this instance. Only listeners registered while it is the current
     * notifier are told when the layout's views become available.
     */
    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    /**
     * The handler is bound to the main looper, so posts made from background threads still run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injectorHelper the current notifier so that the registration in initInjection
        // lands on it. The previous notifier is restored right after the base onCreate, which
        // keeps nested injection separate.
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        // Runs before super.onCreate, so the base onCreate can already use requestHelper,
        // apiClient and the extras fields.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
        // The layout is set after the notifier is restored. The setContentView override then calls
        // onViewChanged, so views are bound and init() runs only once the layout exists.
        setContentView(R.layout.activity_ill_detail);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestHelper = MainThreadErrorHandler_.create(this);
        apiClient = new GsonHttpRequest_(this);
        initHeaderView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies listeners, so replacing the layout rebinds the
        // view fields and runs init() again.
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
        // This applies only below API level 5, before the platform called onBackPressed itself.
        // The first press (repeat count 0) is routed there, and held-down repeats are not.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null. Listeners are attached only to views that
        // were found, and init() runs either way.
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));
        listView = ((ListView) hasViews.findViewById(R.id.lv_ill_detail));
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        onlineShopButton = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        if (onlineShopButton != null) {
            onlineShopButton.setOnClickListener(new IllDetailClickListener(this));
        }
        if (consultDoctorButton != null) {
            consultDoctorButton.setOnClickListener(new IllDetailTapListener(this));
        }
        if (quickPhoneButton != null) {
            quickPhoneButton.setOnClickListener(new IllDetailActionListener(this));
        }
        // Called only after every view field is assigned, so init() can use them.
        init();
    }

    private void initHeaderView() {
        // Only keys that are present are copied. A missing key leaves its field at the current
        // value rather than nulling it, and with no extras bundle at all nothing changes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_NO)) {
                keyNo = extras_.getString(KEY_NO);
            }
            if (extras_.containsKey(KEY_NAME)) {
                keyName = extras_.getString(KEY_NAME);
            }
            if (extras_.containsKey(TYPE)) {
                type = extras_.getString(TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras whenever a new intent replaces the current one, so the fields follow
        // the latest intent. The views are not rebound here.
        initHeaderView();
    }

    @Override
    public void showCallDialog() {
        // Posted rather than run directly, so a caller on a background thread can trigger this UI
        // work.
        mainHandler.post(new IllDetailLoadRunnable(this));
    }

    @Override
    public void dismissLoading() {
        mainHandler.post(new IllDetailReloadTask(this));
    }

    @Override
    public void showIllDetail(List<IllDetailItem> type, List<String> key_no, String url) {
        mainHandler.post(new IllDetailShowTask(this, type, key_no, url));
    }

    @Override
    public void requestPhoneNumber() {
        // Queued on BackgroundExecutor so the request stays off the main thread.
        BackgroundExecutor.execute(new IllDetailBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void loadIllDetail(String param, String type) {
        // Uses the same threading as requestPhoneNumber. Both arguments are handed unchanged to
        // the queued task.
        BackgroundExecutor.execute(new IllDetailDataTask(this, "", 0, "", param, type));
    }

    // The names the posted runnables and the background tasks call; each runs the superclass body.
    static void showCallDialog(IllDetailActivity_ activity) {
        activity.superShowCallDialog();
    }

    static void reloadIllDetail(IllDetailActivity_ activity) {
        activity.superDismissLoading();
    }

    static void showIllDetail(IllDetailActivity_ activity, List contentList, List nameList, String section) {
        activity.superShowIllDetail(contentList, nameList, section);
    }

    static void loadInBackground(IllDetailActivity_ activity) {
        activity.superRequestPhoneNumber();
    }

    static void loadIllDetail(IllDetailActivity_ activity, String type, String keyNo) {
        activity.superLoadIllDetail(type, keyNo);
    }

    /**
     * super calls can only be made from inside this class. These bridges let the static helpers
     * run the base bodies rather than the overrides, which would only post or queue again.
     */
    private void superShowCallDialog() {
        super.showCallDialog();
    }

    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superShowIllDetail(List<IllDetailItem> contentList, List<String> nameList, String section) {
        super.showIllDetail(contentList, nameList, section);
    }

    private void superRequestPhoneNumber() {
        super.requestPhoneNumber();
    }

    private void superLoadIllDetail(String type, String keyNo) {
        super.loadIllDetail(type, keyNo);
    }

    /**
     * A fluent builder for the launch intent. Its keyNo, keyName and type setters store extras
     * under the keys that initHeaderView reads back.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two fields is set, by the matching constructor. startForResult
         * checks them to choose who receives the result.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, IllDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must already be attached when
            // the builder is made.
            super(fragment.getActivity(), IllDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IllDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch precedence is the support fragment, then the framework fragment, then an
            // Activity context; the first one present gets onActivityResult. A plain Context
            // cannot receive a result, so it just starts the activity and requestCode is dropped.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload that takes an options bundle exists only from Jelly Bean on, so
                    // earlier versions ignore lastOptions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat applies lastOptions where the running platform supports
                        // them.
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

        /**
         * Each setter returns the builder, so calls chain, for example
         * intentBuilder(ctx).keyNo("12").type(t).start().
         */
        public IntentBuilder_ keyNo(String keyNo) {
            return super.extra(KEY_NO, keyNo);
        }

        public IntentBuilder_ keyName(String keyName) {
            return super.extra(KEY_NAME, keyName);
        }

        public IntentBuilder_ type(String type) {
            return super.extra(TYPE, type);
        }

    }
}
