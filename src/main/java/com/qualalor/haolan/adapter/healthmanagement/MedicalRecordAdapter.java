/*
 * Fills a ListView with MedicalRecord objects, writing the patient name, visiting date string,
 * department and illness into four text views of an item_medical_record row.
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

import model.MedicalRecord;

/**
 * The medical records: the patient, the visiting date, the department and the illness.
 */
public class MedicalRecordAdapter extends BaseAdapter {
    private final Context context;
    private final List<MedicalRecord> records;

    public MedicalRecordAdapter(Context context, List<MedicalRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // A null records list is treated as empty and draws no rows.
        return records == null ? 0 : records.size();
    }

    @Override
    public MedicalRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a row slot, not a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing convertView is inflated; every text field is rewritten below, so a
            // reused row never shows another record's values.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medical_record, parent, false);
        }
        // getItem reads the list directly; the null check in getCount keeps it from being reached
        // with a null list.
        MedicalRecord record = getItem(position);
        ((TextView) convertView.findViewById(R.id.record_patient)).setText(record.getPatientname());
        ((TextView) convertView.findViewById(R.id.record_date)).setText(record.getVisitingTimestr());
        ((TextView) convertView.findViewById(R.id.record_department)).setText(record.getDepartment());
        ((TextView) convertView.findViewById(R.id.record_illness)).setText(record.getIllness());
        return convertView;
    }
}
