// Joins the name the ProcessOut SDK's shrunk code calls its alternative payment method response by
// (payment/alternative/AlternativePaymentMethodResponse.kt, the SDK's class among the sources);
// a() is its token.
package payment.alternative

typealias a_2 = AlternativePaymentMethodResponse

fun AlternativePaymentMethodResponse.a(): String? = tokenId
