/*
 * Shows each SearchItem as one row with its name; setData swaps in a new result list in place of
 * the current one.
 */
package adapter;

import android.content.Context;

import model.SearchItem;

import java.util.List;

/**
 * Drug search results, by name; setData replaces them.
 */
public class SearchMedAdapter extends NameListAdapter<SearchItem> {

    public SearchMedAdapter(Context context, List<SearchItem> data) {
        super(context, data);
    }

    /**
     * Changing the list does not redraw rows by itself; visible rows change once
     * notifyDataSetChanged runs.
     */
    public void setData(List<SearchItem> data) {
        this.data = data;
    }

    @Override
    String getText(SearchItem item) {
        return item.getName();
    }
}
