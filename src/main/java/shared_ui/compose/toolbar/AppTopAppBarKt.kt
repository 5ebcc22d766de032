package shared_ui.compose.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import resources.Colors

/**
 * A wrapper for the [TopAppBar] composable.
 * *  @param title The title to be displayed in the top app bar.
 * *  @param modifier Modifier to be applied to the top app bar.
 * *  @param contentColor The content color (such as the title text color) for the top app bar.
 * *  @param backgroundColor The background color for the top app bar.
 * *  @param elevation The elevation of the layout's shadow when applicable.
 * *  @param navigationIcon Optional navigation icon to be displayed at the start of the top app bar.
 * *  @param actions A list of action icons to be displayed at the end of the top app bar.
 */
@Composable
internal fun AppTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = colorResource(Colors.topAppBarContent),
    backgroundColor: Color = colorResource(Colors.topAppBarBackground),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    navigationIcon: NavigationIconConfig? = null,
    actions: List<ActionIconConfig> = emptyList(),
) {
    // Null means TopAppBar gets no navigation slot, so no space is reserved at the start.
    val navigationIconContent = getNavigationIcon(navigationIcon)
    // Actions are always passed as a lambda, even an empty one, so the action slot is filled
    // whether or not the list has items.
    val actionsContent: @Composable RowScope.() -> Unit = { loadActions(actions) }
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIconContent,
        actions = actionsContent,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation
    )
}

@Composable
private fun getNavigationIcon(navigationIcon: NavigationIconConfig?): (@Composable () -> Unit)? {
    // Returning null rather than an empty lambda keeps TopAppBar from laying out an empty
    // navigation area.
    return if (navigationIcon == null) {
        null
    } else {
        navigationIcon.let {
            {
                IconButton(
                    onClick = navigationIcon.onNavigationIconClicked,
                ) {
                    // Every navigation icon gets the same fixed accessibility label, whatever the
                    // painter shows.
                    Icon(
                        painter = navigationIcon.icon,
                        contentDescription = "navigation icon"
                    )
                }
            }
        }
    }
}

@Composable
private fun loadActions(actions: List<ActionIconConfig>) {
    // Buttons appear in list order, and an empty list shows no actions.
    actions.forEach { action ->
        IconButton(
            onClick = {
                action.onActionIconClicked(action.type)
            }
        ) {
            // Each action's label comes from its ActionType.
            Icon(
                painter = action.icon,
                contentDescription = action.type.contentDescription
            )
        }
    }
}
