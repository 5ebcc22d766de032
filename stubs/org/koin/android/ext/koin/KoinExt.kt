// Stand-in for io.insert-koin:koin-android: the KoinApplication setup for Android (androidContext, androidLogger) and
// the definitions' androidContext()/androidApplication() lookups.
@file:JvmName("KoinExtKt")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package org.koin.android.ext.koin

import android.app.Application
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/** Declares the Context (and, for an Application, the Application) in the container. */
fun KoinApplication.androidContext(androidContext: Context): KoinApplication {
    if (koin.logger.isAt(Level.INFO)) koin.logger.info("[init] declare Android Context")
    if (androidContext is Application) {
        koin.loadModules(listOf(module { single<Application> { androidContext } bind Context::class }))
    } else {
        koin.loadModules(listOf(module { single<Context> { androidContext } }))
    }
    return this
}

/** Sends Koin's log to android.util.Log. */
fun KoinApplication.androidLogger(level: Level = Level.INFO): KoinApplication {
    koin.setupLogger(AndroidLogger(level))
    return this
}

fun Scope.androidContext(): Context =
    try {
        get()
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }

fun Scope.androidApplication(): Application =
    try {
        get()
    } catch (e: Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }

class MissingAndroidContextException(message: String) : Exception(message)
