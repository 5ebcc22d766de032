/*
 * Creates a fresh SupervisorJob per call, so one failing child leaves the others running.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object ScopeCreatorLambda : () -> Job {
    override fun invoke(): Job = SupervisorJob()
}
