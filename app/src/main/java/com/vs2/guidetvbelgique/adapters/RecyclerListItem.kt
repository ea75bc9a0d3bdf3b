package com.vs2.guidetvbelgique.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Combine the view creation and the method `bind()` into an interface
 * for android's RecyclerView.Adapter.
 *
 */
interface RecyclerListItem<VB : ViewBinding> {

    /**
     * Model needed to identify a detailed item inside a list.
     */
    val model: Any?

    /**
     * Model identifier needed to identify an item inside a list.
     */
    val modelId: Any?

    /**
     * Inflate ViewBinding from current [parent] and from defined [inflater].
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup parent group
     * @return ViewBinding related to View to show into a ViewHolder
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): VB

    /**
     * Return current viewType
     */
    val viewType: Int

    /**
     * Bind the item to its view when the adapter's onBindViewHolder
     * is called for a ViewHolder.
     *
     * @param binding ViewBinding of the view to bind
     */
    fun bind(binding: VB)
}
