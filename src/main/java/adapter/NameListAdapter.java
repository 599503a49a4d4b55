package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items each shown as one line of text. getItem returns the item, so click listeners
 * read it with getItemAtPosition. A null list shows no rows.
 */
abstract class NameListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected List<T> data;

    NameListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data != null ? data : new ArrayList<T>();
    }

    /**
     * The line shown for an item.
     */
    abstract String getText(T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_name_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_name)).setText(getText(getItem(position)));
        return convertView;
    }
}
