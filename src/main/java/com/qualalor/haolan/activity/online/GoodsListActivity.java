package com.qualalor.haolan.activity.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.GiftListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

import app.chat.model.FittingsItem;

/**
 * One line of an order, opened from the order's goods list: the product's photo, name, quantity
 * and unit price, and the gifts that come with it when the line has any.
 */
@EActivity(R.layout.activity_goods_list)
public class GoodsListActivity extends BaseActivity {

    @ViewById(R.id.iv_goods_photo)
    ImageView photoImage;
    @ViewById(R.id.tv_goods_name)
    TextView nameText;
    @ViewById(R.id.tv_goods_amount)
    TextView amountText;
    @ViewById(R.id.tv_goods_price)
    TextView priceText;
    @ViewById(R.id.tv_fittings_title)
    TextView fittingsTitleText;
    @ViewById(R.id.lv_fittings)
    ListView fittingsListView;

    @Extra("name")
    String name;
    @Extra("photo")
    String photo;
    @Extra("amount")
    String amount;
    @Extra("price")
    String price;
    /**
     * Absent when the line has no gifts.
     */
    @Extra("fittings")
    List<FittingsItem> fittings;

    @AfterViews
    void initViews() {
        setLeft(0, R.drawable.news_back_normal);
        setTitleText("商品清单");
        ImageLoader.getInstance().displayImage(photo, photoImage);
        nameText.setText(name);
        amountText.setText("数量×" + amount);
        priceText.setText("￥" + price);
        if (fittings != null && fittings.size() > 0) {
            List<String> counts = new ArrayList<String>();
            for (FittingsItem fitting : fittings) {
                counts.add(fitting.getFittingsAmount());
            }
            fittingsListView.setAdapter(new GiftListAdapter(this, fittings, counts));
            fittingsTitleText.setVisibility(View.VISIBLE);
            fittingsListView.setVisibility(View.VISIBLE);
        } else {
            fittingsTitleText.setVisibility(View.GONE);
            fittingsListView.setVisibility(View.GONE);
        }
    }
}
