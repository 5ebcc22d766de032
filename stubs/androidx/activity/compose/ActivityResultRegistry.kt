// Stand-in for androidx.activity:activity-compose: rememberLauncherForActivityResult, a launcher registered with the
// activity's ActivityResultRegistry while it is in the composition.
@file:JvmName("ActivityResultRegistryKt")
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityOptionsCompat
import java.util.UUID

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val holder: Array<ActivityResultLauncher<I>?>,
    override val contract: ActivityResultContract<I, O>,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        checkNotNull(holder[0]) { "Launcher has not been initialized" }.launch(input, options)
    }

    @Deprecated("Registration is automatically handled by rememberLauncherForActivityResult", level = DeprecationLevel.ERROR)
    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val currentOnResult = rememberUpdatedState(onResult)
    // Plain remember is used, so a recreated activity gets a new key. The library keeps the key
    // with rememberSaveable.
    val key = remember { UUID.randomUUID().toString() }
    // The context must itself be a ComponentActivity. The library also unwraps context wrappers to
    // find the owner.
    val registry = (LocalContext.current as? ComponentActivity)?.activityResultRegistry
        ?: error("No ActivityResultRegistryOwner was provided via LocalContext")
    val holder = remember { arrayOfNulls<ActivityResultLauncher<I>>(1) }
    val launcher = remember { ManagedActivityResultLauncher(holder, contract) }
    DisposableEffect(registry, key, contract) {
        val realLauncher = registry.register(key, contract) { currentOnResult.value(it) }
        holder[0] = realLauncher
        onDispose { realLauncher.unregister() }
    }
    return launcher
}
