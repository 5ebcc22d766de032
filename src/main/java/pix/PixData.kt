package pix

import java.io.Serializable
import java.util.Calendar

/** A Pix payment waiting to be paid: its intent, the code the user pays with and when the code expires. */
data class PixData(
    val paymentIntentId: String,
    val code: String,
    val expiration: Calendar,
) : Serializable
