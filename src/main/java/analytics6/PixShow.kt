/*
 * Checkout event with a fixed name that reports, as super properties, whether an email is present
 * and the expiration time it was given, unchanged.
 */
package analytics6

internal data class PixShow(
    private val hasEmail: Boolean,
    private val expirationTime: Long
) : CheckoutEvent2() {

    override val eventName = "app_pix_show"

    override val superProperties: Map<String, Any> = mapOf<String, Any>(
        "has_email" to hasEmail,
        "expiration_time" to expirationTime
    )
}
