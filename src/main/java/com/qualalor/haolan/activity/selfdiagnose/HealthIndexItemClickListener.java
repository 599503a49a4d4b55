/*
 * Opens the health-index detail screen when a row is tapped. It passes the row's shown title text
 * and the item's id as the extras "title" and "id".
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.model.HealthIndexItem;

import com.qualalor.haolan.R;

class HealthIndexItemClickListener implements AdapterView.OnItemClickListener {
    final HealtnIndexActivity activity;

    HealthIndexItemClickListener(HealtnIndexActivity activitys) {
        activity = activitys;
    }

    public void onItemClick(android.widget.AdapterView adapterview, View view, int i,
                            long l) {
        // The adapter's item at the tapped position must be a HealthIndexItem, or the cast throws.
        HealthIndexItem healthIndexItem = (HealthIndexItem) adapterview.getItemAtPosition(i);
        // The title is read from the row view itself rather than from the model, so the extra
        // matches the text the user saw.
        TextView textView = view.findViewById(R.id.item_livre_health_txt_title);
        Intent intent = new Intent();
        intent.setClass(activity,
                HealtnIndexDetailActivity_.class);
        intent.putExtra("title", textView.getText().toString());
        intent.putExtra("id", healthIndexItem.getId());
        activity.startActivity(intent);
    }
}
