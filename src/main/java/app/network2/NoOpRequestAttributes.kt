/*
 * Supplies an empty attribute map for every request, whether or not it has a response or an error.
 */
package app.network2

import app.datadog.RequestAttributesProvider
import okhttp3.Request
import okhttp3.Response

class NoOpRequestAttributes : RequestAttributesProvider {
    override fun collectAttributes(
        request: Request,
        response: Response?,
        throwable: Throwable?,
    ): Map<String, Any> {
        return emptyMap()
    }
}
