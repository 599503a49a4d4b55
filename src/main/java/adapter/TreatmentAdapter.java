/*
 * Shows each TreatmentItem as one row with its name, in the one-line row that NameListAdapter
 * draws.
 */
package adapter;

import android.content.Context;

import model.TreatmentItem;

import java.util.List;

/**
 * The treatments of an illness, by name.
 */
public class TreatmentAdapter extends NameListAdapter<TreatmentItem> {

    public TreatmentAdapter(Context context, List<TreatmentItem> data) {
        super(context, data);
    }

    @Override
    String getText(TreatmentItem item) {
        return item.getName();
    }
}
