// Stand-in for the Braintree SDK's PayPal listener under the name BraintreeActivity calls it by (see p7/t0_2.kt).
package payment

typealias PaymentListener = p7.t0_2
