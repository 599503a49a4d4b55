/*
 * Long-press handler that asks the activity to show a delete dialog for the pressed row.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;
import android.widget.AdapterView;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
		final ElectronicMedicalRecordActivity_ activity;

		RecordItemLongClickListener(ElectronicMedicalRecordActivity_ activity) { this.activity=activity; }

		@Override
		public boolean onItemLongClick(AdapterView<?> parent,View view, int position, long id) {
			activity.showDeleteDialog(position);
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
		}
	}
