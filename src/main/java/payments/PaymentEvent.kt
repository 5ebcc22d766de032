/*
 * Declares PaymentEvent as a class with no properties or methods.
 */
package payments

class PaymentEvent
