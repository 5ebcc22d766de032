/*
 * A deep link awaiting handling: a mutable URI and a listener setter.
 */
package app.deeplink4

import android.net.Uri
import result.ApiResult

interface PendingDeepLink {
    fun setListener(listener: ApiResult.DeepLinkListener)
    var uri: Uri
}
