/*
 * Styles for an input's title, field and description in one state, made Parcelable by @Parcelize.
 */
package inputstyle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.style.POTextStyle as TextStyle

@Parcelize
data class POInputStateStyle(
    val title: TextStyle,
    val field: POInputFieldStyle,
    val description: TextStyle
) : Parcelable
