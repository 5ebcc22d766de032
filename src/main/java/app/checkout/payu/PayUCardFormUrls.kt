/*
 * Joins the base URL, plan ID and cart ID into the card-form webview path without escaping them.
 */
package app.checkout.payu

fun buildCardFormUrl(baseWebUrl: String, planId: String, cartId: String): String {
    return baseWebUrl + "/purchase/" + planId + "/" + cartId + "/payment/webview/pay-u-card-form"
}
