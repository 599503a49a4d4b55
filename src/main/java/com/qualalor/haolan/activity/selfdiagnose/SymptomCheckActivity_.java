/*
 * Wraps SymptomCheckActivity so that its view fields are bound and initViews runs once the layout
 * is set. onCreate registers this activity with its own notifier, creates the request client and
 * then sets the layout. Each setContentView then makes the notifier call onViewChanged, which
 * looks up every annotated view and calls initViews. IntentBuilder_ starts this class from a
 * context or a fragment, with or without a result.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SymptomCheckActivity_
    extends SymptomCheckActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener from onCreate onward, and fires onViewChanged each time
     * setContentView runs.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewFinder current so the registration in init_ lands on it, then restores the
        // previous notifier once super.onCreate returns.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // The layout is set after super.onCreate, so initViews sees the state BaseActivity set up
        // and can call its title and button helpers.
        setContentView(R.layout.activity_symptom_check);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // The request client is created before super.onCreate and before any view binding, so it
        // exists when initViews runs.
        gsonRequest = new GsonHttpRequest_(this);
    }

    /**
     * Each setContentView variant notifies viewFinder after the content is set, so another call
     * rebinds the fields and runs initViews again, which re-registers the listeners and re-checks
     * the part button.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewFinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged(((HasViews) this));
    }

    public static SymptomCheckActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SymptomCheckActivity_.IntentBuilder_(context);
    }

    public static SymptomCheckActivity_.IntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new SymptomCheckActivity_.IntentBuilder_(fragment);
    }

    public static SymptomCheckActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new SymptomCheckActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back with no repeat goes to onBackPressed only while SdkVersionHelper.getSdkInt() is under 5;
        // super still gets the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned straight from findViewById with no null check. initViews calls
        // methods on them, so every id must exist in the layout.
        headButton = ((RadioButton) hasViews.findViewById(R.id.dignose_head));
        limbButton = ((RadioButton) hasViews.findViewById(R.id.dignose_lim));
        symptomList = ((ListView) hasViews.findViewById(R.id.lv_symptom_list));
        reproduceButton = ((RadioButton) hasViews.findViewById(R.id.dignose_reproduce));
        legsButton = ((RadioButton) hasViews.findViewById(R.id.dignose_legs));
        diagnoseLayout = ((LinearLayout) hasViews.findViewById(R.id.diagnose_ll));
        bodyPartsButton = ((RadioButton) hasViews.findViewById(R.id.dignose_bodyparts));
        neckButton = ((RadioButton) hasViews.findViewById(R.id.dignose_neck));
        chestButton = ((RadioButton) hasViews.findViewById(R.id.dignose_chest));
        hipButton = ((RadioButton) hasViews.findViewById(R.id.dignose_hipback));
        backButton = ((RadioButton) hasViews.findViewById(R.id.dignose_bodyback));
        bellyButton = ((RadioButton) hasViews.findViewById(R.id.dignose_belly));
        bodyScrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.hScrollView));
        // Runs only after all thirteen view fields have been assigned.
        initViews();
    }

    /**
     * Builds the intent that starts this activity, and remembers which fragment, if any, should
     * get the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SymptomCheckActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SymptomCheckActivity_.class);
        }

        /**
         * The fragment must be attached, because its activity becomes the builder's context.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SymptomCheckActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SymptomCheckActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, then an Activity
         * context, and otherwise the plain context. The options overloads are used only on
         * JELLY_BEAN or later. In the last branch requestCode is not used, because a context that
         * is not an Activity cannot receive a result.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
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
