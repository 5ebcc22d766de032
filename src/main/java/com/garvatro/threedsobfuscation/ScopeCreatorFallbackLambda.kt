/*
 * Supplies a new SupervisorJob on each call, so a failing child doesn't cancel its siblings.
 */
package com.garvatro.threedsobfuscation

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object ScopeCreatorFallbackLambda : () -> Job {
    override fun invoke(): Job = SupervisorJob()
}
