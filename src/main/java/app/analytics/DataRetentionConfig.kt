/*
 * Holds a context, a notification flag (default true) and a retention period (default ONE_WEEK).
 */
package app.analytics

import android.content.Context

class DataRetentionConfig(
    context: Context,
    private var showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK
)
