/*
 * Turns one SummaryPlanData into a display-ready ItemState by resolving strings, colours, date
 * labels and currency text through an Android Context. The state is built once, while the object
 * is constructed, by buildItemState, which calls the other build helpers and nextSessionLabel. It
 * is published as a read-only Compose State. The class never writes mutableState again, so a
 * changed item needs a new instance.
 */
package app.ui.state

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.date.DateFormats
import dates.IsoDateTime as DateValue
import app.search3.LocationLabel
import app.support.formatCurrencyWith
import org.koin.core.context.GlobalContext
import rating.PriceInfo
import resources.Colors
import resources.IconRes
import resources.StringRes

data class SummaryPlanDataViewState(
    private val item: SummaryPlanData,
    // Resolved from the global Koin container when not passed in
    private val context: Context = GlobalContext.get().get()
) {
    /**
     * Runs while the object is constructed; item and context are constructor properties, so they
     * are already set when buildItemState reads them.
     */
    private val mutableState: MutableState<ItemState> = mutableStateOf(
        buildItemState()
    )
    /**
     * Typed as State rather than MutableState, so callers can observe the value but not replace
     * it.
     */
    val stateFlow: State<ItemState> = mutableState

    /**
     * Uses the prefix pattern, which only the multiple and single "date" branches use, for
     * sessions that are neither today nor tomorrow.
     */
    private fun formatFromPrefix(date: DateValue) = DateFormats.format(
        date,
        StringRes.DATE_PREFIX_FORMAT,
        context
    )

    /**
     * Uses the second pattern on the same date; every branch of nextSessionLabel includes this
     * text.
     */
    private fun formatAmount(date: DateValue) = DateFormats.format(
        date,
        StringRes.DATE_AMOUNT_FORMAT,
        context
    )

    /**
     * Returns null for a null or empty list. Only the first entry is parsed, and the list size
     * picks the single or multiple wording. For example, two entries whose first is today give
     * NEXT_SESSION_TODAY_MULTIPLE filled with that date's formatted amount.
     */
    private fun nextSessionLabel(nextAvailableSessionTimes: List<String?>?): String? {
        if (nextAvailableSessionTimes.isNullOrEmpty())
            return null

        val nextAvailableSessionTime = nextAvailableSessionTimes.firstOrNull()
        val nextSessionDate: DateValue? = nextAvailableSessionTime?.let {
            DateFormats.parse(it)
        }
        // Counts every entry, including null ones.
        val hasMultipleSessions = nextAvailableSessionTimes.size > 1
        val isToday = nextSessionDate != null &&
                DateFormats.isToday(nextSessionDate)
        val isTomorrow = nextSessionDate != null &&
                DateFormats.isTomorrow(nextSessionDate)
        // If the first entry is null, both texts become empty and both day flags are false. The
        // "date" branch then fills its template with empty strings.
        val formattedAmount = nextSessionDate?.let { formatAmount(it) } ?: ""
        val formattedPrefix = nextSessionDate?.let { formatFromPrefix(it) } ?: ""

        // Picks one of six strings: one session or several, crossed with today, tomorrow or
        // another day. Today is checked before tomorrow.
        return if (hasMultipleSessions) {
            when {
                isToday -> context.getString(
                    StringRes.NEXT_SESSION_TODAY_MULTIPLE,
                    formattedAmount
                )
                isTomorrow -> context.getString(
                    StringRes.NEXT_SESSION_TOMORROW_MULTIPLE,
                    formattedAmount
                )
                else -> context.getString(
                    StringRes.NEXT_SESSION_DATE_MULTIPLE,
                    formattedPrefix, formattedAmount
                )
            }
        } else {
            when {
                isToday -> context.getString(
                    StringRes.NEXT_SESSION_TODAY,
                    formattedAmount
                )
                isTomorrow -> context.getString(
                    StringRes.NEXT_SESSION_TOMORROW,
                    formattedAmount
                )
                else -> context.getString(
                    StringRes.NEXT_SESSION_DATE,
                    formattedPrefix, formattedAmount
                )
            }
        }
    }

    private fun buildItemState() = ItemState(
        planId = item.planId,
        title = item.title,
        coverImage = item.imageUrl,
        rating = buildRating(),
        price = buildPrice(),
        dateLabel = nextSessionLabel(item.nextAvailableSessionTimes),
        locationLabel = buildLocationLabel(),
        highLightLabel = buildHighlightLabel(),
        showIsNewLabel = item.showIsNewLabel,
    )

    /**
     * The checks run in a fixed order: sold out wins over giveaway, and giveaway wins over a
     * custom label. For example, a giveaway with no tickets left shows SOLDOUT. With none of the
     * three conditions, no label is returned.
     */
    private fun buildHighlightLabel(): HighLightLabel? {
        val hasAvailableTickets = item.hasAvailableTickets
        val isGiveAway = item.isGiveaway

        return if (!hasAvailableTickets) {
            HighLightLabel(
                type = LabelType.SOLDOUT,
                text = context.getString(StringRes.SOLD_OUT_TEXT),
                backgroundColor = context.getColor(Colors.SOLD_OUT_COLOR)
            )
        } else if (isGiveAway) {
            HighLightLabel(
                type = LabelType.GIVEAWAY,
                text = context.getString(StringRes.GIVEAWAY_TEXT),
                backgroundColor = context.getColor(Colors.GIVEAWAY_COLOR)
            )
        } else if (item.customLabel != null) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse; such a custom label is not shown rather than failing the whole item state.
            HighLightLabel(
                type = LabelType.CUSTOM,
                text = item.customLabel.text.orEmpty(),
                backgroundColor = try {
                    Color.parseColor(item.customLabel.backgroundColor)
                } catch (e: IllegalArgumentException) {
                    return null
                },
            )
        } else {
            null
        }
    }

    /**
     * A hidden location gets icon 0 and an empty title as placeholders. A single location gets an
     * icon chosen by its type. Multiple venues always get the venue icon and a generic text,
     * whatever the type.
     */
    private fun buildLocationLabel(): LocationLabelUI {
        val isHidden = item.locationLabel.isHidden
        return if (isHidden) {
            LocationLabelUI(
                iconResource = 0,
                title = "",
                isHidden = true
            )
        } else if (item.locationLabel.hasMultipleVenues.not()) {
            // The when is exhaustive over the enum, so adding a LocationLabel type needs a new
            // branch here.
            val iconResource = when (item.locationLabel.type) {
                LocationLabel.LabelType.CITY -> IconRes.CITY_ICON
                LocationLabel.LabelType.VENUE -> IconRes.VENUE_ICON
            }
            LocationLabelUI(
                iconResource = iconResource,
                title = item.locationLabel.name ?: "",
                isHidden = false
            )
        } else {
            val multipleVenuesText = context.getString(StringRes.MULTIPLE_VENUES_TEXT)
            LocationLabelUI(
                iconResource = IconRes.VENUE_ICON,
                title = multipleVenuesText,
                isHidden = false
            )
        }
    }

    /**
     * hidePrice is compared with true, so a null value counts as not hidden. SINGLE and FROM
     * format the amount the same way and differ only in shouldShowFromText. A null amount becomes
     * an empty string, and FREE ignores the amount completely.
     */
    private fun buildPrice(): Price {
        val isHidden = item.price.hidePrice == true
        return if (isHidden) {
            return Price(
                amount = "",
                shouldShowFromText = false
            )
        } else {
            when (item.price.type) {
                PriceInfo.PriceType.SINGLE -> Price(
                    amount = item.price.amount
                        ?.let { it.formatCurrencyWith(item.price.currency) } ?: "",
                    shouldShowFromText = false
                )
                PriceInfo.PriceType.FROM -> Price(
                    amount = item.price.amount
                        ?.let { it.formatCurrencyWith(item.price.currency) } ?: "",
                    shouldShowFromText = true
                )
                PriceInfo.PriceType.FREE -> Price(
                    amount = context.getString(StringRes.FREE_TEXT),
                    shouldShowFromText = false
                )
            }
        }
    }

    /**
     * An average of exactly 0f hides the rating even when isHidden is false. For example, average
     * 0f with numRatings 5 gives null.
     */
    private fun buildRating(): ItemRating? =
        if (item.rating.average == 0f || item.rating.isHidden)
            null
        else ItemRating(rating = item.rating.average, numRatings = item.rating.numRatings)

    data class ItemState(
        val planId: String,
        val title: String,
        val coverImage: String,
        val rating: ItemRating?,
        val price: Price,
        val dateLabel: String?,
        val locationLabel: LocationLabelUI,
        val highLightLabel: HighLightLabel?,
        val showIsNewLabel: Boolean,
    )

    /**
     * amount is already-formatted text: a currency string, the localized free text, or empty when
     * hidden or missing.
     */
    data class Price(
        val amount: String,
        val shouldShowFromText: Boolean = false
    )

    data class HighLightLabel(
        val type: LabelType,
        val text: String,
        @ColorInt val backgroundColor: Int
    )

    enum class LabelType {
        SOLDOUT, GIVEAWAY, CUSTOM
    }
}
