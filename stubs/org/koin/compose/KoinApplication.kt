// Stand-in for io.insert-koin:koin-compose: LocalKoinScope, currentKoinScope() and koinInject(), the Koin scope of a
// composition (the global root scope unless a scope is provided).
@file:JvmName("KoinApplicationKt")
package org.koin.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
val LocalKoinScope: ProvidableCompositionLocal<Scope> = compositionLocalOf { GlobalContext.get().scopeRegistry.rootScope }

// The default is kept from the first Koin started; once that Koin is stopped (and another started, as each
// test's application does), its closed root scope gives way to the running Koin's.
@OptIn(KoinInternalApi::class)
@Composable
@ReadOnlyComposable
fun currentKoinScope(): Scope = LocalKoinScope.current.takeUnless { it.closed } ?: GlobalContext.get().scopeRegistry.rootScope

@Composable
inline fun <reified T> koinInject(
    qualifier: Qualifier? = null,
    scope: Scope = currentKoinScope(),
    noinline parameters: ParametersDefinition? = null,
): T = remember(qualifier, scope) { scope.get(qualifier, parameters) }
