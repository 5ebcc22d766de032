// Stand-in for androidx.activity:activity-compose: ComponentActivity.setContent, which shows a ComposeView as the content view.
@file:JvmName("ComponentActivityKt")
package androidx.activity.compose

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView

fun ComponentActivity.setContent(parent: CompositionContext? = null, content: @Composable () -> Unit) {
    val existing = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
    if (existing != null) {
        existing.setParentCompositionContext(parent)
        existing.setContent(content)
    } else {
        // The view is set without layout params, so match-parent applies; the library passes
        // wrap-content ones.
        setContentView(ComposeView(this).apply {
            setParentCompositionContext(parent)
            setContent(content)
        })
    }
}
