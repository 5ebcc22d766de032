package app.ui.layout

import androidx.annotation.DrawableRes

/**
 * @param icon of the image
 */
data class ToolbarAction(
    @DrawableRes var icon: Int,
    var action: () -> Unit,
)
