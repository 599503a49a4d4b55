/*
 * Subclass of SelfDiagnoseActivity that applies its layout, binds the menu and back clicks, and
 * offers an intent builder for launching it. onCreate registers this activity on a private
 * OnViewChangedNotifier, and the setContentView call at the end fires onViewChanged. onViewChanged
 * attaches a listener to each of the seven views it finds, then calls afterViews. IntentBuilder_
 * routes startForResult through whichever fragment or context created it.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;

import com.qualalor.haolan.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfDiagnoseActivity_
    extends SelfDiagnoseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
        // instance's notifier is swapped in first and the previous one is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, and this call is what triggers
        // onViewChanged and the click binding.
        setContentView(R.layout.activity_selfdiagnose);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration is all init_ does, because this screen reads no extras and has no injected
        // fields.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every setContentView overload re-attaches the listeners to whatever view
        // tree was just installed.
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

    public static SelfDiagnoseActivity_.IntentBuilder_ createIntent(Context context) {
        return new SelfDiagnoseActivity_.IntentBuilder_(context);
    }

    public static SelfDiagnoseActivity_.IntentBuilder_ createIntent(Fragment fragment) {
        return new SelfDiagnoseActivity_.IntentBuilder_(fragment);
    }

    public static SelfDiagnoseActivity_.IntentBuilder_ createIntent(android.support.v4.app.Fragment supportFragment) {
        return new SelfDiagnoseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK. Below platform level 5, only the first, non-repeated
        // press is sent to onBackPressed, and the event is still passed to the superclass
        // afterwards.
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
        // Each lookup returns null when the layout lacks that id, and such a view simply gets no
        // listener. Each listener is given this activity.
        View view_selfdiagnose_exam = hasViews.findViewById(R.id.selfdiagnose_exam_normal_iv);
        if (view_selfdiagnose_exam!= null) {
            view_selfdiagnose_exam.setOnClickListener(new SelfDiagnoseFirstClickListener(this));
        }
        View view_seldiagnose_findDisease = hasViews.findViewById(R.id.selfdiagnose_finddiease_normal_iv);
        if (view_seldiagnose_findDisease!= null) {
            view_seldiagnose_findDisease.setOnClickListener(new SelfDiagnoseSecondClickListener(this));
        }
        View view_selfiagnose_symptom = hasViews.findViewById(R.id.selfdiagnose_symptom_normal_iv);
        if (view_selfiagnose_symptom!= null) {
            view_selfiagnose_symptom.setOnClickListener(new SelfDiagnoseThirdClickListener(this));
        }
        View view_selfdiagnose_findhealty = hasViews.findViewById(R.id.selfdiagnose_healthy_normal_iv);
        if (view_selfdiagnose_findhealty!= null) {
            view_selfdiagnose_findhealty.setOnClickListener(new SelfDiagnoseFourthClickListener(this));
        }
        View view_selfidagnose_findfood = hasViews.findViewById(R.id.selfdiagnose_findfood_normal_iv);
        if (view_selfidagnose_findfood!= null) {
            view_selfidagnose_findfood.setOnClickListener(new SelfDiagnoseFifthClickListener(this));
        }
        View view_selfdiagnose_findpills = hasViews.findViewById(R.id.selfdiagnose_findpills_normal_iv);
        if (view_selfdiagnose_findpills!= null) {
            view_selfdiagnose_findpills.setOnClickListener(new SelfDiagnoseSixthClickListener(this));
        }
        // The back id matches the superclass back() method, whose @Click carries no explicit id.
        View view_selfdiagnose_back = hasViews.findViewById(R.id.back);
        if (view_selfdiagnose_back!= null) {
            view_selfdiagnose_back.setOnClickListener(new SelfDiagnoseBackListener(this));
        }
        // afterViews runs last, once every listener is attached.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelfDiagnoseActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SelfDiagnoseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() supplies the Context, so the fragment must be attached to an
            // activity when the builder is created.
            super(fragment.getActivity(), SelfDiagnoseActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SelfDiagnoseActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context,
         * then any other context. For example, a builder made from an Activity goes through
         * ActivityCompat with lastOptions. One made from a non-Activity context calls
         * startActivity and drops requestCode, since nothing can receive the result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // The overload taking options exists only from Jelly Bean on, so older levels
                    // start without them.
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

    }

}
