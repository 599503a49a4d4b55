/*
 * Subclass that carries out what CityActivity's annotations ask for: it binds the views, wires the
 * tv_city click, calls initViews once a content view exists, queues queryCityCode on
 * BackgroundExecutor and offers an intent builder for starting the screen. onCreate registers this
 * object on a private OnViewChangedNotifier, and every setContentView then notifies it, so
 * onViewChanged runs after each layout change. Queued work comes back into the parent's
 * queryCityCode through the static callSuperQueryCityCode bridge and super$queryCityCode.
 */
package com.qualalor.haolan.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.view.MyLetterAlistView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CityActivity_
    extends CityActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier, during
     * onCreate, receive its view-changed events.
     */
    private final OnViewChangedNotifier annotationState = new OnViewChangedNotifier();


    // Bridge that CityWeatherTask calls.
    static void callSuperQueryCityCode(CityActivity_ activity, String s, String s1)
    {
        // Must go through super$queryCityCode: calling activity.queryCityCode would reach this
        // class's override and queue a new task instead of doing the work.
        activity.super$queryCityCode(s, s1);
    }

    private void registerViewListener(Bundle bundle)
    {
        // The static call registers into whichever notifier is current, which is why onCreate
        // swaps annotationState in first.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public void onCreate(Bundle bundle)
    {
        // annotationState is current only around the registration and super.onCreate; the previous
        // notifier is then restored.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(annotationState);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Setting the layout here triggers notifyViewChanged, which binds the fields and runs
        // initViews; the view fields are unset before this call.
        setContentView(R.layout.activity_city);
    }

    public void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant notifies, so any later layout change rebinds the views and
        // runs initViews again.
        annotationState.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        annotationState.notifyViewChanged((HasViews) this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        annotationState.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only on SDK levels below 5, a first non-repeated press of key code 4 is sent to
        // onBackPressed before the normal handling.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    public void onViewChanged(HasViews viewfinder)
    {
        // Each field is looked up through the given finder and may be null if the current layout
        // lacks that id.
        hotTextView = (TextView)viewfinder.findViewById(R.id.tv_hot);
        countryListView = (ListView)viewfinder.findViewById(R.id.country_lvcountry);
        searchEditText = (EditText)viewfinder.findViewById(R.id.editText);
        letterListView = (MyLetterAlistView)viewfinder.findViewById(R.id.cityLetterListView);
        cityTextView = (TextView)viewfinder.findViewById(R.id.tv_city);
        // Guarded because the id may be missing from the current layout.
        if (cityTextView != null)
        {
            cityTextView.setOnClickListener(new CityActivityClickListener(this));
        }
        // Runs last, after every field is assigned, since initViews uses the bound views.
        initViews();
    }

    public void queryCityCode(String s, String s1)
    {
        // Queues the call with no delay instead of running it; the task later reaches the parent's
        // implementation through callSuperQueryCityCode.
        BackgroundExecutor.execute(new CityWeatherTask(this, "", 0, "", s, s1));
    }


    /**
     * Builds an explicit intent for CityActivity_ and remembers a framework or support fragment so
     * that a result goes back to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        @Override
        public void startForResult(int i)
        {
            // Order of preference: support fragment, framework fragment, a Context that is an
            // Activity, and finally a plain startActivity, which delivers no result.
            if (supportFragment_ != null)
            {
                supportFragment_.startActivityForResult(intent, i);
            } else
            if (fragment_ != null)
            {
                // Launch options are passed only on API 16 and above, where the options overloads
                // exist.
                if (Build.VERSION.SDK_INT >= 16)
                {
                    fragment_.startActivityForResult(intent, i, lastOptions);
                } else
                {
                    fragment_.startActivityForResult(intent, i);
                }
            } else
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, CityActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), CityActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), CityActivity_.class);
            supportFragment_ = fragment;
        }
    }

    /**
     * Lets the static bridge reach CityActivity.queryCityCode, which a static method cannot call
     * through super.
     */
    private void super$queryCityCode(String p0, String p1)
    {
        super.queryCityCode(p0, p1);
    }

}
