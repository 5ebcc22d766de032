package formatting

import app.booking.model.ShoppingCart
import app.support.PriceToFormat

/** A price in the cart's currency and language, as the summary screen shows it. */
object PriceFormatter {
    fun format(amount: Double, shoppingCart: ShoppingCart): PriceToFormat =
        PriceToFormat(amount, shoppingCart.currency, shoppingCart.languageTag)
}
