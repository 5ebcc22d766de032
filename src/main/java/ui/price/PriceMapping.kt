/*
 * Maps checkout pricing data into PriceItem rows for display. Tax items and single amounts become
 * BOOKING_FEES PriceUI rows in a currency given by the caller. PriceLine entries keep their own
 * type and are split by subtype into ValueUI or PriceUI. Every item is created with a blank
 * localeLanguage, which callers can assign later because it is a var.
 */
package ui.price

import app.booking.model.TaxItem
import checkout.pricing.BasePrice as Price
import checkout.pricing.PriceRow as PriceLine

fun List<TaxItem>.toBookingFeePrices(currency: String): List<PriceItem> {
    val prices = mutableListOf<PriceItem>()
    // Produces one row per tax item in input order, with taxName as the label, so an empty list
    // yields an empty list.
    this.forEach {
        val basePrice = Price(it.taxAmount, currency).toBasePrice()
        prices.add(PriceItem.PriceUI(
            null,
            it.taxName,
            PriceItem.PriceType.BOOKING_FEES,
            "",
            basePrice))
    }
    return prices
}

fun Double.toBookingFeePrice(label: String, currency: String): PriceItem {
    val basePrice = Price(this, currency).toBasePrice()
    return PriceItem.PriceUI(
        null,
        label,
        PriceItem.PriceType.BOOKING_FEES,
        "",
        basePrice)
}

fun PriceLine.toPriceItem(): PriceItem {
    // This when has no else branch, so every PriceLine type needs a case here.
    // TERMS_AND_CONDITIONS has no source type and is never produced by these mappers.
    val priceType = when (type) {
        PriceLine.PriceType.ADD_ON -> PriceItem.PriceType.ADD_ON
        PriceLine.PriceType.TICKET_PRICE -> PriceItem.PriceType.TICKET_PRICE
        PriceLine.PriceType.BOOKING_FEES -> PriceItem.PriceType.BOOKING_FEES
        PriceLine.PriceType.DISCOUNT -> PriceItem.PriceType.DISCOUNT
        PriceLine.PriceType.TOTAL_PRICE -> PriceItem.PriceType.TOTAL_PRICE
        PriceLine.PriceType.SUBTOTAL_PRICE -> PriceItem.PriceType.SUBTOTAL_PRICE
        PriceLine.PriceType.NUMBER_OF_INSTALLMENTS -> PriceItem.PriceType.NUMBER_OF_INSTALLMENTS
        PriceLine.PriceType.ACCUMULATED_FEE -> PriceItem.PriceType.ACCUMULATED_FEE
        PriceLine.PriceType.MONTHLY_PRICE -> PriceItem.PriceType.MONTHLY_PRICE
        PriceLine.PriceType.MONTHLY_FEE -> PriceItem.PriceType.MONTHLY_FEE
    }
    return when (this) {
        is PriceLine.Value -> PriceItem.ValueUI(
            description = description,
            label = label,
            type = priceType,
            value = value,
            localeLanguage = ""
        )
        is PriceLine.Price -> PriceItem.PriceUI(
            description = description,
            label = label,
            type = priceType,
            price = price.toBasePrice(),
            localeLanguage = ""
        )
    }
}

fun List<PriceLine>.toPriceItems(): List<PriceItem> {
    return map { it.toPriceItem() }
}
