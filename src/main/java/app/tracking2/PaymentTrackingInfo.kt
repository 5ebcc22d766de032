/*
 * Builds payment tracking parameters on top of the booking's own tracking parameters. It adds the
 * payment method, type, gateway, user payment, purchase source and the cart's sessions. Payment
 * keys overwrite clashing booking keys, and a voucher code is added last when one is present.
 */
package app.tracking2

import analytics.PropertyName
import app.booking.model.BookingInfo
import checkout2.PaymentMethod2
import app.search3.Parameters

class PaymentTrackingInfo (
    private val bookingInfo: BookingInfo,
    private val voucherCode: String?,
    private val paymentMethodType: PaymentMethod2,
    private val paymentMethodId: String?,
    private val paymentGateway: String?,
    private val userPayment: Double
) : Parameters {

    override val params: Map<String, Any?>
        get() {
            // toMutableMap makes a copy, so the writes below never change the booking's own map.
            val bookingInfoParams = bookingInfo.trackingInfo.params.toMutableMap()

            // A null method id or gateway becomes an empty string. The purchase source copies the
            // booking's event source or falls back to empty. Session and ticket entries read like
            // "7__2" for session 7 with 2 tickets.
            val paymentParams = mutableMapOf<String, Any>(
                PropertyName.PAYMENT_METHOD.propertyName to paymentMethodType.id,
                PropertyName.PAYMENT_METHOD_ID.propertyName to (paymentMethodId ?: ""),
                PropertyName.PAYMENT_TYPE.propertyName to when {
                    // Checked in order: no voucher gives real_money; a voucher with 0.0 paid gives
                    // fever_credit; a voucher with, say, 12.5 paid gives partial_payment.
                    voucherCode == null -> "real_money"
                    userPayment == 0.0 -> "fever_credit"
                    else -> "partial_payment"
                },
                PropertyName.PAYMENT_GATEWAY.propertyName to (paymentGateway ?: ""),
                PropertyName.USER_PAYMENT.propertyName to userPayment,
                PropertyName.PURCHASE_SOURCE.propertyName to (bookingInfoParams[
                        PropertyName.EVENT_SOURCE.propertyName
                ] ?: ""),
                PropertyName.SESSIONS.propertyName to bookingInfo.shoppingCart.sessionItems.map { it.id.toString() },
                PropertyName.SESSIONS_AND_TICKET_COUNT.propertyName to bookingInfo.shoppingCart.sessionItems.map { "${it.id}__${it.ticketNumber}" }
            )

            val trackingParams = bookingInfoParams.apply { putAll(paymentParams) }

            if (voucherCode != null) {
                trackingParams[PropertyName.VOUCHER_CODE.propertyName] = voucherCode
            }
            return trackingParams
        }
}
