/*
 * Shows one electronic medical record screen by extending ElectronicMedicalRecordDetailActivity:
 * it supplies the parent's services and DAO, copies intent extras into its fields, binds widgets
 * once the layout is set, and moves selected methods onto the main thread or a background
 * executor. onCreate makes this instance's notifier current, runs init_ (listener registration,
 * request config, data service, database helper and DAO, extras, saved capturePath), calls
 * super.onCreate, restores the previous notifier and finally sets the layout. Setting the layout
 * fires onViewChanged, which binds the widgets and click listeners and then calls initPage. The
 * UI-facing overrides post to a main-looper handler, while submit, load, update and insert run
 * through BackgroundExecutor. IntentBuilder_ builds the launching Intent with the same extra keys
 * that initWidgets reads.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.Attachment;
import model.MedicalRecord;
import model.RecordPicture;
import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class ElectronicMedicalRecordDetailActivity_
    extends ElectronicMedicalRecordDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the IntentBuilder_ setters, which write them, and initWidgets, which reads
     * them; the string values, not the constant names, are what travel in the Intent, so both
     * sides must keep using these constants.
     */
    public final static String EXTRA_AGE = "age";
    public final static String EXTRA_USER_ID = "userId";
    public final static String EXTRA_ID = "id";
    public final static String EXTRA_PATIENT_NAME = "patientname";
    public final static String EXTRA_VISITING_TIME = "visitingTimestr";
    public final static String EXTRA_ILLNESS = "illness";
    public final static String EXTRA_MESSAGE = "message";
    public final static String EXTRA_SEX = "sex";
    public final static String EXTRA_DEPARTMENT = "department";
    /**
     * Obtained from OpenHelperManager in init_ and released in onDestroy; the helper is
     * reference-counted, so each getHelper needs exactly one matching releaseHelper.
     */
    private DatabaseHelper dbHelper;
    /**
     * Collects the listener registered during init_ and is fired by every setContentView override,
     * which is what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first ensures the registration inside init_ lands on
        // onViewChangedNotifier_; the previous notifier is put back after super.onCreate so it is
        // not left replaced for the next component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after extras and saved state are loaded, because it triggers
        // onViewChanged and initPage, which can then rely on those fields.
        setContentView(R.layout.activity_electronic_medical_record_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // This registers on whichever notifier is current, and onCreate has just made that
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        requestConfig = MainThreadErrorHandler_.getInstance_(this);
        dataService = new GsonHttpRequest_(this);
        dbHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // If DAO creation throws, the error is only logged and medicalRecordDao is not
            // assigned, so the activity keeps starting.
            medicalRecordDao = dbHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("ElectronicMedicalRecordDetailActivity_", "Could not create DAO userInformationDateDao", e);
        }
        // Extras are read before saved state is restored; only capturePath comes from the saved
        // bundle, and the intent sets the rest.
        initWidgets();
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // capturePath is written so it survives recreation; restoreSavedInstanceState_ reads it
        // back under the same key.
        bundle.putString("capturePath", capturePath);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A fresh launch has no saved bundle, so capturePath keeps its initial value.
        if (savedInstanceState == null) {
            return;
        }
        capturePath = savedInstanceState.getString("capturePath");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super so the new views exist before onViewChanged looks
        // them up; all three overloads follow this order.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * The constructor chosen here decides how IntentBuilder_.startForResult launches and who
     * receives the result.
     */
    public static ElectronicMedicalRecordDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new ElectronicMedicalRecordDetailActivity_.IntentBuilder_(context);
    }

    public static ElectronicMedicalRecordDetailActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new ElectronicMedicalRecordDetailActivity_.IntentBuilder_(fragment);
    }

    public static ElectronicMedicalRecordDetailActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new ElectronicMedicalRecordDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        // Only below SDK level 5 is a first, non-repeated BACK press routed to onBackPressed here;
        // on later levels the event goes straight to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (KeyEvent.KEYCODE_BACK == i && 0 == event.getRepeatCount()) {
                onBackPressed();
            }
        }
        return super.onKeyDown(i, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the layout lacks an id; widget fields are assigned as found,
        // while listeners are attached only after a null check.
        attachmentGrid = ((GridView) hasViews.findViewById(R.id.attachment_gv));
        basicConditionEdit = ((EditText) hasViews.findViewById(R.id.basic_condition_et));
        nameEdit = ((EditText) hasViews.findViewById(R.id.name_et));
        diagnosticInformationEdit = ((EditText) hasViews.findViewById(R.id.diagnostic_information_et));
        sexText = ((TextView) hasViews.findViewById(R.id.sex_et));
        dateText = ((TextView) hasViews.findViewById(R.id.date_tv));
        sectionEdit = ((EditText) hasViews.findViewById(R.id.section_et));
        recordListView = ((ListView) hasViews.findViewById(R.id.electronic_medical_record_listview));
        ageEdit = ((EditText) hasViews.findViewById(R.id.age_et));
        View view_cancel_pop = hasViews.findViewById(R.id.cancel_pop);
        if (view_cancel_pop!= null) {
            // cancel_pop and dateText get a RecordViewClickListener wrapping this activity, while
            // the two photo options use the activity itself as the click listener.
            view_cancel_pop.setOnClickListener(new RecordViewClickListener(this));
        }
        View view_take_phone_tv = hasViews.findViewById(R.id.take_phone_tv);
        if (view_take_phone_tv!= null) {
            view_take_phone_tv.setOnClickListener(this);
        }
        View view_select_phone_tv = hasViews.findViewById(R.id.select_phone_tv);
        if (view_select_phone_tv!= null) {
            view_select_phone_tv.setOnClickListener(this);
        }
        if (dateText!= null) {
            dateText.setOnClickListener(new RecordViewClickListener(this));
        }
        // initPage runs after every field above is bound, once for each setContentView call.
        initPage();
    }

    @Override
    public void onDestroy() {
        // Pairs with getHelper in init_; dbHelper is cleared before super.onDestroy so no later
        // code here uses the released helper.
        OpenHelperManager.releaseHelper();
        dbHelper = null;
        super.onDestroy();
    }

    private void initWidgets() {
        // Each field changes only when its key is present, so an Intent missing a key leaves the
        // previous value. For example, a new Intent carrying only "id" updates recordId but keeps
        // patientName from the earlier Intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_AGE)) {
                age = ((String) extras_.getString(EXTRA_AGE));
            }
            if (extras_.containsKey(EXTRA_USER_ID)) {
                userId = ((String) extras_.getString(EXTRA_USER_ID));
            }
            if (extras_.containsKey(EXTRA_ID)) {
                recordId = ((String) extras_.getString(EXTRA_ID));
            }
            if (extras_.containsKey(EXTRA_PATIENT_NAME)) {
                patientName = ((String) extras_.getString(EXTRA_PATIENT_NAME));
            }
            if (extras_.containsKey(EXTRA_VISITING_TIME)) {
                visitingTime = ((String) extras_.getString(EXTRA_VISITING_TIME));
            }
            if (extras_.containsKey(EXTRA_ILLNESS)) {
                illness = ((String) extras_.getString(EXTRA_ILLNESS));
            }
            if (extras_.containsKey(EXTRA_MESSAGE)) {
                message = ((String) extras_.getString(EXTRA_MESSAGE));
            }
            if (extras_.containsKey(EXTRA_SEX)) {
                sex = ((String) extras_.getString(EXTRA_SEX));
            }
            if (extras_.containsKey(EXTRA_DEPARTMENT)) {
                department = ((String) extras_.getString(EXTRA_DEPARTMENT));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a replacement Intent refresh the fields; the widgets are not
        // rebound or refilled here.
        initWidgets();
    }

    @Override
    public void finishWithResult() {
        Runnable runnable_ = new Runnable() {


            public void run() {
                ElectronicMedicalRecordDetailActivity_.super.finishWithResult();
            }

        }
        ;
        // The call is posted rather than run directly, so even on the main thread the parent's
        // finishWithResult runs after the current message finishes.
        handler.post(runnable_);
    }

    @Override
    public void showMessage(final String message) {
        Runnable runnable_ = new Runnable() {


            public void run() {
                ElectronicMedicalRecordDetailActivity_.super.showMessage(message);
            }

        }
        ;
        // message is captured as final so the posted runnable shows the text it was called with.
        handler.post(runnable_);
    }

    @Override
    public void postRecordResult(final MedicalRecord obj) {
        Runnable runnable_ = new Runnable() {


            public void run() {
                ElectronicMedicalRecordDetailActivity_.super.postRecordResult(obj);
            }

        }
        ;
        // The record built off the main thread reaches the parent's postRecordResult on the UI
        // thread.
        handler.post(runnable_);
    }

    @Override
    public void dismissLoading() {
        Runnable runnable_ = new Runnable() {


            public void run() {
                ElectronicMedicalRecordDetailActivity_.super.dismissLoading();
            }

        }
        ;
        handler.post(runnable_);
    }

    @Override
    public void submitRecord(final int mode) {
        // The task is queued with zero delay; any Throwable from the parent's method goes to the
        // default uncaught-exception handler, so background failures are reported like crashes
        // instead of being lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    ElectronicMedicalRecordDetailActivity_.super.submitRecord(mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadPictures(final List<RecordPicture> records) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    ElectronicMedicalRecordDetailActivity_.super.loadPictures(records);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void updateRecord(final String recordId, final String patientName, final String department, final String basicCondition, final String diagnosticInformation, final String sex, final String age, final String date, final ArrayList<Attachment> pictureUri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    ElectronicMedicalRecordDetailActivity_.super.updateRecord(recordId, patientName, department, basicCondition, diagnosticInformation, sex, age, date, pictureUri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadRecord(final String userId) {
        // userId is captured as final for the task; loading happens off the main thread like the
        // other background overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    ElectronicMedicalRecordDetailActivity_.super.loadRecord(userId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void insertRecord(final String patientName, final String department, final String basicCondition, final String diagnosticInformation, final String sex, final String age, final String date, final ArrayList<Attachment> pictureUri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    ElectronicMedicalRecordDetailActivity_.super.insertRecord(patientName, department, basicCondition, diagnosticInformation, sex, age, date, pictureUri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the launching Intent and remembers whether it came from a Context, a platform
     * Fragment or a support Fragment, so the result goes back to the right caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ElectronicMedicalRecordDetailActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ElectronicMedicalRecordDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must already be attached so that getActivity supplies the context the
            // Intent is built with.
            super(fragment.getActivity(), ElectronicMedicalRecordDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ElectronicMedicalRecordDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context,
            // then any other context. A non-Activity context cannot receive results, so it falls
            // back to startActivity and requestCode is ignored.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload taking lastOptions exists only from JELLY_BEAN on, so older
                    // platforms start without the options bundle.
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

        /**
         * Each setter stores its value under the matching EXTRA_ key and returns this builder, so
         * calls can be chained before start or startForResult.
         */
        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setAge(String age) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_AGE, age));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setUserId(String userId) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_USER_ID, userId));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setId(String recordId) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_ID, recordId));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setPatientName(String patientName) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_PATIENT_NAME, patientName));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setVisitingTime(String visitingTime) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_VISITING_TIME, visitingTime));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setIllness(String illness) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_ILLNESS, illness));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setMessage(String message) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_MESSAGE, message));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setSex(String sex) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_SEX, sex));
        }

        public ElectronicMedicalRecordDetailActivity_.IntentBuilder_ setDepartment(String department) {
            return ((ElectronicMedicalRecordDetailActivity_.IntentBuilder_) super.extra(EXTRA_DEPARTMENT, department));
        }

    }

}
