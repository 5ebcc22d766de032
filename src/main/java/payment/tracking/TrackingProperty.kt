package payment.tracking

/**
 * Shared property names used across payment tracking events.
 */
enum class TrackingProperty(val propertyName: String) {
  /**
   * These strings are the property names sent to analytics; changing one splits reported data.
   */
  PAYMENT_METHODS("payment_methods"),
  CARD_INPUT_TYPE("card_input_type"),
  PAYMENT_METHOD("payment_method"),
  GATEWAY("gateway"),
  RESULT("result"),
}
