/*
 * Builds a ClientConfig from five values, each fetched through the a_2.a().j().d().e chain with a
 * class and an optional qualifier tag, then force-cast to the expected type. createClientConfig
 * reads every value afresh on each call and keeps no state. createHttpClient builds an
 * OptimizelyManager from a fixed key string, a 60-second duration and a Context fetched the same
 * way.
 */
package app.network.client

import android.content.Context
import app.tags.VersionNameQualifier
import app.ticket.mapper.DebugModeQualifier
import app.tags.VersionQualifier
import device.DeviceUtils
import experiment2.ClientConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.optimizely.ab.android.sdk.OptimizelyManager
import rz0.a_2

class AppClientConfigProvider {

    fun createClientConfig(): ClientConfig {
        // Each cast throws if the call returns null or a value of another type, so all five values
        // must be available before this runs.
        val versionName = a_2.a().j().d().e(
            String::class,
            VersionNameQualifier,
            null
        ) as String
        val version = a_2.a().j().d().e(
            Int::class,
            VersionQualifier,
            null
        ) as Int
        // Only the language code of the Locale is kept, so a locale such as en_US yields "en".
        val locale = (a_2.a().j().d().e(
            Locale::class,
            null,
            null
        ) as Locale).language
        val deviceId = (a_2.a().j().d().e(
            DeviceUtils::class,
            null,
            null
        ) as DeviceUtils).deviceId
        val debugMode = a_2.a().j().d().e(
            Boolean::class,
            DebugModeQualifier,
            null
        ) as Boolean

        return ClientConfig(versionName, version, locale, deviceId, debugMode)
    }

    fun createHttpClient(): OptimizelyManager {
        return OptimizelyManager.i()
            .c("YOUR_SDK_KEY")
            .b(60L, TimeUnit.SECONDS)
            .a(
                a_2.a().j().d().e(Context::class, null, null) as Context
            )
    }

    companion object
}
