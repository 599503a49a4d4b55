/*
 * Extends MedDetailActivity to bind its views, intent extras and collaborators, and to move chosen
 * superclass methods onto the right thread. onCreate swaps in this instance's notifier and injects
 * the error handler, HTTP client and extras before super.onCreate. It then restores the previous
 * notifier and sets the layout, and that setContentView fires onViewChanged, which looks up the
 * views, attaches click listeners and calls init. hideLoading, showCallDialog and showDescription
 * are posted to a main-looper handler, while callQuickPhone and loadDrugDescription go to
 * BackgroundExecutor. IntentBuilder_ builds the launch intent with the extras that readExtras
 * expects.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import app.chat.model.SearchResult;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

public final class MedDetailActivity_
    extends MedDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters, which write them, and readExtras, which
     * reads them back into name, type and keyNo.
     */
    public final static String EXTRA_KEY_NAME = "keyName";
    public final static String EXTRA_TYPE = "type";
    public final static String EXTRA_KEY_NO = "keyNo";
    /**
     * Collects the listener registered in injectDependencies; it is the current notifier only
     * during super.onCreate, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private Handler handler;

    public MedDetailActivity_() {
        // The handler is bound to the main looper, so work it posts runs on the UI thread whatever
        // thread calls the posting method.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The activity will automatically call notifyViewChanged() after super.onCreate() is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and put back after super.onCreate, so the registration in
        // injectDependencies lands on this instance's viewInjector and not on another activity's.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate, so the error handler, HTTP client and extras are in place
        // before any superclass setup or init can use them.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
        // This call fires notifyViewChanged, which runs onViewChanged and therefore init, after
        // the extras have already been read.
        setContentView(R.layout.activity_med_detail);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        requestConfig = MainThreadErrorHandler.create(this);
        httpRequest = new GsonHttpRequest_(this);
        readExtras();
    }

    /**
     * If you want to override this, be sure to call super.setContentView().
     * The activity will automatically call notifyViewChanged() after calling this.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification the view fields would stay null and init would never run.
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
        // Below SDK 5, the back key (code 4) on its first press calls onBackPressed, and the event
        // is still passed to super.onKeyDown afterwards. Example: SDK 4, keyCode 4, repeat count 0
        // gives onBackPressed and then the super call; a repeat count of 1 skips onBackPressed.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout lacks the id, so listeners are attached
        // only to views that were found.
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        medContentList = ((ListView) hasViews.findViewById(R.id.medContentList));
        onlineShopText = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        if (onlineShopText!= null) {
            onlineShopText.setOnClickListener(new MedDetailButtonListener(this));
        }
        if (consultDoctorButton!= null) {
            consultDoctorButton.setOnClickListener(new MedDetailAltButtonListener(this));
        }
        if (quickPhoneButton!= null) {
            quickPhoneButton.setOnClickListener(new MedDetailThirdButtonListener(this));
        }
        // init runs last, once all four view fields are assigned, and it runs again on each later
        // setContentView.
        init();
    }

    private void readExtras() {
        // A missing extras bundle or a missing key leaves the matching field at its existing
        // value; a key that is present but holds null sets the field to null.
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey(EXTRA_KEY_NAME)) {
                name = args.getString(EXTRA_KEY_NAME);
            }
            if (args.containsKey(EXTRA_TYPE)) {
                type = args.getString(EXTRA_TYPE);
            }
            if (args.containsKey(EXTRA_KEY_NO)) {
                keyNo = args.getString(EXTRA_KEY_NO);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are re-read so that name, type and keyNo follow the new intent; init is not
        // called again here.
        readExtras();
    }

    @Override
    public void hideLoading() {
        // Posting lets hideLoading be called from a background thread while the work itself runs
        // on the UI thread.
        handler.post(new MedDetailRefreshRunnable(this));
    }

    @Override
    public void showCallDialog() {
        handler.post(new MedDetailReloadRunnable(this));
    }

    @Override
    public void showDescription(final SearchResult result) {
        handler.post(new MedDetailItemRunnable(this, result));
    }

    @Override
    public void callQuickPhone() {
        // The work runs through BackgroundExecutor, not on the calling thread.
        BackgroundExecutor.execute(new MedDetailLoadTask(this, "", 0, ""));
    }

    @Override
    public void loadDrugDescription(final String type, final String key_no) {
        // Returns at once; the query is queued on BackgroundExecutor with type and key_no as
        // given.
        BackgroundExecutor.execute(new MedDetailQueryTask(this, "", 0, "", type, key_no));
    }

    // The names the posted runnables and background tasks call; each runs the superclass body.
    void refresh() {
        super.hideLoading();
    }

    void reload() {
        super.showCallDialog();
    }

    void loadData() {
        super.callQuickPhone();
    }

    /**
     * Static entry points let the tasks and runnables reach the private super methods, which call
     * the MedDetailActivity bodies directly; going through this class's overrides instead would
     * post or queue the same work again.
     */
    static void callSuperShowDescription(MedDetailActivity_ activity, SearchResult result) {
        activity.superShowDescription(result);
    }

    static void callSuperLoadDrugDescription(MedDetailActivity_ activity, String keyNo, String type) {
        activity.superLoadDrugDescription(keyNo, type);
    }

    private void superShowDescription(SearchResult result) {
        super.showDescription(result);
    }

    private void superLoadDrugDescription(String keyNo, String type) {
        super.loadDrugDescription(keyNo, type);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MedDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(((Context) fragment.getActivity()), MedDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MedDetailActivity_.class);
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

        /**
         * Each setter stores its value under the key that readExtras looks for and returns the
         * builder for chaining.
         */
        public MedDetailActivity_.IntentBuilder_ keyName(String keyName) {
            return super.extra(EXTRA_KEY_NAME, keyName);
        }

        public MedDetailActivity_.IntentBuilder_ type(String type) {
            return super.extra(EXTRA_TYPE, type);
        }

        public MedDetailActivity_.IntentBuilder_ keyNo(String keyNo) {
            return super.extra(EXTRA_KEY_NO, keyNo);
        }

    }

}
