/*
 * Wraps SymNameItemActivity so that views are bound once a layout is set, fetches run off the main
 * thread and results are shown on it. onCreate registers this activity with its own notifier and
 * then sets the layout. That makes onViewChanged bind the view fields, attach the click listeners
 * and call initData. fetchIllBySyms and fetchSymsByIll pass their arguments to task objects run by
 * BackgroundExecutor. showIllnesses and showSymptoms post runnables to a main-looper Handler. The
 * static callSuper methods and the private super methods give those helper classes a way to reach
 * the superclass bodies.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.chat.model.ApiResponse;
import model.IllnessItem;
import model.SymptomTag;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

public final class SymNameItemActivity_
    extends SymNameItemActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener from onCreate onward, and tells it to rebind view fields
     * each time setContentView runs.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so anything posted through it runs on the UI thread whatever thread
     * made the call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewFinder the current notifier so the registration in init_ lands on it, and puts
        // the previous notifier back right after super.onCreate so the swap lasts only for this
        // call.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // The layout is set only after super.onCreate returns, so onViewChanged, and the initData
        // it ends with, run after the superclass setup.
        setContentView(R.layout.activity_symptom_name);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        // requestHeaders and requestClient are set before super.onCreate runs, so any superclass
        // code run during it can use them.
        requestHeaders = MainThreadErrorHandler.create(this);
        requestClient = new GsonHttpRequest_(this);
    }

    /**
     * Every setContentView variant notifies viewFinder after the content is in place, so calling
     * any of them again rebinds every view field and reruns initData.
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

    public static SymNameItemActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new SymNameItemActivity_.IntentBuilder_(context);
    }

    public static SymNameItemActivity_.IntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new SymNameItemActivity_.IntentBuilder_(fragment);
    }

    public static SymNameItemActivity_.IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new SymNameItemActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A first press of Back (repeat count 0) goes to onBackPressed only while
        // SdkVersionHelper.getSdkInt() is below 5; super still gets the event in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field is left null when its id is not in the current layout; the null checks below
        // then skip that listener.
        symptomText = ((TextView) hasViews.findViewById(R.id.tv_symptom));
        westernRadio = ((RadioButton) hasViews.findViewById(R.id.rb_xiyi));
        titleLeftImage = ((ImageView) hasViews.findViewById(R.id.imv_title_left));
        searchImage = ((ImageView) hasViews.findViewById(R.id.img_search));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.id_recyclerview));
        personText = ((TextView) hasViews.findViewById(R.id.tv_person));
        homeImage = ((ImageView) hasViews.findViewById(R.id.img_home));
        modifyImage = ((ImageView) hasViews.findViewById(R.id.img_sym_modify));
        chineseRadio = ((RadioButton) hasViews.findViewById(R.id.rb_zhongyi));
        if (titleLeftImage!= null) {
            titleLeftImage.setOnClickListener(new SymNameFirstClickListener(this));
        }
        if (homeImage!= null) {
            homeImage.setOnClickListener(new SymNameSecondClickListener(this));
        }
        if (modifyImage!= null) {
            modifyImage.setOnClickListener(new SymNameThirdClickListener(this));
        }
        if (searchImage!= null) {
            searchImage.setOnClickListener(new SymNameFourthClickListener(this));
        }
        // Called last, once every field and click listener is in place.
        initData();
    }

    @Override
    public void showIllnesses(final List<IllnessItem> listCP) {
        // Posting puts the superclass body on a later main-thread pass, even when this is called
        // on the main thread.
        handler.post(new SymNameResultsUpdater(this, listCP));
    }

    @Override
    public void showSymptoms(final ApiResponse<List<SymptomTag>> symptoms) {
        handler.post(new SymNameItemRunnable(this, symptoms));
    }

    @Override
    public void fetchIllBySyms(String model, ArrayList<String> symptoms, String gender, String age) {
        // Returns at once with the work handed to a SymNameSaveTask on BackgroundExecutor, so no
        // result exists yet when this method returns.
        BackgroundExecutor.execute(new SymNameSaveTask(this, "", 0, "", model, symptoms, gender, age));
    }

    @Override
    public void fetchSymsByIll(String model, String score, String illValue) {
        // Like fetchIllBySyms, this only hands the arguments to a SymNameLoadTask on
        // BackgroundExecutor and returns.
        BackgroundExecutor.execute(new SymNameLoadTask(this, "", 0, "", model, score, illValue));
    }

    // The names the posted runnables and the background tasks call; each runs the superclass body.
    static void callSuperShowIllnesses(SymNameItemActivity_ activity, List<IllnessItem> listCP) {
        activity.superShowIllnesses(listCP);
    }

    static void callSuperShowSymptoms(SymNameItemActivity_ activity, ApiResponse<List<SymptomTag>> symptoms) {
        activity.superShowSymptoms(symptoms);
    }

    static void callSuperFetchIllBySyms(SymNameItemActivity_ activity, String type, ArrayList<String> symKeyNos, String age, String sex) {
        activity.superFetchIllBySyms(type, symKeyNos, age, sex);
    }

    static void callSuperFetchSymsByIll(SymNameItemActivity_ activity, String type, String keyNo, String sex) {
        activity.superFetchSymsByIll(type, keyNo, sex);
    }

    /**
     * The static bridges need these private methods, because another class cannot call the
     * superclass body through this override.
     */
    private void superShowIllnesses(List<IllnessItem> listCP) {
        super.showIllnesses(listCP);
    }

    private void superShowSymptoms(ApiResponse<List<SymptomTag>> symptoms) {
        super.showSymptoms(symptoms);
    }

    private void superFetchIllBySyms(String type, ArrayList<String> symKeyNos, String age, String sex) {
        super.fetchIllBySyms(type, symKeyNos, age, sex);
    }

    private void superFetchSymsByIll(String type, String keyNo, String sex) {
        super.fetchSymsByIll(type, keyNo, sex);
    }

    /**
     * Builds the intent that starts this activity, and remembers which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SymNameItemActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SymNameItemActivity_.class);
        }

        /**
         * The fragment must be attached, because its activity becomes the builder's context.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SymNameItemActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SymNameItemActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Picks who starts the activity in this order: support fragment, platform fragment,
         * Activity context, then any other context. The options bundle is passed only on
         * JELLY_BEAN or later, where those overloads exist. A context that is not an Activity
         * cannot receive a result, so requestCode is dropped in the last branch.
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
