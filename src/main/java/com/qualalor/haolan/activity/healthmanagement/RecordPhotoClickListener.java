/*
 * Handles taps on the detail screen's picture grid. The cell just past the selected pictures opens
 * the attachment popup in edit mode, and any other cell opens GalleryActivity.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.qualalor.haolan.util.pickimage.PickImageData;

class RecordPhotoClickListener implements AdapterView.OnItemClickListener {
		final ElectronicMedicalRecordDetailActivity activity;

		RecordPhotoClickListener(ElectronicMedicalRecordDetailActivity activity) {
			this.activity=activity;
		}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// the cell after the last picture is the "add" cell
		if (position == PickImageData.selectedImages.size()) {
			Log.i("ddddddd", "----------");

			// In view mode a tap on that cell does nothing.
			if (activity.isAddMode) {
				activity.showAttachmentPopup();
			}
		} else {
			Intent intent = new Intent(activity, GalleryActivity.class);
			intent.putExtra("position", "1");
			// With 3 selected pictures, positions 0 to 2 pass their index as ID, and position 3 is
			// the add cell.
			intent.putExtra("ID", position);
			intent.putExtra("modify", activity.isAddMode);
			activity.startActivity(intent);
		}
	}
}
