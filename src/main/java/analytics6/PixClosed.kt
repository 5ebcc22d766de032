/*
 * Checkout event with a fixed name whose only super property records the close flag.
 */
package analytics6

internal data class PixClosed(private val close: Boolean) : CheckoutEvent2() {
    override val eventName = "app_pix_close_show"

    override val superProperties: Map<String, Any> = mapOf<String, Any>("close" to close)
}
