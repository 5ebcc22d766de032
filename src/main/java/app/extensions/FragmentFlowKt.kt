/*
 * Collects a flow in the fragment's view lifecycle scope. Collection restarts each time the view
 * reaches STARTED and is cancelled when it drops below STARTED or the view is destroyed.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Fragment.collectLatestWhenStarted(flow: Flow<T>, collect: suspend (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new value cancels a collect block that is still running for the previous one.
            flow.collectLatest(collect)
        }
    }
}

fun <T> Fragment.collectWhenStarted(flow: Flow<T>, collector: FlowCollector<T>) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each value is handled in order; a slow collector delays the values after it.
            flow.collect(collector)
        }
    }
}
