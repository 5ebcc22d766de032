/*
 * Turns an OkHttp request and its optional response into attributes: allow-listed request and
 * response headers under lowercased, prefixed keys, plus an API version taken from the URL path.
 * collectAttributes merges the three sources into one map. Response headers are left out when
 * there is no response. Header keys never collide because their prefixes differ.
 */
package app.network3

import app.datadog.RequestAttributesProvider
import java.util.Locale
import okhttp3.Request
import okhttp3.Response

/**
 * A [RequestAttributesProvider] that reports selected request and response headers
 * and the API version found in the URL path.
 */
internal class HttpAttributes : RequestAttributesProvider {

  /**
   * Returns the first match with its slashes stripped, so "/api/2.0/users" gives "2.0", and
   * returns null when the path has no match.
   */
  private fun extractApiVersion(request: Request): String? {
    return if (request.url.encodedPath.contains(versionPattern)) {
      versionPattern
        .find(request.url.encodedPath)?.groups?.get(0)?.value.orEmpty()
        .removePrefix("/").removeSuffix("/")
    } else {
      null
    }
  }

  private fun requestHeaderAttributes(request: Request): Map<String, String> {
    // Only the first value of a repeated header is kept.
    return with(request.headers) {
      names()
        .filter {
          // Names are lowercased before the set lookup because HTTP header names are
          // case-insensitive.
          it.lowercase(Locale.ROOT) in requestHeaderNames
        }
        .associate {
          "http.request.headers.${it.lowercase(Locale.ROOT)}" to this.values(it).first()
        }
    }
  }

  private fun responseHeaderAttributes(response: Response?): Map<String, String> {
    // A null response yields an empty map.
    val headers = response?.headers ?: return emptyMap()
    return headers.names()
      .filter {
        it.lowercase(Locale.ROOT) in responseHeaderNames
      }
      .associate {
        "http.response.headers.${it.lowercase(Locale.ROOT)}" to headers.values(it).first()
      }
  }

  companion object {
    private val requestHeaderNames = setOf(
      "cache-control",
      "accept-language",
      "accept-encoding",
    )
    private val responseHeaderNames = setOf(
      "cache-control",
      "content-language",
      "content-type",
      "content-encoding",
      "x-cache",
      "server",
    )
    /**
     * Matches exactly one digit, a dot and one digit between slashes, so "/1.2/" matches but
     * "/10.1/" does not.
     */
    private val versionPattern = Regex("/[0-9]\\.[0-9]/")
  }

  override fun collectAttributes(
    request: Request,
    response: Response?,
    throwable: Throwable?,
  ): Map<String, Any?> {
    return buildMap<String, Any?> {
      this += responseHeaderAttributes(response)
      this += requestHeaderAttributes(request)
      // This key is always present and holds null when the path carries no version.
      this["http.request.api_version"] = extractApiVersion(request)
    }
  }
}
