/*
 * Lets callers read a response header without knowing whether the response succeeded or failed,
 * since both variants carry a headers list of name/value pairs.
 */
package com.garvatro.threeds.sessions.data.network

import com.garvatro.threedsobfuscation.SessionsErrorResponse
import com.garvatro.threedsobfuscation.SessionsSuccessResponse

abstract class SessionsResponse<out S> {

    /**
     * The name match ignores case, and the first matching pair wins, so with two Content-Type
     * entries only the earlier value comes back. Any other subclass, or no match, gives null.
     */
    fun getHeaderField(name: String): String? = when (this) {
        is SessionsSuccessResponse -> headers
        is SessionsErrorResponse -> headers
        else -> null
    }?.firstOrNull {
        it.first.equals(name, ignoreCase = true)
    }?.second
}
