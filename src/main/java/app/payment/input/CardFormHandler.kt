/*
 * Validates card form input, writes the errors, card icon and CVV length back onto the form data,
 * and runs card payments through ThreeDsController. submit only validates and reports.
 * startPayment and startPaymentWithCallback validate first and, only when no error is found, build
 * an AuthRequest with toPaymentRequest and start the 3-D Secure flow. inProgress is set true
 * before the flow starts and reset to false in a main-thread block posted 100 ms after the result
 * arrives. The listener's onStart is called both at launch and at the end, so a listener that
 * reads inProgress there sees true and then false.
 */
package app.payment.input

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.threeds.CardSelectionCallbacks
import app.threeds.ErrorCode
import app.threeds.ResultCallback
import app.threeds.ThreeDsController
import app.threeds.ThreeDsResultCallback
import payment.model.AuthRequest
import payment.model.CardPaymentInput
import payment.model.CheckoutTransaction
import payment.model.PaymentOption
import payment.model.PaymentResponse

internal class CardFormHandler {
    /**
     * Receives start, result and validation events; every call is null-safe, so events are dropped
     * while it is unset.
     */
    var listener: FormListener? = null
    /**
     * True from the moment a payment is launched until its delayed result block runs; listeners
     * read it inside onStart.
     */
    var inProgress = false

    /**
     * With setError true, only the icon and CVV length are refreshed and the error array already
     * on parsedInfo is kept. Otherwise a full validation runs, and hideExpire true suppresses
     * empty-field errors.
     */
    fun submit(cardFormData: CardFormData, setError: Boolean = false, hideExpire: Boolean = true) {
        if (setError) {
            // Keep the existing errors and refresh only the card icon and CVV length
            val cardType = Utils.detectCardType(cardFormData.number)
            cardFormData.parsedInfo =
                CardFormData.PaymentDetailsAddress(cardFormData.parsedInfo?.errors,
                    icon = Utils.getCardIcon(cardType),
                    cvvLength = cardType?.cvvRule()?.length() ?: 3
                )
        } else
            validateFields(cardFormData, hideExpire)
        // Called in both branches whatever the validation result, so the listener gets the updated
        // parsedInfo even when there are no errors.
        listener?.onValidationFailed(cardFormData)
    }

    fun startPayment(
        activity: Activity,
        input: CardFormData,
        transactionDetails: CheckoutTransaction,
        source: String? = null,
        callback: ResultCallback<PaymentResponse>? = null
    ) {
        // A failed validation is reported through onValidationFailed; nothing is started and
        // inProgress stays unchanged.
        if (!validateFields(input))
            listener?.onValidationFailed(input)
        else {
            inProgress = true
            listener?.onStart()
            val request = toPaymentRequest(input, transactionDetails)
            // The caller's source wins; without one, the fields source tag is sent.
            ThreeDsController.startWithSource(
                activity,
                request,
                challengeType = null,
                forceWebChallenge = transactionDetails.forceWebChallenge,
                source = source ?: "ANDROID_MOBILE_SDK_FIELDS",
                callback = object : ResultCallback<PaymentResponse> {
                    override fun handle(value: PaymentResponse) {
                        // Deliver the result on the main thread after a short delay
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                // Cleared before onStart so that a listener reading inProgress
                                // there sees the payment as finished.
                                inProgress = false
                                listener?.onStart()
                                listener?.onResponse(value)
                                // The optional caller callback runs only after the listener has
                                // received the response.
                                callback?.handle(value)
                            },
                            100
                        )
                    }
                }
            )
        }
    }

    /**
     * Validates and launches like startPayment, but the raw status, error code and data go only to
     * the caller's callback. The listener gets no onResponse, and no challenge type or
     * forceWebChallenge flag is passed.
     */
    fun startPaymentWithCallback(
        activity: Activity,
        input: CardFormData,
        transactionDetails: CheckoutTransaction,
        callback: ThreeDsResultCallback
    ) {
        if (!validateFields(input))
            listener?.onValidationFailed(input)
        else {
            inProgress = true
            listener?.onStart()
            val request = toPaymentRequest(input, transactionDetails)
            ThreeDsController.startWithResultCallback(
                activity,
                request,
                source = "ANDROID_MOBILE_SDK_FIELDS",
                callback = object : ThreeDsResultCallback {
                    override fun onResult(
                        status: String?,
                        errorCode: ErrorCode?,
                        data: Map<String, Any>?
                    ) {
                        // Deliver the result on the main thread after a short delay
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                inProgress = false
                                listener?.onStart()
                                callback.onResult(status, errorCode, data)
                            },
                            100
                        )
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Writes a fresh parsedInfo on every call and returns true only when no error was added.
         * hideExpire true skips the error for every empty field, not only expiry, while malformed
         * non-empty values are still flagged.
         */
        fun validateFields(cardFormData: CardFormData, hideExpire: Boolean = false): Boolean {
            val errorList = mutableListOf<CardSelectionCallbacks>()
            if (cardFormData.expiry.isEmpty()) {
                if (!hideExpire) errorList.add(CardSelectionCallbacks.ExpiryEmpty)
            } else {
                if (Utils.parseExpiry(cardFormData.expiry) == null)
                    errorList.add(CardSelectionCallbacks.ExpiryInvalid)
            }
            // The detected type is kept for the CVV length check and the icon below; an empty
            // number gives null.
            val cardType = if (cardFormData.number.isEmpty()) {
                if (!hideExpire) errorList.add(CardSelectionCallbacks.NumberEmpty)
                null
            } else {
                val type = Utils.detectCardType(cardFormData.number)
                if (type == null) errorList.add(CardSelectionCallbacks.CreditCardInvalid)
                type
            }
            if (cardFormData.cardHolderName.isEmpty()) {
                if (!hideExpire) errorList.add(CardSelectionCallbacks.HolderNameEmpty)
            } else {
                // Only the first character is checked, so "1 Smith" is invalid while "A1" passes.
                if (cardFormData.cardHolderName.first().isDigit()) errorList.add(CardSelectionCallbacks.HolderNameInvalid)
            }
            if (cardFormData.cvv.isEmpty()) {
                if (!hideExpire) errorList.add(CardSelectionCallbacks.CVVEmpty)
            } else {
                // The CVV must have at least 3 characters and at most the card type's rule length,
                // which is 3 when the type is unknown. For example, "1234" fails for an unknown
                // card but passes for a type whose rule length is 4.
                if (cardFormData.cvv.length < 3) {
                    errorList.add(CardSelectionCallbacks.CVVInvalid)
                } else if (cardFormData.cvv.length > (cardType?.cvvRule()?.length() ?: 3)) {
                    errorList.add(CardSelectionCallbacks.CVVInvalid)
                }
            }
            cardFormData.parsedInfo =
                CardFormData.PaymentDetailsAddress(
                    errors = errorList.toTypedArray(),
                    icon = Utils.getCardIcon(cardType),
                    cvvLength = cardType?.cvvRule()?.length() ?: 3
                )
            return errorList.size <= 0
        }

        fun toPaymentRequest(
            data: CardFormData,
            transactionDetails: CheckoutTransaction
        ): AuthRequest {
            // Expects an expiry with a "/" separator: "12/27" yields month "12" and year "27". A
            // value without "/" makes the index-1 access throw; both callers in this class run
            // validateFields first.
            val dateAndTime = data.expiry.split("/")
            val paymentOption = PaymentOption(
                card = CardPaymentInput(
                    cardNumber = data.number,
                    cardHolderName = data.cardHolderName,
                    cvv = data.cvv,
                    expirationMonth = dateAndTime[0],
                    expirationYear = dateAndTime[1]
                ),
                savePm = data.shouldSaveCard
            )
            // Every transaction field is copied as-is; only paymentOption comes from the form.
            return AuthRequest(
                sessionToken = transactionDetails.sessionToken,
                merchantId = transactionDetails.merchantId,
                merchantSiteId = transactionDetails.merchantSiteId,
                currency = transactionDetails.currency,
                amount = transactionDetails.amount,
                paymentOption = paymentOption,
                userTokenId = transactionDetails.userTokenId,
                clientUniqueId = transactionDetails.clientUniqueId,
                clientRequestId = transactionDetails.clientRequestId,
                customData = transactionDetails.customData,
                billingAddress = transactionDetails.billingAddress,
                shippingAddress = transactionDetails.shippingAddress,
                notificationUrl = transactionDetails.notificationUrl,
                userDetails = transactionDetails.userDetails,
                merchantDetails = transactionDetails.merchantDetails,
                dynamicDescriptor = transactionDetails.dynamicDescriptor
            )
        }
    }
}
