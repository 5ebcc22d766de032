/*
 * Drives checkout flows for a card form, stored payment options, alternative payment methods and
 * Google Pay, and reports progress and results to a CheckoutCallback. Most flows set inProgress
 * and call callback.onStart, then hand a request either to ThreeDsController or to AnalyticsEvents
 * together with a dispatcher that receives this controller. ThreeDsController results are posted
 * to the main thread after 100 ms. They clear inProgress and call onStart again before onResponse.
 * Card-form flows are delegated to a private CardFormHandler whose events are forwarded to the
 * same callback, and validation errors go out through onInputError with the validated input
 * object.
 */
package app.payment.input

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import app.payment2.DelayedPaymentInit
import app.payment2.PaymentCancelDispatcher
import app.payment2.PaymentErrorDispatcher
import app.payment2.PaymentRequestCallback
import app.payment2.PaymentStatusDispatcher
import app.threeds.AnalyticsEvents
import app.threeds.CardSelectionCallbacks
import app.threeds.ResultCallback
import app.threeds.ThreeDsController
import app.upo.input.ApmInput
import app.upo.input.PaymentUpdateRequest
import payment.model.AuthRequest
import payment.model.CardPaymentInput
import payment.model.CheckoutTransaction
import payment.model.PaymentMethodsResponse
import payment.model.PaymentOption
import payment.model.PaymentOptionRequest
import payment.model.PaymentResponse
import payment.model.SessionRequest
import payment.model.UpoInput
import payment.model.UpoListResponse

/**
 * Also implements FormListener directly, forwarding events the same way as the inner listener
 * does.
 */
class CheckoutController : FormListener {
    var inProgress = false
    /**
     * Receives every progress, result and error event; all calls are null-safe.
     */
    var callback: CheckoutCallback? = null
    val parameters: HashMap<String, String> = HashMap()
    /**
     * The inner listener reads formHandler only when an event fires, which is after the property
     * has been assigned.
     */
    private val formHandler = CardFormHandler().apply {
        listener = object : FormListener {
            override fun onStart() {
                // Copies the handler's flag, which is true when a form payment starts and false
                // when its result arrives, so both onStart calls keep this controller's flag in
                // step.
                this@CheckoutController.inProgress = formHandler.inProgress
                callback?.onStart()
            }

            override fun onResponse(paymentResponse: PaymentResponse) {
                callback?.onResponse(paymentResponse)
            }

            override fun onValidationFailed(cardFormData: CardFormData) {
                callback?.onInputError(cardFormData)
            }
        }
    }

    /**
     * Replaces inProgress with the form handler's flag instead of keeping a value set by the other
     * flows in this class.
     */
    override fun onStart() {
        inProgress = formHandler.inProgress
        callback?.onStart()
    }

    override fun onResponse(paymentResponse: PaymentResponse) {
        callback?.onResponse(paymentResponse)
    }

    override fun onValidationFailed(cardFormData: CardFormData) {
        callback?.onInputError(cardFormData)
    }

    /**
     * Sends the stored option id as a PaymentOptionRequest. What follows is handled by
     * DelayedPaymentInit, which receives this controller, the transaction and the context.
     */
    fun startUpoPayment(upoId: String, transactionDetails: CheckoutTransaction, context: Context) {
        inProgress = true
        callback?.onStart()
        val request = PaymentOptionRequest(
            sessionToken = transactionDetails.sessionToken,
            merchantSiteId = transactionDetails.merchantSiteId,
            merchantId = transactionDetails.merchantId,
            userTokenId = transactionDetails.userTokenId,
            userPaymentOption = upoId
        )
        AnalyticsEvents.sendPaymentOptionRequest(request, DelayedPaymentInit(this, transactionDetails, context))
    }

    /**
     * Shows the loading state without sending any request.
     */
    fun beginLoading() {
        inProgress = true
        callback?.onStart()
    }

    fun startPaymentWithCountry(transactionDetails: CheckoutTransaction, context: Context) {
        inProgress = true
        callback?.onStart()
        // Uses the network country from TelephonyManager, uppercased, so "fr" becomes "FR". It is
        // null when the system service is not a TelephonyManager.
        val countryCode =
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso?.uppercase()
        val request = UpoInput(
            sessionToken = transactionDetails.sessionToken,
            merchantSiteId = transactionDetails.merchantSiteId,
            merchantId = transactionDetails.merchantId,
            currency = transactionDetails.currency,
            country = countryCode
        )
        // The same country code goes into the request and to PaymentRequestCallback.
        AnalyticsEvents.sendUpoInput(request, PaymentRequestCallback(transactionDetails, this, countryCode))
    }

    fun submitFields(input: CardFormData, setError: Boolean = false) {
        // Always validated with hideExpire true, so empty fields raise no error here.
        formHandler.submit(input, setError, hideExpire = true)
    }

    /**
     * With setError false, the input is validated with empty-field errors suppressed; with true,
     * its existing errors are left as they are. Either way, onInputError carries the
     * PaymentUpdateRequest out.
     */
    fun submitCardInput(input: PaymentUpdateRequest, setError: Boolean) {
        if (!setError) {
            validateInput(input, hideExpire = true)
        }
        callback?.onInputError(input)
    }

    /**
     * Builds an alternative payment method from data.paymentMethod and the entered fields, and
     * sends it through AnalyticsEvents instead of ThreeDsController.
     */
    fun startCardPayment(
        activity: Activity,
        input: ApmInput,
        data: PaymentMethodsResponse.PaymentMethod2,
        transactionDetails: CheckoutTransaction,
    ) {
        val paymentMethod = data.paymentMethod
        // Each field becomes a map entry; if two fields share a fieldName, associate keeps the
        // later value.
        val options = input.fields.associate { it.fieldName to it.fieldValue }
        val apm = PaymentOption.AlternativePaymentMethod(paymentMethod, options.toMutableMap())
        val fields = PaymentOption(alternativePaymentMethod = apm, savePm = input.shouldSave)
        // Unlike the AuthRequest flows, this request carries no amount.
        val paymentRequest = SessionRequest(
            sessionToken = transactionDetails.sessionToken,
            merchantSiteId = transactionDetails.merchantSiteId,
            merchantId = transactionDetails.merchantId,
            currency = transactionDetails.currency,
            userTokenId = transactionDetails.userTokenId,
            clientUniqueId = transactionDetails.clientUniqueId,
            UserDetails = transactionDetails.userDetails,
            paymentOption = fields
        )
        // Progress is signalled only after the request has been built.
        inProgress = true
        callback?.onStart()
        AnalyticsEvents.sendSessionRequest(paymentRequest, PaymentStatusDispatcher(this))
    }

    fun startFieldsPayment(
        activity: Activity,
        input: CardFormData,
        transactionDetails: CheckoutTransaction
    ) {
        // No callback is passed; the result reaches callback.onResponse through the form handler's
        // listener.
        formHandler.startPayment(
            activity,
            input,
            transactionDetails,
            source = "ANDROID_MOBILE_SDK_CHECKOUT"
        )
    }

    fun startGooglePay(
        activity: Activity,
        transactionDetails: CheckoutTransaction,
        token: String
    ) {
        // The Google Pay token is sent as the mobile value of an external token; no card fields
        // are set and no validation runs.
        val paymentOption = PaymentOption(
            card = CardPaymentInput(
                externalToken = CardPaymentInput.ExternalTokenInput(
                    externalTokenProvider = "GooglePay",
                    mobile = token
                )
            )
        )
        val paymentRequest = AuthRequest(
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
        // Positional arguments: a null challenge type, the transaction's forceWebChallenge flag
        // and the checkout source tag.
        ThreeDsController.startWithSource(
            activity,
            paymentRequest,
            null,
            transactionDetails.forceWebChallenge,
            "ANDROID_MOBILE_SDK_CHECKOUT",
            object : ResultCallback<PaymentResponse> {
                override fun handle(value: PaymentResponse) {
                    // Deliver the result on the main thread after a short delay
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // In this method, inProgress changes only here, once the result comes
                            // back.
                            inProgress = false
                            callback?.onStart()
                            callback?.onResponse(value)
                        },
                        100
                    )
                }
            }
        )
    }

    fun startPayment(
        activity: Activity,
        input: Any?,
        data: UpoListResponse.UserPaymentOption,
        transactionDetails: CheckoutTransaction
    ) {
        // Card options need a PaymentUpdateRequest with CVV and expiry. Any other payment method
        // name is paid by option id alone through a SessionRequest.
        when (data.paymentMethodName) {
            "cc_card" -> {
                // Any other input type returns silently, with no callback event.
                if (input !is PaymentUpdateRequest) return
                if (!validateInput(input)) {
                    callback?.onInputError(input)
                    return
                }
                // A null expiry gives an empty month and year through orEmpty; a non-null value
                // without "/" makes get(1) throw.
                val dateAndTime = input.expiry?.split("/")
                inProgress = true
                callback?.onStart()
                // The stored option is identified by userPaymentOptionId; the card number and
                // holder name are sent as null.
                val paymentOption = PaymentOption(
                    userPaymentOptionId = data.userPaymentOptionId,
                    card = CardPaymentInput(
                        cardNumber = null,
                        cardHolderName = null,
                        cvv = input.cvv,
                        expirationMonth = dateAndTime?.get(0).orEmpty(),
                        expirationYear = dateAndTime?.get(1).orEmpty(),
                    )
                )
                val paymentRequest = AuthRequest(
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
                ThreeDsController.startWithSource(
                    activity,
                    paymentRequest,
                    null,
                    transactionDetails.forceWebChallenge,
                    "ANDROID_MOBILE_SDK_CHECKOUT",
                    object : ResultCallback<PaymentResponse> {
                        override fun handle(value: PaymentResponse) {
                            // Deliver the result on the main thread after a short delay
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    inProgress = false
                                    callback?.onStart()
                                    callback?.onResponse(value)
                                },
                                100
                            )
                        }
                    }
                )
            }

            else -> {
                inProgress = true
                callback?.onStart()
                val paymentOption = PaymentOption(
                    userPaymentOptionId = data.userPaymentOptionId,
                )
                val paymentRequest = SessionRequest(
                    sessionToken = transactionDetails.sessionToken,
                    merchantSiteId = transactionDetails.merchantSiteId,
                    merchantId = transactionDetails.merchantId,
                    currency = transactionDetails.currency,
                    userTokenId = transactionDetails.userTokenId,
                    clientUniqueId = transactionDetails.clientUniqueId,
                    UserDetails = transactionDetails.userDetails,
                    paymentOption = paymentOption
                )
                // PaymentErrorDispatcher receives this controller to report the reply.
                AnalyticsEvents.sendSessionRequest(paymentRequest, PaymentErrorDispatcher(this))
            }
        }
    }

    fun fetchPaymentOptions(
        transactionDetails: CheckoutTransaction
    ) {
        // Does not change inProgress or call onStart; PaymentCancelDispatcher receives this
        // controller.
        AnalyticsEvents.fetchPaymentOptions(transactionDetails.sessionToken, PaymentCancelDispatcher(this))
    }

    companion object {
        // Checks only the expiry and CVV of a stored card; errors are written back to the input
        fun validateInput(data: PaymentUpdateRequest, hideExpire: Boolean = false): Boolean {
            // A null expiry is skipped entirely, even with hideExpire false; only empty or
            // unparseable non-null values are errors.
            val errorList = mutableListOf<CardSelectionCallbacks>()
            data.expiry?.let {
                if (it.isEmpty()) {
                    if (!hideExpire) errorList.add(CardSelectionCallbacks.ExpiryEmpty)
                } else {
                    if (Utils.parseExpiry(it) == null)
                        errorList.add(CardSelectionCallbacks.ExpiryInvalid)
                }
            }
            // An empty CVV is never an error here, and unlike validateFields there is no upper
            // length bound.
            if (data.cvv.isNotEmpty()) {
                if (data.cvv.length < 3) errorList.add(CardSelectionCallbacks.CVVInvalid)
            }
            // Errors are stored as enum ordinals, and parsedInfo is written only on failure, so a
            // valid result leaves any earlier errors in place. For example, expiry "" with
            // hideExpire false and CVV "12" stores the ordinals of ExpiryEmpty and CVVInvalid and
            // returns false.
            if (errorList.isNotEmpty()) {
                data.parsedInfo = PaymentUpdateRequest.ParsedInfo(
                    errors = errorList.map { it.ordinal }.toTypedArray()
                )
                return false
            }
            return true
        }
    }
}
