package app.upcomingevents

import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.PlanSummary
import com.jalverex.fever.home.foryou.ui.model.UpcomingEventModel

import dates.IsoDateTime as DateValue
import dates.format
import app.resources3.ResourceProvider
import app.support.formatCurrency

import rating.PriceInfo.PriceType

/**
 * Creates an upcoming event card from a plan summary
 * @param planSummary The domain plan summary
 * @param resourceProvider Provider for string resources
 * @return UpcomingEventModel for UI rendering
 */
fun createPlanCard(
    planSummary: PlanSummary,
    resourceProvider: ResourceProvider
): UpcomingEventModel {
   // Every card is built with the same month-day format, read from resources.
   return buildPlanCard(planSummary, resourceProvider)
}

private fun buildPlanCard(
    planSummary: PlanSummary,
    resourceProvider: ResourceProvider
): UpcomingEventModel {
    // Get date format
    val dateFormat = resourceProvider.getString(R.string.system__month_day__format)

    // Format the next session date
    val (dateString, dateDOW) = formatDate(planSummary, dateFormat)

    // Format price
    val priceInfo = getPriceInfo(planSummary, resourceProvider)

    // Create and return UpcomingEventModel
    return createUpcomingEventModel(planSummary, dateString, dateDOW, priceInfo)
}

/**
 * Formats the date from a PlanSummary using the event date format
 * @param planSummary The PlanSummary containing the next session date
 * @param dateFormat The format pattern for the date
 * @return Pair containing the formatted date (first) and day of week (second), or nulls without a date
 */
private fun formatDate(
    planSummary: PlanSummary,
    dateFormat: String
): Pair<String?, String?> =
    planSummary.nextSessionDate
        ?.let { date ->
            DateValue(date).let {
                // First value is the formatted date; second is the full weekday name followed by
                // ", ", for example "Saturday, ".
                it.format(dateFormat) to
                        "${it.format("EEEE")}, "
            }
        } ?: (null to null)

/**
 * Gets the formatted price information based on the plan's price type
 * @param planSummary The PlanSummary containing price information
 * @param resourceProvider Provider for string resources
 * @return Formatted price string
 */
private fun getPriceInfo(
    planSummary: PlanSummary,
    resourceProvider: ResourceProvider
): String = when (planSummary.priceInfo.type) {
    // Free plans show the localized free label and ignore the amount.
    PriceType.FREE ->
        resourceProvider.getString(R.string.common__price__info__free)

    // A "from" price gets a trailing "+"; with no amount the result is only "+".
    PriceType.FROM ->
            (planSummary.priceInfo.amount
                ?.formatCurrency(
                    planSummary.priceInfo.currency,
                    planSummary.priceInfo.currency
                ) ?: "") +
                    '+'

    // A single price shows the amount alone, or an empty string when there is no amount.
    PriceType.SINGLE ->
        planSummary.priceInfo.amount
            ?.formatCurrency(
                planSummary.priceInfo.currency,
                planSummary.priceInfo.currency
            ) ?: ""
}

/**
 * Creates the final UpcomingEventModel with all the formatted data
 * @param planSummary The PlanSummary containing event information
 * @param dateString Formatted date string
 * @param dateDOW Formatted day of week string
 * @param price Formatted price string
 * @return UpcomingEventModel for UI rendering
 */
private fun createUpcomingEventModel(
    planSummary: PlanSummary,
    dateString: String?,
    dateDOW: String?,
    price: String
): UpcomingEventModel = UpcomingEventModel(
    viewId = planSummary.id,
    title = planSummary.title,
    image = planSummary.shareUrl,
    date = dateDOW ?: "",
    month = dateString ?: "",
    price = price
)
