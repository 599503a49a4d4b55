package adapter;

import android.content.Context;

import app.chat.model.KeyName;

import java.util.List;

/**
 * The Chinese patent drugs of a treatment, by name.
 */
public class ChineseDrugAdapter extends NameListAdapter<KeyName> {

    public ChineseDrugAdapter(Context context, List<KeyName> data) {
        super(context, data);
    }

    @Override
    String getText(KeyName item) {
        return item.getNAME();
    }
}
