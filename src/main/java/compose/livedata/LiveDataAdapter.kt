/*
 * Exposes a LiveData as Compose State, seeded once from its current value or a fallback and then
 * updated by a lifecycle-bound observer until the effect leaves.
 */
package compose.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.observeAsStateWithInitial(
    initial: R
): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current

    val state = remember {

        mutableStateOf(
                 run {

                    // isInitialized tells a never-set LiveData from one holding null, so a null
                    // that was set is kept rather than replaced by initial.
                    if (this.isInitialized) this.value as T else initial

                }
        )

    }

    // Changing either key disposes the old observer before a new one attaches.
    DisposableEffect(
        this,
        lifecycleOwner
    ) {

        val observer = Observer<T> {
            state.value = it
        }

        observe(
            lifecycleOwner,
            observer
        )

        LiveDataDisposable(
            this@observeAsStateWithInitial,
            observer
        )

    }

    return state
}

@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> {

    return observeAsStateWithInitial(
            run {

                value

        }
    )

}
