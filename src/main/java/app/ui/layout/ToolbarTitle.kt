/*
 * Holds a toolbar title as a string resource id, centred only if isCentered is set.
 */
package app.ui.layout

import androidx.annotation.StringRes

data class ToolbarTitle(
    @StringRes val title: Int,
    val isCentered: Boolean = false,
)
