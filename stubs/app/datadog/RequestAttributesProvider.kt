// Stand-in for the Datadog SDK's resource-attributes provider (the SDK is not served).
package app.datadog

import okhttp3.Request
import okhttp3.Response

interface RequestAttributesProvider {
    fun collectAttributes(request: Request, response: Response?, throwable: Throwable?): Map<String, Any?>
}
