/*
 * Subclass that wires ChooseDoctorActivity at run time. onCreate swaps in its notifier, injects
 * the error handler and rest client, then sets the layout, which fires onViewChanged to bind the
 * refresh view and list, attach the item click and run init. Four UI methods are overridden to
 * post onto the main looper, and two network methods to queue on BackgroundExecutor. The posted
 * and queued helpers return to the base bodies through the static entry points and the private
 * super methods. IntentBuilder_ starts this class from a context or from either kind of fragment.
 */
package com.qualalor.haolan.activity.advisory;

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
import android.widget.ListView;

import app.chat.model.Doctor;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import response.PersonNode;

import java.util.List;

public final class ChooseDoctorActivity_
    extends ChooseDoctorActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Collects the listener registered in injectFields and tells it each time a content view is
     * set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so every posted UI method runs on the UI thread even when a background
     * task calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for the posted runnables and queued tasks to reach the base implementations.
    static void callSuperShowEmptyState(ChooseDoctorActivity_ activity) {
        activity.superShowEmptyState();
    }

    static void callSuperFinishLoading(ChooseDoctorActivity_ activity) {
        activity.superFinishLoading();
    }

    static void showDoctors(ChooseDoctorActivity_ activity, List<Doctor> doctor) {
        activity.superShowDoctors(doctor);
    }

    static void callSuperShowTabs(ChooseDoctorActivity_ activity, List<PersonNode> deptTabs) {
        activity.superShowTabs(deptTabs);
    }

    static void callSuperQueryDoctors(ChooseDoctorActivity_ activity, String pageNo, String skilledExpert, String departments, String sortParams, String areaCode, String type) {
        activity.superQueryDoctors(pageNo, skilledExpert, departments, sortParams, areaCode, type);
    }

    static void callSuperLoadDepartments(ChooseDoctorActivity_ activity) {
        activity.superLoadDepartments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes injectFields register on this notifier. The previous one is restored
        // right after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before setContentView, because init, reached through onViewChanged, calls
        // setRestErrorHandler and getRestTemplate on request and setRefreshView on commonHelper.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Fires onViewChanged, so init runs inside onCreate.
        setContentView(R.layout.activity_choosedoctor);
        
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        commonHelper = MainThreadErrorHandler.getInstance(this);
        request = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each overload notifies, so setting another layout rebinds the views and runs init again.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Starting points for launching this screen. Use a fragment form when the result should reach
     * a fragment.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded only on the first press and while SdkVersionHelper reports fewer than
        // 5. super.onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((( keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are bound before init, which uses refreshView at once. expandTabView is not
        // assigned here; init looks it up itself.
        refreshView = ((PullToRefreshView) hasViews.findViewById(R.id.pull_refresh_view));
        doctorList = ((ListView) hasViews.findViewById(R.id.get_a_doctor_listview));
        // The item click is attached only when the layout has the list.
        if (doctorList!= null) {
            doctorList.setOnItemClickListener(new ChooseDoctorItemClick(this));
        }
        init();
    }

    @Override
    public void showEmptyState() {
        handler.post(new ChooseDoctorEmptyStateRunnable(this));
    }

    @Override
    public void finishLoading() {
        // Posted to the same handler as showDoctors, so a queryDoctors run shows its results
        // before it finishes loading.
        handler.post(new ChooseDoctorFinishLoadingRunnable(this));
    }

    @Override
    public void showDoctors(final List<Doctor> doctor) {
        // Returns at once. The list update runs later on the UI thread, after any UI work posted
        // earlier.
        handler.post(new ChooseDoctorResultRunnable(this, doctor));
    }

    @Override
    public void showTabs(final List<PersonNode> deptTabs) {
        handler.post(new ChooseDoctorTabsRunnable(this, deptTabs));
    }

    @Override
    public void queryDoctors(final String pageNo, final String skilledExpert, final String departments, final String sortParams, final String areaCode, final String type) {
        // Arguments are forwarded in the order received. The network work runs on a BackgroundExecutor
        // task, not on the caller's thread.
        BackgroundExecutor.execute(new ChooseDoctorQueryTask(this, "", 0, "", pageNo, skilledExpert, departments, sortParams, areaCode, type));
    }

    @Override
    public void loadDepartments() {
        // Queues the department request off the calling thread. Its result reaches showTabs
        // through the handler.
        BackgroundExecutor.execute(new ChooseDoctorDepartmentsTask(this, "", 0, ""));
    }

    /**
     * The helpers reach these super bodies through the static entry points. Calling the overrides
     * instead would post or queue them again rather than run the base logic.
     */
    private void superShowEmptyState() {
        super.showEmptyState();
    }

    private void superFinishLoading() {
        super.finishLoading();
    }

    private void superShowDoctors(List<Doctor> doctor) {
        super.showDoctors(doctor);
    }

    private void superShowTabs(List<PersonNode> deptTabs) {
        super.showTabs(deptTabs);
    }

    private void superQueryDoctors(String pageNo, String skilledExpert, String departments, String sortParams, String areaCode, String type) {
        super.queryDoctors(pageNo, skilledExpert, departments, sortParams, areaCode, type);
    }

    private void superLoadDepartments() {
        super.loadDepartments();
    }

    /**
     * Keeps the starting fragment, so a result goes back to that fragment rather than to its
     * activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChooseDoctorActivity_.class);
        }

        /**
         * Reads getActivity() at construction, so the fragment must already be attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseDoctorActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseDoctorActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Order of choice: the support fragment, then the platform fragment (launch options only
         * on Jelly Bean and later), then an Activity context through ActivityCompat.
         */
        @Override
        public void startForResult(int requestCode) {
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
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped and the screen is only started.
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
