/*
 * Extends DoctorDetailActivity to supply its dependencies, views and threading. onCreate injects
 * drawables, the network helpers and a UserInfo DAO, then setContentView makes onViewChanged bind
 * the views and clicks and call initData. Six load and order methods are overridden to queue task
 * objects on BackgroundExecutor, and seven UI methods to post runnables on a main-looper Handler.
 * The task and runnable classes call back through the static callSuper entry points, which reach
 * private wrappers that run the base bodies. IntentBuilder_ puts the extras on the launch intent
 * and starts it from a fragment, support fragment or context.
 */
package com.qualalor.haolan.activity.advisory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.chat.model.Appraisal;
import app.chat.model.Doctor;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;
import com.qualalor.haolan.view.MyListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

/**
 * Injects the fields and views of DoctorDetailActivity, wires its clicks and moves its annotated
 * methods onto the background executor or the main looper. This is the class to start, with the
 * extras "doctorid" and "type".
 */
public final class DoctorDetailActivity_ extends DoctorDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current during onCreate so injectFields registers this activity with it; each
     * setContentView overload then notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Created with the main looper, so posts from the executor threads run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in injectFields only to obtain userDao, then released and cleared in onDestroy.
     */
    private DatabaseHelper databaseHelper;

    // Entry points for the separate task and runnable classes to reach the base implementations.
    static void callSuperLoadPhoneNumber(DoctorDetailActivity_ activity) {
        activity.superLoadPhoneNumber();
    }

    static void callSuperCheckOrderFlag(DoctorDetailActivity_ activity) {
        activity.superCheckOrderFlag();
    }

    static void callSuperCreateOrder(DoctorDetailActivity_ activity) {
        activity.superCreateOrder();
    }

    static void callSuperLoadDoctorDetail(DoctorDetailActivity_ activity, String doctorId) {
        activity.superLoadDoctorDetail(doctorId);
    }

    static void callSuperLoadEvaluateList(DoctorDetailActivity_ activity, String doctorId) {
        activity.superLoadEvaluateList(doctorId);
    }

    static void callSuperToggleCollection(DoctorDetailActivity_ activity, String appUserId, String doctorId, boolean isCollected) {
        activity.superToggleCollection(appUserId, doctorId, isCollected);
    }

    /**
     * Named for showing the doctor, but it reaches the base fillDoctorInfo.
     */
    static void callSuperShowDoctor(DoctorDetailActivity_ activity, Doctor doctor) {
        activity.superFillDoctorInfo(doctor);
    }

    static void callSuperBindEvaluates(DoctorDetailActivity_ activity, List<Appraisal> evaluates) {
        activity.superBindEvaluates(evaluates);
    }

    static void callSuperShowCollectionResult(DoctorDetailActivity_ activity, int result) {
        activity.superShowCollectionResult(result);
    }

    static void callSuperDismissLoading(DoctorDetailActivity_ activity) {
        activity.superDismissLoading();
    }

    static void callSuperShowNoEvaluate(DoctorDetailActivity_ activity) {
        activity.superShowNoEvaluate();
    }

    static void callSuperStartChatOrPay(DoctorDetailActivity_ activity) {
        activity.superStartChatOrPay();
    }

    static void callSuperStartConsultAfterPay(DoctorDetailActivity_ activity) {
        activity.superStartConsultAfterPay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate. This notifier is the current one only
        // during creation, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The listener added in injectFields stays in viewHelper, which this class notifies
        // itself, so restoring the previous notifier here does not lose it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views and clicks and then runs initData.
        setContentView(R.layout.activity_doctor_detail);
    }

    private void injectFields(Bundle savedInstanceState) {
        // Registers with the notifier that is current now, which is viewHelper because onCreate
        // swapped it in just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        // Both drawables are loaded once at creation rather than each time the views are bound.
        favouritedDrawable = resources_.getDrawable(R.drawable.ic_doctor_favourited);
        notFavouritedDrawable = resources_.getDrawable(R.drawable.ic_doctor_notfavourited);
        netConfig = NetworkErrorHandler_.getInstance_(this);
        // A new GsonHttpRequest_ is made for each activity instance.
        netService = new GsonHttpRequest_(this);
        // The helper obtained here is released in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // getDao declares a checked SQLException, so the call needs this try.
            userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            // If creation fails, userDao stays null.
            Log.e("DoctorDetailActivity_", "Could not create DAO userDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // super.setContentView runs first so the views exist when onViewChanged looks them up;
        // notifying first would leave every view field null.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * The three builders differ only in where startForResult sends the started activity's result
     * back to.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not call onBackPressed, so back is routed to it here. The
        // key still reaches the base class afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A view missing from the layout gives null, and casting null succeeds, so the field is
        // just left null.
        pullRefreshHeader = ((RelativeLayout) viewFinder.findViewById(R.id.pull_to_refresh_header));
        pullLoadText = ((TextView) viewFinder.findViewById(R.id.pull_to_load_text));
        titleLeftImage = ((ImageView) viewFinder.findViewById(R.id.imv_title_left));
        titleRightImage = ((ImageView) viewFinder.findViewById(R.id.img_title_right));
        titleCenterText = ((TextView) viewFinder.findViewById(R.id.tx_title_center));
        detailScrollView = ((ScrollView) viewFinder.findViewById(R.id.doctor_detail_scrollView));
        titleLayout = ((RelativeLayout) viewFinder.findViewById(R.id.ll_title));
        evaluateListView = ((MyListView) viewFinder.findViewById(R.id.doctor_EvaluateRec));
        collectionCheckBox = ((CheckBox) viewFinder.findViewById(R.id.doctor_detail_isCollectionFlag));
        // Reads the same id as collectionCheckBox, so both fields hold the same view.
        collectionCheckBoxAlt = ((CheckBox) viewFinder.findViewById(R.id.doctor_detail_isCollectionFlag));
        // Each click is bound only when its view exists in the current layout.
        if (pullRefreshHeader != null) {
            pullRefreshHeader.setOnClickListener(new DoctorDetailClickForwarder(this));
        }
        if (collectionCheckBox != null) {
            collectionCheckBox.setOnClickListener(new DoctorDetailClickForwarderTwo(this));
        }
        // initData runs only after every view field has been set.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first; after it, only request code 100 is acted on and other codes
        // fall to the empty default.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 is the login opened by the collect toggle or a service tap.
            case 100:
                // onLoginResult gets resultCode and data as received, including a cancelled
                // result.
                onLoginResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the getHelper call in injectFields.
        OpenHelperManager.releaseHelper();
        // Cleared after release so this reference no longer points at the released helper.
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    void loadPhoneNumber() {
        // Returns at once; the base body runs later on an executor thread, so callers cannot rely
        // on its effects right after this call.
        BackgroundExecutor.execute(new LoadPhoneNumberTask(this, "", 0, ""));
    }

    @Override
    void checkOrderFlag() {
        // Like every background override here, it passes an empty id, zero delay and empty serial
        // to the task.
        BackgroundExecutor.execute(new CheckOrderFlagTask(this, "", 0, ""));
    }

    @Override
    void createOrder() {
        BackgroundExecutor.execute(new CreateOrderTask(this, "", 0, ""));
    }

    @Override
    void loadDoctorDetail(String doctorId) {
        // doctorId is copied into the task now, so the queued run uses the value passed at this
        // call.
        BackgroundExecutor.execute(new LoadDoctorDetailTask(this, "", 0, "", doctorId));
    }

    @Override
    void loadEvaluateList(String doctorId) {
        BackgroundExecutor.execute(new LoadEvaluateListTask(this, "", 0, "", doctorId));
    }

    @Override
    void toggleCollection(String appUserId, String doctorId, boolean isCollected) {
        // All three arguments are captured at queue time, including isCollected as given.
        BackgroundExecutor.execute(new ToggleCollectionTask(this, "", 0, "", appUserId, doctorId, isCollected));
    }

    @Override
    void fillDoctorInfo(Doctor docInfo) {
        // The UI methods below post their bodies to the main looper, so the background loads can
        // call them.
        uiHandler.post(new ShowDoctorRunnable(this, docInfo));
    }

    @Override
    void bindEvaluates(List<Appraisal> evaluates) {
        // The list reference is posted as is, so changes made to it before the runnable runs are
        // what bindEvaluates sees.
        uiHandler.post(new BindEvaluatesRunnable(this, evaluates));
    }

    @Override
    void showCollectionResult(int result) {
        // result is captured in the runnable, so the posted call sees the value passed here.
        uiHandler.post(new ShowCollectionResultRunnable(this, result));
    }

    @Override
    void dismissLoading() {
        // Posting keeps order: it runs after any runnables posted earlier on the same handler.
        uiHandler.post(new DismissLoadingRunnable(this));
    }

    @Override
    void showNoEvaluate() {
        uiHandler.post(new ShowNoEvaluateRunnable(this));
    }

    @Override
    void startChatOrPay() {
        // Even when called on the main thread, the base body runs later, after the current message
        // finishes.
        uiHandler.post(new StartChatOrPayRunnable(this));
    }

    @Override
    void startConsultAfterPay() {
        uiHandler.post(new StartConsultAfterPayRunnable(this));
    }

    /**
     * The tasks and runnables reach these super bodies through the static entry points above.
     * Calling the overrides instead would queue or post them again rather than run the base logic.
     */
    private void superLoadPhoneNumber() {
        super.loadPhoneNumber();
    }

    private void superCheckOrderFlag() {
        // Reached from CheckOrderFlagTask, so the base checkOrderFlag runs on the executor thread,
        // and a throwable goes to the default uncaught handler.
        super.checkOrderFlag();
    }

    private void superCreateOrder() {
        super.createOrder();
    }

    private void superLoadDoctorDetail(String doctorId) {
        super.loadDoctorDetail(doctorId);
    }

    private void superLoadEvaluateList(String doctorId) {
        super.loadEvaluateList(doctorId);
    }

    private void superToggleCollection(String appUserId, String doctorId, boolean isCollected) {
        super.toggleCollection(appUserId, doctorId, isCollected);
    }

    private void superFillDoctorInfo(Doctor docInfo) {
        super.fillDoctorInfo(docInfo);
    }

    private void superBindEvaluates(List<Appraisal> evaluates) {
        // Reached from BindEvaluatesRunnable on the main looper, so the base bindEvaluates runs on
        // the UI thread.
        super.bindEvaluates(evaluates);
    }

    private void superShowCollectionResult(int result) {
        super.showCollectionResult(result);
    }

    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superShowNoEvaluate() {
        super.showNoEvaluate();
    }

    private void superStartChatOrPay() {
        super.startChatOrPay();
    }

    private void superStartConsultAfterPay() {
        super.startConsultAfterPay();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by the fragment constructors; the context constructor
         * leaves both null, so startForResult falls through to the context branches.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Starts from the given context; with an Activity context, startForResult can still return
         * a result to it.
         */
        public IntentBuilder_(Context context) {
            super(context, DoctorDetailActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is the context for the intent, while the fragment is kept so
            // it can receive the result.
            super(fragment.getActivity(), DoctorDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DoctorDetailActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * A plain context ignores requestCode, and options are passed only from API 16 on.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                // The support fragment path passes no options, so lastOptions is dropped here.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                // ActivityCompat passes lastOptions where the platform supports them.
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * Returns the builder from extra so calls chain, e.g.
         * intentBuilder(context).doctorid(id).type(type).start().
         */
        public IntentBuilder_ doctorid(String doctorid) {
            return super.extra("doctorid", doctorid);
        }

        public IntentBuilder_ type(String type) {
            return super.extra("type", type);
        }
    }

}
