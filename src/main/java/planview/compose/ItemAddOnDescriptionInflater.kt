/*
 * Wraps the generated view-binding inflate call as a function object, so any code that needs such
 * a factory can be given this singleton.
 */
package planview.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemAddOnDescriptionBinding

/**
 * Inflates an [ItemAddOnDescriptionBinding].
 */
internal object ItemAddOnDescriptionInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> ItemAddOnDescriptionBinding {

    /**
     * The arguments pass straight through; passing true for attachToParent adds the inflated root
     * to container.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ItemAddOnDescriptionBinding = ItemAddOnDescriptionBinding.inflate(
        layoutInflater,
        container,
        attachToParent
    )
}
