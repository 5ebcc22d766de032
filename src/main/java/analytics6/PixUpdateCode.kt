/*
 * Singleton checkout event that carries only a fixed event name and no properties of its own.
 */
package analytics6

internal object PixUpdateCode : CheckoutEvent2() {

    override val eventName = "app_pix_update_code"
}
