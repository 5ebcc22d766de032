/*
 * Builds an Interceptor from AnalyticsInterceptor with one DataRetentionConfig collector whose
 * notification is off, and with setEnabled(false) applied before build().
 */
package app.network.interceptors2

import android.content.Context
import app.analytics.AnalyticsInterceptor
import app.analytics.DataRetentionConfig
import okhttp3.Interceptor

object HttpCacheModule {

    fun createCacheInterceptor(context: Context): Interceptor =
        AnalyticsInterceptor
            .Builder(context)
            .addCollector(DataRetentionConfig(context, showNotification = false))
            .setEnabled(false)
            .build()
}
