/*
 * Subclass of PaymentOrderSuccessActivity that does the AndroidAnnotations wiring for it. onCreate
 * registers the activity with its own view-change notifier, runs the parent's onCreate and sets
 * the success layout; the notifier then calls onViewChanged, which runs setupTitleBar. The nested
 * IntentBuilder_ starts the screen from a Context, a framework Fragment or a support Fragment. The
 * notifier is its only state, with no injected fields or background work.
 */
package com.qualalor.haolan.activity.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualalor.haolan.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentOrderSuccessActivity_
    extends PaymentOrderSuccessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier; every setContentView override fires it, so setupTitleBar runs again
     * each time the content is replaced.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration made in
        // bindInjector stays with this activity's notifier.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injector);
        bindInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        setContentView(R.layout.activity_pay_success);
    }

    private void bindInjector(Bundle savedInstanceState) {
        // The only work done here is this registration; the Bundle is not read.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static PaymentOrderSuccessActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new PaymentOrderSuccessActivity_ .IntentBuilder_(context);
    }

    public static PaymentOrderSuccessActivity_ .IntentBuilder_ intentBuilder(Fragment fragment) {
        return new PaymentOrderSuccessActivity_ .IntentBuilder_(fragment);
    }

    public static PaymentOrderSuccessActivity_ .IntentBuilder_ intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new PaymentOrderSuccessActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 a first, non-repeated back press is routed to onBackPressed here;
        // the key event still continues to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs the parent's @AfterViews method each time a layout is set through the overrides
        // above.
        setupTitleBar();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PaymentOrderSuccessActivity_ .IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, PaymentOrderSuccessActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PaymentOrderSuccessActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentOrderSuccessActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context,
            // so the result returns to whichever started it; a plain Context has no result path
            // and gets startActivity, with requestCode unused.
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
                            // lastOptions is passed only from Jelly Bean on, where the
                            // startActivity overload taking an options Bundle exists.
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
