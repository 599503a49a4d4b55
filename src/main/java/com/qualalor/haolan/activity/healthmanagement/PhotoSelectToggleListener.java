/*
 * Keeps the shared list PickImageData.selectedImages in step with taps on the photo grid, under
 * the PickConfig.maxCount limit. A checked tap adds the photo at that position of
 * ShowAllPhoto.photoList and an unchecked tap removes it. Either way the finish button then shows
 * the new count out of the limit, and the activity updates its selection state.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.qualalor.haolan.adapter.healthmanagement.PhotoGridAdapter;
import com.qualalor.haolan.util.pickimage.ImagePicker;
import com.qualalor.haolan.util.pickimage.PickConfig;
import com.qualalor.haolan.util.pickimage.PickImageData;

class PhotoSelectToggleListener implements PhotoGridAdapter.OnItemSelectListener {
		final ShowAllPhoto activity;
		PhotoSelectToggleListener(ShowAllPhoto activity) { this.activity=activity; }

		@Override
		public void onItemSelect(ToggleButton toggleButton, int position, boolean isChecked, ImageView checkedImageView) {
            // The limit only blocks new checks: with maxCount 9 and 9 already selected, a tenth
            // check is undone here, while an uncheck still goes to the else branch.
            if (PickImageData.selectedImages.size() >= PickConfig.maxCount && isChecked) {
                checkedImageView.setVisibility(View.GONE);
                toggleButton.setChecked(false);
                Toast.makeText(activity, ImagePicker.getString("only_choose_num"), 200).show();
            } else {
                if (isChecked) {
                    checkedImageView.setVisibility(View.VISIBLE);
                    PickImageData.selectedImages.add(ShowAllPhoto.photoList.get(position));
                    activity.finishButton.setText(ImagePicker.getString("finish") + "(" + PickImageData.selectedImages.size() + "/" + PickConfig.maxCount + ")");
                } else {
                    checkedImageView.setVisibility(View.GONE);
                    PickImageData.selectedImages.remove(ShowAllPhoto.photoList.get(position));
                    activity.finishButton.setText(ImagePicker.getString("finish") + "(" + PickImageData.selectedImages.size() + "/" + PickConfig.maxCount + ")");
                }

                activity.updateSelectionState();
			}
		}
	}
