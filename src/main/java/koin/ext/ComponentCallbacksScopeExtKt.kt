package koin.ext

import android.content.ComponentCallbacks
import app.common.actions.ActionHost
import component.KoinOwner
import component.ScopeOwner
import context.GlobalKoin
import scope.Scope

/**
 * Get a Koin Scope from a ComponentCallback
 */
fun ComponentCallbacks.getKoinScope(): Scope =
    when (this) {
        is ActionHost<*> -> this.sharedState
        is ScopeOwner -> this.scope
        is KoinOwner -> (this.koin).scopeRegistry.rootScope
        else -> GlobalKoin.instance.get().scopeRegistry.rootScope
    }
