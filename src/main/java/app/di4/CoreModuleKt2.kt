/*
 * Builds a Koin module of app-wide singletons: loggers, a debug flag, the web view bridge, session
 * handling, two performance trackers and their clock. Koin creates each single lazily on its first
 * lookup. That is why Clock may be declared after the tracker that needs it.
 */
package app.di4

import analytics.AnalyticsTracker
import app.logging.LogcatLogger
import core.CoreModuleBuilder
import logging.CompositeLogger
import logging.DebugFlag
import logging.Logger
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import performance.tracking.Clock
import performance.tracking.LoggingPerformanceTracker
import performance.tracking.TracingPerformanceTracker
import session.SessionHandler
import webview.WebViewBridge
import webview.WebViewConfigurator

private val module: Module =
    module {
        // Requests for Logger resolve to this composite instance.
        single { CompositeLogger() } binds arrayOf(CompositeLogger::class, Logger::class)
        single { DebugFlag() }
        single { LogcatLogger() } bind LogcatLogger::class
        single { WebViewBridge() } bind WebViewConfigurator::class
        single { SessionHandler() } bind SessionHandler::class
        // Receives the LogcatLogger singleton registered above.
        single { LoggingPerformanceTracker(get<LogcatLogger>()) } bind LoggingPerformanceTracker::class
        // Consumers asking for AnalyticsTracker get this tracker.
        single { TracingPerformanceTracker(clock = get<Clock>()) } bind AnalyticsTracker::class
        single { Clock() }
    }

/**
 * The receiver is unused; every call returns the same module.
 */
internal fun CoreModuleBuilder.asModule(): Module = module
