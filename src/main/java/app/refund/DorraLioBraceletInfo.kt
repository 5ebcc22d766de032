/*
 * Text and code shown for a bracelet body.
 */
package app.refund

data class DorraLioBraceletInfo(
    val subtitle: String,
    val actionText: String,
    val braceletCode: String
)
