/*
 * Holds one booking cart's items, prices and chosen selector properties as a serializable value
 * and derives display text from them. Session names are built once, when the cart is constructed.
 * The date, place and time getters pick by a flag between the summary info and the selector
 * properties.
 */
package app.booking.model

import booking2.AddOnUI as AddOnUi
import booking2.SessionSelectorLevelProperties
import booking2.SessionSelectorLevelType
import checkout2.SummarySessionInfo
import com.jalverex.fever.data.model.purchase_flow.CartPackItem
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.data.plan.domain.model.plan.IPlace
import com.jalverex.fever.data.plan.domain.model.selector.TimeValue
import ui.price.PriceItem

import java.io.Serializable
import java.util.Locale

data class ShoppingCart(
    val cartId: String,
    val sessionItems: List<CartSessionItem>,
    val packItems: List<CartPackItem>,
    val currency: String,
    val totalPriceInfo: TotalPriceInfo,
    val addOnItems: List<AddOnUi>,
    val priceBreakdownItems: List<PriceItem>,
    val properties: Map<Int, SessionSelectorLevelProperties>,
    val summarySessionInfo: SummarySessionInfo
) : Serializable {

    val sessionNames: String = buildSessionNames()

    /**
     * Appends each non-null confirmation message followed by a newline, so messages A and B give
     * "A\nB\n"; if no message is set the result is empty.
     */
    private fun buildSessionNames(): String = buildString {
        sessionItems.forEach { item ->
            item.userConfirmationMessage?.let { append(it).append("\n") }
        }
        packItems.forEach { item ->
            // pack items add nothing to the names
        }
    }

    val firstPackItem get() = packItems.firstOrNull()

    /**
     * Throws NoSuchElementException when sessionItems is empty, unlike firstPackItem, which yields
     * null.
     */
    val firstSessionItem get() = sessionItems.first()

    /**
     * Read from the default locale on every access, so it is not part of the stored cart.
     */
    val languageTag get() = Locale.getDefault().toLanguageTag()

    val isBrazilianCurrency get() = this.currency == "BRL"

    val hasSessionNames get() = sessionNames.isNotEmpty()

    fun getDateText(isSessionsLabelsFlagEnabled: Boolean): String {
        val labelValue = summarySessionInfo.date
        // Uses the first DATE property in map iteration order; a missing property or a null value
        // gives an empty string.
        val unavailableValue = properties.values.find { it.type == SessionSelectorLevelType.DATE }?.value?.toString().orEmpty()

        return if (isSessionsLabelsFlagEnabled) labelValue else unavailableValue
    }

    fun getPlaceText(isSessionsLabelsFlagEnabled: Boolean): String {
        val labelValue = summarySessionInfo.placeName
        // A PLACE value that is missing or is not an IPlace gives an empty string.
        val unavailableValue = (properties.values.find { it.type == SessionSelectorLevelType.PLACE }?.value as? IPlace)?.name.orEmpty()

        return if (isSessionsLabelsFlagEnabled) labelValue else unavailableValue
    }

    fun getTimeText(isSessionsLabelsFlagEnabled: Boolean): String {
        val labelValue = summarySessionInfo.time
        val unavailableValue = (properties.values.find { it.type == SessionSelectorLevelType.TIME }?.value as? TimeValue)?.from.orEmpty()

        return if (isSessionsLabelsFlagEnabled) labelValue else unavailableValue
    }
}
