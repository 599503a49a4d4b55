/*
 * Turns a tap on a list row into a call to onDoctorItemClick with the item at that position in the
 * parent's adapter, which must hold Doctor objects or the cast throws.
 */
package com.qualalor.haolan.activity.advisory;

import android.view.View;
import android.widget.AdapterView;

import app.chat.model.Doctor;

class ChooseDoctorItemClick implements AdapterView.OnItemClickListener {
     final ChooseDoctorActivity_ activity;

     ChooseDoctorItemClick(final ChooseDoctorActivity_ activity) {
          this.activity = activity;
     }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View v, final int index, final long id) {
       activity.onDoctorItemClick((Doctor) parent.getAdapter().getItem(index));
    }
}
