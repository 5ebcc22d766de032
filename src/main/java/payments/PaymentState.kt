/*
 * Declares PaymentState as a class with no properties or methods.
 */
package payments

class PaymentState
