/*
 * Shows each IllDetailItem as a two-line row, its name as the heading and its content below.
 * getView is replaced so each row holds both views; getText still gives the name alone.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.model.IllDetailItem;

import com.qualalor.haolan.R;

import java.util.List;

/**
 * The sections of an illness, drug or symptom text: each row a heading and its text.
 */
public class IllDetailAdapter extends NameListAdapter<IllDetailItem> {

    public IllDetailAdapter(Context context, List<IllDetailItem> data) {
        super(context, data);
    }

    @Override
    String getText(IllDetailItem item) {
        return item.getName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflation happens only for a new row; a recycled convertView already holds both text
            // views.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ill_detail, parent, false);
        }
        // Both views are set on every call, because a recycled row still shows the heading and
        // text of the item it showed before.
        IllDetailItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.ill_detail_title)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.ill_detail_content)).setText(item.getContent());
        return convertView;
    }
}
