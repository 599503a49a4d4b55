package adapter;

import android.content.Context;

import response.PersonNode;

import java.util.List;

/**
 * The illnesses found for a body part, by value (their shown name).
 */
public class IllListAdapter extends NameListAdapter<PersonNode> {

    public IllListAdapter(Context context, List<PersonNode> data) {
        super(context, data);
    }

    @Override
    String getText(PersonNode item) {
        return item.getValue();
    }
}
