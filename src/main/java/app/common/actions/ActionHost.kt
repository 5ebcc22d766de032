package app.common.actions

import org.koin.core.scope.Scope as a_2

interface ActionHost {
    val sharedState: a_2

    /**
     * Default is a no-op, so implementers only override it when they hold state to clear.
     */
    fun reset() {}
}
