package ui.price

import pricing.Price

/**
 * Copies amount and currency unchanged, with no rounding or currency conversion.
 */
fun Price.toBasePrice(): BasePriceUI = BasePriceUI(amount, currency)
