/*
 * Fills the medical record detail form from a MedicalRecord stored under the key result in the
 * message's data bundle. It then hands the record's picture list to the activity's loadPictures.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import model.MedicalRecord;
import model.RecordPicture;

class RecordDetailHandler extends Handler {

    final ElectronicMedicalRecordDetailActivity activity;

    RecordDetailHandler(ElectronicMedicalRecordDetailActivity activity) {
        this.activity=activity;
    }

    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		// The bundle must hold a record here, since every following line dereferences it.
		MedicalRecord record = (MedicalRecord) data.getSerializable("result");

		activity.nameEdit.setText(record.getPatientname());
		activity.ageEdit.setText(record.getAge());
		// Only F and M set the sex text; any other value leaves the previous text unchanged.
		if (record.getSex().equals("F")) {
			activity.sexText.setText("女");
		} else if (record.getSex().equals("M")) {
			activity.sexText.setText("男");
		}
		activity.dateText.setText(record.getVisitingTimestr());
		activity.sectionEdit.setText(record.getDepartment());
		activity.basicConditionEdit.setText(record.getIllness());
		activity.diagnosticInformationEdit.setText(record.getMessage());

		final List<RecordPicture> piclist = record.getPiclist();
        activity.loadPictures(piclist);
    }
}
