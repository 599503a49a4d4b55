/*
 * Feeds a ListView from a list of FamilyMedicineChest objects, filling three text views of an
 * inflated item_family_chest row for each entry.
 */
package com.qualalor.haolan.adapter.healthmanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.List;

import model.FamilyMedicineChest;

/**
 * The family medicine chest: each drug with its production and expiry dates.
 */
public class FamilyAdapter extends BaseAdapter {
    private final Context context;
    private final List<FamilyMedicineChest> chests;

    public FamilyAdapter(Context context, List<FamilyMedicineChest> chests) {
        this.context = context;
        this.chests = chests;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built before the data arrives draws no rows.
        return chests == null ? 0 : chests.size();
    }

    @Override
    public FamilyMedicineChest getItem(int position) {
        return chests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id does not stay with one drug when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then reused; every field is set again below, so a
            // recycled row shows no stale text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_family_chest, parent, false);
        }
        FamilyMedicineChest chest = getItem(position);
        ((TextView) convertView.findViewById(R.id.chest_name)).setText(chest.getName());
        ((TextView) convertView.findViewById(R.id.chest_makedate)).setText(chest.getMakedate());
        ((TextView) convertView.findViewById(R.id.chest_validity)).setText(chest.getValidity());
        return convertView;
    }
}
