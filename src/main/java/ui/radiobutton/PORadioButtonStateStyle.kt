package ui.radiobutton

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.style.POTextStyle as TextStyle

/**
 * Represents the style options available for PORadioButton in a single,
 * possible state.
 */
@Parcelize
public data class PORadioButtonStateStyle(
    public val knobColor: Int,
    public val text: TextStyle,
) : Parcelable
