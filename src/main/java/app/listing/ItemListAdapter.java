/*
 * Shows a list of IllnessItem records in a RecyclerView as item_home rows. Each row shows the
 * name, the weight as a percentage and as progress, the section, and a radio button that is
 * checked only on the first row. Rows are inflated once into ItemViewHolder and filled in
 * bindHolder, and clicks reach the ItemActionListener through ItemClickListener and
 * ItemLongClickListener. addItemAtTop and removeItem change the list and then notify RecyclerView,
 * and refreshItem asks for a row to be bound again.
 */
package app.listing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import model.IllnessItem;

import com.qualalor.haolan.R;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * This is the list passed to the constructor, not a copy, so the add and remove methods change
     * the caller's list too.
     */
    private List<IllnessItem> items;
    ItemActionListener listener;

    public ItemListAdapter(Context context, List<IllnessItem> data) {
        inflater = LayoutInflater.from(context);
        items = data;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.item_home, parent, false));
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        // A weight of 42 shows as "42%" here and fills the bar to 42 below.
        holder.percentView.setText(items.get(position).getWeight() + "%");
        holder.deptView.setText(items.get(position).getSection());
        holder.progressBar.setProgress(items.get(position).getWeight());
        // The check follows the position, so a row shifted by an insert or a removal keeps its old
        // state until it is bound again.
        if (position == 0) {
            holder.selectButton.setChecked(true);
        } else {
            holder.selectButton.setChecked(false);
        }
        // Handlers are attached only if a listener was set before this bind, so rows bound earlier
        // stay without them.
        if (this.listener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public static interface ItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((ItemViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int type) {
        return createHolder(view, type);
    }

    public void addItemAtTop(IllnessItem item) {
        items.add(0, item);
        notifyItemInserted(0);
    }

    public IllnessItem removeItem(int i) {
        // remove throws for an index outside the list before any notification is sent.
        IllnessItem item = items.remove(i);
        notifyItemRemoved(i);
        return item;
    }

    /**
     * Binds the row again, so its check mark follows its new position.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Looks up each row's views once, when the row is inflated, so bindHolder only has to set
     * values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, percentView, deptView;
        RadioButton selectButton;
        ProgressBar progressBar;

        public ItemViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.id_num);
            percentView = (TextView) view.findViewById(R.id.tv_percent);
            deptView = (TextView) view.findViewById(R.id.tv_dept);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_horizontal);
            selectButton = (RadioButton) view.findViewById(R.id.btn_select);
        }
    }
}
