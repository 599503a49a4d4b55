/*
 * Subclass that wires ChooseDepartmentActivity at run time. onCreate installs its own view
 * notifier, injects the error handler and rest client, then sets the layout. Each setContentView
 * variant fires onViewChanged, which binds the pager, attaches the commit click and runs init.
 * showDepartments is overridden to post onto the main looper and loadDepartments to queue on
 * BackgroundExecutor; the posted or queued work returns to the base bodies through the static
 * entry points. IntentBuilder_ builds an intent for this class and starts it from a context or
 * from either kind of fragment.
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

import app.chat.model.DepartmentTag;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.view.AgainstSlideViewPager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class ChooseDepartmentActivity_
    extends ChooseDepartmentActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Holds the listeners registered during injectFields and notifies them whenever a content view
     * is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posts land on the UI thread whichever thread calls
     * showDepartments.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Entry points for ChooseDepartmentRunnable and ChooseDepartmentTask to reach the base bodies.
    static void showDepartments(ChooseDepartmentActivity_ activity, List<DepartmentTag> departments) {
        activity.superShowDepartments(departments);
    }

    static void loadDepartments(ChooseDepartmentActivity_ activity) {
        activity.superLoadDepartments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration inside injectFields land on it. The
        // previous notifier comes back right after super.onCreate.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Must run before setContentView, because onViewChanged calls init and init's
        // loadDepartments needs request and commonHelper to be set.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Setting the layout here fires onViewChanged, so init runs from within onCreate.
        setContentView(R.layout.choose_department);

    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        commonHelper = MainThreadErrorHandler.getInstance(this);
        request = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every overload notifies, so setting another layout rebinds the views and runs init
        // again.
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
        // Back is forwarded to onBackPressed only on the first press (repeat count 0) and while
        // SdkVersionHelper reports fewer than 5. super.onKeyDown runs in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&((( keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // viewPager is assigned before init runs, because init sets its adapter.
        viewPager = ((AgainstSlideViewPager) hasViews.findViewById(R.id.viewpager));
        View view_9 = hasViews.findViewById(R.id.choose_dep_commit);
        // A layout without the commit button simply gets no click listener.
        if (view_9!= null) {
            view_9.setOnClickListener(new ChooseDepartmentClick(this));
        }
        init();
    }

    @Override
    public void showDepartments(final List<DepartmentTag> departments) {
        // Returns at once. The tag update and the dialog dismissal happen later on the UI thread.
        handler.post(new ChooseDepartmentRunnable(this, departments));
    }

    @Override
    public void loadDepartments() {
        // Queues the network call so it leaves the calling thread, which is the UI thread when
        // init calls it.
        BackgroundExecutor.execute(new ChooseDepartmentTask(this, "", 0, ""));
    }

    /**
     * Calling the overrides instead would post or queue the work again rather than run it.
     */
    private void superShowDepartments(List<DepartmentTag> departments) {
        super.showDepartments(departments);
    }

    private void superLoadDepartments() {
        super.loadDepartments();
    }

    /**
     * Remembers the starting fragment, so startForResult can deliver the result to that fragment
     * rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChooseDepartmentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseDepartmentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseDepartmentActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment (launch options are passed
         * only on Jelly Bean and later), then an Activity context through ActivityCompat.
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
                        // A context that is not an Activity cannot receive a result, so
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
