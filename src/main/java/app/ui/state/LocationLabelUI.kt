package app.ui.state

import androidx.annotation.DrawableRes

/** A plan card's location line: its icon (0 when hidden), its text and whether it is hidden. */
data class LocationLabelUI(
    @DrawableRes val iconResource: Int,
    val title: String,
    val isHidden: Boolean,
)
