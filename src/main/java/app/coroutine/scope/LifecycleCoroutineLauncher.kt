/*
 * Adapts an AndroidX LifecycleCoroutineScope to CoroutineLauncher, with coroutineContext supplied
 * separately and defaulting to the main dispatcher.
 */
package app.coroutine.scope

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LifecycleCoroutineLauncher(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    override val coroutineContext: CoroutineContext = Dispatchers.Main
) : CoroutineLauncher {

    /**
     * Launched blocks belong to the lifecycle scope, so they are cancelled when that lifecycle is
     * destroyed, and the returned Job comes from that scope.
     */
    override fun launchBlock(block: suspend CoroutineScope.() -> Unit): Job {
        return lifecycleCoroutineScope.launch(block = block)
    }
}
