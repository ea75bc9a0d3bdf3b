package com.vs2.guidetvbelgique.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil to compare same ViewHolder in RecyclerView.Adapter for
 * list animation.
 * @see RecyclerListAdapter
 */
internal object RecyclerListDiffCallback : DiffUtil.ItemCallback<RecyclerListItem<*>>() {

    /**
     * Called to check whether two objects represent the same item.
     *
     * For example, if your items have unique ids, this method should check their id equality.
     */
    override fun areItemsTheSame(old: RecyclerListItem<*>, new: RecyclerListItem<*>): Boolean {
        // Equal ids, including both null, mean the same item; contents then compare by model, and
        // a null model always counts as changed.
        return old.modelId == new.modelId
    }

    /**
     * Called to check whether two items have the same data.
     * This information is used to detect if the contents of an item have changed.
     *
     * This method to check equality instead of Object.equals(Object) so that you can change its behavior
     * depending on your UI.
     *
     */
    override fun areContentsTheSame(
        old: RecyclerListItem<*>, new: RecyclerListItem<*>
    ) = old.model != null && old.model == new.model
}
