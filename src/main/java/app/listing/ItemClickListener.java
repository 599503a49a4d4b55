package app.listing;

import android.view.View;

/**
 * Forwards a row click to the adapter's listener, passing the row's itemView and the value of
 * holder.getLayoutPosition().
 */
class ItemClickListener implements View.OnClickListener {
    final ItemListAdapter outer;
    final ItemListAdapter.ItemViewHolder holder;

    ItemClickListener(ItemListAdapter outer, ItemListAdapter.ItemViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int off = holder.getLayoutPosition();
        outer.listener.onItemClick(holder.itemView, off);
    }
}
