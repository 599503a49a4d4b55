package adapter;

import android.content.Context;

import app.chat.model.KeyName;

import java.util.List;

/**
 * The patent medicines of a prescription, by name.
 */
public class PatentMedicineAdapter extends NameListAdapter<KeyName> {

    public PatentMedicineAdapter(Context context, List<KeyName> data) {
        super(context, data);
    }

    @Override
    String getText(KeyName item) {
        return item.getNAME();
    }
}
