// Stand-in for androidx.compose.ui:ui-viewbinding: AndroidViewBinding, a view binding inflated in a composition and
// updated on each recomposition; its root is the view of an AndroidView, measured, placed and drawn as that one is.
@file:JvmName("AndroidViewBindingKt")
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.viewbinding.ViewBinding

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {},
) {
    // Inflated once (not attached to its parent), as AndroidView makes its view once; each update is run on it.
    val context = LocalContext.current
    val binding = remember { factory(LayoutInflater.from(context), android.widget.FrameLayout(context), false) }
    AndroidView(factory = { binding.root }, modifier = modifier, update = { binding.update() })
}
