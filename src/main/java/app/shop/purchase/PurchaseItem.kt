/*
 * Models the rows of the purchase list, and each subtype fixes the view-type number the adapter
 * uses to pick a row layout.
 */
package app.shop.purchase

import com.jalverex.fever.data.plan.domain.model.shop.PackSelection

// View types: 1 = category header, 2 = pack, 3 = banner.
sealed class PurchaseItem(
    val viewType: Int,
) {
    /**
     * The selection is a var so the adapter can replace it in place.
     */
    data class PackItem(var packSelection: PackSelection) : PurchaseItem(2)

    data class CategoryHeader(val header: String) : PurchaseItem(1)

    data class Banner(val bannerUrl: String) : PurchaseItem(3)

}
