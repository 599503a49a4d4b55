/*
 * Subclass of HealthInfoDetailActivity that fills its annotated fields, binds its views and moves
 * its annotated methods onto the right threads. onCreate injects resources, the error handler, the
 * REST client and the UserInfo DAO, runs the parent onCreate, and then sets the layout, which
 * triggers onViewChanged to bind views, attach click listeners and call initView. Methods meant
 * for the UI thread are posted to a main-looper Handler, and background methods are queued on
 * BackgroundExecutor. Each queued or posted task reaches the parent's code through static bridge
 * methods. IntentBuilder_ starts this activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.qualalor.haolan.activity.healthnews;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

public final class HealthInfoDetailActivity_
    extends HealthInfoDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the view listeners registered during injection and notifies them once a layout is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from background tasks runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration in injectFields lands on
        // it, then restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent onCreate, so initView, reached through onViewChanged, runs only
        // once the parent has created the Weibo API.
        setContentView(R.layout.activity_healthinfodetail);
    }

    /**
     * Runs before the parent onCreate, so the drawables, error handler, REST client and DAO exist
     * before any lifecycle code uses them.
     */
    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        favouriteNormalIcon = resources_.getDrawable(R.drawable.news_favourite_normal);
        favouriteActivedIcon = resources_.getDrawable(R.drawable.news_favourite_actived);
        session = MainThreadErrorHandler.create(this);
        this.api = new GsonHttpRequest_(this);
        // This reference is counted and is released in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // If the DAO can't be created, the error is logged and infoDao stays null, so later
            // table reads in the parent fail.
            infoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("HealthInfoDetailActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    /**
     * Each setContentView variant notifies the listeners after the layout is set, which is what
     * binds the views.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(Context context) {
        return new HealthInfoDetailActivity_.IntentBuilder_(context);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HealthInfoDetailActivity_.IntentBuilder_(fragment);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HealthInfoDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first (non-repeated) back press go through
        // onBackPressed here; the key is then passed on as usual.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)   && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = ((ImageView) hasViews.findViewById(R.id.iv_back));
        shareView = ((ImageView) hasViews.findViewById(R.id.iv_share));
        collectCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_collection));
        telView = ((ImageView) hasViews.findViewById(R.id.iv_tel));
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        if (collectCheckBox!= null) {
            collectCheckBox.setOnClickListener(new DetailClickListener(this));
        }
        if (shareView!= null) {
            shareView.setOnClickListener(new DetailClickListenerA(this));
        }
        if (backView!= null) {
            backView.setOnClickListener(new DetailClickListenerB(this));
        }
        if (telView!= null) {
            telView.setOnClickListener(new DetailClickListenerC(this));
        }
        initView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the getHelper call in injectFields, releasing the database helper before the
        // parent tears down.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void handleCollectResult(final int result) {
        mainHandler.post(new DetailIntRunnable(this, result));
    }

    @Override
    public void sendQzoneShare(final Bundle params) {
        mainHandler.post(new DetailBundleRunnable(this, params));
    }

    @Override
    public void showMessage(final String str) {
        mainHandler.post(new DetailStringRunnableA(this, str));
    }

    @Override
    public void showShareResult(final String msg) {
        mainHandler.post(new DetailStringRunnableB(this, msg));
    }

    @Override
    public void loadLogo(final String str) {
        // Returns at once; the parent's work runs on a BackgroundExecutor thread.
        BackgroundExecutor.execute(new DetailStringTask(this, "", 0, "", str));
    }

    @Override
    public void shareToQzone() {
        BackgroundExecutor.execute(new DetailNoArgTask(this, "", 0, ""));
    }

    @Override
    public void deleteCollection(final String userId, final String infoId) {
        BackgroundExecutor.execute(new DetailStringTaskC(this, "", 0, "", userId, infoId));
    }

    @Override
    public void insertCollection(final String userId, final String infoId) {
        BackgroundExecutor.execute(new DetailStringTaskB(this, "", 0, "", userId, infoId));
    }

    @Override
    public void operateUserAccount(final String userId, final String moneyOrPoints, final String value, final String operateType, final String operateRemark) {
        BackgroundExecutor.execute(new DetailFiveStringTask(this, "", 0, "", userId, moneyOrPoints, value, operateType, operateRemark));
    }

    @Override
    public void loadInformation(final String infoId, final String userId) {
        BackgroundExecutor.execute(new DetailStringTaskA(this, "", 0, "", infoId, userId));
    }

    @Override
    public void recordPhoneCall(final String factoryCode, final String userId) {
        BackgroundExecutor.execute(new DetailStringTaskD(this, "", 0, "", factoryCode, userId));
    }

    // Bridges for the queued and posted helpers (Detail*): each runs the superclass method.
    static void callSuperShareToQzone(HealthInfoDetailActivity_ activity) {
        // The tasks must reach the parent's code this way, because calling the overridden method
        // again would only post or queue another task instead of doing the work.
        activity.superShareToQzone();
    }

    static void callSuperHandleCollectResult(HealthInfoDetailActivity_ activity, int result) {
        activity.superHandleCollectResult(result);
    }

    static void callSuperSendQzoneShare(HealthInfoDetailActivity_ activity, Bundle params) {
        activity.superSendQzoneShare(params);
    }

    static void callSuperShowMessage(HealthInfoDetailActivity_ activity, String str) {
        activity.superShowMessage(str);
    }

    static void callSuperLoadInformation(HealthInfoDetailActivity_ activity, String infoId, String userId) {
        activity.superLoadInformation(infoId, userId);
    }

    static void callSuperOperateUserAccount(HealthInfoDetailActivity_ activity, String userId, String moneyOrPoints, String value, String operateType, String operateRemark) {
        activity.superOperateUserAccount(userId, moneyOrPoints, value, operateType, operateRemark);
    }

    static void callSuperShowShareResult(HealthInfoDetailActivity_ activity, String msg) {
        activity.superShowShareResult(msg);
    }

    static void callSuperInsertCollection(HealthInfoDetailActivity_ activity, String userId, String infoId) {
        activity.superInsertCollection(userId, infoId);
    }

    static void callSuperLoadLogo(HealthInfoDetailActivity_ activity, String str) {
        activity.superLoadLogo(str);
    }

    static void callSuperDeleteCollection(HealthInfoDetailActivity_ activity, String userId, String infoId) {
        activity.superDeleteCollection(userId, infoId);
    }

    static void callSuperRecordPhoneCall(HealthInfoDetailActivity_ activity, String factoryCode, String userId) {
        activity.superRecordPhoneCall(factoryCode, userId);
    }

    /**
     * A private wrapper is the only route to super.X from outside this instance's own code, so
     * each bridge calls one of these.
     */
    private void superShareToQzone() {
        super.shareToQzone();
    }

    private void superHandleCollectResult(int result) {
        super.handleCollectResult(result);
    }

    private void superSendQzoneShare(Bundle params) {
        super.sendQzoneShare(params);
    }

    private void superShowMessage(String str) {
        super.showMessage(str);
    }

    private void superLoadInformation(String infoId, String userId) {
        super.loadInformation(infoId, userId);
    }

    private void superOperateUserAccount(String userId, String moneyOrPoints, String value, String operateType, String operateRemark) {
        super.operateUserAccount(userId, moneyOrPoints, value, operateType, operateRemark);
    }

    private void superShowShareResult(String msg) {
        super.showShareResult(msg);
    }

    private void superInsertCollection(String userId, String infoId) {
        super.insertCollection(userId, infoId);
    }

    private void superLoadLogo(String str) {
        super.loadLogo(str);
    }

    private void superDeleteCollection(String userId, String infoId) {
        super.deleteCollection(userId, infoId);
    }

    private void superRecordPhoneCall(String factoryCode, String userId) {
        super.recordPhoneCall(factoryCode, userId);
    }

    /**
     * Builds the launch intent for this activity and remembers the fragment, if any, so a result
     * returns to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<HealthInfoDetailActivity_.IntentBuilder_>
    {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, HealthInfoDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HealthInfoDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HealthInfoDetailActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    this.fragment.startActivityForResult(this.intent, requestCode);
                }
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }
}
