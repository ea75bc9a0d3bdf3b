package com.vs2.guidetvbelgique.adapters

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Generic ViewBinding to access view inside [RecyclerListAdapter].
 *
 * @see RecyclerListItem
 */
internal class RecyclerListViewHolder(val viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root)
