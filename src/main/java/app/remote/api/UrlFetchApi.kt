/*
 * Declares one suspending call that fetches a URL and returns no value to the caller.
 */
package app.remote.api

interface UrlFetchApi {
    suspend fun fetchUrl(url: String)
}
