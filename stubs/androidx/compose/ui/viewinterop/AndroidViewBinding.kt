// Stand-in for androidx.compose.ui:ui-viewbinding: AndroidViewBinding, a view binding inflated in a composition and
// updated on each recomposition; its root is the view of an AndroidView, measured, placed and drawn as that one is.
@file:JvmName("AndroidViewBindingKt")
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    // The binding that AndroidView's factory inflates (not attached to its parent), which each update is run on.
    val made = remember { ArrayList<T>(1) }
    AndroidView(
        factory = { context -> factory(LayoutInflater.from(context), android.widget.FrameLayout(context), false).also(made::add).root },
        modifier = modifier,
        update = { made.first().update() },
    )
}
