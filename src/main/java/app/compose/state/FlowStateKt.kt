package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Collects values from this [Flow] and represents its latest value via [State].
 *
 * The composition of the value emission depends on the minimum state [minActiveState] of the given
 * [lifecycle]. The flow collection is active, thus the flow is collected, when the
 * [lifecycle] is at least at [minActiveState].
 *
 * In general, the call of [collectAsStateWithLifecycle] is equivalent to:
 *
 * ```
 * if (lifecycle.coState >= minActiveState) {
 *     flow.collectAsState(initialValue).value
 * } else {
 *     initialValue
 * }
 * ```
 */
@Composable
fun <T> Flow<T>.collectAsStateWithLifecycle(
    initialValue: T,
    lifecycle: Lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = produceState(initialValue, this, lifecycle, minActiveState, context) {
    // produceState restarts this block whenever the flow, lifecycle, minActiveState or context
    // changes. repeatOnLifecycle cancels collection when the lifecycle drops below minActiveState
    // and starts it again when it comes back. While stopped, the state keeps the last collected
    // value and is not reset.
    lifecycle.repeatOnLifecycle(minActiveState) {
        // With no context given, collection runs directly in produceState's scope and skips the
        // withContext switch.
        if (context == EmptyCoroutineContext) {
            this@collectAsStateWithLifecycle.collect { this@produceState.value = it }
        } else withContext(context) {
            // The state is set from inside the supplied context.
            this@collectAsStateWithLifecycle.collect { this@produceState.value = it }
        }
    }
}

/**
 * Collects values from this [StateFlow], representing its latest value via [State] in a
 * lifecycle aware manner.
 *
 * The collection will happen whenever the [LifecycleOwner]'s lifecycle is at least at [minActiveState].
 * The collection is stopped when the [LifecycleOwner]'s lifecycle falls below [minActiveState].
 *
 * In general, the call of [StateFlow.collectAsStateWithLifecycle] is equivalent to:
 *
 * ```
 * if (lifecycle.state >= minActiveState) {
 *     flow.collectAtState(initialValue, context).value
 * } else {
 *     initialValue
 * }
 * ```
 *
 * @param owner The [LifecycleOwner] the lifecycle state of which is used to manage the collection. By
 * default it's the [LifecycleOwner] from [LocalLifecycleOwner]
 * @param minActiveState The minimum [Lifecycle.State] to collect values and represent them via [State]
 * @param context [CoroutineContext] to collect on, by default it will be [EmptyCoroutineContext]
 */
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = collectAsStateWithLifecycle(this.value, owner.lifecycle, minActiveState, context)
