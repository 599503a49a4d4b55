/*
 * Shows each HealthIndexItem as one row with its title. It draws its own item_health_index row in
 * place of NameListAdapter's shared row, but still takes the text from getText.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.model.HealthIndexItem;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * The health indexes, by title. Each row's title sits in item_livre_health_txt_title, where the
 * row click listener reads it.
 */
public class HealthIndexAdapter extends NameListAdapter<HealthIndexItem> {

    public HealthIndexAdapter(Context context, List<HealthIndexItem> data) {
        super(context, data);
    }

    @Override
    String getText(HealthIndexItem item) {
        return item.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled row already has the title view, and only its text
        // is set again.
        if (convertView == null) {
            // Inflating with the parent but attach set to false gives the row the list's layout
            // params while leaving it to the list to add the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_health_index, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_livre_health_txt_title)).setText(getText(getItem(position)));
        return convertView;
    }
}
