package adapter;

import android.content.Context;

import app.chat.model.HealthIndexItem;

import java.util.List;

/**
 * The health indexes, by title.
 */
public class HealthIndexAdapter extends NameListAdapter<HealthIndexItem> {

    public HealthIndexAdapter(Context context, List<HealthIndexItem> data) {
        super(context, data);
    }

    @Override
    String getText(HealthIndexItem item) {
        return item.getTitle();
    }
}
