/*
 * Singleton checkout event that carries only a fixed event name and no properties of its own.
 */
package analytics6

internal object PixCloseCtaClick : CheckoutEvent2() {

    override val eventName = "app_pix_close_cta_click"
}
