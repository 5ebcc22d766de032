/*
 * Holds the header text, image, body variant and color resources for one screen.
 */
package app.refund

import androidx.annotation.ColorRes

data class DorraLioBody(
    val headerTitle: String,
    val headerImage: String,
    val type: DorraLioBodyType,
    @ColorRes val primaryColor: Int,
    @ColorRes val textColor: Int
)
