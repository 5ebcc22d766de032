package analytics

/** The app's tracker (bound to AnalyticsTracker in app.di4's tracker module), as homefragments names it. */
typealias AnalyticsTrackerImpl = AnalyticsManager
