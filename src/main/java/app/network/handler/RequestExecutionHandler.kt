package app.network.handler

import app.network.interceptors2.AUTHORIZED_REQUEST_HEADER_KEY
import okhttp3.Request
import prefs.storage.PrefKey
import prefs.storage.PrefsStore

/**
 * Decides whether a request may be sent: one that needs the user's token goes out only once an
 * access token is stored; one marked "AuthorizedRequest: False" always goes.
 */
class RequestExecutionHandler(private val feverPreferences: PrefsStore) {
    fun allowOrFail(request: Request): Boolean =
        request.header(AUTHORIZED_REQUEST_HEADER_KEY) == "False" ||
            !feverPreferences.getString(PrefKey.ACCESS_TOKEN_KEY).isNullOrEmpty()
}
