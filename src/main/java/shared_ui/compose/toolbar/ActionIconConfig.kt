/*
 * Pairs a toolbar action's type and icon with a click callback that receives that type.
 */
package shared_ui.compose.toolbar

import androidx.compose.ui.graphics.painter.Painter

internal data class ActionIconConfig(
    val type: ActionType,
    val icon: Painter,
    val onActionIconClicked: (ActionType) -> Unit,
)
