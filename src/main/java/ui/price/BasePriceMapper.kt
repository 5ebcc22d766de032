/*
 * Converts a checkout pricing price into the UI price by copying its amount and currency.
 */
package ui.price

import checkout.pricing.BasePrice as Price

fun Price.toBasePrice(): BasePriceUI = BasePriceUI(amount, currency)
