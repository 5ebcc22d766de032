/*
 * Logs a fixed decoded message, then passes each received message unchanged to the listener's
 * onMessage.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application

class MessageForwarder(
    val forwarder: LoadListener
) : (String) -> Unit {
    override fun invoke(message: String) {
        Logger.logMessage(Application.decode(""), tag = Application.decode(""))
        forwarder.onMessage(message)
    }
}
