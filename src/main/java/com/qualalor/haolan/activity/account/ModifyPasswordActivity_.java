/*
 * Subclass of ModifyPasswordActivity that sets up its HTTP client, binds its views and click
 * handler, and supplies the threading for modifyPassword and backToLogin. onCreate assigns
 * httpRequest before the base onCreate. setContentView then notifies viewNotifier, whose
 * onViewChanged callback finds the widgets, attaches the commit listener and calls setup().
 * modifyPassword moves onto a BackgroundExecutor task and backToLogin is posted to the main
 * looper, so the background request can end in navigation on the UI thread. IntentBuilder_ builds
 * the intent that opens this class.
 */
package com.qualalor.haolan.activity.account;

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
import android.widget.Button;
import android.widget.EditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;

public final class ModifyPasswordActivity_
    extends ModifyPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes the current notifier during onCreate, so this activity's listener registration lands
     * on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by backToLogin; it is created with the instance.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // httpRequest is set before super.onCreate, so the client exists before any base-class
        // setup and before the later setup() call.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so the commit listener and setup() only take effect once
        // the layout is set.
        setContentView(R.layout.activity_modify_password);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The GsonHttpRequest_ instance fills the ApiService field that the base class uses for
        // httpRequest.addAppUser.
        httpRequest = new GsonHttpRequest_(this);
    }

    /**
     * Every variant notifies only after the content view is attached. A second call rebinds the
     * fields, adds a fresh click listener and runs setup() again, which also adds the text
     * watchers a second time.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Each overload only picks the matching IntentBuilder_ constructor.
     */
    public static IntentBuilder_ intentFor(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentFor(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentFor(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, a non-repeated key code 4 also triggers onBackPressed before the
        // event is passed to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == 4)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // IDs missing from the layout leave fields null. The commit listener is attached only when
        // the button exists, and setup() runs after all four lookups because it uses the edit
        // texts.
        commitButton = ((Button) hasViews.findViewById(R.id.btn_commit));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_old_password));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_comfire_password));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_new_password));
        if (commitButton != null) {
            commitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCommitClick(view);
                }

            });
        }
        setup();
    }

    @Override
    public void modifyPassword(final String id, final String oldPassword, final String newPassword) {
        {
            // Returns at once; the base method runs on a BackgroundExecutor task, so it must not touch
            // views directly.
            BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

                @Override
                public void execute() {
                    ModifyPasswordActivity_.super.modifyPassword(id, oldPassword, newPassword);
                }

            });
        }
    }

    @Override
    void backToLogin() {
        // The posted Runnable runs on the main thread later. When backToLogin is called from the
        // background request, modifyPassword goes on to LoadingDialog.dismiss without waiting for
        // the navigation.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                ModifyPasswordActivity_.super.backToLogin();
            }
        });
    }

    // Bridge for ModifyPasswordTask: runs the superclass request on the task's thread.
    static void callSuperModifyPassword(ModifyPasswordActivity_ activity, String userId, String oldPassword, String newPassword) {
        // Calling this skips the BackgroundExecutor override, so the request and its blocking
        // network call run on the caller's thread.
        activity.superModifyPassword(userId, oldPassword, newPassword);
    }

    /**
     * Needed because super.modifyPassword can only be invoked from within this class.
     */
    private void superModifyPassword(String userId, String oldPassword, String newPassword) {
        super.modifyPassword(userId, oldPassword, newPassword);
    }

    /**
     * Builds intents for ModifyPasswordActivity_; the constructor used decides which fragment
     * field, if any, is set.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ModifyPasswordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the Context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), ModifyPasswordActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ModifyPasswordActivity_ .class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, the platform fragment, an Activity context, then a plain
            // Context. lastOptions is not passed on the support-fragment path or below JELLY_BEAN,
            // and a non-Activity Context starts the activity without a request code, so no result
            // comes back.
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
