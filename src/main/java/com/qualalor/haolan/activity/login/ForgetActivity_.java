/*
 * Extends ForgetActivity with the resource loading, view binding and thread switching that its
 * base class relies on. onCreate installs this class's OnViewChangedNotifier while init loads
 * drawables, colors and helpers and registers the activity as a listener. setContentView then
 * fires that notifier, so onViewChanged looks up the views, attaches click listeners and calls
 * initViews. Password reset and code sending are handed to BackgroundExecutor tasks, and
 * onResetSuccess and onCodeSent are posted to a main-thread handler. IntentBuilder_ builds and
 * starts intents for this activity from a Context or from either kind of Fragment.
 */
package com.qualalor.haolan.activity.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.widget.LinearLayoutView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetActivity_ extends com.qualalor.haolan.activity.login.ForgetActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate, and each setContentView override notifies
     * them so views are rebound whenever the content changes.
     */
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from a background thread run on the UI thread.
     */
    private Handler mainHandler;

    public ForgetActivity_()
    {
        // Set up in the constructor so the handler exists before onCreate; getMainLooper does not
        // depend on which thread builds the activity.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Entry points used by the posted runnable and the background tasks to reach the superclass implementations.
    static void callSuperOnResetSuccess(ForgetActivity_ activity)
    {
        activity.superOnResetSuccess();
    }

    static void callSuperSendVerificationCode(ForgetActivity_ activity, String s)
    {
        activity.superSendVerificationCode(s);
    }

    static void callSuperResetPassword(ForgetActivity_ activity, String s, String s1, String s2)
    {
        activity.superResetPassword(s, s1, s2);
    }


    /**
     * The Context variant has no fragment, so startForResult falls through to the Activity or
     * plain-context branches.
     */
    public static IntentBuilder_ intentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier makes presenter the current notifier and returns the old one, so the
        // registration inside init lands in presenter rather than in an outer notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(presenter);
        init(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier after super.onCreate keeps later registrations from
        // going into this activity's presenter.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after super.onCreate, and the override fires onViewChanged,
        // so the view fields stay null until this call returns.
        setContentView(R.layout.activity_forget_password);
    }

    private void init(Bundle bundle)
    {
        // Registers with whichever notifier is current, which is presenter because of the swap in
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources = getResources();
        activeBackground = resources.getDrawable(R.drawable.register_getcode_actived);
        normalBackground = resources.getDrawable(R.drawable.register_getcode_normal);
        normalTextColor = resources.getColor(R.color.login_text_normal);
        commitEnabledColor = resources.getColor(R.color.commit_color);
        inactiveTextColor = resources.getColor(R.color.gray);
        pressedTextColor = resources.getColor(R.color.login_msg_text_pressed);
        activeTextColor = resources.getColor(R.color.white);
        // loadingTracker and loadingDialog each get their own create call with this activity.
        loadingTracker = com.qualalor.haolan.common.MainThreadErrorHandler.create(this);
        loadingDialog = com.qualalor.haolan.common.MainThreadErrorHandler.create(this);
        httpClient = new GsonHttpRequest_(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Key code 4 is KeyEvent.KEYCODE_BACK; on SDK levels below 5, a first, non-repeated press
        // is routed to onBackPressed, and the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup returns null when the layout has no view with that id, which is why
        // listeners below are attached only to views that were found.
        forgetPwdLabel = (TextView)hasViews.findViewById(R.id.tx_forget_pwd);
        rootLayout = (LinearLayoutView)hasViews.findViewById(R.id.ll_root);
        confirmInput = (EditText)hasViews.findViewById(R.id.et_comfirepass);
        backButton = (ImageView)hasViews.findViewById(R.id.img_back);
        codeInput = (EditText)hasViews.findViewById(R.id.et_msgCode);
        headerImage = (ImageView)hasViews.findViewById(R.id.imv_header);
        titleBar = (RelativeLayout)hasViews.findViewById(R.id.rl_title);
        passwordInput = (EditText)hasViews.findViewById(R.id.et_password);
        commitButton = (TextView)hasViews.findViewById(R.id.tv_commit);
        sendCodeButton = (TextView)hasViews.findViewById(R.id.tv_sendMeg);
        phoneInput = (EditText)hasViews.findViewById(R.id.et_phoneNum);
        if (sendCodeButton != null)
            sendCodeButton.setOnClickListener(new ForgetFirstClickListener(this));
        if (backButton != null)
            backButton.setOnClickListener(new ForgetSecondClickListener(this));
        if (commitButton != null)
            commitButton.setOnClickListener(new ForgetThirdClickListener(this));
        // Runs after every field above is assigned, so initViews can use all of the bound views.
        initViews();
    }

    @Override
    public void onResetSuccess()
    {
        // Posting defers the superclass handling to the main thread, even when the reset finishes
        // on a background thread.
        mainHandler.post(new ForgetStartRunnable(this));
    }

    @Override
    void onCodeSent()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // ForgetActivity_.super reaches the base implementation from inside the anonymous
                // Runnable; calling this onCodeSent again would only post another runnable.
                ForgetActivity_.super.onCodeSent();
            }
        });
    }

    @Override
    public void resetPassword(String s, String s1, String s2)
    {
        // Hands the work to BackgroundExecutor and returns at once; the caller does not wait for
        // the reset request.
        BackgroundExecutor.execute(new ForgetCodeTask(this, "", 0, "", s, s1, s2));
    }

    @Override
    public void sendVerificationCode(String s)
    {
        BackgroundExecutor.execute(new ForgetErrorTask(this, "", 0, "", s));
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant notifies presenter, so the views are rebound whichever
        // overload is used.
        presenter.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        presenter.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        presenter.notifyViewChanged((HasViews) this);
    }

    /**
     * Private wrappers let the static callSuper helpers reach the super implementations, which
     * cannot be called on another instance from outside.
     */
    private void superOnResetSuccess()
    {
        super.onResetSuccess();
    }

    private void superSendVerificationCode(String s)
    {
        super.sendVerificationCode(s);
    }

    private void superResetPassword(String s, String s1, String s2)
    {
        super.resetPassword(s, s1, s2);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // Launch target is chosen in a fixed order: support fragment, then platform fragment,
            // then an Activity context, and only then a plain startActivity.
            if (supportFragment != null)
            {
                supportFragment.startActivityForResult(intent, i);
                return;
            }
            if (fragment != null)
            {
                // The overload that takes the options Bundle exists only from API 16, so older
                // devices drop lastOptions.
                if (android.os.Build.VERSION.SDK_INT >= 16)
                {
                    fragment.startActivityForResult(intent, i, lastOptions);
                    return;
                } else
                {
                    fragment.startActivityForResult(intent, i);
                    return;
                }
            }
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
                return;
            }
            // A non-Activity context cannot receive a result, so the request code i is not used on
            // this path.
            if (android.os.Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, lastOptions);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, ForgetActivity_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's activity serves as the intent context, and the fragment is kept so
            // startForResult delivers the result to it.
            super(fragment1.getActivity(), ForgetActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), ForgetActivity_.class);
            supportFragment = fragment1;
        }
    }

}
