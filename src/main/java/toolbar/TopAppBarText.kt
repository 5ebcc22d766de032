package toolbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import shared_ui.compose.toolbar.AppTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig

/** The app's top bar with [text] as its title (none by default), showing [navigationIconConfig]'s icon at its start when one is given. */
@Composable
fun TopAppBarText(text: String = "", navigationIconConfig: NavigationIconConfig? = null) =
    AppTopAppBar(title = { Text(text) }, navigationIcon = navigationIconConfig)
