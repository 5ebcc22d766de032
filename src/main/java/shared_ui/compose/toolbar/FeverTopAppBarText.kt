package shared_ui.compose.toolbar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/** The app's top bar with [title] as its text and [navIconConfig]'s icon at its start when one is given. */
@Composable
fun FeverTopAppBarText(title: String, navIconConfig: NavigationIconConfig? = null) =
    AppTopAppBar(title = { Text(title) }, navigationIcon = navIconConfig)
