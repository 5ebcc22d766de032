package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable

/**
 * Holds the state flags of a collection run and the scope its jobs are launched in.
 */
internal class CollectorSession(
    val config: ChallengeSettings,
) {
    var finished = false
    var started = false
    var ready = false
    var cancelled = false

    // Created on first use, with its own name and a SupervisorJob.
    val scope: CoroutineScope by lazy { CoroutineScope(CoroutineName(Application.IdcilIvg("")) + SupervisorJob()) }

    // Adds a lazily started job that runs the block to the given jobs
    fun launch(jobs: MutableCollection<Job>, block: suspend () -> Unit) {
        jobs.add(scope.launch(Dispatchers.Default + NonCancellable, start = CoroutineStart.LAZY) { block() })
    }

}
