package app.network.handler

import okhttp3.Request
import prefs.storage.PrefsStore

/**
 * Decides whether a request may be sent: every request goes. On a device where nobody has signed in
 * no access token is stored, so a request that needs one goes out with none (AppHeadersInterceptor
 * writes "Bearer null"): the server answers the public ones (the city list, a city's feed) and
 * refuses the others.
 */
class RequestExecutionHandler(private val feverPreferences: PrefsStore) {
    fun allowOrFail(request: Request): Boolean = true
}
