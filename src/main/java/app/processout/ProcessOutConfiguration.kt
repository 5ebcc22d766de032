/*
 * Holds the settings that ProcessOutSdk.configure reads to build its networking, logging and
 * client.
 */
package app.processout

import android.app.Application

public data class ProcessOutConfiguration(
    val application: Application,
    val projectId: String,
    val debug: Boolean,
) {
    public val userAgent: String = String()
}
