package inputstyle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.style.BorderStyle
import ui.style.TextStyle

@Parcelize
data class POInputFieldStyle(
    val text: TextStyle,
    val hintTextColor: Int,
    val backgroundColor: Int,
    val controlsTintColor: Int,
    val border: BorderStyle
) : Parcelable
