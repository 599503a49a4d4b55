/*
 * Subclass of SearchSymDetailActivity that fills its injected fields, reads the launch extras, and
 * binds views and click listeners once a layout is set. onCreate registers this activity with a
 * private OnViewChangedNotifier. The setContentView call at its end then fires onViewChanged,
 * which looks up the four views, attaches listeners and finally calls setupViews. The progress,
 * dialog and detail methods are overridden to post work to a main-looper Handler, and the two
 * loading methods are handed to BackgroundExecutor; the private super* methods and their static
 * callSuper* wrappers let other classes still reach the superclass bodies. IntentBuilder_ writes
 * the two extras that loadExtras reads back.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.SearchResult;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSymDetailActivity_
    extends SearchSymDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key for the symptom number: IntentBuilder_.setKeyNo writes it and loadExtras copies it
     * into symKeyNo.
     */
    public final static String KEY_NO_EXTRA = "keyNo";
    /**
     * Same pairing for the name: setKeyName writes it, and loadExtras copies it into symKeyName.
     */
    public final static String KEY_NAME_EXTRA = "keyName";
    /**
     * Holds this instance's view-change listener, so only this activity is told when its own
     * content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls the overriding methods.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Let the posted runnables and background tasks reach the superclass implementations
    static void callSuperDismissProgress(SearchSymDetailActivity_ activity) {
        activity.superDismissProgress();
    }

    /**
     * Any class in this package can run the superclass loadDetail through
     * callSuperLoadDetail(activity, symNo) without going through the override, which would only
     * queue the work again.
     */
    static void callSuperShowDetail(SearchSymDetailActivity_ activity, SearchResult detail) {
        activity.superShowDetail(detail);
    }

    static void callSuperLoadDetail(SearchSymDetailActivity_ activity, String symNo) {
        activity.superLoadDetail(symNo);
    }

    static void callSuperShowCallDialog(SearchSymDetailActivity_ activity) {
        activity.superShowCallDialog();
    }

    static void callSuperRequestPhoneConfig(SearchSymDetailActivity_ activity) {
        activity.superRequestPhoneConfig();
    }


    // The name the click listeners call; the clicks go to onActionClick
    void onViewClick(View view) {
        onActionClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one. registerOnViewChangedListener in init_ adds to whichever notifier is current, so
        // the swap must come first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and extras are already set
        // while the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other components off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which runs onViewChanged and binds the
        // views.
        setContentView(R.layout.activity_search_sym_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // requestConfig and apiClient are superclass fields, and both are built from this
        // activity.
        requestConfig = MainThreadErrorHandler.create(this);
        apiClient = new GsonHttpRequest_(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies only after the view is attached, so fields and
        // listeners are re-bound whenever the content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for launching this activity; the overload chosen decides whether startForResult
     * routes through a fragment or a context.
     */
    public static SearchSymDetailActivity_.IntentBuilder_ createIntent(Context context) {
        return new SearchSymDetailActivity_.IntentBuilder_(context);
    }

    public static SearchSymDetailActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new SearchSymDetailActivity_.IntentBuilder_(fragment);
    }

    public static SearchSymDetailActivity_.IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) {
        return new SearchSymDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Below platform level 5, only the first, non-repeated
        // press goes to onBackPressed, and the event still reaches the superclass in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is missing from the layout comes back null, and the listener attachments
        // below skip nulls.
        consultDoctorButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_consultdoctorbottom));
        contentListView = ((ListView) hasViews.findViewById(R.id.symContentList));
        quickPhoneButton = ((ImageView) hasViews.findViewById(R.id.ill_detail_quickphonebottom));
        onlineShopButton = ((TextView) hasViews.findViewById(R.id.ill_detail_OnlineShop));
        if (onlineShopButton!= null) {
            onlineShopButton.setOnClickListener(new SymDetailFirstClickListener(this));
        }
        if (consultDoctorButton!= null) {
            consultDoctorButton.setOnClickListener(new SymDetailSecondClickListener(this));
        }
        if (quickPhoneButton!= null) {
            quickPhoneButton.setOnClickListener(new SymDetailThirdClickListener(this));
        }
        // setupViews runs only after all four fields are assigned, so it sees the bound views, or
        // null for missing ones.
        setupViews();
    }

    private void loadExtras() {
        // With no extras, or with a key absent, the matching field keeps its earlier value rather
        // than being cleared.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(KEY_NO_EXTRA)) {
                symKeyNo = ((String) extras_.getString(KEY_NO_EXTRA));
            }
            if (extras_.containsKey(KEY_NAME_EXTRA)) {
                symKeyName = ((String) extras_.getString(KEY_NAME_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so symKeyNo and symKeyName follow the new intent; keys the new intent
        // lacks keep their old values.
        loadExtras();
    }

    @Override
    public void dismissProgress() {
        // Posting defers the work even when the caller is already on the UI thread; the posted
        // runnable is given this activity.
        uiHandler.post(new SymDetailLoadRunnable(this));
    }

    @Override
    public void showCallDialog() {
        uiHandler.post(new SymDetailRefreshRunnable(this));
    }

    @Override
    public void showDetail(final SearchResult detail) {
        uiHandler.post(new SymDetailShowRunnable(this, detail));
    }

    @Override
    public void requestPhoneConfig() {
        // The superclass body does not run on the calling thread: BackgroundExecutor runs the
        // task, which holds this activity, on its own executor.
        BackgroundExecutor.execute(new SymDetailLoadTask(this, "", 0, ""));
    }

    @Override
    public void loadDetail(final String symNo) {
        // symNo is captured by the task, so loading runs off the calling thread in the same way as
        // requestPhoneConfig.
        BackgroundExecutor.execute(new SymDetailQueryTask(this, "", 0, "", symNo));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchSymDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchSymDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment has to be attached to
            // an activity when the builder is made.
            super(fragment.getActivity(), SearchSymDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchSymDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Dispatch order is support fragment, then framework fragment, then an Activity context,
         * then any other context. For example, a builder made from a support fragment ignores
         * lastOptions. A builder made from an Application context falls through to startActivity,
         * where requestCode is dropped because no activity can receive the result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Options are only passed from Jelly Bean on, where the three-argument
                    // overload exists.
                    if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public SearchSymDetailActivity_.IntentBuilder_ setKeyNo(String keyNo) {
            return ((SearchSymDetailActivity_.IntentBuilder_) super.extra(KEY_NO_EXTRA, keyNo));
        }

        public SearchSymDetailActivity_.IntentBuilder_ setKeyName(String keyName) {
            return ((SearchSymDetailActivity_.IntentBuilder_) super.extra(KEY_NAME_EXTRA, keyName));
        }

    }

    /**
     * Calling super directly skips this class's override; calling dismissProgress() here would
     * reach the override again and only post another runnable.
     */
    private void superDismissProgress() {
        super.dismissProgress();
    }

    private void superShowDetail(SearchResult detail) {
        super.showDetail(detail);
    }

    private void superLoadDetail(String symNo) {
        super.loadDetail(symNo);
    }

    private void superShowCallDialog() {
        super.showCallDialog();
    }

    private void superRequestPhoneConfig() {
        super.requestPhoneConfig();
    }

}
