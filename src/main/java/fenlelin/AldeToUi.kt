/*
 * Lays out a scaffold with a one-line title bar and a navigation icon above a webview drawn by the
 * supplied builder, sending both the icon and system back to the same close callback.
 */
package fenlelin

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalverex.webview.builder.FeverWebviewBuilder as WebviewBuilder
import ui.theme.IgniteTheme
import icons.IconRes
import shared_ui.compose.toolbar.AppTopAppBar as FeverTopAppBar
import shared_ui.compose.toolbar.NavigationIconConfig

@Composable
fun AldeToUI(
    title: String,
    builder: WebviewBuilder? = null,
    onClose: () -> Unit = {}
) {
    // The scaffold's inner padding is passed to the webview so the page is not drawn under the top
    // bar.
    Scaffold(
        topBar = {
            FeverTopAppBar(
                title = {
                    Text(
                        modifier = Modifier.padding(end = 16.dp),
                        text = title,
                        style = IgniteTheme.typography.title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                    )
                },
                navigationIcon = NavigationIconConfig(
                    onNavigationIconClicked = { onClose() },
                    icon = painterResource(IconRes.navigationIcon)
                )
            )
        },
        content = { innerPadding ->
            builder?.ComposableWebview(modifier = Modifier.padding(innerPadding))
        }
    )
    // System back behaves like the navigation icon
    BackHandler { onClose() }
}
