/*
 * Drives the picture grid from the static PickImageData.selectedImages list rather than a list of
 * its own, so any code that changes that selection must call refresh for the grid to catch up.
 */
package com.qualalor.haolan.adapter.healthmanagement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.util.pickimage.PickConfig;
import com.qualalor.haolan.util.pickimage.PickImageData;

/**
 * The record's pictures (PickImageData.selectedImages) followed by an "add" cell while fewer than
 * PickConfig.maxCount are chosen.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Bound to the main looper, so its posts run on the UI thread whichever thread built the
     * adapter.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the current selection; safe to call from any thread.
     */
    public void refresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The redraw happens later on the main thread, not before refresh returns.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getCount() {
        int size = PickImageData.selectedImages.size();
        // With a maxCount of 3, two chosen pictures give three cells, the last being the add cell;
        // three chosen give three cells and no add cell.
        return size < PickConfig.maxCount ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it yields null.
        return position < PickImageData.selectedImages.size() ? PickImageData.selectedImages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.grid_image);
        // Both branches set the image, so a recycled cell never keeps the picture of its earlier
        // position.
        if (position < PickImageData.selectedImages.size()) {
            image.setImageBitmap(PickImageData.selectedImages.get(position).getBitmap());
        } else {
            image.setImageResource(R.drawable.ic_add_picture);
        }
        return convertView;
    }
}
