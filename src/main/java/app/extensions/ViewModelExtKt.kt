package app.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/**
 * Registers this observer on the given lifecycle while the calling Composable is in the composition.
 *
 * The observer is added when the effect starts and removed again when the Composable leaves the
 * composition or the lifecycle changes.
 *
 * @param lifecycle The Lifecycle to observe.
 */
@Composable
fun <viewModel : LifecycleObserver> viewModel.ObserveLifecycleEvents(
    lifecycle: Lifecycle
) {
    // Keying on lifecycle removes the observer from the old lifecycle and adds it to the new one
    // whenever it changes.
    DisposableEffect(lifecycle) {
        // A newly added observer gets the events up to the current state replayed to it.
        lifecycle.addObserver(this@ObserveLifecycleEvents)

        onDispose {
            lifecycle.removeObserver(this@ObserveLifecycleEvents)
        }
    }
}
