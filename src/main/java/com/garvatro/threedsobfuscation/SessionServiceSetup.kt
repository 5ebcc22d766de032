/*
 * Installs the given event logger on SessionLogger, then builds a ThreeDsServiceLocator from the
 * token, connection config and public key and keeps the sessions service it creates.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.eventlogger.CheckoutEventLogger

internal class SessionServiceSetup(
    token: Token,
    httpConnectionConfig: List<StringKey>,
    publicKey: String,
    eventLogger: CheckoutEventLogger
) {

    val sessionsService: MarkerInterface

    init {
        SessionLogger.setLogger(eventLogger)
        val serviceLocator = ThreeDsServiceLocator(token, httpConnectionConfig, publicKey)
        sessionsService = serviceLocator.createSessionsService()
    }
}
