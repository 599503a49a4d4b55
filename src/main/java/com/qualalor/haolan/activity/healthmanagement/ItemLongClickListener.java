/*
 * Long-pressing a medicine-chest row opens a dialog naming the drug. Confirming with 删除 passes
 * that drug's id and row position to the activity's deleteFamilyMembers, while 取消 only closes the
 * dialog.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.google.common.collect.Lists;

import model.FamilyMedicineChest;

/**
 * A long press asks whether to delete the drug; 删除 sends its id to deleteFamilyMembers.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final HealthFamilyActivity activity;

    ItemLongClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Read before the dialog opens and held final, so the confirm callback deletes the row
        // that was pressed, even though it runs later.
        final FamilyMedicineChest chest = activity.familyList.get(position);
        new AlertDialog.Builder(activity)
                .setMessage("删除" + chest.getName() + "？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The single id goes in a one-element list, alongside the row position.
                        activity.deleteFamilyMembers(Lists.newArrayList(chest.getId()), position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // Consumed, so no item click follows the long press.
        return true;
    }

}
