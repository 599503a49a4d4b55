/*
 * Wires ShowBigImage's views. onCreate sets the layout, each setContentView overload notifies
 * viewHelper, and that calls onViewChanged, which looks up the image, attaches the close listener
 * and runs showImage. IntentBuilder_ builds the intent that starts it.
 */
package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualalor.haolan.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the view and the tap of ShowBigImage. This is the class to start, with "uri", or
 * "secret" and "remotepath".
 */
public final class ShowBigImage_ extends ShowBigImage
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewHelper is made the current notifier while super.onCreate runs, so the registration
        // on the next line lands in viewHelper. The previous notifier is restored afterwards, so
        // notifications outside this activity are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the picture and then shows it.
        setContentView(R.layout.activity_show_big_image);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the content is set, so onViewChanged can find the new
        // views; showImage therefore runs again whenever the content is replaced.
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5, where a back key press does not reach onBackPressed, is it
        // called here for the first, non-repeated press; the super call runs in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        image = ((ImageView) viewFinder.findViewById(R.id.image));
        // If the layout has no R.id.image, no close listener is attached.
        if (image != null) {
            image.setOnClickListener(new ShowBigImageCloseListener(this));
        }
        showImage();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ShowBigImage_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result, so any other context just starts the
            // activity. The options bundle is passed only on API 16 and up, where startActivity
            // accepts one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
