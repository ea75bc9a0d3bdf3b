package com.vs2.guidetvbelgique.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter to show RecyclerListItem in a Recycler View.
 * @see RecyclerListItem
 */
class RecyclerListAdapter : ListAdapter<RecyclerListItem<*>,
        RecyclerView.ViewHolder>(RecyclerListDiffCallback) {

    // Keep track of a RecyclerListItem in function getItemViewType to return it in onCreateViewHolder
    private var currentItem: RecyclerListItem<*>? = null

    /**
     * Cached because onCreateViewHolder only receives a viewType and needs an item to call inflate
     * on.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position).also { currentItem = it }
        return item.viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If currentItem is not the same view type, get it from list
        val item = when {
            // Falls back to the first item with that viewType, so one viewType must map to one
            // layout; none found throws IllegalStateException.
            currentItem != null && viewType == currentItem!!.viewType -> currentItem
            else -> currentList.find { viewType == it.viewType }
        } ?: throw IllegalStateException("RecyclerListAdapter viewType '$viewType' no found")

        val inflater = LayoutInflater.from(parent.context)

        val viewBinding = item.inflate(inflater, parent)

        return RecyclerListViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: items sharing a viewType must share a binding class, or bind gets the
        // wrong type.
        val item = getItem(position) as RecyclerListItem<ViewBinding>
        item.bind((holder as RecyclerListViewHolder).viewBinding)
    }
}
