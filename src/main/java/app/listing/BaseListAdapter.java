package app.listing;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.widget.holder.ViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualalor.haolan.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. Rows come either from a ViewHolder made by createHolder, or,
 * when a row layout is given, from that layout filled by bindItem.
 */
public class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected int resLayoutId;
    protected boolean load;
    /**
     * Formats values and gives image options for the bindings; null when the adapter has none.
     */
    protected ImageOptionsProvider imageOptions;
    protected String idKey;

    public BaseListAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public BaseListAdapter(Context context, int resLayoutId) {
        this(context, resLayoutId, true);
    }

    public BaseListAdapter(Context context, int resLayoutId, boolean load) {
        this.context = context;
        this.resLayoutId = resLayoutId;
        this.load = load;
        this.items = new ArrayList<T>();
    }

    /**
     * Makes the holder for a new row in holder mode.
     */
    public ViewHolder<T> createHolder() {
        return null;
    }

    public void setItems(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addItems(List<T> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getItemKey(int position) {
        return String.valueOf(position);
    }

    /**
     * The record field that identifies an item; null means "id".
     */
    public String getIdKey() {
        return idKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (resLayoutId != 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resLayoutId, parent, false);
            }
            bindItem(convertView, position, getItem(position));
            return convertView;
        }
        ViewHolder<T> holder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder<T>) convertView.getTag();
        } else {
            holder = createHolder();
        }
        holder.bind(getItem(position), position);
        return holder.getItemView();
    }

    /**
     * Fills a row inflated from the row layout.
     */
    public void bindItem(View view, int position, T item) {
    }

    /**
     * Shows a value in a row view: an image URL is loaded with the given options, other values go
     * through ViewUtils.bindValue.
     */
    public void bindValue(int position, View view, Object value, DisplayImageOptions options) {
        if (view instanceof ImageView && value instanceof String) {
            ImageLoader.getInstance().displayImage((String) value, (ImageView) view, options);
        } else {
            ViewUtils.bindValue(view, value);
        }
    }

    /**
     * Finds views of a row once and keeps them in the row's tag.
     */
    public static class ViewFinder {
        private final View root;
        private final SparseArray<View> views = new SparseArray<View>();

        private ViewFinder(View root) {
            this.root = root;
        }

        public static ViewFinder of(View root) {
            Object tag = root.getTag();
            if (tag instanceof ViewFinder) {
                return (ViewFinder) tag;
            }
            ViewFinder finder = new ViewFinder(root);
            root.setTag(finder);
            return finder;
        }

        public View find(int id) {
            View v = views.get(id);
            if (v == null) {
                v = root.findViewById(id);
                views.put(id, v);
            }
            return v;
        }
    }
}
