package app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Registers the observer on the lifecycle while the caller is composed, and removes it when the
 * caller leaves the composition or either of them changes.
 */
@Composable
fun observeLifecycleEvents(observer: LifecycleObserver, lifecycle: Lifecycle) {
    DisposableEffect(observer, lifecycle) {
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
