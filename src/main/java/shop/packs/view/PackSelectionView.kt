/*
 * Declares the display, loading, error, dialog and navigation calls that a pack selection screen
 * implements on top of UpdateView.
 */
package shop.packs.view

import app.update.UpdateView
import booking2.BookingData
import com.jalverex.fever.data.plan.domain.model.shop.Catalog
import com.jalverex.fever.data.plan.domain.model.shop.PackSelection
import com.jalverex.fever.data.plan.domain.model.shop.SelectionGroup
import app.shop.purchase.PurchaseItem as PackItem

interface PackSelectionView: UpdateView {

    fun showTitle(title: String?)
    fun showPrice(price: Double?)

    /**
     * PackItem is an import alias for app.shop.purchase.PurchaseItem.
     */
    fun showItems(packItems: List<PackItem>, selectableCatalog: Catalog)
    /**
     * selectedItemForEdition is the only defaulted parameter (null), so callers may omit it. The
     * delegate position is the same kind of argument that showPackSelectionDialog takes.
     */
    fun showItemCreationScreen(packSelection: PackSelection, packDetailsSelectableDelegatePosition: Int, selectableCatalog: Catalog, selectedItemForEdition: Pair<SelectionGroup, Int>? = null)

    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String)
    fun showError(bookingData: BookingData)
    fun showPackSelectionDialog(packSelection: PackSelection,
                                packDetailsSelectableDelegatePosition: Int)

    fun dismiss()

    fun closeScreen()

    fun navigateBack()

    fun clearSelection()

    fun showEmptyView()
}
