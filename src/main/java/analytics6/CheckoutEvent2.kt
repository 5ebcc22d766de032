/*
 * Defines the checkout analytics events as a sealed hierarchy. Each subtype turns the booking,
 * payment and error data it is built with into an event name, a property map and, for some, a list
 * of trackers. Most events start from getBookingProperties of their BookingInfo and append their
 * own entries with map plus, so a later entry replaces an earlier one with the same key. Every
 * property map except the one in PurchaseSuccess is built once, when the event is constructed.
 * Events that do not override destinations keep the one inherited from AnalyticsEvent.
 */
package analytics6

import analytics.EventName
import analytics.PropertyName
import analytics.TrackerName
import analytics4.AnalyticsEvent as AnalyticsEventUserIdSource
import app.booking.model.BookingInfo
import app.loyalty.LoyaltyReward
import card.CardBrand
import checkout2.PaymentMethod2 as PaymentMethod2Checkout
import app.cardscheme.toName
import app.payment.tokenization.InstallmentPlan
import app.payment.tokenization.PaymentMethod as PaymentMethod2
import app.payment.tokenization.toPaymentProvider
import app.payment.tokenization.toPaymentType
import app.tracking.events.AnalyticsEvent
import app.tracking2.PaymentTrackingInfo
import com.jalverex.fever.data.model.purchase_flow.CartSessionItem
import com.jalverex.fever.data.plan.domain.model.plan.IPlan
import java.util.Locale

/**
 * Being sealed, every subtype is declared in this file, so a when over CheckoutEvent2 can be
 * exhaustive without an else branch.
 */
sealed class CheckoutEvent2 : AnalyticsEvent() {
    data class InitiatedCheckout(private val bookingInfo: BookingInfo) : CheckoutEvent2() {
        override val eventName: String
            get() = EventName.INITIATED_CHECKOUT.eventName

        /**
         * Built once at construction from the booking alone; later changes to objects reachable
         * from bookingInfo are not reflected in the map.
         */
        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)

        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.SALESFORCE, TrackerName.FACEBOOK_ANALYTICS, TrackerName.GOOGLE_ANALYTICS, TrackerName.MIXPANEL)
    }

    /**
     * Records a user-facing checkout failure; the payment method may be null and still reaches
     * toPaymentType and toPaymentProvider, which accept a nullable receiver.
     */
    data class CheckoutUserError(
        private val bookingInfo: BookingInfo,
        private val paymentMethod: PaymentMethod2?,
        private val userError: String,
        private val errorCode: String?,
        private val errorMessage: String?,
        private val errorName: String?,
        private val finalPrice: Double,
        private val transactionId: String? = null,
        private val attemptId: String? = null,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "checkout_user_error"

        /**
         * The booking map comes first and the checkout entries are added after it, so on a shared
         * key the checkout value wins; each nullable error field becomes an empty string, so all
         * its keys are always present.
         */
        override val superProperties: Map<String, Any?> =
            getBookingProperties(bookingInfo, transactionId = transactionId, attemptId = attemptId) +
                mapOf(
                    PropertyName.CHECKOUT_SOURCE.propertyName to "android",
                    PropertyName.PAYMENT_METHOD.propertyName to paymentMethod.toPaymentType().id,
                    PropertyName.CHECKOUT_PAYMENT_GATEWAY.propertyName to paymentMethod.toPaymentProvider().toString(),
                    PropertyName.CHECKOUT_USER_ERROR.propertyName to userError,
                    PropertyName.CHECKOUT_ERROR_CODE.propertyName to (errorCode ?: ""),
                    PropertyName.CHECKOUT_ERROR_MESSAGE.propertyName to (errorMessage ?: ""),
                    PropertyName.ERROR_NAME.propertyName to (errorName ?: ""),
                    PropertyName.PRICE.propertyName to finalPrice,
                )
    }

    /**
     * Constructor values are public vals, so they take part in the generated equals, hashCode and
     * copy and can be read back by callers.
     */
    data class PurchaseError(
        val bookingInfo: BookingInfo,
        val voucherCode: String?,
        val paymentMethod: PaymentMethod2Checkout?,
        val paymentMethodId: String?,
        val paymentGateway: String?,
        val userPayment: Double,
        val errorCode: Int?,
        val errorDescription: String?,
        val errorType: String?,
        val errorName: String?,
        val transactionId: String? = null,
        val attemptId: String? = null,
        val cardBrand: CardBrand? = null,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "purchase_error"

        /**
         * Declared without an initializer, so the init block below must assign it exactly once
         * before construction finishes.
         */
        override val superProperties: Map<String, Any?>

        init {
            val transactionAttemptProperties = getBookingProperties(bookingInfo, transactionId = transactionId, attemptId = attemptId)
            // Plan, country and first cart session are read from bookingInfo, while payment and
            // error details come from the constructor; a null errorType is passed on as an empty
            // string.
            val planSessionSuperProperties = getPlanSessionProperties(
                plan = bookingInfo.purchaseProcessData.plan,
                country = bookingInfo.country,
                selectedSession = bookingInfo.shoppingCart.firstSessionItem,
                voucherCode = voucherCode,
                paymentMethodType = paymentMethod,
                paymentMethodId = paymentMethodId,
                paymentGateway = paymentGateway,
                userPayment = userPayment,
                errorCode = errorCode,
                errorDescription = errorDescription,
                errorType = errorType.orEmpty(),
                errorName = errorName,
            )
            // Three maps are joined left to right, so the card-brand entry replaces any same key
            // from the plan-session map, and that map in turn replaces same keys from the booking
            // map.
            superProperties = transactionAttemptProperties + planSessionSuperProperties + toPropertyMap(PropertyName.CARD_BRAND, cardBrand?.toName())
        }
    }

    /**
     * Shared base for successful purchases; subclasses only supply the abstract values and all of
     * them share the event name, properties and destinations defined here.
     */
    sealed class PurchaseSuccess : CheckoutEvent2() {
        abstract val bookingInfo: BookingInfo
        abstract val voucherCode: String?
        abstract val ticketId: Long
        abstract val loyaltyReward: LoyaltyReward?
        abstract val transactionId: String?
        abstract val attemptId: String?
        abstract val cardBrand: CardBrand?

        override val eventName: String
            get() = "app_purchase_success"

        /**
         * A getter rather than an initializer is required, because base-class initializers run
         * before a subclass sets its overriding properties, so a stored map here would read
         * bookingInfo and the others before they exist; the map is rebuilt on every access.
         * PARTNER_ID is added last and so overrides any booking entry with that key.
         */
        override val superProperties: Map<String, Any?>
            get() = getBookingProperties(bookingInfo, voucherCode, ticketId, loyaltyReward, transactionId, attemptId) +
                    toPropertyMap(PropertyName.CARD_BRAND, cardBrand?.toName()) + mapOf(
                PropertyName.PARTNER_ID.propertyName to bookingInfo.partnerId,
            )

        override val destinations: List<TrackerName>
            get() = listOf(
                TrackerName.FEVER_TRACKER,
                TrackerName.MIXPANEL,
                TrackerName.OPTIMIZELY,
            )

        /**
         * Paid purchase; every shared value comes from the constructor.
         */
        data class Purchase(
            override val bookingInfo: BookingInfo,
            val totalPrice: Double,
            override val voucherCode: String?,
            override val ticketId: Long,
            override val loyaltyReward: LoyaltyReward?,
            override val transactionId: String?,
            override val attemptId: String?,
            override val cardBrand: CardBrand?,
        ) : PurchaseSuccess()

        /**
         * Purchase with no payment; only the booking and ticket id vary.
         */
        data class FreePurchase(
            override val bookingInfo: BookingInfo,
            override val ticketId: Long,
        ) : PurchaseSuccess() {
            // Fixed nulls stand in for the reward, transaction, attempt, voucher and card brand,
            // so getBookingProperties and toPropertyMap receive null for each of them.
            override val loyaltyReward: LoyaltyReward? = null
            override val transactionId: String? = null
            override val attemptId: String? = null
            override val voucherCode: String? = null
            override val cardBrand: CardBrand? = null
        }
    }

    /**
     * Sent only to the internal tracker and Mixpanel.
     */
    data class SummaryView(private val bookingInfo: BookingInfo) : CheckoutEvent2() {
        override val eventName: String
            get() = "summary_view"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)

        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.FEVER_TRACKER, TrackerName.MIXPANEL)
    }

    /**
     * The session passed in names the chevron that was clicked, while the cart's own sessions
     * supply the full list.
     */
    data class SummaryChevronClicked(private val bookingInfo: BookingInfo, private val session: CartSessionItem, private val expand: Boolean) : CheckoutEvent2() {
        override val eventName: String
            get() = "summary_chevron_clicked"

        /**
         * Runs during construction; it can call buildProperties because the constructor properties
         * it reads are already set by then.
         */
        override val superProperties: Map<String, Any?> = buildProperties()

        private fun buildProperties(): Map<String, Any?> {
            val bookingProperties = getBookingProperties(bookingInfo)
            // Only ids are sent, as strings; for a cart with sessions 11 and 12 this is ["11",
            // "12"].
            val sessionsProperties = bookingInfo.shoppingCart.sessionItems.map { it.id.toString() }
            // expand is sent as text, so true becomes "true" rather than a boolean value.
            return bookingProperties + mapOf(
                PropertyName.SUMMARY_CHEVRON_EXPAND.propertyName to expand.toString(),
                PropertyName.SESSIONS.propertyName to sessionsProperties,
                PropertyName.SESSION_ID.propertyName to session.id.toString(),
            )
        }
    }

    data class AddedPaymentInfo(private val bookingInfo: BookingInfo, private val success: Boolean) : CheckoutEvent2() {
        override val eventName: String
            get() = EventName.ADDED_PAYMENT_INFO.eventName

        /**
         * Unlike SummaryChevronClicked, success is sent as a Boolean value, not as a string.
         */
        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) + mapOf(PropertyName.ADDED_PAYMENT_INFO.propertyName to this.success)
    }

    /**
     * Self-contained attempt record: it takes plain ids and amounts instead of a BookingInfo, so
     * no booking properties are included.
     */
    data class PurchaseAttempt(
        val attemptResult: String,
        val failReason: String,
        val detail: String,
        val planId: String,
        val productId: String,
        val cartId: String,
        val attemptId: String?,
        val transactionId: String?,
        val paymentMethod: PaymentMethod2?,
        val paymentAmount: Double,
        val totalPrice: Double,
        val userMessage: String,
        val errorCode: String?,
        val origin: String,
        val cardBrand: CardBrand? = null,
    ) : CheckoutEvent2() {

        override val eventName: String
            get() = EventName.PURCHASE_ATTEMPT.eventName

        override val destinations: List<TrackerName>
            get() = listOf(
                TrackerName.MIXPANEL,
            )

        override val superProperties: Map<String, Any?> = buildProperties()

        /**
         * Declared to return Map<String, Any>, so no value may be null; this is why the nullable
         * ids and error code are replaced with empty strings.
         */
        private fun buildProperties(): Map<String, Any> {
            val eventProperties = mapOf(
                PropertyName.ATTEMPT_RESULT.propertyName to attemptResult,
                PropertyName.FAIL_REASON.propertyName to failReason,
                PropertyName.DETAIL.propertyName to detail,
                PropertyName.PLAN_ID.propertyName to planId,
                PropertyName.PRODUCT_ID.propertyName to productId,
                PropertyName.CART_ID.propertyName to cartId,
                PropertyName.ATTEMPT_ID.propertyName to (attemptId ?: ""),
                PropertyName.TRANSACTION_ID.propertyName to (transactionId ?: ""),
                PropertyName.PAYMENT_METHOD.propertyName to paymentMethod.toPaymentType().id,
                PropertyName.PAYMENT_GATEWAY.propertyName to paymentMethod.toPaymentProvider().toString(),
                PropertyName.PAYMENT_AMOUNT.propertyName to paymentAmount,
                PropertyName.TOTAL_PRICE.propertyName to totalPrice,
                PropertyName.USER_MESSAGE.propertyName to userMessage,
                PropertyName.CHECKOUT_ERROR_CODE.propertyName to (errorCode ?: ""),
                PropertyName.ORIGIN.propertyName to origin,
            )
            // The card-brand map is added last and overrides any earlier key of the same name.
            return eventProperties + toPropertyMap(PropertyName.CARD_BRAND, cardBrand?.toName())
        }
    }

    /**
     * Uses the shared PURCHASE event name and goes to the external ad and analytics trackers
     * rather than to Mixpanel.
     */
    data class LegacyPurchase(
        val bookingInfo: BookingInfo,
        val totalPrice: Double,
        val voucherCode: String?,
        val ticketId: Long,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = EventName.PURCHASE.eventName

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo, voucherCode, ticketId)

        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.SALESFORCE, TrackerName.FACEBOOK_ANALYTICS, TrackerName.GOOGLE_ANALYTICS)
    }

    data class PurchaseMethodsView(
        val loadedPaymentMethods: List<String>,
        val notLoadedPaymentMethods: List<String>,
        val failedPaymentMethods: List<String>,
        val bookingInfo: BookingInfo,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "purchase_methods_view"

        /**
         * The three lists are sent both as-is and as counts. Example: loaded ["a", "b"], not
         * loaded [], failed ["c"] gives HAS_PAYMENT_METHODS true and totals 2, 0 and 1; with no
         * loaded methods HAS_PAYMENT_METHODS is false even when other lists are non-empty.
         */
        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) + mapOf(
            PropertyName.HAS_PAYMENT_METHODS.propertyName to loadedPaymentMethods.isNotEmpty(),
            PropertyName.LOADED_PAYMENT_METHODS.propertyName to loadedPaymentMethods,
            PropertyName.NOT_LOADED_PAYMENT_METHODS.propertyName to notLoadedPaymentMethods,
            PropertyName.FAILED_PAYMENT_METHODS.propertyName to failedPaymentMethods,
            PropertyName.TOTAL_LOADED_PAYMENT_METHODS.propertyName to loadedPaymentMethods.size,
            PropertyName.TOTAL_NOT_LOADED_PAYMENT_METHODS.propertyName to notLoadedPaymentMethods.size,
            PropertyName.TOTAL_FAILED_PAYMENT_METHODS.propertyName to failedPaymentMethods.size,
        )
    }

    data class EditPaymentMethod(val bookingInfo: BookingInfo) : CheckoutEvent2() {
        override val eventName: String
            get() = "tap_on_edit_payment"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)
    }

    data class ConfirmPurchase(
        val bookingInfo: BookingInfo,
        val voucherCode: String?,
        val paymentMethodType: PaymentMethod2Checkout,
        val paymentMethodId: String?,
        val paymentGateway: String?,
        val userPayment: Double,
        val attemptId: String?,
        val cardBrand: CardBrand?,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "confirm_purchase"

        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.MIXPANEL, TrackerName.OPTIMIZELY, TrackerName.FEVER_TRACKER)

        /**
         * PaymentTrackingInfo params come first, so booking properties replace any key they share
         * with it, and the card brand is added last over both.
         */
        override val superProperties: Map<String, Any?> = PaymentTrackingInfo(
            bookingInfo,
            voucherCode,
            paymentMethodType,
            paymentMethodId,
            paymentGateway,
            userPayment,
        ).params + getBookingProperties(bookingInfo, attemptId = attemptId) +
                toPropertyMap(PropertyName.CARD_BRAND, cardBrand?.toName())
    }

    /**
     * Plain class, not a data class: constructor values are not stored as properties, are used
     * only to build the map, and the event has no generated equals or copy.
     */
    class PaymentAuthorized(
        plan: IPlan,
        cartId: String,
        transactionId: String?,
        attemptId: String?,
        cardBrand: CardBrand?,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_payment_authorized"

        /**
         * Properties come from the plan's date range and the ids, with no BookingInfo; missing
         * transaction or attempt ids are sent as empty strings.
         */
        override val superProperties: Map<String, Any?> = plan.dateRange.params + mapOf(
            PropertyName.CART_ID.propertyName to cartId,
            PropertyName.TRANSACTION_ID.propertyName to (transactionId ?: ""),
            PropertyName.ATTEMPT_ID.propertyName to (attemptId ?: ""),
        ) + toPropertyMap(PropertyName.CARD_BRAND, cardBrand?.toName())
    }

    /**
     * Reports whether installments are offered for the card, under the literal key "Available".
     */
    class InstallmentsAvailableInCc(
        private val bookingInfo: BookingInfo,
        private val available: Boolean,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_available_in_cc"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) +
                mapOf("Available" to available)
    }

    /**
     * Same shape as InstallmentsAvailableInCc, told apart only by the event name.
     */
    class InstallmentsAvailableInPlan(
        private val bookingInfo: BookingInfo,
        private val available: Boolean,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_available_in_plan"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) +
                mapOf("Available" to available)
    }

    /**
     * bookingInfo is a bare constructor parameter, used once to build the map and not kept
     * afterwards.
     */
    class InstallmentsTermsClicked(bookingInfo: BookingInfo) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_t_&_c_clicked"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)
    }

    /**
     * The checkbox state is sent as a Boolean under the literal key "Checkbox".
     */
    class InstallmentsPayWith(
        bookingInfo: BookingInfo,
        checked: Boolean,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_pay_with"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) +
                mapOf("Checkbox" to checked)
    }

    /**
     * The expanded state is sent as a Boolean under the literal key "Open".
     */
    class InstallmentsExpands(
        bookingInfo: BookingInfo,
        expanded: Boolean,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_expands"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) +
                mapOf("Open" to expanded)
    }

    /**
     * Sends the offered installment counts together with the figures of the plan the user chose.
     */
    class InstallmentsSelect(
        bookingInfo: BookingInfo,
        private val installments: List<InstallmentPlan>,
        private val selected: InstallmentPlan,
        private val basePrice: Double,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "app_installments_select"

        /**
         * Every number is sent as text. For plans with counts 3, 6 and 12, "Installments" becomes
         * ["3", "6", "12"], and a basePrice of 25.5 becomes "25.5" under "Initial_amount".
         */
        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo) +
                mapOf(
                    "Installments" to installments.map(InstallmentPlan::count).map(Int::toString),
                    "Fee" to selected.fee.toString(),
                    "Total_fee" to selected.totalFee.toString(),
                    "Amount_per_installment" to selected.pricePerUnit.toString(),
                    "Initial_amount" to basePrice.toString(),
                    "Final_amount" to selected.total.toString(),
                )
    }

    data class AddPaymentMethod(
        private val bookingInfo: BookingInfo,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "tap_on_add_payment"

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)
    }

    /**
     * Sent to Facebook analytics and Mixpanel only.
     */
    data class AddedToCart(
        private val bookingInfo: BookingInfo,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = EventName.ADDED_TO_CART.eventName

        override val superProperties: Map<String, Any?> = getBookingProperties(bookingInfo)

        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.FACEBOOK_ANALYTICS, TrackerName.MIXPANEL)
    }

    /**
     * Needs no booking data; it identifies the user and payment method directly.
     */
    data class AddedPaymentMethodZipCode(
        private val userId: String,
        private val paymentMethodId: String,
        private val zipCode: String,
    ) : CheckoutEvent2() {
        override val eventName: String
            get() = "added_payment_method_zip_code"

        override val superProperties: Map<String, Any?> = mapOf(
            AnalyticsEventUserIdSource.USER_ID.name.lowercase(Locale.ROOT) to userId,
            PropertyName.PAYMENT_METHOD_ID.propertyName to paymentMethodId,
            PropertyName.ZIP_CODE.propertyName to zipCode,
        )

        /**
         * Sent only to the internal tracker.
         */
        override val destinations: List<TrackerName>
            get() = listOf(TrackerName.FEVER_TRACKER)
    }
}
