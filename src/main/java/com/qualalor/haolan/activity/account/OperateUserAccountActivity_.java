/*
 * Defines the subclass that launches and wires the account-operation screen. onCreate makes this
 * class's own OnViewChangedNotifier current, registers the activity as its listener, restores the
 * previous notifier, and only then inflates the layout. Every setContentView overload fires that
 * notifier, so onViewChanged binds amountInput and submitButton and then runs setupViews. The
 * static intent methods return an IntentBuilder_ that remembers whether it came from a context, a
 * platform fragment or a support fragment, and startForResult uses that to pick the launcher.
 */
package com.qualalor.haolan.activity.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.qualalor.haolan.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OperateUserAccountActivity_
    extends OperateUserAccountActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_; it is fired after each setContentView so views
     * are bound once a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration goes to whichever notifier is current, so this activity's notifier
        // is swapped in before init_ and swapped back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current, otherwise this activity would be
        // registered with the previous notifier and never bound.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout after the notifier is restored still reaches onViewChanged, because
        // the overridden setContentView fires onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_operate_user_account);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows inflation, so findViewById in onViewChanged sees the new layout.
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

    /**
     * Each overload only builds the launcher; nothing starts until a start method is called on the
     * returned IntentBuilder_.
     */
    public static OperateUserAccountActivity_.IntentBuilder_ intent(Context context) {
        return new OperateUserAccountActivity_.IntentBuilder_(context);
    }

    public static OperateUserAccountActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new OperateUserAccountActivity_.IntentBuilder_(supportFragment);
    }

    public static OperateUserAccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new OperateUserAccountActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not call onBackPressed itself, so the first back press
        // (repeat count 0) calls it here; the key event still goes on to super.
        if (SdkVersionHelper.getSdkInt()<5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume et_money is an EditText and btn_operate_account is a Button in
        // activity_operate_user_account.
        amountInput = ((EditText) hasViews.findViewById(R.id.et_money));
        submitButton = ((Button) hasViews.findViewById(R.id.btn_operate_account));
        // setupViews runs only after both fields are assigned, so it can use them.
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<OperateUserAccountActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, OperateUserAccountActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the launch context, and the fragment is kept so
            // results return to it.
            super(fragment.getActivity(), OperateUserAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), OperateUserAccountActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then activity context,
            // then any other context, so the result reaches whoever asked for it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    // Fragment.startActivityForResult with an options bundle exists only from API
                    // 16; older devices drop lastOptions.
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is ignored and a plain start is used.
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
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
