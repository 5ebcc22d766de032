// Stand-in for androidx.activity:activity-compose: BackHandler, a back-press callback added to the activity's
// OnBackPressedDispatcher while it is in the composition.
@file:JvmName("BackHandlerKt")
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val currentOnBack = rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack.value()
            }
        }
    }
    SideEffect { backCallback.isEnabled = enabled }
    // Only a context that is itself the owner works here. The library also unwraps context
    // wrappers and checks the view tree.
    val dispatcher = (LocalContext.current as? OnBackPressedDispatcherOwner)?.onBackPressedDispatcher
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalContext")
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, dispatcher) {
        dispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose { backCallback.remove() }
    }
}
