package network

import app.tags.NamedValue

/**
 * Marker qualifier for the FEVER_TRACKING Retrofit in NetworkModule.
 */
object TrackingQualifier : NamedValue()
