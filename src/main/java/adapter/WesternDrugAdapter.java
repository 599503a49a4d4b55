package adapter;

import android.content.Context;

import app.chat.model.KeyName;

import java.util.List;

/**
 * The western drugs of a treatment, by name.
 */
public class WesternDrugAdapter extends NameListAdapter<KeyName> {

    public WesternDrugAdapter(Context context, List<KeyName> data) {
        super(context, data);
    }

    @Override
    String getText(KeyName item) {
        return item.getNAME();
    }
}
