/*
 * A list row for one news item; bind loads the logo through ImageLoader and fills four text fields
 * from the item.
 */
package com.qualalor.haolan.activity.healthnews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.model.InformationPageItem;

import com.qualalor.haolan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_healthinfo)
class InformationPageItemView extends LinearLayout
{
    @ViewById
    ImageView logoImage;

    @ViewById
    TextView titleView;

    @ViewById
    TextView createTimeView;

    @ViewById
    TextView pageViewsView;

    @ViewById
    TextView collectNumView;

    public InformationPageItemView(Context context)
    {
        super(context);
    }

    /**
     * The view fields must already be bound, which the generated subclass does when the row layout
     * is inflated.
     */
    public void bind(InformationPageItem newsInfo)
    {
        ImageLoader.getInstance().displayImage(newsInfo.getLogoFile(), logoImage);
        titleView.setText(newsInfo.getTitle());
        createTimeView.setText(newsInfo.getCreateTimeStr());
        pageViewsView.setText(newsInfo.getPageViews());
        collectNumView.setText(newsInfo.getCollectNumber());
    }

}
