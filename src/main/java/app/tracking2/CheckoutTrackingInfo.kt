/*
 * Builds checkout tracking parameters from the booking info, shopping cart and purchase data,
 * covering country, ids, counts, prices, surcharge and the timeless flag. It then merges in the
 * caller's tracking parameters and the plan's date range parameters. The map is rebuilt on every
 * read.
 */
package app.tracking2

import analytics.PropertyName
import app.booking.model.BookingInfo
import app.booking.model.PurchaseProcessData
import app.booking.model.ShoppingCart
import app.search3.Parameters

class CheckoutTrackingInfo(
    private val bookingInfo: BookingInfo?,
    private val shoppingCart: ShoppingCart,
    private val purchaseProcessData: PurchaseProcessData,
    private val trackingInfo: Parameters,
) : Parameters {

    override val params get(): Map<String, Any?> = mutableMapOf<String, Any?>().also {
        // A null booking info writes an empty country code instead of leaving the key out.
        it[PropertyName.PLAN_COUNTRY_CODE.propertyName] = bookingInfo?.country ?: ""
        it[PropertyName.CART_ID.propertyName] = shoppingCart.cartId
        it[PropertyName.PRODUCT_ID.propertyName] = purchaseProcessData.productId
        it[PropertyName.CATEGORY.propertyName] = purchaseProcessData.category

        it[PropertyName.CURRENCY.propertyName] = shoppingCart.currency
        // firstSessionItem is not null-checked, unlike firstPackItem, which falls back to a
        // pack count of 0 when the cart has no pack item.
        it[PropertyName.TICKET_COUNT.propertyName] = shoppingCart.firstSessionItem.ticketNumber
        // For example, a cart with no pack item writes a pack count of 0.
        it[PropertyName.PACK_COUNT.propertyName] = shoppingCart.firstPackItem?.ticketNumber ?: 0
        it[PropertyName.PRICE.propertyName] = shoppingCart.firstSessionItem.ticketPrice
        it[PropertyName.TOTAL_PRICE.propertyName] = shoppingCart.totalPriceInfo.total
        it[PropertyName.TOTAL_PRICE_WITHOUT_VOUCHER.toString()] = shoppingCart.totalPriceInfo.total

        it[PropertyName.IS_TIMELESS.propertyName] = purchaseProcessData.isTimeless
        it[PropertyName.SURCHARGE_PER_TRANSACTION.propertyName] = shoppingCart.totalPriceInfo.totalSurchargePerTransaction

        // These two merges come last, so same-named keys from the caller's params, and then from
        // the date range params, replace the cart-derived values written above.
        it.putAll(trackingInfo.params)
        it.putAll(purchaseProcessData.plan.dateRange.params)
    }
}
