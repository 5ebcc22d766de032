/*
 * Booking steps, passed as failureStage to the listener's request-error callbacks.
 */
package payment.tracking

enum class BookingStage {
  CREATION, CONFIRM, BOOK
}
