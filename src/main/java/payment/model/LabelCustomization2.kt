/*
 * Describes label text styling, reusing TextCustomization2 for the body text and keeping separate
 * heading settings alongside.
 */
package payment.model

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

/**
 * The body text values are forwarded in the order name, color, size, which differs from this
 * constructor's parameter order. The heading values are held as private properties.
 */
class LabelCustomization2
@JvmOverloads constructor(
    @Suppress("unused") textFontName: String? = null,
    @Suppress("unused") textFontSize: Int = 0,
    @ColorInt textColor: Int = Color.BLACK,
    @Suppress("unused") private val headingTextFontName: String? = null,
    @IntRange(from = 0) @Suppress("unused") private val headingTextFontSize: Int = 0,
    @ColorInt @Suppress("unused") private val headingTextColor: String? = null
) : TextCustomization2(textFontName, textColor, textFontSize)
