/*
 * Declares the callbacks a shop screen offers on top of UpdateView: showing and picking item
 * variants, handling selection groups, setting a title, pricing info, an empty state and retry.
 */
package com.jalverex.fever.events.shop.ui.fragment

import app.update.UpdateView
import com.jalverex.fever.data.plan.domain.model.shop.ItemVariant
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import shop.packs.view.UserOption

interface ShopView : UpdateView {

    fun showVariants(options: List<UserOption>, variant: ItemVariant, position: Int)
    fun onVariantSelected(variant: ItemVariant, position: Int)
    fun onEmpty()
    fun showSelectionGroup(group: SelectionGroup)
    fun setTitle(title: String)
    fun onRetryClicked()
    fun showPricingInfo()
    fun onGroupRemoved(group: SelectionGroup)
}
