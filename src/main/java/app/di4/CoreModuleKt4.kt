/*
 * Registers the core visibility tracking, report logging and debouncing implementations in one
 * Koin module, each also bound to the contract type that callers resolve.
 */
package app.di4

import app.analytics.report.ReportLogger
import app.analytics.report.ReportSink
import app.debounce.CoroutineDebouncer
import app.debounce.Debouncer
import core.CoreDefinition as ModuleBuilder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import visibility.tracking.VisibilityTrackerFactory
import visibility.tracking.VisibilityTrackerImpl
import visibility.VisibilityTracking
import trackingapi.VisibilityTrackingContract
import tracking.visibility.VisibilityTrackingController
import tracking.visibility.VisibilityTrackingSettings

private val coreModule: Module = module() {
  single { VisibilityTracking() } bind VisibilityTrackingContract::class

  single { VisibilityTrackerImpl() } bind VisibilityTrackerFactory::class

  single { ReportLogger() } bind ReportSink::class

  single { CoroutineDebouncer() } bind Debouncer::class

  // A factory, unlike the singles above, so every lookup of VisibilityTrackingSettings gets a new
  // controller.
  factory { VisibilityTrackingController() } bind VisibilityTrackingSettings::class
}

/**
 * Every call returns the same module object, built once when the file loads.
 */
fun ModuleBuilder.getCoreModule(): Module {
   return coreModule;
}
