/*
 * Runs the first block at once and opens a delayMs window on the given scope. Calls inside that
 * window overwrite pendingBlock, so only the latest block is replayed once the window closes.
 */
package app.debounce

import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import kotlinx.coroutines.delay

open class CoroutineDebouncer(
    private val scope: CoroutineLauncher = ContextCoroutineScope()
) : Debouncer {

    open val delayMs = 200L
    open var pendingBlock: (() -> Unit)? = null
    open var running = false

    override fun debounce(block: () -> Unit) {
        if (running) {
            pendingBlock = block
        } else {
            // Marks running before block executes, so a debounce call made from inside block is
            // deferred.
            runAfterDelay()
            block()
        }
    }

    // Blocks further calls for delayMs, then runs the last block that arrived meanwhile.
    private fun runAfterDelay() {
        running = true
        scope.launchBlock {
            delay(delayMs)
            running = false
            val next = pendingBlock
            pendingBlock = null
            next?.let { debounce(it) }
        }
    }
}
