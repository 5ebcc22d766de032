@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package koin.ext

import android.content.ComponentCallbacks
import app.common.actions.ActionHost
import org.koin.core.component.KoinComponent as KoinOwner
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Get a Koin Scope from a ComponentCallback
 */
fun ComponentCallbacks.getKoinScope(): Scope =
    when (this) {
        is ActionHost -> this.sharedState
        is ScopeOwner -> this.scope
        is KoinOwner -> this.getKoin().scopeRegistry.rootScope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }
