package app.listing;

import android.view.View;

/**
 * Forwards a row long click to the adapter's listener, passing the row's itemView and the value of
 * holder.getLayoutPosition().
 */
class ItemLongClickListener implements View.OnLongClickListener {
    final ItemListAdapter outer;
    final ItemListAdapter.ItemViewHolder holder;

    ItemLongClickListener(ItemListAdapter outer, ItemListAdapter.ItemViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int off = holder.getLayoutPosition();
        outer.listener.onItemLongClick(holder.itemView, off);
        // Returning false reports the long click as not consumed.
        return false;
    }
}
