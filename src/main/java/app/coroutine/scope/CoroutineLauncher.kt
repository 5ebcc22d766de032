/*
 * Declares a CoroutineScope that can also launch a block and return its Job.
 */
package app.coroutine.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

interface CoroutineLauncher : CoroutineScope {
    fun launchBlock(block: suspend CoroutineScope.() -> Unit): Job
}
