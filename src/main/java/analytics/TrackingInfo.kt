package analytics

/** The tracking parameters a screen is opened with, as the plan page takes them. */
typealias TrackingInfo = app.search3.Parameters
