/*
 * Contract for a named plugin with separate install and start steps.
 */
package app.analytics3

import android.content.Context

interface AnalyticsPlugin {
    fun install(context: Context)
    fun start()
    fun getName(): String
}
