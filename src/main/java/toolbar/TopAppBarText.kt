package toolbar

import androidx.compose.runtime.Composable
import shared_ui.compose.toolbar.AppTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig

/** The app's top bar with no title, showing [navigationIconConfig]'s icon at its start when one is given. */
@Composable
fun TopAppBarText(navigationIconConfig: NavigationIconConfig? = null) =
    AppTopAppBar(title = {}, navigationIcon = navigationIconConfig)
