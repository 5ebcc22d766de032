/*
 * Exposes a Koin Scope as shared state; reset does nothing unless overridden.
 */
package app.common.actions

import org.koin.core.scope.Scope

interface ActionHost {
    val sharedState: Scope

    fun reset() {}
}
