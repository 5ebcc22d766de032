/*
 * Contract for sources of NetworkInfo, with context-bound setup and teardown.
 */
package network2

import android.content.Context
import com.datadog.android.api.context.NetworkInfo

internal interface NetworkInfoProvider {
    fun initialize(context: Context)
    fun release(context: Context)
    fun getNetworkInfo(): NetworkInfo
}
