package payment.tracking

/**
 * Event names for the payment-method tracking events.
 */
enum class TrackingEventName(val key: String) {
  SHOW_ADD_PAYMENT_METHOD("show_add_payment_method"),
  /**
   * This key is "attach", not derived from the enum name, so dashboards filter on that string.
   */
  ATTACH_PAYMENT_METHOD("attach"),
}
