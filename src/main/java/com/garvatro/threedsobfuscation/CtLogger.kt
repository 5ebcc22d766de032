/*
 * Forwards each host and CtResult reported to this listener into the session debug log under the
 * okHttp tag.
 */
package com.garvatro.threedsobfuscation

import dallera.CtLogListener
import dallera.CtResult

class CtLogger : CtLogListener {
    override fun log(host: String, result: CtResult) {
        SessionLogger.logDebugMessage("CTLogger $host -> $result", "okHttp")
    }
}
