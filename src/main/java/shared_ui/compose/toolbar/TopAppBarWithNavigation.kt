/*
 * Wraps the Material top app bar with a bold title, an optional back arrow and trailing actions.
 * Its colours come from the app's top bar colour resources unless the caller passes others.
 */
package shared_ui.compose.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import resources.Colors

/**
 * The top app bar with its title, a back button that runs [navigationAction] (none is shown without one),
 * and [actions] at its end, in the app's top bar colours.
 */
@Composable
fun TopAppBarWithNavigation(
    title: String = "",
    navigationAction: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = colorResource(Colors.topAppBarBackground),
    contentColor: Color = colorResource(Colors.topAppBarContent),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // The title is tinted with contentColor explicitly, so a caller's contentColor changes the
    // title as well as the icons.
    TopAppBar(
        title = { Text(text = title, color = contentColor, fontWeight = FontWeight.Bold) },
        navigationIcon = navigationAction?.let { onClick ->
            {
                // navigationAction?.let gives null when there is no action, so TopAppBar gets no
                // navigation slot at all, not an empty button.
                IconButton(onClick = onClick) {
                    // The auto-mirrored arrow flips in right-to-left layouts; it is 32 dp, tinted
                    // with contentColor, and announced as "Go back".
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Go back", Modifier.size(32.dp), contentColor)
                }
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    )
}
