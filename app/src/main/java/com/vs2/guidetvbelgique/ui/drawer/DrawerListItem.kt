/*
 * Describes one navigation-drawer entry for a generic recycler list. It inflates the drawer row
 * layout, fills in the entry's text and icon from the Model, and passes row taps to the supplied
 * callback. The layout resource id also serves as the view type.
 */
package com.vs2.guidetvbelgique.ui.drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.vs2.guidetvbelgique.R
import com.vs2.guidetvbelgique.adapters.RecyclerListItem
import com.vs2.guidetvbelgique.databinding.DrawerListTemBinding

class DrawerListItem(
    override val model: Model,
    private val onClick: () -> Unit
) :
    RecyclerListItem<DrawerListTemBinding> {

    override val viewType: Int = R.layout.drawer_list_tem

    /**
     * The entry text is the item's id, so two entries with the same text share one modelId.
     */
    override val modelId: String = model.text

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DrawerListTemBinding = DrawerListTemBinding.inflate(inflater, parent, false)

    override fun bind(binding: DrawerListTemBinding) {
        binding.textMenuItem.setText(model.text)
        binding.imageMenu.setImageResource(model.iconRes)
        binding.root.setOnClickListener { onClick() }
    }

    data class Model(
        val text: String,
        @DrawableRes val iconRes: Int
    )
}
