// Stand-in for androidx.compose.ui:ui (Android): AndroidView, an Android view made by its factory in a composition and
// updated on each recomposition; while composed it is a child of the ComposeView that hosts the composition, so it is
// attached to that view's window (see AbstractComposeView: it is not laid out or drawn).
@file:JvmName("AndroidView_androidKt")
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate,
) {
    val context = LocalContext.current
    val host = LocalView.current as? ViewGroup
    // Made once, as the library makes it: a factory given again on recomposition makes no new view.
    val view = remember { factory(context) }
    DisposableEffect(host, view) {
        host?.addView(view)
        onDispose { host?.removeView(view) }
    }
    SideEffect { update(view) }
}
