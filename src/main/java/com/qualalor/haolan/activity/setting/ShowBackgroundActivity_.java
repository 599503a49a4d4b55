/*
 * Subclass that wires up the single background preview screen: it binds the image view once a
 * layout is set and offers an intent builder for launching the screen. During onCreate its own
 * view notifier is made current so that its listener registration lands on it, and the previous
 * notifier is put back afterwards. Each of the three setContentView forms then calls
 * notifyViewChanged, which calls back onViewChanged to look up the image view and run initView.
 * IntentBuilder_ picks the launcher, whether support fragment, framework fragment, activity or
 * plain context, when starting for a result.
 */
package com.qualalor.haolan.activity.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.qualalor.haolan.R;

public final class ShowBackgroundActivity_
    extends ShowBackgroundActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as a listener and fires it whenever a content
     * view is set.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this one is
        // swapped in first and the old one restored after super.onCreate.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
        // Runs after the swap is undone; the notification goes through viewBinder directly, so
        // onViewChanged still fires.
        setContentView(R.layout.activity_show_background);
    }

    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call lets findViewById see the newly inflated views.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    public static ShowBackgroundActivity_.IntentBuilder_ intentFor(Context context) {
        return new ShowBackgroundActivity_.IntentBuilder_(context);
    }

    public static ShowBackgroundActivity_.IntentBuilder_ intentFor(Fragment supportFragment) {
        return new ShowBackgroundActivity_.IntentBuilder_(supportFragment);
    }

    public static ShowBackgroundActivity_.IntentBuilder_ intentFor(android.support.v4.app.Fragment fragment) {
        return new ShowBackgroundActivity_.IntentBuilder_(fragment);
    }

    // Below API level 5 the back key is handled here by hand
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null if the layout has no img_bg view; initView runs only after the
        // field is assigned.
        backgroundImage = (ImageView) finder.findViewById(R.id.img_bg);
        initView();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShowBackgroundActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, ShowBackgroundActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShowBackgroundActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShowBackgroundActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, which takes
            // precedence over the context, so the result goes to the most specific caller.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    // Options are passed only from API 16 (Jelly Bean), where the overload taking
                    // them exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive a result, so
                        // requestCode is dropped and a plain start is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ((Context) context).startActivity(intent, lastOptions);
                        } else {
                            ((Context) context).startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
