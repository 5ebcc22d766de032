/*
 * Implements CoroutineLauncher by exposing a caller-supplied context, which defaults to the main
 * dispatcher, while launchBlock starts each block in a MainScope owned by this instance and
 * returns that coroutine's Job.
 */
package app.coroutine.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ContextCoroutineScope(
    override val coroutineContext: CoroutineContext = Dispatchers.Main
) : CoroutineLauncher {

    // Blocks are launched in this scope, not in coroutineContext.
    private val scope = MainScope()

    override fun launchBlock(block: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch(block = block)
    }
}
