/*
 * Lists template pictures from drawable resource ids with one check box each. It keeps at most one
 * box checked through the single checkedPosition index, which every bound row compares itself
 * against.
 */
package com.qualalor.haolan.adapter.healthmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * Background templates: each picture with a check box; checking one unchecks the others.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> images;
    /**
     * -1 means no template is checked.
     */
    private int checkedPosition = -1;

    public ImageAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Integer getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_template_image, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.template_image)).setImageResource(getItem(position));
        CheckBox box = (CheckBox) convertView.findViewById(R.id.rb);
        // A recycled view still carries the click listener of the row it last showed; that
        // listener is dropped before the box is set and is then replaced with one for this
        // position.
        box.setOnClickListener(null);
        box.setChecked(position == checkedPosition);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already flipped when onClick runs. Checking row 2 sets
                // checkedPosition to 2, and the redraw unchecks the row that was checked before;
                // unchecking sets -1.
                checkedPosition = ((CheckBox) v).isChecked() ? position : -1;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
