package app.payment.tax

import app.support.PriceToFormat

/**
 * The rows of the tax detail sheet, already priced in the cart's currency: each tax by name, the
 * tax base, the total, and the voucher discount when one is applied.
 */
data class TaxDetails(
    val taxes: List<Pair<String, PriceToFormat>>,
    val subtotal: PriceToFormat,
    val total: PriceToFormat,
    val discount: PriceToFormat?,
)
