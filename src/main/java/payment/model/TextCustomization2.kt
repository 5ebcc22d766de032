package payment.model

import androidx.annotation.ColorInt

/**
 * The font and colour of a text in the card form.
 */
open class TextCustomization2(
    val textFontName: String?,
    @ColorInt val textColor: Int,
    val textFontSize: Int,
)
