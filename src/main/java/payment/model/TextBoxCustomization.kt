/*
 * Styles a text input box: text settings are delegated to TextCustomization2 and the box's border
 * is described here.
 */
package payment.model

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.IntRange

class TextBoxCustomization
/**
 * The lower bound of 0 on cornerRadius and borderWidth is only a lint annotation; nothing rejects
 * negative values at runtime.
 */
@JvmOverloads constructor(
    @Suppress("unused") textFontName: String? = null,
    @Suppress("unused") textFontSize: Int = 0,
    @ColorInt textColor: Int = Color.BLACK,
    @ColorInt @Suppress("unused") val borderColor: Int = Color.BLACK,
    @IntRange(from = 0) @Suppress("unused") val cornerRadius: Int = 0,
    @IntRange(from = 0) @Suppress("unused") val borderWidth: Int = 0
) : TextCustomization2(textFontName, textColor, textFontSize)
