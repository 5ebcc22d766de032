/*
 * Body variants: a QR code with an optional tap action, or bracelet details without one.
 */
package app.refund

import app.dorralio.DorraLioCode

sealed class DorraLioBodyType(open val onTypeAction: (() -> Unit)? = null) {

    data class QRBody(val code: DorraLioCode?, override val onTypeAction: (() -> Unit)?) :
        DorraLioBodyType(onTypeAction)

    data class BraceletBody(
        val braceletInfo: DorraLioBraceletInfo
    ) : DorraLioBodyType()
}
