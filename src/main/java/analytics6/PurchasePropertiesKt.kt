/*
 * Turns booking, plan and payment data into string-keyed property maps for analytics. The three
 * internal functions forward unchanged to private builders. These build a single optional
 * property, booking properties merged over tracking and plan date parameters, and payment
 * properties for one cart session, including the payment type and any error details. Many nulls
 * are replaced by fixed defaults such as an empty string, 0 or -1.
 */
package analytics6

import analytics.PropertyName
import app.booking.model.BookingInfo
import app.loyalty.LoyaltyReward
import checkout2.PaymentMethod2
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.data.plan.domain.model.plan.Plan

internal fun toPropertyMap(property: PropertyName, value: String?): Map<String, String> =
    buildPropertyMap(property, value)

/**
 * Forwards all arguments unchanged to buildBookingProperties with the same defaults, so callers
 * need to pass only bookingInfo.
 */
internal fun getBookingProperties(
    bookingInfo: BookingInfo,
    voucherCode: String? = null,
    ticketId: Long? = -1L,
    loyaltyReward: LoyaltyReward? = null,
    transactionId: String? = null,
    attemptId: String? = null,
): Map<String, Any?> =
    buildBookingProperties(
        bookingInfo,
        voucherCode,
        ticketId,
        loyaltyReward,
        transactionId,
        attemptId,
    )

/**
 * Forwards all twelve arguments in order to buildPaymentProperties; none of them has a default
 * here.
 */
internal fun getPlanSessionProperties(
    plan: Plan,
    country: String?,
    selectedSession: CartSessionItem,
    voucherCode: String?,
    paymentMethodType: PaymentMethod2?,
    paymentMethodId: String?,
    paymentGateway: String?,
    userPayment: Double,
    errorCode: Int?,
    errorDescription: String?,
    errorType: String?,
    errorName: String?,
): Map<String, Any?> =
    buildPaymentProperties(
        plan,
        country,
        selectedSession,
        voucherCode,
        paymentMethodType,
        paymentMethodId,
        paymentGateway,
        userPayment,
        errorCode,
        errorDescription,
        errorType,
        errorName,
    )

/**
 * A null value yields an empty map rather than an entry holding null, so callers can merge the
 * result without a check.
 */
private fun buildPropertyMap(property: PropertyName, value: String?): Map<String, String> =
    value?.let { mapOf(property.propertyName to it) } ?: emptyMap()

private fun buildBookingProperties(
    bookingInfo: BookingInfo,
    voucherCode: String? = null,
    ticketId: Long? = -1L,
    loyaltyReward: LoyaltyReward? = null,
    transactionId: String? = null,
    attemptId: String? = null,
): Map<String, Any?> {
    val plan = bookingInfo.purchaseProcessData.plan
    val planDateProperties = plan.dateRange.params
    val trackerProperties = bookingInfo.trackingInfo.params
    // The maps are merged left to right, so on a key clash the built entries replace plan date
    // parameters, which in turn replace tracking parameters.
    return trackerProperties + planDateProperties + buildMap {
        put(PropertyName.PLAN.propertyName, plan)
        put(PropertyName.PLAN_COUNTRY_CODE.propertyName, bookingInfo.country)
        put(PropertyName.TICKET_ID.propertyName, ticketId ?: 0L)
        // Only a CashBackReward adds its amount; any other reward, or null, gives 0. The points
        // key below works the same way for PointsReward.
        put(
            PropertyName.LOYALTY_CASHBACK_EARNED.propertyName,
            (loyaltyReward as? LoyaltyReward.CashBackReward)?.amount ?: 0,
        )
        put(
            PropertyName.LOYALTY_POINTS_EARNED.propertyName,
            (loyaltyReward as? LoyaltyReward.PointsReward)?.points ?: 0,
        )
        put(PropertyName.TRANSACTION_ID.propertyName, transactionId ?: "")
        put(PropertyName.ATTEMPT_ID.propertyName, attemptId ?: "")
        // Unlike the other keys, the voucher key is left out entirely when no code is given.
        voucherCode?.let { put(PropertyName.VOUCHER_CODE.propertyName, it) }
    }
}

/**
 * The checks run in order, so a missing voucher always gives real_money whatever the payment. No
 * voucher and 20.0 gives real_money, a voucher with 0.0 gives fever_credit, and a voucher with
 * 12.5 gives partial_payment.
 */
private fun resolvePaymentType(voucherCode: String?, userPayment: Double): String =
    when {
        voucherCode == null -> "real_money"
        userPayment == 0.0 -> "fever_credit"
        else -> "partial_payment"
    }

/**
 * Builds the payment map for one selected session, and its explicit entries replace same-named
 * plan date parameters. TOTAL_PRICE is ticketPrice times ticketNumber, so a price of 10 with 3
 * tickets reports 30. Missing strings become empty, a missing error code becomes -1, and
 * PAYMENT_TYPE comes from resolvePaymentType.
 */
private fun buildPaymentProperties(
    plan: Plan,
    country: String?,
    selectedSession: CartSessionItem,
    voucherCode: String?,
    paymentMethodType: PaymentMethod2?,
    paymentMethodId: String?,
    paymentGateway: String?,
    userPayment: Double,
    errorCode: Int?,
    errorDescription: String?,
    errorType: String?,
    errorName: String?,
): Map<String, Any?> =
    plan.dateRange.params + mapOf(
        PropertyName.PLAN_COUNTRY_CODE.propertyName to country,
        PropertyName.PRICE.propertyName to selectedSession.ticketPrice,
        PropertyName.TOTAL_PRICE.propertyName to selectedSession.ticketPrice * selectedSession.ticketNumber,
        PropertyName.SESSION_ID.propertyName to selectedSession.id,
        PropertyName.TICKET_COUNT.propertyName to selectedSession.ticketNumber,
        PropertyName.VOUCHER_CODE.propertyName to (voucherCode ?: ""),
        PropertyName.PAYMENT_METHOD.propertyName to (paymentMethodType?.id ?: ""),
        PropertyName.PAYMENT_METHOD_ID.propertyName to (paymentMethodId ?: ""),
        PropertyName.PAYMENT_TYPE.propertyName to resolvePaymentType(voucherCode, userPayment),
        PropertyName.PAYMENT_GATEWAY.propertyName to (paymentGateway ?: ""),
        PropertyName.USER_PAYMENT.propertyName to userPayment,
        PropertyName.ERROR_TYPE.propertyName to (errorType ?: ""),
        PropertyName.ERROR_NAME.propertyName to (errorName ?: ""),
        PropertyName.CHECKOUT_ERROR_CODE.propertyName to (errorCode ?: -1),
        PropertyName.PURCHASE_ERROR_DESCRIPTION.propertyName to (errorDescription ?: ""),
    )
