/*
 * Supplies a NetworkInfoProvider whose lifecycle calls do nothing and which returns a newly
 * constructed NetworkInfo on every query.
 */
package network2

import android.content.Context
import com.datadog.android.api.context.NetworkInfo

internal class DefaultNetworkInfoProvider : NetworkInfoProvider {
    override fun initialize(context: Context) {
        /* no-op */
    }

    override fun release(context: Context) {
        /* no-op */
    }

    override fun getNetworkInfo(): NetworkInfo {
        return NetworkInfo()
    }
}
