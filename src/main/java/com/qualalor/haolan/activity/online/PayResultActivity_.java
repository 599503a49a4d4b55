/*
 * Wraps the pay-result screen so that its "goodId" and "amount" extras and its three views are in
 * place before the superclass code uses them. onCreate routes listener registration to this
 * instance's own notifier, reads the extras, runs the superclass onCreate, and then sets the
 * layout. Setting any content view fires the notifier, and onViewChanged then looks up the
 * order-detail button, the online button and the amount text before calling initViews.
 * IntentBuilder_ writes the same two extra keys that loadExtras reads, and starts the screen from
 * a context, a framework fragment or a support fragment.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qualalor.haolan.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of PayResultActivity that reads the "goodId" and "amount" extras and binds views before
 * the superclass logic uses them. It passes itself as both HasViews and OnViewChangedListener.
 */
public final class PayResultActivity_
    extends PayResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes these keys and loadExtras reads them, so changing one side without the
     * other leaves goodId or amount unset.
     */
    public final static String EXTRA_GOOD_ID = "goodId";
    public final static String EXTRA_AMOUNT = "amount";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // so the static registration in init_ lands on onViewChangedNotifier_; the old notifier is
        // put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras load before super.onCreate, so any superclass code run from there already sees
        // goodId and amount.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so initViews runs only after the extras
        // are loaded and the views exist.
        setContentView(R.layout.activity_pay_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so the views are bound again whichever
        // overload is used, including any later call.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder_ newIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ newIntentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ newIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms do not call onBackPressed() on their own
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids name a Button, a Button and a TextView in the layout; an id
        // missing from the layout leaves its field null.
        orderDetailButton = ((Button) hasViews.findViewById(R.id.btn_order_detail));
        onlineButton = ((Button) hasViews.findViewById(R.id.btn_online));
        amountText = ((TextView) hasViews.findViewById(R.id.tv_amount));
        // Called only after all three fields are assigned, so initViews can use them.
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras nothing is read; a key that is absent leaves its field unchanged, while a
        // key present with a null value sets the field to null.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_GOOD_ID)) {
                goodId = extras_.getString(EXTRA_GOOD_ID);
            }
            if (extras_.containsKey(EXTRA_AMOUNT)) {
                amount = extras_.getString(EXTRA_AMOUNT);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloading after the new intent is stored lets a replacement intent's goodId and amount
        // overwrite the old values.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PayResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment constructors use the host activity as the context but keep the
            // fragment, so startForResult can launch through the fragment.
            super(fragment.getActivity(), PayResultActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayResultActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_ setGoodId(String goodId) {
            return super.extra(PayResultActivity_.EXTRA_GOOD_ID, goodId);
        }

        public IntentBuilder_ setAmount(String amount) {
            return super.extra(PayResultActivity_.EXTRA_AMOUNT, amount);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context,
            // then any other context. lastOptions is not passed for the support fragment, nor
            // below JELLY_BEAN for the framework fragment or a plain context. A plain context
            // cannot receive a result, so requestCode is ignored there and the screen is simply
            // started.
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
