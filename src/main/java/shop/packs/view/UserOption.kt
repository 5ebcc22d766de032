/*
 * Wraps a VariantOption in a mutable selected flag that data-class equality includes.
 */
package shop.packs.view

import com.jalverex.fever.data.plan.domain.model.shop.VariantOption

data class UserOption(val variantOption: VariantOption, var selected: Boolean)
