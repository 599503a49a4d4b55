/*
 * Shows pickable photos in a grid and leaves the choosing to a listener. Each bind sets a photo's
 * toggle and check mark from whether PickImageData.selectedImages holds it. A tap only reports the
 * toggle, the position, the new state and the check-mark view to the OnItemSelectListener, which
 * must add or remove the photo and set the mark itself.
 */
package com.qualalor.haolan.adapter.healthmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.pickimage.PickImageData;
import com.qualalor.haolan.util.pickimage.PickedImage;

import java.util.List;

/**
 * The photos to choose from. A tap on a photo's toggle goes to the OnItemSelectListener, which
 * decides whether the photo joins PickImageData.selectedImages; chosen photos show a check mark.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<PickedImage> photos;
    /**
     * May be null. It is read at tap time, so it can be set after the rows are drawn.
     */
    private OnItemSelectListener listener;

    public PhotoGridAdapter(Context context, List<PickedImage> photos) {
        this.context = context;
        this.photos = photos;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public PickedImage getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_photo_grid, parent, false);
        }
        PickedImage photo = getItem(position);
        ((ImageView) convertView.findViewById(R.id.photo_image)).setImageBitmap(photo.getBitmap());
        final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.photo_toggle);
        final ImageView checkedView = (ImageView) convertView.findViewById(R.id.photo_checked);
        // Membership uses List.contains, so it rests on PickedImage's equals.
        boolean selected = PickImageData.selectedImages.contains(photo);
        toggle.setChecked(selected);
        checkedView.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Replaces any listener a recycled view carried and ties the tap to this row's position
        // and views.
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the toggle still flips on screen but the selection stays as
                // it was, and the next bind shows the old state again.
                if (listener != null) {
                    // isChecked is already the state after the tap.
                    listener.onItemSelect(toggle, position, toggle.isChecked(), checkedView);
                }
            }
        });
        return convertView;
    }

    public interface OnItemSelectListener {
        void onItemSelect(ToggleButton toggleButton, int position, boolean isChecked, ImageView checkedImageView);
    }
}
