/*
 * Builds a Koin module holding session preferences, notification preferences and visibility
 * tracking.
 */
package common

import app.notifications.NotificationPreferences
import org.koin.core.module.Module
import org.koin.dsl.module
import session.SessionPreferences
import visibility.VisibilityTracking

/** Definitions shared by every feature. */
fun getCommonModule(): Module = module {
    single { SessionPreferences() }
    // Unlike single, factory creates a new instance for each lookup.
    factory { NotificationPreferences() }
    single { VisibilityTracking() }
}
