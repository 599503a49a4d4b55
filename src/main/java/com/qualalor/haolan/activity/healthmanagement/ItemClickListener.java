package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import model.FamilyMedicineChest;
import model.MedicineChestBean;

/**
 * A drug of the family medicine chest opens its edit form: tempValue "1" (edit), its Id, the
 * userId, and the drug as the MedicineChestBean the form is filled from.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final HealthFamilyActivity activity;

    ItemClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FamilyMedicineChest chest = activity.familyList.get(position);
        // The list rows and the form's bean carry the same JSON fields, so Gson copies one into
        // the other.
        Gson gson = new Gson();
        MedicineChestBean bean = gson.fromJson(gson.toJson(chest), MedicineChestBean.class);
        Intent intent = new Intent(activity, HealthFamilyAddActivity_.class);
        intent.putExtra("tempValue", "1");
        intent.putExtra("Id", chest.getId());
        intent.putExtra("userId", activity.getIntent().getStringExtra("userId"));
        intent.putExtra("FamilyMedicineChestPageListBean", bean);
        activity.startActivity(intent);
    }

}
