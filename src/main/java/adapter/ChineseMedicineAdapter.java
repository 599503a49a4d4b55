/*
 * Shows each KeyName of a list as one row holding its NAME value, in the one-line row that
 * NameListAdapter draws.
 */
package adapter;

import android.content.Context;

import app.chat.model.KeyName;

import java.util.List;

/**
 * The herbs of a prescription, by name.
 */
public class ChineseMedicineAdapter extends NameListAdapter<KeyName> {

    public ChineseMedicineAdapter(Context context, List<KeyName> data) {
        super(context, data);
    }

    @Override
    String getText(KeyName item) {
        return item.getNAME();
    }
}
