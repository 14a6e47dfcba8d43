/*
 * View holder for one item row: the binding's root view becomes the item view, and the owning
 * adapter is kept alongside.
 */
package app.ui.inject;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemRowBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {

    public final ItemRowBinding binding;
public final RecyclerView.Adapter<?> owner;

public ItemHolder(RecyclerView.Adapter<?> owner, ItemRowBinding binding) {

    super(binding.root);
    this.owner = owner;
    this.binding = binding;
}
}
