package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.io.Serializable;
import java.util.List;

import app.chat.model.FittingsItem;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the name, photo, amount, price and fittings extras OrderDetailGoodsClickListener writes
 * and binds the views of GoodsListActivity before initViews runs.
 */
public final class GoodsListActivity_ extends GoodsListActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_NAME = "name";
    public final static String EXTRA_PHOTO = "photo";
    public final static String EXTRA_AMOUNT = "amount";
    public final static String EXTRA_PRICE = "price";
    public final static String EXTRA_FITTINGS = "fittings";
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_goods_list);
    }

    private void init(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder_ createIntentBuilder(Context context)
    {
        return new IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Back key handling for SDK versions below 5
        if(SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        photoImage = (ImageView)viewfinder.findViewById(R.id.iv_goods_photo);
        nameText = (TextView)viewfinder.findViewById(R.id.tv_goods_name);
        amountText = (TextView)viewfinder.findViewById(R.id.tv_goods_amount);
        priceText = (TextView)viewfinder.findViewById(R.id.tv_goods_price);
        fittingsTitleText = (TextView)viewfinder.findViewById(R.id.tv_fittings_title);
        fittingsListView = (ListView)viewfinder.findViewById(R.id.lv_fittings);
        initViews();
    }

    @SuppressWarnings("unchecked")
    private void injectExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        if(extras_ == null)
            return;
        if(extras_.containsKey(EXTRA_NAME))
            name = extras_.getString(EXTRA_NAME);
        if(extras_.containsKey(EXTRA_PHOTO))
            photo = extras_.getString(EXTRA_PHOTO);
        if(extras_.containsKey(EXTRA_AMOUNT))
            amount = extras_.getString(EXTRA_AMOUNT);
        if(extras_.containsKey(EXTRA_PRICE))
            price = extras_.getString(EXTRA_PRICE);
        if(extras_.containsKey(EXTRA_FITTINGS))
            fittings = (List<FittingsItem>) extras_.getSerializable(EXTRA_FITTINGS);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        injectExtras();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public IntentBuilder_ name(String name)
        {
            return super.extra(EXTRA_NAME, name);
        }

        public IntentBuilder_ photo(String photo)
        {
            return super.extra(EXTRA_PHOTO, photo);
        }

        public IntentBuilder_ amount(String amount)
        {
            return super.extra(EXTRA_AMOUNT, amount);
        }

        public IntentBuilder_ price(String price)
        {
            return super.extra(EXTRA_PRICE, price);
        }

        public IntentBuilder_ fittings(List<FittingsItem> fittings)
        {
            return super.extra(EXTRA_FITTINGS, (Serializable) fittings);
        }

        @Override
        public void startForResult(int requestCode)
        {
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
            if(Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.qualalor.haolan.activity.online.GoodsListActivity_.class);
        }
    }

}
