// Stand-in for io.insert-koin:koin-android: activityScope()/fragmentScope(), a Koin scope made for an activity or
// fragment and closed when its lifecycle is destroyed; a fragment's scope is linked to its activity's, when it has one.
@file:JvmName("ScopeExtKt")
package org.koin.androidx.scope

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

private fun LifecycleOwner.scopeFor(koinScopeOwner: Any, koin: org.koin.core.Koin): Scope {
    val scopeId = koinScopeOwner.getScopeId()
    koin.getScopeOrNull(scopeId)?.let { return it }
    val scope = koin.createScope(scopeId, koinScopeOwner.getScopeName(), koinScopeOwner)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                (koinScopeOwner as? AndroidScopeComponent)?.onCloseScope()
                scope.close()
                lifecycle.removeObserver(this)
            }
        }
    })
    return scope
}

/**
 * Any activity gets a scope here, while koin-android throws IllegalStateException for one that is
 * not an AndroidScopeComponent.
 */
fun ComponentActivity.createActivityScope(): Scope = scopeFor(this, getKoin())

fun ComponentActivity.activityScope(): Lazy<Scope> = lazy { createActivityScope() }

/**
 * Same for fragments: there is no AndroidScopeComponent check.
 */
fun Fragment.createFragmentScope(): Scope {
    val scope = scopeFor(this, getKoin())
    val activityScope = getKoin().getScopeOrNull(requireActivity().getScopeId())
    if (activityScope != null) scope.linkTo(activityScope)
    return scope
}

fun Fragment.fragmentScope(): Lazy<Scope> = lazy { createFragmentScope() }
