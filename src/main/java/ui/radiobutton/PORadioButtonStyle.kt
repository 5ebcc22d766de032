package ui.radiobutton

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ui.style.POTextStyle as TextStyle

/**
 * Represents the style options available for PORadioButton.
 */
@Parcelize
public data class PORadioButtonStyle(
    public val title: TextStyle,
    public val normal: PORadioButtonStateStyle,
    public val selected: PORadioButtonStateStyle,
    public val error: PORadioButtonStateStyle,
    public val errorDescription: TextStyle,
    public val knobDrawableResId: Int?,
) : Parcelable
