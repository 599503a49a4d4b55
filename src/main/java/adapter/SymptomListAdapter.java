package adapter;

import android.content.Context;

import model.KeywordItem;
import model.SearchItem;
import response.PersonNode;

import java.util.List;

/**
 * Symptoms by name: the search results (SearchItem, KeywordItem) or the symptoms of a body part
 * (PersonNode, shown by value). setData replaces them; getData gives the rows shown.
 */
public class SymptomListAdapter extends NameListAdapter<Object> {

    @SuppressWarnings("unchecked")
    public SymptomListAdapter(Context context, List<?> data) {
        super(context, (List<Object>) data);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<?> data) {
        this.data = (List<Object>) data;
    }

    public List<Object> getData() {
        return data;
    }

    @Override
    String getText(Object item) {
        if (item instanceof PersonNode) {
            return ((PersonNode) item).getValue();
        }
        if (item instanceof SearchItem) {
            return ((SearchItem) item).getName();
        }
        if (item instanceof KeywordItem) {
            return ((KeywordItem) item).getName();
        }
        return String.valueOf(item);
    }
}
