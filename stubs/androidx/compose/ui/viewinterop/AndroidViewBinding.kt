// Stand-in for androidx.compose.ui:ui-viewbinding: AndroidViewBinding, a view binding inflated in a composition and
// updated on each recomposition (see AbstractComposeView: it is not placed on screen).
@file:JvmName("AndroidViewBindingKt")
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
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
    val context = LocalContext.current
    val binding = remember(factory) {
        val parent = android.widget.FrameLayout(context)
        factory(LayoutInflater.from(context), parent, false)
    }
    SideEffect { binding.update() }
}
