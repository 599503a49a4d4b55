/*
 * Creates its view once in the constructor and tags that view with this holder. bind stores the
 * item, then calls renderView with the position.
 */
package app.widget.holder;

import android.view.View;

public abstract class ViewHolder<T> {

    private T item;
    private View itemView;

    public ViewHolder() {
        // createView runs before any subclass constructor body, so subclass fields are not yet
        // initialized when it runs.
        itemView = createView();
        itemView.setTag(this);
    }

    public void bind(T item, int position) {
        this.item = item;
        this.renderView(position);
    }

    public T getItem() {
        return item;
    }

    public View getItemView() {
        return itemView;
    }

    protected abstract View createView();

    protected abstract void renderView(int position);
}
