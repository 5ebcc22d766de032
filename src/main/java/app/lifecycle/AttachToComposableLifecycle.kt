/*
 * Ties an observer to composition: onAttach runs on entering it, and onDetach runs on leaving it
 * or when the receiver changes.
 */
package app.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

@Composable
fun <T : LifecycleObserver> T.attachToLifecycle() {
    DisposableEffect(this) {
        this@attachToLifecycle.onAttach()
        onDispose { this@attachToLifecycle.onDetach() }
    }
}
