/*
 * Supplies a Koin instance and its root scope to Compose content through composition locals, taken
 * either from the platform default context or from a given KoinApplication. Reading either local
 * with no provider above it throws UnknownKoinContext. getKoinScope catches that, logs a warning
 * and falls back to the default context's root scope, remembering the result for the composition.
 */
@file:OptIn(KoinInternalApi::class)

package koin.compose.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import org.koin.compose.error.UnknownKoinContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import org.koin.mp.KoinPlatformTools

private val defaultKoinApplication = compositionLocalOf<Koin> { throw UnknownKoinContext() }

public val defaultKoinScope = compositionLocalOf<Scope> { throw UnknownKoinContext() }

@Composable
public fun KoinContext(
    koinApplication: Koin = getDefaultKoinApplication(),
    content: @Composable () -> Unit
) {
    // Both locals come from the same Koin, so the provided scope always belongs to the provided
    // instance.
    CompositionLocalProvider(
        defaultKoinApplication provides koinApplication,
        defaultKoinScope provides koinApplication.scopeRegistry.rootScope
    ) {
        content()
    }
}

@Composable
public fun KoinIsolatedContext(
    context: KoinApplication,
    content: @Composable () -> Unit,
) {
    // Same as KoinContext, but uses the given application's own Koin rather than the platform
    // default.
    CompositionLocalProvider(
        defaultKoinApplication provides context.koin,
        defaultKoinScope provides context.koin.scopeRegistry.rootScope
    ) {
        content()
    }
}

/**
 * warn: no context setup
 */
private fun warnNoContext(koin: Koin) {
    koin.logger.warn("[Warning] - No Compose Koin context setup, taking default. Use KoinContext(), KoinAndroidContext() or KoinApplication() function to setup or create Koin context and avoid such message.")
}

private fun getDefaultKoinApplication(): Koin {
    return KoinPlatformTools.defaultContext().get()
}

@OptIn(InternalComposeApi::class)
@Composable
public fun getKoinScope(): Scope {
    return currentComposer.run {
        // Remembered once per call site, so a context provided later at that same position is not
        // picked up.
        remember {
            try {
                consume(defaultKoinScope)
            } catch (exception: UnknownKoinContext) {
                val koin = getDefaultKoinApplication()
                warnNoContext(koin)
                koin.scopeRegistry.rootScope
            }
        }
    }
}
