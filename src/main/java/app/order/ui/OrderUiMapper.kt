/*
 * Builds the order screen model from an order record, converting the installment plan, price lines
 * and tickets. toOrderUI drives the work: it reads the tax base label from resources, maps the
 * optional installment plan with the given locale, and assembles the footer from the tax base, the
 * tax items and the record's own footer lines.
 */
package app.order.ui

import com.jalverex.fever.R
import orders.Order
import orders.Order.InstallmentsDto
import orders.hasAmount
import app.resources3.ResourceProvider
import ui.price.PriceItem
import ui.price.toBookingFeePrice
import ui.price.toBookingFeePrices
import ui.price.toPriceItems

// The plan's breakdown, followed by an entry that carries the terms and conditions URL.
fun InstallmentsDto.toPriceBreakdownWithTerms(): List<PriceItem> =
    priceBreakdownItems.toPriceItems().toMutableList().apply {
        // The added entry has an empty label and locale; its value is the URL rather than an
        // amount, marked by the TERMS_AND_CONDITIONS type.
        add(
            PriceItem.ValueUI(
                label = "",
                type = PriceItem.PriceType.TERMS_AND_CONDITIONS,
                localeLanguage = "",
                value = termsAndConditionsUrl,
            )
        )
    }

/**
 * Gives a one-item list when taxBase.hasAmount is true, otherwise an empty list, so a base without
 * an amount adds no line.
 */
private fun buildTotalTaxBaseItems(
    taxBase: Double,
    taxBaseLabel: String,
    currency: String,
): List<PriceItem> = if (taxBase.hasAmount) {
    listOf(taxBase.toBookingFeePrice(taxBaseLabel, currency))
} else {
    emptyList()
}

fun InstallmentsDto.toInstallmentsBreakdownUI(
    locale: String,
) = OrderUI.InstallmentsBreakdownUI(
    currency = currency,
    feeAmount = feeAmount,
    feePercentage = feePercentage,
    interval = interval,
    intervalCount = intervalCount,
    pricePerInterval = pricePerInterval,
    priceBreakdownItems = toPriceBreakdownWithTerms(),
    termsAndConditionsUrl = termsAndConditionsUrl,
    totalFeePercentage = totalFeePercentage,
    totalPrice = totalPrice,
    locale = locale,
)

fun Order.toOrderUI(
    locale: String,
    currency: String,
    resourceProvider: ResourceProvider,
): OrderUI {
    val taxBaseLabel = resourceProvider.getString(R.string.checkout__price_details__total_tax_base__label)
    return OrderUI(
        orderId = orderId,
        installmentsBreakdown = installmentsBreakdown?.toInstallmentsBreakdownUI(locale),
        planName = planName,
        priceBreakdownItems = priceBreakdownItems.toPriceItems(),
        // Tax base and booking fees are only shown when the footer has items of its own.
        priceBreakdownItemsFooter = priceBreakdownItemsFooter.takeIf { it.isNotEmpty() }
            ?.let {
                // Order is tax base line, then tax items as booking fees, then the footer's own
                // lines; with an empty footer both prefix parts are dropped and only the mapped
                // footer remains.
                buildTotalTaxBaseItems(subtotal.value, taxBaseLabel, currency) +
                        taxItems.toBookingFeePrices(currency)
            }
            .orEmpty() + priceBreakdownItemsFooter.toPriceItems(),
        tickets = tickets.map { it.toOrderTicketUI() }
    )
}
