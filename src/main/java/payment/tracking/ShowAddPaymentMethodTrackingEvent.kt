package payment.tracking

import analytics.TrackerName
import analytics.events.NamedEvent

/**
 * Fired when the add-payment-method screen is shown to the user.
 *
 * Captures which payment methods are available and, when applicable, which card input type was
 * used.  Mandatory properties: payment_methods. Optional: card_input_type.
 */
data class ShowAddPaymentMethodTrackingEvent internal constructor(
  val paymentMethods: List<String>,
  val cardInputType: String?,
) : NamedEvent() {

  /**
   * Sent only to Mixpanel; the property map is built once when the event is constructed.
   */
  override val eventName: String = TrackingEventName.SHOW_ADD_PAYMENT_METHOD.key
  override val destinations= listOf(TrackerName.MIXPANEL)

  override val superProperties: Map<String, Any> = buildMap {
    put(TrackingProperty.PAYMENT_METHODS.propertyName, paymentMethods)
    // card_input_type is omitted entirely rather than sent as null when absent.
    cardInputType?.let { put(TrackingProperty.CARD_INPUT_TYPE.propertyName, it) }
  }

  /**
   * Fired when the user completes the add-payment-method flow.
   *
   * Captures the chosen payment method, the outcome, and which card input type was used.
   *
   * Mandatory properties: payment_method, gateway, result.
   * Optional: card_input_type.
   */
  internal data class AttachPaymentMethodTrackingEvent(
    private val isSuccessResult: Boolean,
    private val paymentMethod: String,
    private val cardInputType: String?,
    private val gateway: String?,
  ) : NamedEvent() {

    override val eventName: String = TrackingEventName.ATTACH_PAYMENT_METHOD.key

    override val destinations = listOf(TrackerName.MIXPANEL)

    override val superProperties: Map<String, Any> = buildMap {
      put(TrackingProperty.PAYMENT_METHOD.propertyName, paymentMethod)
      // A null gateway is reported as "unknown" so the mandatory gateway property is always
      // present.
      put(TrackingProperty.GATEWAY.propertyName, gateway ?: "unknown")
      // result is "success" or "error", derived from isSuccessResult.
      put(TrackingProperty.RESULT.propertyName, getResult())
      cardInputType?.let { put(TrackingProperty.CARD_INPUT_TYPE.propertyName, it) }
    }

    private  enum class ResultStatus(val value: String) {
      SUCCESS("success"), ERROR("error")
    }

    private  fun getResult(): String =
      if (isSuccessResult) ResultStatus.SUCCESS.value else ResultStatus.ERROR.value

    /**
     * Empty companion lets other code declare extensions on the event type.
     */
    companion object
  }
}
