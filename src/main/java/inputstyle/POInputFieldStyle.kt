/*
 * Parcelable style for an input field's text, hint color, background color, control tint and
 * border, with colors held as Int values.
 */
package inputstyle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.style.POBorderStyle as BorderStyle
import ui.style.POTextStyle as TextStyle

@Parcelize
data class POInputFieldStyle(
    val text: TextStyle,
    val hintTextColor: Int,
    val backgroundColor: Int,
    val controlsTintColor: Int,
    val border: BorderStyle
) : Parcelable
