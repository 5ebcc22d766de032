// Stand-in for io.insert-koin:koin-android: AndroidScopeComponent, an Android component that has a Koin scope.
package org.koin.android.scope

import org.koin.core.scope.Scope

interface AndroidScopeComponent {
    val scope: Scope

    fun onCloseScope() {}
}
